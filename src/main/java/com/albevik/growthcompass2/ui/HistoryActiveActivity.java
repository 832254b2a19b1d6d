/*
 * Shows past activities for a chosen term other than the current one, with the list narrowed by
 * the activityType passed in. initData fills the term list, preselects a term, loads the stored
 * user and sends the first request. The presenter's result comes back through onStateItemClick,
 * which filters it and hands it to the adapter. The term picker sends a new request when a
 * different term is chosen. Teacher users (userType 1) and other users get different requests,
 * filters and detail screens on item click.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SbaTeachAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.SbaListRequest;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.StateContract;
import com.albevik.growthcompass2.presenter.SchoolBasedPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 往期活动界面,根据activityType类型过滤活动
 * 家长端和教师端不一致,
 */

public class HistoryActiveActivity extends BaseActivity<StateContract.StateView, SchoolBasedPresenter> implements StateContract.StateView {

    /**
     * Read from the launching intent's extras and stays 0 when there are no extras. It picks the
     * adapter's second argument, fills the request's activity field and, for non-teachers, is the
     * type that filterActivities keeps.
     */
    private int activityType;
    LinearLayout termLayout;
    TextView termText;
    RecyclerView recyclerView;
    TermBean currentTerm;         //所选学期
    /**
     * Id of the selected term, null until selectTerm runs, which happens only when at least one
     * non-current term exists. It is sent in requests and used to keep only activities of this
     * term.
     */
    private String termId;
    /**
     * Terms offered in the picker, with the current term removed in initData.
     */
    private List<TermBean> terms;
    /**
     * Backing list for the adapter. Teacher results replace it with a new list, while non-teacher
     * results are refilled into this same list by filterActivities.
     */
    private List<SbaListBean> activities;
    private SbaTeachAdapter adapter;
    OptionsPickerView<TermBean> termPicker;
    private UserBean user;

