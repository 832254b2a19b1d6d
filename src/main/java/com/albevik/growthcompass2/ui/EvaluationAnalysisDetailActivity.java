/*
 * Shows a list of evaluation-analysis rows computed by the server, and lets the user narrow it
 * with three popup filters (period, teacher group, evaluation index) or flip its order on the
 * device. The launching screen passes in the request template and the group and index lists as
 * extras, and handleIntent stores them. initView binds the views, and initData shows the starting
 * period label and triggers the first load. Each filter choice writes its field and calls
 * loadDetails, which copies period, group and capacity type into the shared request and calls the
 * presenter; the result arrives in onSearchItemClick and replaces the adapter's data.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DrawableUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.EvaluationAnalysisDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.AnalysisReportRequest;
import com.albevik.growthcompass2.bean.response.AnalysisEvaluationDetailBean;
import com.albevik.growthcompass2.bean.response.AnalysisEvalutionTeacherCount;
import com.albevik.growthcompass2.bean.response.AnalysisTeacherGroup;
import com.albevik.growthcompass2.view.SearchContract;
import com.albevik.growthcompass2.presenter.AnalysisReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EvaluationAnalysisDetailActivity extends BaseActivity<SearchContract, AnalysisReportPresenter>
        implements SearchContract{

    /**
     * Period type sent to the server. The four labels map to values 2 to 5, so periodNames[peroid
     * - 2] is its label, and a value outside that range makes that lookup throw.
     */
    int peroid;
    List<AnalysisTeacherGroup> teacherGroups;
    List<AnalysisEvalutionTeacherCount> evalutionCounts;
    /**
     * Request object received from the caller and reused for every load. loadDetails overwrites
     * its period, group, capacity and order fields each time, so it must arrive in the extras.
     */
    AnalysisReportRequest request;

    LinearLayout peroidLayout;
    TextView peroidText;
    LinearLayout groupLayout;
    TextView groupText;
    LinearLayout indexLayout;
    TextView indexText;
    FrameLayout orderLayout;
    TextView orderText;
    RecyclerView recyclerView;

    /**
     * Tracks which order the icon shows and the rows are in. True matches the descending order
     * that every load asks the server for.
     */
    boolean descending = true;
    EvaluationAnalysisDetailAdapter adapter;

    /**
     * groupId and capacityType hold the current group and index filters. They start unset (null
     * and 0) and only the popups change them.
     */
    String groupId;
    int capacityType;

    /**
     * Labels for the period popup, in the order of period values 2, 3, 4 and 5.
     */
    String[] periodNames = new String[]{"本周","上周","本月","本期"};

    ListPopupWindow<String> peroidPopup;
    ListPopupWindow<AnalysisTeacherGroup> groupPopup;
    ListPopupWindow<AnalysisEvalutionTeacherCount> indexPopup;
    /**
     * Rows currently shown. Each load result or error replaces this list, and the order toggle
     * reverses it in place.
     */
    List<AnalysisEvaluationDetailBean> details;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_analysis_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without extras, every field read here keeps its default: the lists and the request stay
        // null and peroid stays 0.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            request = (AnalysisReportRequest) extras.getSerializable("request");
            teacherGroups = (List<AnalysisTeacherGroup>) extras.getSerializable("group");
            evalutionCounts = (List<AnalysisEvalutionTeacherCount>) extras.getSerializable("index");
            // the period type defaults to 2, the first entry of periodNames
            peroid = extras.getInt("peroid", 2);
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitle("评价量分析详情");
        setBackNavigation();

         peroidLayout = (LinearLayout) findView(R.id.ll_peroid);
         peroidText = (TextView) findView(R.id.tv_peroid);
         groupLayout = (LinearLayout)findView(R.id.ll_group);
         groupText = (TextView) findView(R.id.tv_group);
         indexLayout = (LinearLayout)findView(R.id.ll_index);
         indexText = (TextView)findView(R.id.tv_index);
         orderLayout = (FrameLayout) findView(R.id.fl_order);
         orderText = (TextView)findView(R.id.tv_order);
         recyclerView = (RecyclerView)findView(R.id.recyclerView);

        // Only an item decoration is set up here; the adapter is attached later, in initData.
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(EvaluationAnalysisDetailActivity.this))
                .build();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(peroidLayout);
        setOnClick(peroidText);
        setOnClick(groupLayout);
        setOnClick(groupText);
        setOnClick(indexLayout);
        setOnClick(indexText);

        setOnClick(orderLayout);
        setOnClick(orderText);

    }

    @Override
    protected void initData() {
        // Example: an incoming peroid of 4 selects periodNames[2], the third label.
        peroidText.setText(periodNames[peroid - 2]);

        details = new ArrayList<>();
        adapter = new EvaluationAnalysisDetailAdapter(details);
        recyclerView.setAdapter(adapter);

        // The first load has no group or index filter yet, since groupId is still null and
        // capacityType is 0.
        loadDetails();
    }

    @Override
    protected void processClick(View view) {

        // Each layout shares a case with its text view, so a tap on either one opens the same
        // popup.
        switch (view.getId()){
            case R.id.ll_peroid:
            case R.id.tv_peroid:
                showPeroidPopup();
                break;
            case R.id.ll_group:
            case R.id.tv_group:
                showGroupPopup();
                break;
            case R.id.ll_index:
            case R.id.tv_index:
                showIndexPopup();
                break;
            case R.id.fl_order:
            case R.id.tv_order:
                // Reverses the loaded rows in place instead of asking the server again. A later
                // reload replaces details and resets the toggle.
                Collections.reverse(details);
                adapter.setData(details);
                toggleOrder();
                break;
        }

    }

    /**
     * Flips the flag and swaps the trailing icon of the order label between the descending and
     * ascending drawables.
     */
    private void toggleOrder() {
        descending = !descending;
        Drawable drawable = DrawableUtils.getDrawable(this, descending ? R.drawable.desc_btn : R.drawable.asc_btn);
        orderText.setCompoundDrawables(null, null, drawable, null);
    }

    private void showPeroidPopup() {
        if (peroidPopup == null){
            // Created on first use and then kept, so its items and listener are set up only once.
            peroidPopup = new ListPopupWindow<>(this, 0.33333334f, -2);
            peroidPopup.setItems(Arrays.asList(periodNames));
            peroidPopup.setGravity(Gravity.CENTER);
            peroidPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Position 0 maps to period 2; for example, picking the last label, position
                    // 3, sends period 5.
                    peroid = position + 2;
                    peroidText.setText(periodNames[position]);

                    loadDetails();
                    peroidPopup.dismiss();
                }
            });
        }
        if(peroidPopup != null){
            peroidPopup.showBelow(anchorView, peroidLayout);
        }
    }

    private void showGroupPopup() {
        if (groupPopup == null){
            groupPopup = new ListPopupWindow<>(this, 0.33333334f, -2);
            // A name-only entry is inserted at index 0 of the list passed in. Because the popup is
            // built only once, this entry is added just once, and popup positions line up with
            // teacherGroups indexes.
            AnalysisTeacherGroup group = new AnalysisTeacherGroup();
            group.setTeacherGroupName("全部");
            teacherGroups.add(0, group);
            groupPopup.setItems(teacherGroups);
            groupPopup.setGravity(Gravity.CENTER);
            groupPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    AnalysisTeacherGroup group = teacherGroups.get(position);
                    // Choosing the leading entry sets groupId to whatever id the name-only bean
                    // holds.
                    groupId = group.getTeacherGroupId();
                    groupText.setText(group.getTeacherGroupName());

                    loadDetails();
                    groupPopup.dismiss();
                }
            });
        }
        if(groupPopup != null){
            groupPopup.showBelow(anchorView, groupLayout);
        }
    }

    private void showIndexPopup() {
        if (indexPopup == null){
            indexPopup = new ListPopupWindow<>(this, 0.33333334f, -2);
            // Same one-time leading entry as the group popup, here at index 0 of evalutionCounts.
            AnalysisEvalutionTeacherCount count = new AnalysisEvalutionTeacherCount();
            count.setEvalutionName("全部");
            evalutionCounts.add(0, count);
            indexPopup.setItems(evalutionCounts);
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    AnalysisEvalutionTeacherCount count = evalutionCounts.get(position);
                    // The chosen entry's capacityType becomes the index filter for the next load.
                    capacityType = count.getCapacityType();
                    indexText.setText(count.getEvalutionName());

                    loadDetails();
                    indexPopup.dismiss();
                }
            });


        }
        if(indexPopup != null){
            indexPopup.showBelow(anchorView, indexLayout);
        }
    }

    /**
     * Applies the three current filters to the shared request and asks the presenter for rows. The
     * answer comes back through onSearchItemClick or onError.
     */
    private void loadDetails() {

        request.setPeriodType(peroid);
        request.setGroupId(groupId);
        request.setCapacityType(capacityType);
        // Always asks the server for descending order, so the order toggle is reset with it.
        request.setIsDescending(1);
        if (!descending) toggleOrder();

        presenter.analysisEvaluationDetail(request);
    }

    @Override
    public void showLoading() {
        // Shown over anchorView for every load, including loads triggered from the popups.
        loadingPopup.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onError(String error) {
        // Drop rows from the previous filter so the list never contradicts the filter labels.
        details = new ArrayList<>();
        adapter.setData(details);
    }

    @Override
    public void onSearchItemClick(Object requestCode, int requestType) {
        BaseBean baseBean = (BaseBean) requestCode;
        // The cast expects the payload to be a list of detail beans. It becomes the list that the
        // order toggle later reverses.
        details = (List<AnalysisEvaluationDetailBean>) baseBean.getTarget();

        adapter.setData(details);

    }
}
