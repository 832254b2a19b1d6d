/*
 * Shows the records of one planned activity for a chosen date range, split by completion status,
 * with counts in tabs and a pie chart. initData starts a background fetch of server time, sets the
 * range to the current week and calls loadActivities, which sends the activity id and range to the
 * presenter. showResult stores the returned records in reverse order, filters them for the
 * selected tab and redraws the chart. Tabs switch the status shown, the date row opens a picker of
 * this week, last week, this month and this term that reloads with the new range, and tapping a
 * record or the chart opens a detail screen.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PlanSendeeAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.FseListbyActivityBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.PlaningdPresenter;
import com.albevik.growthcompass2.utils.DateRangeUtil;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ActivityActionContract;

import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.litepal.crud.DataSupport;

/**
 * 活动规划-活动界面
 */

public class PlaningActivity extends BaseActivity<ActivityActionContract.ActivityActionView, PlaningdPresenter>
        implements ActivityActionContract.ActivityActionView {


    /**
     * tabDone is the third tab, labelled "未完成" and filtered by status 2.
     */
    private TabLayout.Tab tabDone;
    private RecyclerView recyclerView;
    private PlanSendeeAdapter adapter;
    /**
     * allRecords holds every record from the last response; filterRecords is the adapter's own
     * list, cleared and refilled in place by filterByStatus.
     */
    private List<FseListbyActivityBean> allRecords;
    private List<FseListbyActivityBean> filterRecords;
    private RelativeLayout rlDateFilter;
    private TextView tvDateFilter;

    /**
     * startDate and endDate, in yyyy-MM-dd form, are the range loadActivities sends; the date
     * picker and currentWeekRange both overwrite them.
     */
    private String startDate;
    private String endDate;


    /**
     * 周期选择
     */
    List<WheelBean> wheelItems;
    /**
     * serverTime is written from the background thread in syncServerTime and again on the UI
     * thread; it is the reference for deciding which status-2 records count.
     */
    private String serverTime;
    MenuItem menuAdded;
    MenuItem menuSave;
    FseRequest request;
    UserBean user;
    TermBean term;
    com.bigkoo.pickerview.OptionsPickerView pickerView;
    FseListBean planActivity;

    // 图表element
    List<SliceValue> pieSlices;
    /**
     * timeFormat parses record end dates and serverTime; countByStatus creates it on first use and
     * filterByStatus shares it.
     */
    SimpleDateFormat timeFormat;
    private PieChartView pieChart;
    private PieChartData pieData;
    private TabLayout tabLayout;
    private TabLayout.Tab tabAll;
    private TabLayout.Tab tabDelayed;

    // 当前数据状态
    int currentFilter = 1;
    private int statusFilter = 0;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planing;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Every later step reads planActivity, so the screen expects a "data" extra holding the
        // plan.
        planActivity = (FseListBean) intent.getExtras().getSerializable("data");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        term= TermManager.getInstance().getTerm();
        allRecords = new ArrayList<>();

        user = DataSupport.findLast(UserBean.class);
        setTitle(planActivity.getActivityName());
        // 筛选条件
        rlDateFilter = (RelativeLayout) findViewById(R.id.rl_one);
        tvDateFilter = (TextView) findViewById(R.id.tv_titleOne);

        // 饼状图
        pieChart = (PieChartView) findView(R.id.pieChart);
        // Tabs are added in the order completed, delayed, not done, which onTabSelected maps by
        // position to statuses 1, 3 and 2.
        tabLayout = (TabLayout) findView(R.id.tablayout);
        // 第一列
        tabAll = tabLayout.newTab();
        // 第二列
        tabDelayed = tabLayout.newTab();
        // 第三列
        tabDone = tabLayout.newTab();
        // 添加三个新列状态
        tabLayout.addTab(tabAll);
        tabLayout.addTab(tabDelayed);
        tabLayout.addTab(tabDone);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        filterRecords = new ArrayList<>();
        adapter = new PlanSendeeAdapter(filterRecords);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        menuAdded = menu.findItem(R.id.menu_added);
        menuSave = menu.findItem(R.id.menu_save);
        // A canEdit value of 1 titles the item with the edit string, any other value with the
        // select string; the add item is always hidden.
        if (planActivity.getCanEdit() == 1) {
            menuSave.setTitle(R.string.edit);
        } else {
            menuSave.setTitle(R.string.select);
        }
        menuAdded.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // The detail screen opens only when the item's title text equals "查看", and it
                // receives the plan without a player list.
                if (menuSave.getTitle().equals("查看")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", planActivity);
                    openActivity(PlanDetailActivity.class, bundle);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener() {
        setOnClick(rlDateFilter);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions map to record statuses 1, 3 and 2; the status is saved in
                // currentFilter so a reload stays on the same tab.
                switch (tab.getPosition()){
                    case 0:
                        statusFilter=1;
                        filterByStatus(statusFilter);
                        break;
                    case 1:
                        statusFilter=3;
                        filterByStatus(statusFilter);
                        break;
                    case 2:
                        statusFilter=2;
                        filterByStatus(statusFilter);
                        break;
                }
                currentFilter=statusFilter;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //查看详细信息
                Bundle bundle = new Bundle();
                // position indexes filterRecords, which is the list the adapter shows, so the
                // tapped row and the record sent match.
                bundle.putString("title", filterRecords.get(position).getStudentInfo().getXM());
                bundle.putString("activityName", planActivity.getActivityName());
                bundle.putString("studentId", filterRecords.get(position).getStudentInfo().getId());
                bundle.putString("id", filterRecords.get(position).getActivityId());
                openActivity(PersionDetailActivity.class, bundle);
            }
        });
    }

    public void loadActivities() {
        // One request object is reused across loads; only its fields change between calls.
        if (request == null) {
            request = new FseRequest();
        }
        request.setToken(user.getToken());
        request.setActivityId(planActivity.getId());
        // Status 0 is sent on every load, and the split by status is done locally on the full
        // result.
        request.setRecordStatus(0);
        request.setBeginDate(startDate);
        request.setEndDate(endDate);
        presenter.getlistbydate(request);
    }

    @Override
    protected void initData() {
        // The server time fetch does network I/O, so it runs off the UI thread; the load below
        // does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                syncServerTime();
            }
        }).start();
        currentWeekRange();
        // currentWeekRange returns "start,end" and also stores both in the fields; index 0 of the
        // split is the start and index 1 the end.
        startDate = currentWeekRange().split(",")[0];
        endDate = currentWeekRange().split(",")[1];
        tvDateFilter.setText("本周");
        loadActivities();
    }

    private void updatePieChart() {
        // Each tab label carries its count, computed over allRecords rather than the filtered
        // list.
        tabAll.setText("已完成(" + countByStatus(1) + ")");
        tabDelayed.setText("延时完成(" + countByStatus(3) + ")");
        tabDone.setText("未完成(" + countByStatus(2) + ")");

        pieSlices = new ArrayList<>();

        if (allRecords == null || allRecords.size() == 0) {

        } else {
            // Each slice is its share of all records: 10 records with 4 completed give a slice of
            // 0.4. Records with other statuses, or status-2 records that countByStatus skips, fall
            // in no slice.
            float i = allRecords.size();
            // A status with no records gets no slice, so the chart only shows non-empty groups.
            if (countByStatus(1) != 0) {
                SliceValue pieSlice = new SliceValue((float) countByStatus(1) / i, Color.parseColor("#10b1e7"));
                pieSlice.setLabel("已完成");
                pieSlices.add(pieSlice);
            }
            if (countByStatus(2) != 0) {
                SliceValue pieSlice = new SliceValue((float) countByStatus(2) / i, Color.parseColor("#f93c1e"));
                pieSlice.setLabel("未完成");
                pieSlices.add(pieSlice);
            }
            if (countByStatus(3) != 0) {
                SliceValue pieSlice = new SliceValue((float) countByStatus(3) / i, Color.parseColor("#eeeeee"));
                pieSlice.setLabel("延时完成");
                pieSlices.add(pieSlice);
            }
        }


        pieData = new PieChartData(pieSlices);
        // Labels are drawn outside the ring, and only for the slice the user selects.
        pieData.setHasLabelsOnlyForSelected(true);
        pieData.setHasLabelsOutside(true);
        pieData.setHasCenterCircle(true);
        pieData.setHasLabels(true);
        pieData.setCenterCircleColor(ContextCompat.getColor(this, R.color.white));
        pieData.setCenterCircleScale(0.6f);

        pieChart.setPieChartData(pieData);

        pieChart.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, SliceValue pieSliceValue) {

            }

            @Override
            public void onValueDeselected() {

            }
        });

        // Tapping anywhere on the chart opens PlaningDetailActivity with the plan.
        pieChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", planActivity);
                openActivity(PlaningDetailActivity.class, bundle);
            }
        });
    }
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_one:
                // The options and picker are built on the first tap only; later taps reuse them,
                // so the ranges are those computed on that first tap.
                if (wheelItems == null || wheelItems.size() == 0) {
                    buildDateOptions();
                    showDatePicker();
                }
                pickerView.show();
                break;

            default:
        }
    }


    @Override
    public void showLoading() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(contentView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void showResult(Object result) {
        BaseBean bean = (BaseBean) result;
        // An empty or missing list clears both lists, empties the adapter and zeroes the tab
        // labels.
        if (bean.getTarget() == null || ((List<FseListbyActivityBean>) bean.getTarget()).size() == 0) {
            tabAll.setText("已完成(0)");
            tabDelayed.setText("延时完成(0)");
            tabDone.setText("未完成(0)");
            allRecords.clear();
            filterRecords.clear();
            adapter.setData(filterRecords);
            pieSlices = new ArrayList<>();
            // The chart gets four fixed slice values instead of keeping the previous results
            // drawn.
            pieSlices.add(new SliceValue(40f));
            pieSlices.add(new SliceValue(20f));
            pieSlices.add(new SliceValue(30f));
            pieSlices.add(new SliceValue(50f));
            pieData = new PieChartData(pieSlices);
            pieChart.setPieChartData(pieData);

        } else {
            allRecords = (List<FseListbyActivityBean>) bean.getTarget();
            // The returned list is reversed in place before filtering, so rows show in the
            // opposite order to the response.
            Collections.reverse(allRecords);
            // Re-applies the current tab's status to the new data, then recounts the tabs and
            // rebuilds the chart.
            filterByStatus(currentFilter);
            updatePieChart();
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Returns how many records matched; filterRecords is cleared and refilled so the adapter keeps
     * the same list object. With no records at all, the list and adapter are left as they were.
     */
    private int filterByStatus(int status) {
        int filterCount = 0;
        if (allRecords == null || allRecords.size() == 0) {

        } else {
            filterRecords.clear();
            for (FseListbyActivityBean record : allRecords) {
                if (record.getRecordStatus() == status) {
                    // A status-2 record is kept only when TimeUtils.compareDate of its end date
                    // against serverTime, using timeFormat, is negative; other statuses match on
                    // status alone.
                    if (status == 2) {
                        if (TimeUtils.compareDate(record.getEndDate(), serverTime, timeFormat) < 0) {
                            filterCount++;
                            filterRecords.add(record);
                        }
                    } else {
                        filterCount++;
                        filterRecords.add(record);
                    }
                }
            }
            adapter.setData(filterRecords);
        }

        return filterCount;
    }

    /**
     * Applies the same rule as filterByStatus without touching the list, so tab counts and chart
     * agree with what each tab shows.
     */
    private int countByStatus(int status) {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
        int count = 0;
        if (allRecords == null || allRecords.size() == 0) {

        } else {
            for (FseListbyActivityBean record : allRecords) {
                if (record.getRecordStatus() == status) {
                    if (status == 2) {
                        if (TimeUtils.compareDate(record.getEndDate(), serverTime, timeFormat) < 0) {
                            count++;
                        }
                    } else {
                        count++;
                    }
                }
            }
        }

        return count;
    }


    private void showDatePicker() {
        //条件选择器
        pickerView = new com.bigkoo.pickerview.OptionsPickerView.Builder(this,
                new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The picked WheelBean holds the label as its name, the range start in id
                        // and the end in code, as built in buildDateOptions.
                        tvDateFilter.setText(wheelItems.get(options1).getPickerViewText());
                        startDate = wheelItems.get(options1).getId();
                        endDate = wheelItems.get(options1).getCode();
                        loadActivities();
                    }
                })
                .setTitleText("选择时间")
                .setContentTextSize(20)
                .build();
        pickerView.setPicker(wheelItems);
    }

    /**
     * Builds the four picker options in index order: this week, last week, this month and this
     * term, each holding a start and end date.
     */
    private void buildDateOptions() {
        wheelItems = new ArrayList<>();
        WheelBean thisWeek = new WheelBean();
        thisWeek.setName("本周");
        thisWeek.setId(currentWeekRange().split(",")[0]);
        thisWeek.setCode(currentWeekRange().split(",")[1]);
        wheelItems.add(thisWeek);

        WheelBean lastWeek = new WheelBean();
        lastWeek.setName("上周");
        lastWeek.setId(lastWeekRange().split(",")[0]);
        lastWeek.setCode(lastWeekRange().split(",")[1]);
        wheelItems.add(lastWeek);

        WheelBean thisMonth = new WheelBean();
        thisMonth.setName("本月");
        thisMonth.setId(currentMonthRange().split(",")[0]);
        thisMonth.setCode(currentMonthRange().split(",")[1]);
        wheelItems.add(thisMonth);

        WheelBean thisTerm = new WheelBean();
        thisTerm.setName("本期");
        // The term range comes from DateRangeUtil for the current term as a two-element array of
        // start and end.
        thisTerm.setId(DateRangeUtil.getInstance().getTermRange(term)[0]);
        thisTerm.setCode(DateRangeUtil.getInstance().getTermRange(term)[1]);
        wheelItems.add(thisTerm);
    }


    /**
     * Returns the first and last day of the current month as "start,end"; for a 30-day month the
     * end is day 30.
     */
    public String currentMonthRange() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        String start = dateFormat.format(c.getTime());
        Calendar ca = Calendar.getInstance();
        // getActualMaximum gives the month's real length, so February and 31-day months end on
        // their true last day.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DATE));
        String end = dateFormat.format(ca.getTime());
        return start + "," + end;

    }


    public String currentWeekRange() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Sunday is moved back to Saturday so it stays in the week that began the previous Monday
        // instead of starting a new one.
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        // Steps back to Monday: on a Wednesday DAY_OF_WEEK is 4 and MONDAY is 2, so it moves back
        // 2 days; adding 6 below then reaches Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, calendar.getFirstDayOfWeek() - day_of_week);
        String start = dateFormat.format(calendar.getTime());
        calendar.add(Calendar.DATE, 6);
        String end = dateFormat.format(calendar.getTime());
        // Also stores the range in the fields, so each call changes the range loadActivities
        // sends.
        startDate = start;
        endDate = end;
        return start + "," + end;
    }

    /**
     * i counts days since the previous Sunday (Sunday itself counts as 7). On a Wednesday, i is 3,
     * so start is 9 days back (last Monday) and end is 3 days back (last Sunday).
     */
    public String lastWeekRange() {
        Calendar startCal = Calendar.getInstance();//获取当前日期
        Calendar endCal = Calendar.getInstance();//获取当前日期
        int i = startCal.get(Calendar.DAY_OF_WEEK) - 1;
        if (i == 0) {
            i = 7;
        }
        startCal.add(Calendar.DATE, 1 - i - 7);
        endCal.add(Calendar.DATE, 7 - i - 7);
        String start = dateFormat.format(startCal.getTime());
        String end = dateFormat.format(endCal.getTime());
        return start + "," + end;
    }

    private void syncServerTime() {
        try {
            // The fallback local time and the server time use the same pattern as timeFormat, so
            // compareDate can read either.
            final java.text.DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // serverTime is set to local time first, so it has a value if the network call fails.
            serverTime = sdf.format(new Date());
            URL url = new URL("http://www.baidu.com");
            URLConnection connection = url.openConnection();
            connection.connect();
            // getDate reads the response's Date header as epoch milliseconds, and is 0 when the
            // header is missing.
            long serverMillis = connection.getDate();
            Calendar serverCalendar=Calendar.getInstance();
            serverCalendar.setTimeInMillis(serverMillis);
            final String date =sdf.format(serverCalendar.getTime());
            // The final value is posted to the UI thread, where the tab counts and filters read
            // it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("devtag", "时间" + date);
                    serverTime = date;
                }
            });
        } catch (Exception ex) {
            // On any failure the local time set above stays in serverTime.
            ex.printStackTrace();
        }
    }
}
