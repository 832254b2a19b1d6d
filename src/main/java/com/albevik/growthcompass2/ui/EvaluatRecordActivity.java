/*
 * Shows one student's evaluation records in one of several modes chosen by the "index" extra. Mode
 * 4 loads association records into a club adapter and sums their scores on the device. Mode 0
 * loads club comment history, and every other mode loads non-club comment history, with the total
 * score taken from the server. initView picks the adapter, initData builds a single request that
 * asks for everything at once, and showResult fills the list and the total.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.EvaluatClubRecordAdapter;
import com.albevik.growthcompass2.adapter.EvaluatRecordAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.EvaluatDetail;
import com.albevik.growthcompass2.bean.response.EvaluatRecordBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.view.ItemSelectContract;
import com.albevik.growthcompass2.presenter.EvaluatRecordPresenter;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EvaluatRecordActivity extends BaseActivity<ItemSelectContract.ItemSelectView, EvaluatRecordPresenter> implements ItemSelectContract.ItemSelectView {
    private List<EvaluatRecordBean.ResultListBean> resultList;
    private EvaluatRecordAdapter recordAdapter;
    private RecyclerView recyclerView;
    private String title;
    private String activityId;
    private String  objectId;
    private String teamId;
    private ClubDetailRequest request;
    private TextView totalScoreView;
    /**
     * The mode is read from the extras; it decides which adapter is created, which request is sent
     * and how showResult reads the answer.
     */
    private int index=0;
    TermBean currentTerm;
    private String beginTime;
    private String endTime;
    private String itemId;

    private List<EvaluatDetail> clubDetails;
    private EvaluatClubRecordAdapter clubAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluat_record;
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        Bundle extras = intent.getExtras();
        // Missing extras fall back to 0 or "", so a launch with no mode opens club comment
        // history.
        index=extras.getInt("index",0);
        title=extras.getString("title","");
        activityId=extras.getString("activityId","");
        objectId=extras.getString("ObjectId","");
        teamId=extras.getString("teamId","");

            // Dates and item are read only for index 1, 2, 4 and 5. Index 3 takes its range from the
            // term in initData. Index 5 (an activity's records) names the student as "StudentId".
            if (index==1||index==2||index==4||index==5){
                beginTime=extras.getString("begin","");
                endTime=extras.getString("end","");
                itemId=extras.getString("ItemId","");
            }
            if (index==5){
                objectId=extras.getString("StudentId",objectId);
            }
    }

    @Override
    protected void initView(Bundle bundle) {
        initToolbar();
        setTitle(title+"评价记录");
        // The current term supplies the date range for mode 3.
        currentTerm = TermManager.getInstance().getCurrentTerm();
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        totalScoreView=(TextView)findViewById(R.id.tv_sumScore);
        // Only one adapter is created per mode, so recordAdapter stays null in mode 4.
        if (index==4){
            clubDetails=new ArrayList<>();
            clubAdapter=new EvaluatClubRecordAdapter(clubDetails);
            recyclerView.setAdapter(clubAdapter);
        }else {
            resultList=new ArrayList<>();
            recordAdapter=new EvaluatRecordAdapter(resultList);
            recyclerView.setAdapter(recordAdapter);
        }

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The guard is needed because mode 4 has no recordAdapter.
        if (index!=4){
            recordAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Bundle bundle=new Bundle();
                    // The detail screen gets a mode from this one: 1 becomes 2, 2 becomes 1, and 3
                    // stays 3. Modes 0 and 5 put no "index" in the bundle.
                    if(index==1){
                        bundle.putInt("index",2);
                    }else if(index==2){
                        bundle.putInt("index",1);
                    }else if(index==3){
                        bundle.putInt("index",3);
                    }
                    bundle.putString("activityId",resultList.get(position).getId());
                    goToActivity(EvaluateDetailActivity.class,bundle);
                }
            });
        }

    }

    @Override
    protected void initData() {
        request = new ClubDetailRequest();
        PagerInfo pagerInfo=new PagerInfo();
        pagerInfo.setPageIndex(1);
        // A page size of 9999 with page 1 fetches the records in one request instead of paging.
        pagerInfo.setPageSize(9999);
        request.setPagerInfo(pagerInfo);
        if (index==0){
            request.setActivityId(activityId);
            // The teamId extra is sent as the term id.
            request.setTermId(teamId);
            request.setObjectId(objectId);
            presenter.getStudentClubCommentHistroy(request);
        }else if(index==4){
            request.setActivityId(activityId);
            request.setTermId(teamId);
            // Mode 4 sends the student as a member id, while the other modes send it as an object
            // id.
            request.setMemberId(objectId);
            request.setBeginTime(beginTime);
            request.setEndTime(endTime);
            request.setItemId(itemId);

            presenter.getassociationevaluationresultrecord(request);
        }else{
            request.setActivityId(activityId);
            request.setTermId(teamId);
            request.setObjectId(objectId);
            if (index==3){
                // If the current term is marked 1, both ends come from DateRangeUtil's range for
                // that term; otherwise the term's own begin and end days are used.
                request.setBeginTime(currentTerm.getIsCurrentTerm()==1?DateRangeUtil.getInstance().getTermRange(currentTerm)[0]:currentTerm.BeginDay);
                request.setEndTime(currentTerm.getIsCurrentTerm()==1?DateRangeUtil.getInstance().getTermRange(currentTerm)[1]:currentTerm.EndDay);
            }else {
                request.setBeginTime(beginTime);
                request.setEndTime(endTime);
            }
            presenter.getStudentNonClubCommentHistroy(request);
        }

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void showLoading() {
        // Checking isShowing avoids showing the dialog a second time while a load is running.
        if (!loadingDialog.isShowing()){
            loadingDialog.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showResult(Object result) {
        if (index==4){
            BaseBean<List<EvaluatDetail>> response= (BaseBean<List<EvaluatDetail>>) result;
            // The total is summed on the device: for example, scores 3, 5 and 2 show "10".
            clubDetails=response.getTarget();
            int sum = 0;
            Iterator<EvaluatDetail> it = response.getTarget().iterator();
            while (it.hasNext()) {
                EvaluatDetail EvaluatRecordBean = it.next();
                sum += EvaluatRecordBean.getScore();
            }
            totalScoreView.setText(""+sum);
            clubAdapter.setData(clubDetails);
        }else {
            BaseBean<EvaluatRecordBean> response= (BaseBean<EvaluatRecordBean>) result;
            resultList =response.getTarget().getResultList();
            // In these modes the total is the server's sum as returned, not a count of the listed
            // rows.
            totalScoreView.setText(""+response.getTarget().getSunScore());
            recordAdapter.setData(resultList);
        }

    }

    @Override
    public void showError(String msg) {

    }
}
