/*
 * Shows the after-school activities list and switches to the report of a single activity.
 * setupFragment adds the list fragment and registers this activity as its callback, so a selection
 * comes back through onActivitySelected and opens the report fragment. A reload asks the presenter
 * for the activity list. The reply, delivered through onImageItemClick, either shows the empty
 * state, shows the list again or opens the report of the first activity that passes
 * filterActivities.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.SbaListRequest;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ImageContract;
import com.albevik.growthcompass2.presenter.AfterSchoolActivitiesPresenter;
import com.albevik.growthcompass2.ui.fragment.AfterSchoolActivitiesFragment;
import com.albevik.growthcompass2.ui.fragment.AfterSchoolActivitiesReportFragment;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AfterSchoolActivitiesActivity extends BaseActivity<ImageContract,AfterSchoolActivitiesPresenter> implements ImageContract, AfterSchoolActivitiesFragment.ActivityCallback {
    String pageTitle;
    private boolean isReport;
    AfterSchoolActivitiesFragment activitiesFragment;
    AfterSchoolActivitiesReportFragment reportFragment;
    private UserBean user;
    String studentId;
    String termId;
    String classId;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        Bundle bundle= intent.getExtras();
        if(bundle!=null){
            // The title falls back to the default label and isReport to false; the three ids stay
            // null when absent and are passed unchanged to the list fragment.
            pageTitle=bundle.getString("title","课辅活动");
            isReport=bundle.getBoolean("isReport",false);
            studentId = bundle.getString("studentId");
            termId = bundle.getString("termId");
            classId = bundle.getString("classId");
        }
    }

    private void showActivitiesFragment() {
        activitiesFragment = AfterSchoolActivitiesFragment.newInstance(isReport, termId, classId, studentId);
        activitiesFragment.setCallback(this);
        addFragment(R.id.container_after_school,activitiesFragment,true);
    }
    private void showReportFragment(String activityId){
        // The class id is read from the last stored UserBean at each call, not from the classId
        // extra; the dates and item are null, and the period argument is 2.
        reportFragment= AfterSchoolActivitiesReportFragment.newInstance(activityId,
                studentId, DataSupport.findLast(UserBean.class).getClassId(),
                null,null,2, termId, null);
        addFragment(R.id.container_after_school,reportFragment,true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_school_activities;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(pageTitle);
        setBackNavigation();
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        super.setupFragment(savedInstanceState);
        showActivitiesFragment();
    }

    @Override
    protected void onViewClick(View u) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onReload() {
        super.onReload();
        requestActivities();
    }

    /**
     * Reads user, which initData assigns, so this must run after initData. The request's student
     * code is filled from the user's class id, and the term falls back to the current term when
     * the termId extra is empty.
     */
    private void requestActivities(){
        SbaListRequest request=new SbaListRequest();
        request.setSchoolActivity(1);
        request.setSchoolId(user.getOrganizationId());
        request.setUserId(user.getUserId());
        request.setStudentCode(user.getClassId());
        request.setTermId(TextUtils.isEmpty(termId) ?
                                  TermManager.getInstance().getCurrentTerm().getTermId(): termId);
        request.setStudentId(user.getStudentId());
        presenter.getParentActivity(request,-1);
    }

  @Override
  public void onImageItemClick(Object data, int position) {
      // The presenter's reply carries the list as the BaseBean target. A null list shows the empty
      // state, while an empty or fully filtered-out list adds the activities fragment again.
      List<SbaListBean> beanList= (List<SbaListBean>) ((BaseBean)data).getTarget();

      if (beanList == null)
          showEmpty();
      else{
          hideEmpty();
          beanList = filterActivities(beanList);
          if (beanList == null || beanList.size() == 0)
              showActivitiesFragment();
          else
              showReportFragment(beanList.get(0).getId());
      }
  }

  /**
   * Keeps entries whose activityType is 1 and whose studentActiveState is 2 or 4, in their
   * original order; for example, type-1 entries with states 1, 2 and 4 keep the second and third.
   */
  private List<SbaListBean> filterActivities(List<SbaListBean> list){

        List<SbaListBean> beanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SbaListBean bean = list.get(i);
            if (bean.getActivityType() == 1){
                if (bean.getStudentActiveState() == 2 || bean.getStudentActiveState() == 4)
                    beanList.add(bean);
            }
        }
        return beanList;

    }
    @Override
    public void onActivitySelected(String activityId) {
      showReportFragment(activityId);
    }
}
