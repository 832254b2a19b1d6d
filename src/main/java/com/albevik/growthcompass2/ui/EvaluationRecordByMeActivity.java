/*
 * Shows the stored user's own evaluation records for the current term, 20 per page. The list is
 * filtered by a week picked from a popup and, optionally, by a class picked from an options-menu
 * picker. initData reads the stored user and gets the current term and week from TermManager,
 * collects the selectable weeks, shows the current week and loads page 1. Each filter change
 * resets pageIndex to 1 and calls loadRecords, which builds a new request from the current fields.
 * Results come back through showItemResult under request code 429, and onError steps pageIndex
 * back after a failed later page.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.EvaluationRecordAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.EvaluationRecordRequest;
import com.albevik.growthcompass2.bean.response.EvaluationRecordBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.view.ItemListContract;
import com.albevik.growthcompass2.presenter.EvaluationRecordByMePresenter;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @desc: 我的评价记录
 */

public class EvaluationRecordByMeActivity extends BaseActivity<ItemListContract, EvaluationRecordByMePresenter>
        implements ItemListContract {

    private UserBean user;
    private TermBean currentTerm;
    /**
     * The term, term id and week dates all come from TermManager in initData; termId stays fixed
     * for the life of the screen.
     */
    private TermManager termManager;
    String termId;
    /**
     * Class filter; it stays null until a class is chosen in the picker.
     */
    String schoolOrganizationId;
    /**
     * Date range of the selected week, taken from its BeginDay and EndDay fields.
     */
    String beginDate,endDate;

    int pageIndex = 1;

    LinearLayout timeLayout;
    TextView timeText;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    EvaluationRecordAdapter adapter;
    List<EvaluationRecordBean> records;

    /**
     * Weeks offered in the popup, filled asynchronously in initData.
     */
    List<WeekBean> weeks;

    OptionsPickerView pickerView;
    ListPopupWindow<WeekBean> weekPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_record_by_me;
    }

    @Override
    protected void initView(Bundle bundle) {
        setTitle("我的评价记录");
        setBackNavigation();

        timeLayout = (LinearLayout) findView(R.id.ll_time);
        timeText = (TextView) findView(R.id.tv_time);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(this))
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
        setOnClick(timeLayout);
        setOnClick(timeText);

        // adapter is created in initData, so this line needs initData to have run before
        // initListener.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                EvaluationRecordBean record = adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Only the record id is passed on to the detail screen.
                bundle.putString("id", record.getId());
                openActivity(EvaluationRecordDetailActivity.class, bundle);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadRecords();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Example: with page 2 shown, a pull-up requests page 3; if that request fails,
                // onError sets pageIndex back to 2.
                pageIndex ++;
                loadRecords();
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        termManager = TermManager.getInstance();
        currentTerm = termManager.getCurrentTerm();
        termId = currentTerm.getTermId();

        weeks = new ArrayList<>();
        final WeekBean week = termManager.getCurrentWeek();
        // The starting range is the current week, matching the label set below.
        beginDate = week.BeginDay;
        endDate = week.EndDay;

        // only the weeks up to the current one can be picked
        Observable.fromIterable(termManager.getWeeks())
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<WeekBean>() {
                    @Override
                    public boolean test(WeekBean weekBean) {
                        // Example: if the current week is number 8, weeks numbered 8 or lower pass
                        // and later weeks are dropped.
                        return weekBean.getWeekNo() <= week.getWeekNo();
                    }
                }).subscribe(new Consumer<WeekBean>() {
                    @Override
                    public void accept(WeekBean weekBean) {
                        weeks.add(weekBean);
                    }
                });

        timeText.setText(week.getPickerViewText());

        records = new ArrayList<>();
        adapter = new EvaluationRecordAdapter(records);
        recyclerView.setAdapter(adapter);

        loadRecords();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item opens the class picker, and the base class then handles the selection
        // as well.
        showFilterPicker();
        return super.onOptionsItemSelected(item);
    }

    private void showFilterPicker() {
        // The picker is built once; later calls only apply the alpha status-bar colour and show it
        // again.
        if (pickerView != null){
            // The alpha status-bar colour is applied while the picker is open, and the dismiss
            // listener restores it with setStatusBarColor.
            setStatusBarColorAlpha();
            pickerView.show();
        }else {
            pickerView = PickerHelper.createClassPicker(this, new PickerHelper.OnOptionsSelectListener() {
                @Override
                public void onSelect(WheelBean organ, WheelBean grade, WheelBean clazz) {
                    // Only the chosen class's id is used as the filter; the organization and grade
                    // picks are ignored. The list starts again at page 1.
                    schoolOrganizationId = clazz.getId();
                    pageIndex = 1;
                    loadRecords();
                }
            });
            pickerView.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setStatusBarColor();
                }
            });
            setStatusBarColorAlpha();
            pickerView.show();
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            case R.id.tv_time:
            case R.id.ll_time:
                showWeekPopup();
                break;
        }
    }

    private void showWeekPopup() {
        if (weekPopup == null) {
            // Built on the first tap with the weeks list; later taps reuse it.
            weekPopup = new ListPopupWindow<>(this, 1f, 0.35f);
            weekPopup.setItems(weeks);
            weekPopup.setGravity(Gravity.CENTER);
            weekPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Popup positions index straight into weeks, so that list's order must not
                    // change after the popup is built.
                    WeekBean weekBean = weeks.get(position);
                    beginDate = weekBean.BeginDay;
                    endDate = weekBean.EndDay;

                    timeText.setText(weekBean.getPickerViewText());

                    // A new week starts paging again from page 1, so its result replaces the list.
                    pageIndex = 1;
                    loadRecords();
                    weekPopup.dismiss();
                }
            });
        }
        if(weekPopup != null){
            weekPopup.showBelow(anchorView, timeLayout);
        }
    }

    private void loadRecords() {

        EvaluationRecordRequest request = new EvaluationRecordRequest();
        // Activity type 2 is fixed for this screen.
        request.setActivityType(2);
        request.setBeginDate(beginDate);
        request.setEndDate(endDate);
        request.setSchoolOrganizationId(schoolOrganizationId);

        request.setSchoolId(user.getOrganizationId());
        // The user id and term id are sent with every request, along with the school id taken from
        // the stored user.
        request.setUserId(user.getUserId());
        request.setTermId(termId);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);

        // Request code 429 is the code that showItemResult checks before it uses a result.
        presenter.evaluationRecords(request, 429);
    }

    @Override
    public void showLoading() {
        // No loading popup appears while a swipe gesture already shows its spinner.
        if (!refreshLayout.isRefreshing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onError(String error) {
        // Only an appended page is rolled back; a failed page-1 load leaves pageIndex and the
        // current list as they were.
        if (pageIndex > 1) {
            pageIndex --;
        }
    }

    @Override
    public void showItemResult(int requestCode, Object result) {
        if (requestCode == 429){
            BaseBean baseBean = (BaseBean) result;
            // Page 1 replaces the list, including after a filter change; later pages are appended
            // to the adapter.
            if (pageIndex == 1) {
                records = (List<EvaluationRecordBean>) baseBean.getTarget();
                adapter.setData(records);
            } else {
                adapter.addData((Collection<EvaluationRecordBean>) baseBean.getTarget());
            }
        }
    }


}
