/*
 * Runs daily attendance for the user's class. It loads today's students, splits them by record
 * type into an in-school list and a leave-school list, each headed by a select-all row, and shows
 * one list per tab in a four-column grid. Ticking rows fills selectedIds, which the animated
 * submit button counts, and submitting sends those ids for the active recordType. onSelect handles
 * request code 52 for the list and 29 for the submit, and a successful submit flags the chosen
 * students so they can no longer be ticked. Both tabs share the selection state, so a tab change
 * resets it.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StudentAttendanceAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AttendanceRequest;
import com.albevik.growthcompass2.bean.response.StudentAttendanceBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.SelectContract;
import com.albevik.growthcompass2.presenter.StudentAttendancePresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class StudentAttendanceFragment extends BaseFragment<SelectContract, StudentAttendancePresenter>
        implements SelectContract {
    StudentAttendanceAdapter adapter;
    /**
     * Ids of the ticked students in the active tab; joined with commas when submitting.
     */
    List<String> selectedIds; // 勾选的学生Ids
    TabLayout tabLayout;

    RecyclerView recyclerView;
    ImageView emptyView;
    Button attendanceButton;

    public static StudentAttendanceFragment newInstance() {
        StudentAttendanceFragment fragment = new StudentAttendanceFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_attendance;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.tablayout);
        emptyView = findView(R.id.empty_view);
        attendanceButton = findView(R.id.btn_attendance);
        recyclerView = findView(R.id.recyclerView);
        // Four columns per row.
        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(4, 1).build();
        // Tab 0 is "in school" (recordType 1) and tab 1 is "left school" (recordType 2).
        tabLayout.addTab(tabLayout.newTab().setText("已入校"));
        tabLayout.addTab(tabLayout.newTab().setText("已离校"));
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears every tick in both lists and the select-all state, because selectedIds
                // holds ids for one tab only and the submit uses the active tab's recordType.
                selectedIds.clear();
                allChecked = false;
                for (StudentAttendanceBean bean : inSchoolRecords) {
                    bean.setCheck(false);
                }
                for (StudentAttendanceBean bean : leaveSchoolRecords) {
                    bean.setCheck(false);
                }
                if (tab.getPosition() == 0) {
                    recordType = 1;
                    adapter.setData(inSchoolRecords);
                } else {
                    recordType = 2;
                    adapter.setData(leaveSchoolRecords);
                }
                updateEmptyView();
                updateAttendButton();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // Position 0 is the select-all row inserted when the list was loaded. A tap on it
                // flips allChecked and sets every row's check to match, including the header row.
                if (position == 0) {
                    allChecked = !allChecked;
                    List<StudentAttendanceBean> records = recordType == 1 ? inSchoolRecords : leaveSchoolRecords;
                    for (StudentAttendanceBean bean : records) {
                        bean.setCheck(allChecked);
                        // Only rows with a non-empty id that are not yet recorded for this type
                        // and not already selected are added. Example: a header plus three
                        // students, one of them already with isInSchool 1, gives two selected ids,
                        // and the button reads "一键入校2人".
                        if (allChecked) {
                            //过滤掉学生ID为null，被禁用的选项
                            if (!TextUtils.isEmpty(bean.getId())
                                    && !(bean.getRecordType() == 1 && bean.getIsInSchool() != 0)
                                    && !(bean.getRecordType() == 2 && bean.getIsLeaveSchool() != 0)
                                    && !selectedIds.contains(bean.getId())) {
                                selectedIds.add(bean.getId());
                            }
                        } else {
                            // Unticking through select-all empties the whole selection.
                            selectedIds.clear();
                        }
                    }
                    // Resets the adapter data so all rows redraw with their new check state.
                    adapter.setData(recordType == 1 ? inSchoolRecords : leaveSchoolRecords);
                } else {
                    StudentAttendanceBean bean = adapter.getItem(position);
                    // A student already recorded for this list's type is disabled, so a tap on it
                    // changes nothing.
                    if ((bean.getRecordType() == 1 && bean.getIsInSchool() != 0)
                            || (bean.getRecordType() == 2 && bean.getIsLeaveSchool() != 0)) {
                        return;
                    }
                    bean.setCheck(!bean.isCheck());
                    // The tapped cell's checkbox is set directly, in addition to updating the
                    // adapter item.
                    AppCompatCheckBox checkBox = childView.findViewById(R.id.item_attendance_check);
                    checkBox.setChecked(bean.isCheck());
                    adapter.updateItem(position, bean);
                    // Toggles the id in selectedIds to mirror the new check state.
                    if (selectedIds.contains(bean.getId())) {
                        selectedIds.remove(bean.getId());
                    } else {
                        selectedIds.add(bean.getId());
                    }
                }
                updateAttendButton();
            }
        });
        setClickListener(attendanceButton);
    }

    /**
     * Shows the button with an enter animation when the selection goes from empty to non-empty,
     * and hides it with an exit animation when it becomes empty; the isShown checks keep an
     * animation from replaying. The label then shows the count, as "一键入校N人" for entering and
     * "一键离校N人" for leaving.
     */
    private void updateAttendButton() {
        if (selectedIds.size() > 0) {
            if (!attendanceButton.isShown()) {
                attendanceButton.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_fade_scale_bottom_enter));
                attendanceButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (attendanceButton.isShown()) {
                attendanceButton.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_fade_scale_bottom_exit));
                attendanceButton.setVisibility(View.GONE);
            }
        }
        if (recordType == 1) {
            attendanceButton.setText("一键入校" + selectedIds.size() + "人");
        } else {
            attendanceButton.setText("一键离校" + selectedIds.size() + "人");
        }
    }

    private UserBean user;
    private TermBean term;
    /**
     * Fixed when the fragment is constructed and used both as the list query date and as the
     * submitted record date.
     */
    String today = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));

    private List<StudentAttendanceBean> allRecords;
    private List<StudentAttendanceBean> inSchoolRecords;
    private List<StudentAttendanceBean> leaveSchoolRecords;

    @Override
    protected void initData() {
        term = TermManager.getInstance().getCurrentTerm();
        selectedIds = new ArrayList<>();
        allRecords = new ArrayList<>();
        inSchoolRecords = new ArrayList<>();
        leaveSchoolRecords = new ArrayList<>();
        user = DataSupport.findLast(UserBean.class);
        // The adapter starts on this empty list; onSelect later swaps in the split lists.
        adapter = new StudentAttendanceAdapter(allRecords);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestStudents();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_attendance:
                submitAttendance();
                break;
            default:
                break;
        }
    }

    /**
     * 1 for the in-school tab and 2 for the leave-school tab; decides which list is shown, which
     * flag marks a row disabled, and which type is submitted.
     */
    private int recordType = 1;

    private void requestStudents() {
        AttendanceRequest request = new AttendanceRequest();
        request.setDate(today);
        request.setClassId(user.getClassId());
        // 52 is the request code that onSelect uses to route the list response.
        presenter.loadStudents(request, 52);
    }

    /**
     * Select-all state for the active tab, flipped by taps on row 0.
     */
    boolean allChecked;

    private void submitAttendance() {
        AttendanceRequest request = new AttendanceRequest();
        request.setSchoolOrganizationId(user.getClassId());
        request.setRecordType(recordType);
        request.setClassId(user.getClassId());
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        // Students are sent as one comma-joined id string; 29 routes the response to the submit
        // case in onSelect.
        request.setStudentIds(TextUtils.join(",", selectedIds));
        request.setTermId(term.getTermId());
        request.setRecordDate(today);
        presenter.attendance(request, 29);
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
    public void onError(String errorMsg) {

    }

    @Override
    public void onSelect(int requestCode, Object data) {
        switch (requestCode) {
            case 29://提交
                BaseBean bean = (BaseBean) data;
                // Only a code of 0 changes the list; any other code leaves everything but the
                // empty view as it was.
                if (bean.getCode() == 0) {
                    // Flags the submitted students in the active list so the click checks treat
                    // them as disabled, then redraws the list.
                    if (recordType == 1) {
                        //更新是否在校字段
                        markSubmitted(inSchoolRecords);
                        adapter.setData(inSchoolRecords);
                    } else {
                        //更新是否离校字段
                        markSubmitted(leaveSchoolRecords);
                        adapter.setData(leaveSchoolRecords);
                    }
                    // Selection is cleared only after markSubmitted has used it; hiding the button
                    // leaves the tab ready for the next batch.
                    selectedIds.clear();
                    if (attendanceButton.isShown()) {
                        attendanceButton.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_fade_scale_bottom_exit));
                        attendanceButton.setVisibility(View.GONE);
                    }
                    ToastUtils.showShort(bean.getMessage());
                }

                break;
            case 52://列表
                // Each record goes to the in-school list when its recordType is 1 and to the
                // leave-school list otherwise.
                allRecords = ((BaseBean<List<StudentAttendanceBean>>) data).getTarget();
                for (StudentAttendanceBean studentAttendanceBean : allRecords) {
                    if (studentAttendanceBean.getRecordType() == 1) {
                        inSchoolRecords.add(studentAttendanceBean);
                    } else {
                        leaveSchoolRecords.add(studentAttendanceBean);
                    }
                }
                // The select-all row is only added to a non-empty list, so an empty list shows the
                // empty image rather than a lone header.
                if (inSchoolRecords.size() > 0) {
                    inSchoolRecords.add(0, new StudentAttendanceBean("全选"));
                }
                if (leaveSchoolRecords.size() > 0) {
                    leaveSchoolRecords.add(0, new StudentAttendanceBean("全选"));
                }
                // Shows the in-school list first, matching tab 0.
                adapter.setData(inSchoolRecords);
                break;
            default:
                break;
        }
        // Runs after either response so the grid or the empty image matches the active list.
        updateEmptyView();
    }

    /**
     * For each row with a non-empty id in selectedIds, sets the in-school or leave-school flag to
     * 1, depending on the active recordType.
     */
    private void markSubmitted(List<StudentAttendanceBean> records) {
        for (StudentAttendanceBean attendanceBean : records) {
            if (!TextUtils.isEmpty(attendanceBean.getId())
                    && selectedIds.contains(attendanceBean.getId())) {
                if (recordType == 1) {
                    attendanceBean.setIsInSchool(1);// 是否在校 1 是 0 否
                } else {
                    attendanceBean.setIsLeaveSchool(1);//是否离校 1 是 0 否
                }
            }
        }
    }

    /**
     * Picks the empty image for the active tab, then shows the grid when that tab's list has rows
     * and the image when the list is null or empty.
     */
    private void updateEmptyView() {
        if (recordType == 1) {
            emptyView.setImageResource(R.drawable.img_notinschool);
            if (inSchoolRecords == null || inSchoolRecords.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setImageResource(R.drawable.img_offlineschool);
            if (leaveSchoolRecords == null || leaveSchoolRecords.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
