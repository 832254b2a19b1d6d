/*
 * Lists each record one student has under one plan and its status. A parent can tap a record to
 * mark it finished. userType 1 gives mode 1, which only shows records, and every other user type
 * gets mode 2. A tap is ignored in mode 1 and for records with status 1 or 3. Otherwise the begin
 * date is checked, and then a finish request is sent whose reply arrives in showResult, which
 * reloads the list on success.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PersionDeatilAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.PersionDetailPresenter;
import com.albevik.growthcompass2.view.ActivityFseContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 个人计划记录：一个学生在一个计划下的每次记录及完成状态，家长可把未完成的记录标为完成
 */
public class PersionDetailActivity extends BaseActivity<ActivityFseContract.ActivityFseView, PersionDetailPresenter>
        implements ActivityFseContract.ActivityFseView {
    private RecyclerView recyclerView;
    private TextView tvActivityName;
    private PersionDeatilAdapter adapter;
    private List<FseListbyActivityBean> records;
    private String activityId;
    private String title;
    private String studentId;
    private String activityName;
    /**
     * The mode is also given to the adapter, which can draw rows differently for mode 1 and mode
     * 2.
     */
    private int mode;
    UserBean user;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            activityId = bundle.getString("id");
            title = bundle.getString("title");
            studentId = bundle.getString("studentId");
            activityName = bundle.getString("activityName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_persion_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        user = DataSupport.findLast(UserBean.class);
        // 老师只查看，家长可完成未完成的记录
        mode = user.getUserType() == 1 ? 1 : 2;
        tvActivityName = (TextView) findViewById(R.id.tv_activityName);
        tvActivityName.setText(activityName);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        records = new ArrayList<>();
        adapter = new PersionDeatilAdapter(records, mode);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FseListbyActivityBean record = records.get(position);
                // Viewers, and records with status 1 or 3, get no action.
                if (mode == 1 || record.getRecordStatus() == 1 || record.getRecordStatus() == 3) {
                    return;
                }
                // The current time is formatted with the same pattern used to parse the record's
                // begin date, so both strings compare in one format.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                // A result of -1 is treated as the plan not having begun yet, and no request is
                // sent.
                if (TimeUtils.compareDate(formatter.format(new Date()), record.getBeginDate(), formatter) == -1) {
                    ToastUtils.show("计划还未开始");
                    return;
                }
                FseRequest request = new FseRequest();
                request.setToken(user.getToken());
                request.setRecordId(record.getId());
                // The outcome comes back through showResult, not as a return value.
                presenter.finish(request);
            }
        });
    }

    @Override
    protected void initData() {
        loadRecords();
    }

    private void loadRecords() {
        FseRequest request = new FseRequest();
        request.setToken(user.getToken());
        request.setActivityId(activityId);
        request.setStudentId(studentId);
        presenter.getrecordlistbyactivityforsutdent(request);
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void showFseList(BaseBean<List<FseListbyActivityBean>> baseBean) {
        // A null target becomes an empty list so that taps always index the list the adapter
        // holds.
        records = baseBean.getTarget() == null ? new ArrayList<FseListbyActivityBean>() : baseBean.getTarget();
        adapter.setData(records);
    }

    @Override
    public void showResult(Object object) {
        BaseBean bean = (BaseBean) object;
        if (bean.getCode() == 0) {
            ToastUtils.show("已完成");
            // The records are reloaded so the finished record shows its new status.
            loadRecords();
        } else {
            ToastUtils.show(bean.getMessage());
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showLoading() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(contentView);
        }
    }
}
