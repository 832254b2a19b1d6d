/*
 * Shows a four-column grid of students in one class so the user can tick some of them, in one of
 * two modes chosen by the "index" extra. With index 0 it takes a list of grade codes and matches
 * them against Organization.getOranizations() to open the first matching class. The title dropdown
 * then switches class through a three-wheel picker, and confirming hands the ticked students to
 * EvaluateActivity. With any other index it loads the single class named in the extras, and
 * confirming returns the ticked ids as a comma-separated result. Every class load goes through
 * loadStudentsByClass and comes back in onItemAction, which drops members whose id is in the
 * "students" extra.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StudentAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.request.NonClubEvaluateRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveStatusContract;
import com.albevik.growthcompass2.presenter.NonClubPersionPresenter;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NonClubPersionActivity extends BaseActivity<ActiveStatusContract.ActiveStatusView, NonClubPersionPresenter> implements ActiveStatusContract.ActiveStatusView {

    /**
     * Grade entries from the gradeData extra. They are set only in mode 0 and stay null otherwise,
     * which the checks in initData and processClick allow for.
     */
    List<NonClubOrganizationBean> organizations;
    NonClubOrganizationBean organization;

    TextView titleView;

    RecyclerView recyclerView;
    StudentAdapter adapter;
    List<MemberBean> members;
    UserBean user;

    OptionsPickerView optionsPicker;
    /**
     * 0 means the evaluation flow and 1 the class picker. Any other value follows the non-zero
     * branches (class load, "选取学生" title, returning ids) but leaves classId and className unset.
     */
    private int index = 0;
    private MenuItem addedItem;
    private MenuItem saveItem;
    private String activityId;
    private String activityName;

    private String classId;
    private String className;
    /**
     * Member ids already chosen elsewhere. addStudents reads this on every load, so the extra has
     * to be present in both modes.
     */
    ArrayList<String> students;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_non_club_persion;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        index = bundle.getInt("index", 0);
        if (index == 0) {
            activityId = bundle.getString("activityId", "");
            activityName = bundle.getString("activityName", "");
            // In mode 0 the gradeData extra must be present, because its getData() is called
            // straight away.
            organization = (NonClubOrganizationBean) bundle.getSerializable("gradeData");
            organizations = organization.getData();
        } else if (index == 1) {
            classId = bundle.getString("classId");
            className = bundle.getString("className");
        }
        students = bundle.getStringArrayList("students");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        user = DataSupport.findLast(UserBean.class);

        titleView = findView(R.id.tv_title);

        recyclerView = findView(R.id.recyclerView);

        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(4, 1)
                .build();
        members = new ArrayList<>();
        adapter = new StudentAdapter(members);
        adapter.setSelectMode(78);
        recyclerView.setAdapter(adapter);

        if (index == 0) {
            setTitle(activityName + "--" + "个人评价");
            // The arrow marks the title as a dropdown. setBounds is needed because
            // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the drawable's
            // own bounds, and those are empty until set.
            Drawable drawable = getResources().getDrawable(R.drawable.btn_dropdown_menu);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
        } else {
            setTitle("选取学生");
        }

    }

    @Override
    protected void initListener() {
        // rl_select is the only click target. processClick opens the class picker from it only in
        // mode 0 when grade data exists.
        setOnClick(findView(R.id.rl_select));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedItem = menu.findItem(R.id.menu_added);
        saveItem = menu.findItem(R.id.menu_save);
        // The shared write menu is reused: its save entry is relabelled as the confirm action and
        // the added entry is hidden.
        saveItem.setTitle(R.string.sure);
        addedItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // Confirm is routed by mode: mode 0 starts the evaluation, any other mode returns
                // the ticked ids.
                if (index == 0) {
                    goEvaluate();
                } else {
                    returnSelectedIds();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        if (index == 0) {
            // The picker is built before the first class is loaded, so it exists before any title
            // tap. With no grade data nothing is loaded and the grid stays empty.
            if (organizations != null && organizations.size() != 0) {
                showOrganizationPicker(organizations);
                showFirstClass(organizations);
            }
        } else {
            loadStudentsByClass(classId);
            // Concatenating with "" shows the text "null" rather than failing when the className
            // extra is missing.
            titleView.setText("" + className);
        }
    }

    private void loadStudentsByClass(String classId) {
        MemberRequest request = new MemberRequest();
        request.setClassId(classId);

        // All members are asked for in one request: page 1 with room for up to 1000 entries. No
        // further pages are requested.
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(1000);
        request.setPagerInfo(pagerInfo);

        // Flag 2 is passed through to onItemAction, which ignores it. The reply replaces whatever
        // the grid showed before.
        presenter.loadStudents(request, 2);
    }

    @Override
    protected void processClick(View v) {
        if (index == 0) {
            if (organizations != null && organizations.size() != 0) {
                optionsPicker.show();
            }
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showLoading() {
        // Checking isShowing first keeps overlapping loads from showing the popup a second time.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(rootView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    /**
     * Every response is read as a list of students, whatever the flag. A null or empty list empties
     * the grid.
     */
    @Override
    public void onItemAction(Object o, int flag) {
        BaseBean<List<MemberBean>> bean = (BaseBean<List<MemberBean>>) o;
        if (bean.getTarget() == null || bean.getTarget().size() == 0) {
            members.clear();
            adapter.refreshData(members);
            return;
        }
        addStudents(bean.getTarget());
        adapter.refreshData(members);
    }

    // Skips students that were already chosen before this screen was opened
    private void addStudents(List<MemberBean> target) {
        // Clearing first makes each load replace the grid instead of appending to it. Example:
        // students [a] and reply [a, b, c] give members [b, c].
        members.clear();
        for (MemberBean bean : target) {
            if (!students.contains(bean.getMemberId())) {
                members.add(bean);
            }
        }
    }

    private void showFirstClass(List<NonClubOrganizationBean> organizations) {
        // Narrows the full organization tree to the grades named in the grade data, keeping each
        // school type's name. Example: with codes [G1], org A with grades G1 and G2 becomes A with
        // [G1], and org B with only G3 is dropped.
        List<Organization> oranizations = Organization.getOranizations();
        List<Organization> realOrganizations = new ArrayList<>();
        List<String> gradeCodes = new ArrayList<>();
        for (NonClubOrganizationBean bean : organizations) {
            gradeCodes.add(bean.getGradeCode());
        }
        for (Organization organization : oranizations) {
            List<GradeBean> filteredGrades = new ArrayList<>();
            for (GradeBean grade : organization.getGradeList()) {
                if (gradeCodes.contains(grade.getGradeId())) {
                    filteredGrades.add(grade);
                }
            }
            if (filteredGrades.size() > 0) {
                Organization filteredOrg = new Organization();
                filteredOrg.setGradeList(filteredGrades);
                filteredOrg.setMultiSchoolTypeName(organization.getMultiSchoolTypeName());
                realOrganizations.add(filteredOrg);
            }
        }

        // Opens the first class of the first kept grade. This requires at least one grade to match
        // and that grade to have a class, otherwise get(0) throws.
        titleView.setText(realOrganizations.get(0).getGradeList().get(0).getClassList().get(0).getClazzname());

        loadStudentsByClass(realOrganizations.get(0).getGradeList().get(0).getClassList().get(0).getClassId());
    }



    private void showOrganizationPicker(List<NonClubOrganizationBean> organizations) {
        // The picker's third wheel is the class: its name becomes the title and its id drives the
        // reload, so picking a class replaces the grid.
        optionsPicker = PickerHelper.createGradePicker(this, organizations, new PickerHelper.OnOptionsSelectListener() {

            @Override
            public void onSelect(WheelBean option1, WheelBean option2, WheelBean option3) {

                titleView.setText(option3.getName());

                loadStudentsByClass(option3.getId());
            }
        });
        optionsPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object object) {
                // Puts the status bar colour back each time the picker closes.
                setStatusBarColor();
            }
        });
    }

    private void goEvaluate() {
        NonClubEvaluateRequest request = new NonClubEvaluateRequest();
        List<NonClubEvaluateRequest.MemberList> memberLists = new ArrayList<>();
        // Each ticked person becomes a MemberList carrying name, student id and gender. The
        // evaluate screen gets them as one serialized NonClubEvaluateRequest under "data",
        // together with the activity id.
        for (int i = 0; i < adapter.getCheckedPersons().size(); i++) {
            NonClubEvaluateRequest.MemberList member = new NonClubEvaluateRequest.MemberList();
            member.setMemberName(adapter.getCheckedPersons().get(i).getStudentName());
            member.setMemberId(adapter.getCheckedPersons().get(i).getStudentId());
            member.setGender(adapter.getCheckedPersons().get(i).getGender());
            memberLists.add(member);
        }
        request.setMemberList(memberLists);

        Bundle data = new Bundle();
        data.putInt("index", EvaluateActivity.TYPE_MEMBER);
        data.putSerializable("data", request);
        data.putString("activityId", activityId);
        openActivity(EvaluateActivity.class, data, true);
    }

    private void returnSelectedIds() {
        String selectedIds = "";
        // Joins the ids with commas and trims the last one: ids 5 and 9 give "5,9," and then
        // "5,9". With nothing ticked the result is an empty string.
        for (int i = 0; i < adapter.getCheckedPersons().size(); i++) {
            selectedIds += adapter.getCheckedPersons().get(i).getId() + ",";
        }
        if (!TextUtils.isEmpty(selectedIds)) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }
        // The result goes onto the intent that started this screen and is returned with RESULT_OK
        // before the screen closes.
        Intent in = getIntent();
        Bundle b = new Bundle();
        b.putString("Ids", selectedIds);
        in.putExtras(b);
        setResult(RESULT_OK, in);
        onBackPressed();
    }
}
