/*
 * Shows a moral evaluation report for the stored user's class and the current term over a chosen
 * period, with a total score header. loadReport builds a fresh request from the cached user, the
 * term and periodType, and the presenter answers in onItemAction. For activityType 2 a default
 * score limit is also loaded under code 711 and added to the total. The period picker changes
 * periodType and reloads, and tapping a row whose type is not 1 in activityType 2 opens the detail
 * screen with the current request.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.MoralEvaluationReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MoralEvaluationReportRequest;
import com.albevik.growthcompass2.bean.response.MoralDefaultScoreBean;
import com.albevik.growthcompass2.bean.response.MoralReportBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveSaveContract;
import com.albevik.growthcompass2.presenter.MoralEvaluationReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 德育报告
 */

public class MoralEvaluationReportActivity extends BaseActivity<ActiveSaveContract, MoralEvaluationReportPresenter> implements ActiveSaveContract {


    /**
     * 2本周 3上周 4本月 5本期 默认本周
     */
    int periodType = 2;
    //    期间
    String[] periodNames = new String[]{"本周", "上周", "本月", "本期"};
    //    标题
    String title;

    /**
     * 类别
     */
    int activityType;
    /**
     * Header showing the sum of type 1 scores plus scoreLimit, formatted to two decimals.
     */
    TextView totalScoreView;
    RecyclerView recyclerView;
    MoralEvaluationReportAdapter adapter;
    /**
     * Built on first use and reused afterwards.
     */
    OptionsPickerView<String> pickerView;
    //    请求
    MoralEvaluationReportRequest request;
    //    总分
    double totalScore;
    private UserBean user;
    private TermBean term;
    /**
     * Replaced by each report response, and passed to the adapter at the same time.
     */
    private List<MoralReportBean> reportList;
    /**
     * Stays 0 until a 711 response arrives, so types other than 2 show only the summed scores.
     */
    private double scoreLimit;

    @Override
    protected void readExtras(Intent intent) {
        super.readExtras(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // activityType defaults to 2 when the key is missing.
            activityType = extras.getInt("type", 2);
            title = extras.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moral_evaluation_report;
    }

    @Override
    protected void initTitle(Bundle bundle) {
        setBackNavigation();
        setTitle(title);
        // The subtitle matches the default periodType of 2.
        setSubtitle("本周");
        totalScoreView = (TextView) findView(R.id.tv_total_score);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MoralReportBean reportBean = adapter.getItem(position);
                // Type 1 rows are the ones summed into the total; only the other rows open
                // details, and only for activityType 2.
                if (activityType == 2&&reportBean.getType()!=1) {
                    // This changes the shared request, and the index id stays on it until
                    // loadReport builds a new one.
                    request.setIndexId(reportBean.getId());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("request", request);
                    openActivity(MoralEvaluationReportDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        reportList = new ArrayList<>();
        adapter = new MoralEvaluationReportAdapter(reportList);
        recyclerView.setAdapter(adapter);
        // The two requests may finish in either order. Both branches of onItemAction rewrite the
        // header from totalScore plus scoreLimit, so the last one to arrive shows both parts.
        loadReport();
        if (activityType == 2) {
            presenter.loadMoralDefault(5, 711);
        }
    }

    @Override
    protected void onViewClicked(View v) {

    }

    private void loadReport() {
        // A new request on every load keeps an index id from an earlier row tap out of the list
        // query.
        request = new MoralEvaluationReportRequest();
        request.setTermId(term.getTermId());
        request.setClassId(user.getClassId());
        request.setPeriodType(periodType);
        request.setActivityType(activityType);
        request.setSchoolId(user.getOrganizationId());
        presenter.loadMoralReportList(request);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadReport();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadReport();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens the period picker.
        showPeriodPicker();
        return super.onOptionsItemSelected(item);
    }

    /**
     * 选择期间
     */
    private void showPeriodPicker() {
        if (pickerView == null) {
            pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The picker index 0 to 3 maps to periodType 2 to 5; for example "本月" at index
                    // 2 gives 4.
                    periodType = options1 + 2;
                    setSubtitle(periodNames[options1]);
                    loadReport();
                }
            }).setTitleText("选择周期").setCancelText("取消").setSubmitText("确定").setSubmitColor(Color.BLUE).setCancelColor(Color.BLACK).setContentTextSize(20)
                    .setOutSideCancelable(true).build();
            pickerView.setPicker(Arrays.asList(periodNames));
            pickerView.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    // The status bar is dimmed while the picker is open and restored when it is
                    // dismissed.
                    setStatusBarColor();
                }
            });
        }
        setStatusBarColorAlpha();
        pickerView.show();

    }


    @Override
    public void showLoading() {
        loadingPopup.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void showError(String msg) {
        showErrorView();
    }

    @Override
    public void onItemAction(Object o, int type) {
        // Code 711 carries the default score bean; every other code is treated as the report list.
        if (type==711){
            BaseBean response = (BaseBean) (o);
            scoreLimit = ((MoralDefaultScoreBean) response.getTarget()).getScoreLimit();
            totalScoreView.setText("总分:" + new DecimalFormat("0.00").format(totalScore+scoreLimit) + "分");
        }else {
            reportList = (List<MoralReportBean>) (o);
            adapter.setData(reportList);
            // On an empty or null list, totalScore and the header keep their previous values.
            if (reportList == null || reportList.size() == 0) {
                showEmptyView();
            } else {
                showContentView();
                // Only type 1 rows are summed. For example, scores 3.5 and 2 with a scoreLimit of
                // 5 show "总分:10.50分".
                totalScore = 0;
                for (MoralReportBean reportBean : reportList) {
                    if (reportBean.getType()==1){
                        totalScore += reportBean.getScore();
                    }
                }
                totalScoreView.setText("总分:" + new DecimalFormat("0.00").format(totalScore+scoreLimit) + "分");
            }
        }
    }
}
