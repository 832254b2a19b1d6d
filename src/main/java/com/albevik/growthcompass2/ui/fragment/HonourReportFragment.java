/*
 * Shows one student's honour summary for a term as two donut pie charts, one for stars and one for
 * prizes, and passes taps on their detail links to a listener. initData picks the term (the given
 * id, or the current term) and, when the user type is 3 and no student id was passed, uses the
 * logged-in user's own student id. getRequest builds a single HonourReportRequest the first time
 * and then keeps returning it, so both chart queries and both detail callbacks share the same
 * filter. Results come back through showItemResult under codes 826 and 802. When isReport is
 * false, a menu item opens PrizeActivity to add a prize.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.HonourReportRequest;
import com.albevik.growthcompass2.bean.response.HonourReportPrizeBean;
import com.albevik.growthcompass2.bean.response.HonourReportStarBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexSyncContract;
import com.albevik.growthcompass2.presenter.HonourReportPresenter;
import com.albevik.growthcompass2.ui.PrizeActivity;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HonourReportFragment extends BaseFragment<IndexSyncContract, HonourReportPresenter> implements IndexSyncContract {

    PieChart starChart;
    PieChart prizeChart;
    TextView starDetailView;
    TextView prizeDetailView;

    HonourReportRequest request;
    /**
     * When true, onCreateOptionsMenu adds no menu item.
     */
    boolean isReport;
    String studentId;
    String termId;
    private UserBean user;
    private TermBean term;

    /**
     * An empty termId falls back to the current term, and an empty studentId may be filled from
     * the user in initData.
     */
    public static HonourReportFragment newInstance(boolean isReport, String studentId, String termId) {
        HonourReportFragment fragment = new HonourReportFragment();
        Bundle args = new Bundle();
        args.putBoolean("isReport", isReport);
        args.putString("studentId", studentId);
        args.putString("termId", termId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            isReport = getArguments().getBoolean("isReport");
            studentId = getArguments().getString("studentId");
            termId = getArguments().getString("termId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_honour_report;
    }

    @Override
    protected void initView() {

        starChart = (PieChart) findView(R.id.honour_star);
        prizeChart = (PieChart) findView(R.id.honour_prize);
        ChartStyler.stylePieChart(starChart);
        ChartStyler.stylePieChart(prizeChart);
        starChart.setDrawHoleEnabled(true);
        prizeChart.setDrawHoleEnabled(true);
        starDetailView = (TextView) findView(R.id.honour_star_detail);
        prizeDetailView = (TextView) findView(R.id.honour_prize_detail);
    }

    @Override
    protected void initListener() {
        setOnClick(starDetailView);
        setOnClick(prizeDetailView);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        if (TextUtils.isEmpty(termId)){
            term = TermManager.getInstance().getCurrentTerm();
        }else{
            term = TermManager.getInstance().getTerm(termId);
        }
        // The student id is only filled from the stored user when none was passed in and the user
        // type is 3.
        if (TextUtils.isEmpty(studentId) && user.getUserType() == 3) {
            studentId = user.getStudentId();
        }
    }

    @Override
    protected void loadData() {
        requestData();
    }

    @Override
    protected void onViewClicked(View view) {
        // With no listener set, taps on the detail links are ignored.
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.honour_star_detail:
                // Each detail callback passes the same code its chart was requested with, plus the
                // cached request.
                listener.onDetailClick(826, getRequest());
                break;
            case R.id.honour_prize_detail:
                listener.onDetailClick(802,getRequest());
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!isReport) {
            inflater.inflate(R.menu.menu_commit, menu);
            menu.findItem(R.id.menu_commit).setTitle("添加获奖");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The bundle marks the new PrizeActivity as an add (isAdd) with type 1, and the super
        // result is returned.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAdd", true);
        bundle.putBoolean("isPersion", true);
        bundle.putInt("type", 1);
        openActivity(PrizeActivity.class, bundle);
        return super.onOptionsItemSelected(item);
    }


    private void requestData() {
        HonourReportRequest request = getRequest();
        presenter.getHonourStar(request,826);
        presenter.getHonourPrizes(request,802);
    }

    /**
     * Must run after initData, since it reads user and term. Once built, the request is cached, so
     * later changes to studentId or term do not change it.
     */
    public HonourReportRequest getRequest() {
        if (request == null) {
            request = new HonourReportRequest();
            request.setStudentId(studentId);
            request.setClassId(user.getClassId());
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(term.getTermId());
            // getTermRange returns a pair, with index 0 as the start date and 1 as the end date.
            request.setStartDate(DateRangeUtil.getInstance().getTermRange(term)[0]);
            request.setEndDate(DateRangeUtil.getInstance().getTermRange(term)[1]);
        }
        return request;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showItemResult(int requestCode, Object result) {
        switch (requestCode){
            case 802:
                showPrizeChart(((BaseBean<List<HonourReportPrizeBean>>) result).getTarget());
                break;
            case 826:
                showStarChart(((BaseBean<List<HonourReportStarBean>>) result).getTarget());
                break;
            default:
                break;
        }
    }

    /**
     * Each slice's value is the star count, labelled as name:count with a suffix, and the bean is
     * stored as entry data. PercentFormatter shows each slice's share, so counts of 3 and 1 show
     * as 75% and 25%.
     */
    private void showStarChart(List<HonourReportStarBean> list) {
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HonourReportStarBean bean = list.get(i);
            entries.add(new PieEntry((float) bean.getStars(), bean.getStarsName() + ":" + bean.getStars() + "次", bean));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        // Colors come from the shared palette and are used in order, one per entry.
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        starChart.animateXY(2000, 2000);
        starChart.setData(data);
        starChart.invalidate();
    }

    /**
     * Same building as showStarChart, but each slice's value is the prize count.
     */
    private void showPrizeChart(List<HonourReportPrizeBean> list) {
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HonourReportPrizeBean bean = list.get(i);
            entries.add(new PieEntry(bean.getPrizeCount(), bean.getPrizeName() + ":" + bean.getPrizeCount() + "次", bean));

        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(ColorPalette.getPaletteList());
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        prizeChart.animateXY(2000, 2000);
        prizeChart.setData(data);
        prizeChart.invalidate();
    }

    /**
     * Set by the host; if it is null, onViewClicked returns early.
     */
    OnDetailClickListener listener;
    public void setListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * 详情点击回调
     */
    public interface OnDetailClickListener {
        void onDetailClick(int type, HonourReportRequest request);
    }
}
