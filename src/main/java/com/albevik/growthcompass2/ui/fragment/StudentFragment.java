/*
 * Lets the user pick students from a class or from an activity and hands the checked ones back to
 * the host activity as its result. Arguments give the mode, activity id, student type, group flag
 * and already-chosen ids. The mode sets the adapter's select mode and whether a 全班 entry leads the
 * list. loadData loads the current user's class unless an activity id is set; the class picker
 * loads another class. showResult filters, sorts and shows the members, and the menu's 确定 item
 * returns the checked persons.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StudentAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.ActivityStudentRequest;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveLoadContract;
import com.albevik.growthcompass2.presenter.MemberPresenter;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class StudentFragment extends BaseFragment<ActiveLoadContract, MemberPresenter> implements ActiveLoadContract {

    /**
     * Compared against 33 to 36 in setupAdapter and 36 in initViews; any other value leaves the
     * adapter's select mode untouched and adds no whole-class entry.
     */
    int mode;
    String activityId;
    /**
     * A value of -1 hides the class label; the value is also passed to PickerHelper when building
     * the picker.
     */
    int studentType;
    /**
     * When true, members that already have a group id are left out of the list as well as those
     * already selected.
     */
    boolean hasGroupMember;

    /**
     * 是否在列表首位添加全班选项
     */
    boolean wholeClass;
    /**
     * 已选择的Member id
     */
    List<String> selectedIds;

    /**
     * 当前用户
     */
    UserBean currentUser;

    /**
     * 年级班级选择器
     */
    OptionsPickerView picker;

    FrameLayout classFrame;

    TextView classNameView;

    RecyclerView studentRecyclerView;

    StudentAdapter studentAdapter;
    List<MemberBean> members;

    /**
     * The selected ids travel under the key studentIds, which onCreate reads back into
     * selectedIds.
     */
    public static StudentFragment newInstance(int mode, String activityId,
                                              int studentType, boolean isGroupMember,
                                              ArrayList<String> selectedIds) {
        StudentFragment fragment = new StudentFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putInt("studentType", studentType);
        args.putString("activityId", activityId);
        args.putBoolean("hasGroupMember", isGroupMember);
        args.putStringArrayList("studentIds", selectedIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mode = bundle.getInt("mode");
            studentType = bundle.getInt("studentType");
            activityId = bundle.getString("activityId");
            hasGroupMember = bundle.getBoolean("hasGroupMember");
            selectedIds = bundle.getStringArrayList("studentIds");
            // An empty list stands in when no ids were passed, so filterMembers can call contains
            // without a null check.
            if (selectedIds == null) {
                selectedIds = new ArrayList<>();
            }
        }
        // Needed for onCreateOptionsMenu to be called, which adds the confirm item.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemt_student;
    }

    @Override
    protected void initViews() {

        classFrame = (FrameLayout) findView(R.id.rl_class);
        classNameView = (TextView) findView(R.id.tv_class);

        //如果是活动。不显示当前班级
        if (!(TextUtils.isEmpty(activityId))) {
            classFrame.setVisibility(View.GONE);
        }

        studentRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(studentRecyclerView)
                .useGridLayout(4, 1)
                .build();

        // Mode 36 gets no drop-down arrow. setBounds is required because setCompoundDrawables
        // draws with the drawable's existing bounds, unlike the WithIntrinsicBounds variant.
        if (mode != 36) {
            Drawable drawable = getResources().getDrawable(R.drawable.btn_downclass);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            classNameView.setCompoundDrawables(null, null, drawable, null);
        }

    }

    @Override
    protected void initListeners() {

        bindClick(classFrame);
        bindClick(classNameView);

    }

    @Override
    protected void initData() {

        currentUser = DataSupport.findLast(UserBean.class);

        if (studentType == -1) {
            classNameView.setVisibility(View.GONE);
        }

        // The label starts with the stored user's class name until the picker picks another.
        classNameView.setText(currentUser.getClazzName());

        // The picker's third selected bean supplies both the new label and the id used as the
        // class id for reloading.
        picker = PickerHelper.createPickerForLevel(activity, studentType, new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onSelect(WheelBean gradeBean, WheelBean classBean, WheelBean studentBean) {
                classNameView.setText(studentBean.getName());
                loadClassStudents(studentBean.getId());
            }
        });


        // Undoes the translucent status bar that showPicker sets, whichever way the picker closes.
        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                setDefaultStatusBar();
            }
        });

        setupAdapter();
    }

    private void setupAdapter() {
        members = new ArrayList<>();
        studentAdapter = new StudentAdapter(members);

        // Case 35 sets wholeClass and falls through into 34, so both get select mode 78; 36 does
        // the same explicitly. Mode 33 gets select mode 77 and no whole-class entry.
        switch (mode) {
            case 33:
                studentAdapter.setSelectMode(77);
                break;
            case 35:
                wholeClass = true;
            case 34:
                studentAdapter.setSelectMode(78);
                break;
            case 36:
                wholeClass = true;
                studentAdapter.setSelectMode(78);
                break;
        }

        studentRecyclerView.setAdapter(studentAdapter);

    }

    @Override
    protected void loadData() {

        // An empty activity id means the class path; a non-empty one also hides the class frame in
        // initViews.
        if (TextUtils.isEmpty(activityId)) {
            loadClassStudents(currentUser.getClassId());
        } else {
            loadActivityStudents();
        }

    }

    private void loadActivityStudents() {

        ActivityStudentRequest request = new ActivityStudentRequest();
        request.setActivityId(activityId);
        // Only the first page of 100 is requested, so members beyond that are never fetched.
        request.setMemberType(1);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(100);
        request.setPagerInfo(pagerInfo);

        presenter.loadStudentsForActive(request);
    }

    /**
     * 加载当前班级学生数据
     */
    private void loadClassStudents(String classId) {
        MemberRequest request = new MemberRequest();
        request.setClassId(classId);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(100);
        request.setPagerInfo(pagerInfo);
        presenter.loadStudents(request);
    }

    @Override
    public void setDefaultStatusBar() {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary), false);
    }

    @Override
    public void setStatusBarWithAlpha() {
        // Applies the primary colour with alpha 0x5F while the picker is open.
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary), 0x5F, false);
    }

    @Override
    protected void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_class:
            case R.id.tv_class:
                showPicker();
                break;
        }

    }

    /**
     * 选择班级
     */
    protected void showPicker() {
        setStatusBarWithAlpha();
        picker.show();
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void showResult(Object data) {
        // members must hold the response's list before filterMembers runs, because filterMembers
        // iterates the field rather than a parameter.
        BaseBean<List<MemberBean>> studentBean = (BaseBean<List<MemberBean>>) data;
        members = studentBean.getTarget();
        members = filterMembers();

        // Collections.sort needs MemberBean to implement Comparable, and sorting happens before
        // the whole-class entry is inserted, so that entry stays at index 0.
        Collections.sort(members);

        // The whole-class entry has only a name set and is added only when at least one member
        // survived filtering.
        if (wholeClass && members != null && members.size() != 0) {
            MemberBean memberBean = new MemberBean();
            memberBean.setMemberName("全班");
            members.add(0, memberBean);
        }

        studentAdapter.refresh(members);
    }

    /**
     * Example: selected ids [a], hasGroupMember true, members a (no group), b (group set), c (no
     * group) gives [c]; with hasGroupMember false it gives [b, c].
     */
    private List<MemberBean> filterMembers() {
        List<MemberBean> list = new ArrayList<>();
        for (MemberBean memberBean : members) {
            if (hasGroupMember) {
                if (TextUtils.isEmpty(memberBean.getGroupId())) {
                    if (!(selectedIds.contains(memberBean.getMemberId()))) {
                        list.add(memberBean);
                    }
                }
            } else {
                if (!(selectedIds.contains(memberBean.getMemberId()))) {
                    list.add(memberBean);
                }
            }
        }
        return list;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The inflated item's title is replaced with 确定.
        inflater.inflate(R.menu.menu_commit, menu);
        MenuItem item = menu.findItem(R.id.menu_commit);
        item.setTitle("确定");
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item id is not checked, so selecting any options item submits.
        submitSelection();

        return super.onOptionsItemSelected(item);
    }

    private void submitSelection() {
        // Reuses the activity's own intent, puts the checked persons under the key person, sets
        // RESULT_OK and then closes through onBackPressed.
        Intent intent = activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", (Serializable) studentAdapter.getCheckedPersons());
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.onBackPressed();
    }
}
