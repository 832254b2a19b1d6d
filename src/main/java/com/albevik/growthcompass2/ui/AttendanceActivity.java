/*
 * Shows one day's attendance for a club activity in a four-column grid and submits the members the
 * teacher ticks. The date starts as today in yyyy-MM-dd and can be changed from the toolbar
 * picker, which reloads the list. Loading and submitting both build on buildRequest and go through
 * the presenter with tags 1 and 2. Results come back through onNoteItemClick, which receives that
 * tag as its position argument to tell them apart. The members field holds the last loaded list,
 * and submit reads from it.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AfterSchoolAttendancesAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AfterSchoolAttendancesRequest;
import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesBean;
import com.albevik.growthcompass2.bean.response.AfterSchoolAttendancesInfo;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.AttendancePresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.NoteContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 社团考勤：某一天的成员考勤，勾选未考勤的成员后提交。日期默认今天。
 */
public class AttendanceActivity extends BaseActivity<NoteContract.NoteView, AttendancePresenter> implements NoteContract.NoteView {
    private UserBean user;
    private TermBean term;
    private RecyclerView recyclerView;
    private AfterSchoolAttendancesAdapter adapter;
    /**
     * Replaced on every load result and read by onViewClick when building a submit.
     */
    private List<AfterSchoolAttendancesBean> members;
    /**
     * Read from the "activityId" extra and sent with every load and submit request.
     */
    String activityId;
    /**
     * Record date in yyyy-MM-dd, shared by load and submit; only the picker changes it after
     * start-up.
     */
    String date;
    /**
     * Built on the first menu tap and reused for every later tap.
     */
    TimePickerView datePicker;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        activityId = intent.getExtras().getString("activityId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("考勤");
        // Runs inside the base view phase, before loadUser, so date and recyclerView are both set
        // when the first load request is built.
        date = TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyy-MM-dd"));
        setSubTitle(date);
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
        if (item.getItemId() == R.id.menu_month) {
            if (null == datePicker) {
                datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date picked, View v) {
                        // A pick updates the subtitle and reloads, so the grid always shows the
                        // same date that a submit would send.
                        date = TimeUtils.date2String(picked, new SimpleDateFormat("yyyy-MM-dd"));
                        setSubTitle(date);
                        loadStudents();
                    }
                }).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
            }
            datePicker.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Overrides the base loadUser, so requestGradeList is not called. The adapter is created here,
     * during initData, which the base runs before initListeners. That order is what lets
     * initListeners attach its item listener to a non-null adapter.
     */
    @Override
    protected void loadUser() {
        // The most recently stored UserBean supplies the school id and, on submit, the creator id
        // and name.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        members = new ArrayList<>();
        adapter = new AfterSchoolAttendancesAdapter(members);
        recyclerView.setAdapter(adapter);
        loadStudents();
    }

    @Override
    protected void initListeners() {
        setOnClick(findView(R.id.btn_kaoqin));
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AfterSchoolAttendancesBean member = adapter.getItem(position);
                // 只有未考勤(状态0)的成员可以勾选
                if (member.getRecordStatus() == 0) {
                    member.setSelect(!member.isSelect());
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Fills the fields common to loading and submitting: activity, school, term and the current
     * date. A new object is made on each call, so the submit-only fields set in onViewClick never
     * appear in a later load.
     */
    private AfterSchoolAttendancesRequest buildRequest() {
        AfterSchoolAttendancesRequest request = new AfterSchoolAttendancesRequest();
        request.setActivityId(activityId);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setRecordDate(date);
        return request;
    }

    private void loadStudents() {
        presenter.loadAfterSchoolAttendances(buildRequest(), 1);
    }

    @Override
    protected void onViewClick(View v) {
        // Collects members still at status 0 that are ticked; members already recorded are skipped
        // even if their select flag is set. With nothing ticked, the request still goes out with
        // an empty list.
        List<AfterSchoolAttendancesInfo> data = new ArrayList<>();
        for (AfterSchoolAttendancesBean member : members) {
            if (member.getRecordStatus() == 0 && member.isSelect()) {
                data.add(new AfterSchoolAttendancesInfo(member.getStudentId(), member.getSchoolOrganizationId()));
            }
        }
        AfterSchoolAttendancesRequest request = buildRequest();
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        request.setStudentRecordData(data);
        // Tag 2 routes the reply to the submit branch of onNoteItemClick.
        presenter.afterSchoolAttendances(request, 2);
    }

    @Override
    public void showLoading() {
        // loadingDialog and anchorView are the same objects as the base loadingPopup and rootView,
        // so this behaves like the base showLoading.
        if (!loadingDialog.isShowing())
            loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Empty override: the base onError -> showError chain is cut, so failed requests show nothing
     * on this screen.
     */
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onNoteItemClick(Object item, int position) {
        BaseBean bean = (BaseBean) item;
        if (position == 1) {
            // Here position is the request tag, not a list index. For tag 1, the loaded list is
            // sorted by the bean's own ordering and replaces members before reaching the adapter.
            members = (List<AfterSchoolAttendancesBean>) bean.getTarget();
            Collections.sort(members);
            adapter.setData(members);
        } else if (position == 2) {
            // Code 0 counts as success; the reload fetches the statuses for the same date again.
            if (bean.getCode() == 0) {
                ToastUtils.showLong("考勤成功");
                loadStudents();
            } else {
                ToastUtils.showLong("考勤失败");
            }
        }
    }
}
