/*
 * Lists the current term's student plans for the signed-in teacher's class and opens plan screens
 * from each row. initView loads the stored user and the current term and attaches an empty
 * adapter. initData sends one share-list request built from them, and onFseList swaps in the
 * returned rows. A child click on a row without a studentId opens the plan editor with the whole
 * item; for a row with a student, it opens either that student's progress or a copy of the plan
 * details.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SelectStudentPlanAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.FseListContract;
import com.albevik.growthcompass2.presenter.SelectStudentPlanPresenter;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SelectStudentPlanActivity extends BaseActivity<FseListContract.FseListView,SelectStudentPlanPresenter> implements FseListContract.FseListView{

    private RecyclerView recyclerView;
    private List<FseListBean> planList;
    private SelectStudentPlanAdapter planAdapter;
    FseRequest request;
    UserBean user;
    TermBean term;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_student_plan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("查看学生计划");
        // The last stored user and the current term feed the request in initData, so initView must
        // run before it.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        planList = new ArrayList<>();
        planAdapter = new SelectStudentPlanAdapter(planList);
        recyclerView.setAdapter(planAdapter);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // planAdapter is created in initView, so that must run first. planList is reassigned
        // together with setNewData in onFseList, so position indexes the same list the adapter
        // shows.
        planAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick( BaseRecyclerViewAdapter adapter, View view, int position) {
                FseListBean fseListBean = planList.get(position);
                // An empty studentId sends the full item to PlaningActivity, whatever child view
                // was clicked.
                if(TextUtils.isEmpty(fseListBean.getStudentId())){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",fseListBean);
                    bundle.putSerializable("title",fseListBean.getActivityName());
                    openActivity(PlaningActivity.class,bundle);
                }else {
                    switch (view.getId()){
                        // With a student, the progress view opens that student's record, keyed by
                        // the plan id and the studentId.
                        case R.id.progress:
                            Bundle pergressBundle = new Bundle();
                            pergressBundle.putSerializable("id",fseListBean.getId());
                            pergressBundle.putString("activityName",fseListBean.getActivityName());
                            pergressBundle.putSerializable("studentId",fseListBean.getStudentId());
                            pergressBundle.putSerializable("title",fseListBean.getActivityName());
                            openActivity(PersionDetailActivity.class,pergressBundle);
                            break;
                        case R.id.rl_title:
                            // Only the descriptive plan fields are copied into a new item; ids and
                            // the student aren't copied. The detail screen is opened for a result
                            // with request code 1001.
                            FseListBean data = new FseListBean();
                            data.setActivityName(fseListBean.getActivityName());
                            data.setPeriodType(fseListBean.getPeriodType());
                            data.setPeriodCount(fseListBean.getPeriodCount());
                            data.setActivityType(fseListBean.getActivityType());
                            data.setActivityContent(fseListBean.getActivityContent());
                            data.setBeginDate(fseListBean.getBeginDate());
                            data.setEndDate(fseListBean.getEndDate());
                            data.setTypeName(fseListBean.getTypeName());
                            data.setEquivalentTime(fseListBean.getEquivalentTime());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data",data);
                            openActivityForResult(PlanDetailActivity.class,bundle,1001);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        request=new FseRequest();
        request.setTermId(term.getTermId());
        request.setTeacherId(user.getUserId());
        request.setClassId(user.getClassId());
        request.setSchoolId(user.getOrganizationId());
        // GetType 0, together with the term, teacher, class and school ids, selects the list. The
        // reply arrives in onFseList.
        request.setGetType(0);
        presenter.getShareList(request);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {
        // Shows the dialog only when it isn't already showing, so a second request doesn't call
        // show again.
        if(!loadingDialog.isShowing()) {
            loadingDialog.show(this.anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onFseList(BaseBean<List<FseListBean>> data) {
        // Replaces the whole list with the reply's target list instead of appending to it.
        planList = data.getTarget();
        planAdapter.setNewData(planList);
    }
}
