/*
 * Shows the students of one elective class for a chosen day and submits their attendance. loadUser
 * sets today's date, creates the grid adapter and requests the list through
 * ElectiveAttendancePresenter. Picking another day from the menu changes the date and the subtitle
 * and reloads the list. Only members whose attendance value is 2 can be toggled by tapping. The
 * button sends those toggled on together with every member whose value is 1. initListeners uses
 * the adapter built in loadUser, so loadUser has to run first.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveAttendancesAdapter;
import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesInfo;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveMembersContract;
import com.albevik.growthcompass2.presenter.ElectiveAttendancePresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ElectiveAttendanceActivity extends BaseActivity<ElectiveMembersContract.ElectiveMembersView, ElectiveAttendancePresenter> implements ElectiveMembersContract.ElectiveMembersView {
    private UserBean user;
    private TermBean term;
    private RecyclerView recyclerView;
    private ElectiveAttendancesAdapter adapter;
    private List<ElectiveMember> members;
    String curriculaId;
    String classId;
    /**
     * Day sent to the presenter, always formatted as yyyy-MM-dd; it is set to today in loadUser
     * and replaced by the picker.
     */
    String date;
    TimePickerView datePicker;
    /**
     * Read from the extras and passed unchanged to every student load.
     */
    int joinType;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            curriculaId = bundle.getString("curriculaId");
            classId = bundle.getString("classId");
            joinType = bundle.getInt("joinType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("考勤");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The subtitle starts at today's date, the same day that loadUser sends.
        setSubTitle(format.format(new Date()));
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_month, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_month:
                showDatePicker();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showDatePicker() {
        if (null == datePicker) {
            // The picker is built on first use and kept, so later taps reopen the same instance.
            datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // The chosen day replaces the date field, becomes the subtitle and starts a
                    // fresh load for that day.
                    ElectiveAttendanceActivity.this.date = TimeUtils.date2String(date, format);
                    setSubTitle(ElectiveAttendanceActivity.this.date);
                    loadStudents();
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .build();
        }
        datePicker.show();
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The attendance button is the only view registered for clicks, so onViewClick submits
        // without checking the id.
        setOnClick(findView(R.id.btn_kaoqin));
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ElectiveMember member = adapter.getItem(position);
                // Taps on members with any other attendance value are ignored; the row checkbox is
                // set directly and the member is also passed to the adapter so that the row stays
                // in step.
                if (member.getAttendance() == 2) {
                    member.setCheck(!member.isCheck());
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_select);
                    checkBox.setChecked(member.isCheck());
                    adapter.updateItem(member, position);
                }
            }
        });
    }

    @Override
    protected void loadUser() {
        // Needs recyclerView from initViews; it creates the adapter that initListeners later uses
        // and starts the first load for today.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        date = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        members = new ArrayList<>();
        adapter = new ElectiveAttendancesAdapter(members);
        recyclerView.setAdapter(adapter);
        loadStudents();
    }

    private void loadStudents() {
        // Every load sends the organization, the term, the course, the class, the current date and
        // joinType.
        presenter.loadStudents(user.getOrganizationId(), term.getTermId(), curriculaId, classId, date, joinType);
    }

    private void submitAttendance() {
        // Sends the teacher's own user id and name with the collected list for the current date.
        presenter.attendance(curriculaId, term.getTermId(), user.getUserId(), user.getTrueName(), user.getOrganizationId(), date, collectAttendances(), classId);
    }

    private List<AfterSchoolAttendancesInfo> collectAttendances() {
        List<AfterSchoolAttendancesInfo> data = new ArrayList<>();
        // For members with attendance 1, 2 checked, 2 unchecked and 0, only the first two are
        // sent; each entry carries just the member id and the organization id.
        for (ElectiveMember member : members) {
            AfterSchoolAttendancesInfo info = new AfterSchoolAttendancesInfo(member.getMemberId(), user.getOrganizationId());
            if (member.isCheck() && member.getAttendance() == 2) {
                data.add(info);
            } else if (member.getAttendance() == 1) {
                data.add(info);
            }
        }
        return data;
    }

    @Override
    protected void onViewClick(View v) {
        submitAttendance();
    }

    @Override
    public void showLoading() {
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMembers(List<ElectiveMember> members) {
        // The field is replaced by the loaded list, so collectAttendances reads the same members
        // that the adapter shows.
        this.members = members;
        adapter.setData(this.members);
    }

    @Override
    public void showEmpty() {
        // The presenter calls this once a submitted attendance is accepted: the list is loaded again.
        loadStudents();
    }
}
