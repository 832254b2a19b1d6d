package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ExaminationListAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.ExaminationBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.ExaminationListPresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ItemDeleteContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 成绩录入助手：可录入成绩的考试，点开一场考试管理它的录入助手
 */
public class ExaminationListActivity extends BaseActivity<ItemDeleteContract.ItemDeleteView, ExaminationListPresenter>
        implements ItemDeleteContract.ItemDeleteView {
    private RecyclerView recyclerView;
    private ExaminationListAdapter adapter;
    private List<ExaminationBean> exams;
    UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("成绩录入助手");
        user = DataSupport.findLast(UserBean.class);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        exams = new ArrayList<>();
        adapter = new ExaminationListAdapter(exams);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExaminationBean exam = exams.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", exam.getExamName());
                bundle.putInt("PermissionType", 4);
                bundle.putString("ExamId", exam.getId());
                bundle.putInt("ScoresRecordingType", exam.getScoresRecordingType());
                openActivity(MyAidesActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        MyAidesRequest request = new MyAidesRequest();
        request.setTeacherId(user.getUserId());
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        presenter.getTestList(request, 1);
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void onItemAction(Object object, int type) {
        BaseBean<List<ExaminationBean>> bean = (BaseBean<List<ExaminationBean>>) object;
        exams = bean.getTarget() == null ? new ArrayList<ExaminationBean>() : bean.getTarget();
        adapter.setData(exams);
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