    @Override
    protected void initParams(Intent intent) {
        super.initParams(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            activityType = extras.getInt("activityType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_active;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("往期活动");
        setupToolbar();
        termLayout = (LinearLayout) findView(R.id.ll_term);
        termText = (TextView) findView(R.id.tv_term);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).setItemDecoration(new DiyDecoration(this, SizeUtils.dp2px(6.0F),R.color.white))
                .build();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(termLayout);
        setOnClick(termText);
        // Relies on adapter having been created in initData. Teachers open a club or practice
        // detail screen depending on the activity's own type, and other users open their student's
        // evaluation record.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SbaListBean bean = adapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putString("activityId",bean.getId());
                if (user.getUserType()==1) {
                    //老师端查看活动详情
                    bundle.putString("termId",termId);
                    if (bean.getActivityType()==1){
                        // The club screen gets isLate as a boolean, true only when getIsLate is 1,
                        // whereas the practice branch below passes the raw int under the same key.
                        bundle.putBoolean("isLate",bean.getIsLate() == 1);
                        bundle.putString("title",bean.getActivityName());
                        openActivity(ClubDetailActivity.class,bundle);
                    }else {
                        bundle.putString("title",bean.getActivityName());
                        bundle.putInt("isManger",bean.getManager());
                        bundle.putInt("isLate",bean.getIsLate());
                        bundle.putInt("IsAudit",bean.getIsAudit());
                        openActivity(PracticeDetailActivity.class,bundle);
                    }
                }else{
                    //家长端查看活动
                    bundle.putString("title",user.getStudentName());
                    bundle.putString("ObjectId",user.getStudentId());
                    // The selected term id travels under the key teamId here, not termId as in the
                    // teacher branch.
                    bundle.putString("teamId",termId);
                    bundle.putInt("index",3);
                    openActivity(EvaluatRecordActivity.class,bundle);
                }
            }
        });
    }
    @Override
    protected void initData() {
        //学期初始化
        terms = TermManager.getInstance().getTermList();
        TermBean bean = TermManager.getInstance().getCurrentTerm();
        // Drops the current term so only past terms are listed; with A as the current term and A,
        // B, C returned, the list becomes B, C and B is preselected.
        terms.remove(bean);
        if (terms.size() > 0) {//默认选中除当前学期外的第一个学期
            selectTerm(terms.get(0));
        }
        // The last stored UserBean supplies the token, school, user and student ids for every
        // request and decides the teacher or non-teacher branches.
        user=DataSupport.findLast(UserBean.class);
        activities=new ArrayList<>();
        // The second argument depends only on whether activityType is 1.
        adapter=new SbaTeachAdapter(activities,activityType==1? 975:646);
        recyclerView.setAdapter(adapter);
        requestActivities();
    }
    /**
     * 学期选择
     */
    private void selectTerm(TermBean term) {
        currentTerm=term;
        termId=term.getTermId();
        termText.setText(term.getTermName());
    }

    /**
     * 请求活动数据
     */
    public void requestActivities(){
        SbaListRequest request = new SbaListRequest();
        request.setToken(user.getToken());
        request.setSchoolActivity(activityType);
        request.setSchoolId(user.getOrganizationId());
        request.setUserId(user.getUserId());
        // Teachers send only the term, while other users also send their class id as the student
        // code and their student id, and go through a different presenter call.
        if (user.getUserType()== 1){
            request.setTermId(termId);
            presenter.getTeachActivity(request);
        }else {
            request.setStudentCode(user.getClassId());
            request.setTermId(termId);
            request.setStudentId(user.getStudentId());
            presenter.getParentActivity(request);
        }
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.ll_term:
            case R.id.tv_term:
                showTermPicker();
                break;
        }
    }
    /**
     * 展示学期选择器
     */
    private void showTermPicker() {
        // With exactly one past term there is nothing to switch to, so a toast is shown instead of
        // the picker.
        if (terms.size() == 1) {
            ToastUtils.showShort("没有更多学期!");
        } else {
            // Built once and reused, so the picker keeps the terms list it was given here.
            if (termPicker == null) {
                termPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        TermBean bean = terms.get(options1);
                        // Choosing the term already shown only closes the picker and sends no
                        // request.
                        if (!termId.equals(bean.getTermId())) {
                            selectTerm(bean);
                            requestActivities();
                        }
                        termPicker.dismiss();
                    }
                }).setTitleText("选择学期").setContentTextSize(20).build();
                termPicker.setPicker(terms);
                termPicker.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        onPopupDismiss();
                    }
                });
            }
            // Paired with onPopupDismiss in the dismiss listener above.
            onPopupShow();
            termPicker.show();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onStateItemClick(Object object, int requestCode) {
        // The result's target is cast to a list of SbaListBean, and both branches first keep only
        // late activities of the selected term.
        BaseBean baseBean= (BaseBean) object;
        if (user.getUserType() == 1) {
            activities = filterLateActivities((List<SbaListBean>) baseBean.getTarget());
            adapter.setData(activities);
        }else{
            // filterLateActivities returns a new list, and filterActivities copies the matching
            // entries into the activities field, which is why the adapter is given that field.
            filterActivities(filterLateActivities((List<SbaListBean>) baseBean.getTarget()));
            adapter.setData(activities);
        }
    }

    /**
     * 家长端 按活动类型和学生活动状态过滤
     */
    private void filterActivities(List<SbaListBean> activities_) {
        // Cleared first, so a null input leaves an empty list instead of the previous term's rows.
        activities.clear();
        if (activities_!=null) {
            for (int i = 0; i < activities_.size(); i++) {
                // Keeps an activity only when its type equals activityType and its student state
                // is 2 or 4; a matching type with state 3 is dropped.
                if (activities_.get(i).getActivityType() == activityType
                        &&(activities_.get(i).getStudentActiveState()==2||
                        activities_.get(i).getStudentActiveState()==4)) {
                    activities.add(activities_.get(i));
                }
            }
        }
    }

    /**
     * 只保留所选学期内且已过期的活动
     */

    private List<SbaListBean> filterLateActivities(List<SbaListBean> activitiesClubs_) {
        List<SbaListBean> activitiesClubs=new ArrayList<>();
        if (activitiesClubs_!=null) {
            for (SbaListBean activity : activitiesClubs_) {
                // Both conditions must hold, so an activity of another term or with isLate other
                // than 1 is skipped. A null input gives an empty list.
                if (activity.getTermId().equals(termId) && activity.getIsLate() == 1)
                    activitiesClubs.add(activity);
            }
        }
        return activitiesClubs;
    }

    @Override
    public void onError(String msg) {

    }

}
