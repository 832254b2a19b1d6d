/*
 * Lists a teacher's exchange records page by page, filtered by term, a begin and end date and
 * search text. Every reload goes through loadRecords, which reads the filters straight from the
 * two date views and the search box, so those views hold the filter state. Pull-down, the search
 * button, a picked date and a picked term all set pageNo to 1 before loading, while pull-up raises
 * it by one. Replies come back through onExchangeItemsLoaded, which replaces the shared list for
 * page 1 and appends to it otherwise. The term and date pickers are built on first use and reused
 * afterwards.
 */
package com.albevik.growthcompass2.ui.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.exchange.ExchangeRecordByTeacherAdapter;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.presenter.exchange.ExchangeTeacherRecordPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 交易记录
 */
public class ExchangeRecordByTeacherActivity extends BaseActivity<ExchangeReportContracts.ExchangeItemsView, ExchangeTeacherRecordPresenter>
    implements ExchangeReportContracts.ExchangeItemsView {

    /**
     * Toolbar title from the "title" extra, with a fixed default when that key is missing; it
     * stays null if the intent has no extras at all.
     */
    String title;
    UserBean user;
    TermBean currentTerm;
    OptionsPickerView termPicker;
    /**
     * Captured once when the term picker is first built; the picker's selected index options1 is
     * looked up in this same list.
     */
    List<TermBean> termList;
    /**
     * Term id sent with every query; it starts as the current term's id and is replaced by each
     * term picked.
     */
    String termId;

    RecyclerView recyclerView;
    /**
     * Tells the single shared time picker which date view its picked date belongs to; set by the
     * click that opened it.
     */
    boolean isBeginTime;
    EditText searchEdit;
    SwipeRefreshLayout refreshLayout;
    /**
     * 1-based page of the next query; reset to 1 for any new filter and raised by one on pull-up.
     */
    int pageNo = 1;

    TimePickerView timePicker;
    /**
     * Picked dates are written into the views in this year-month-day form, and loadRecords sends
     * that text as is.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    TextView beginTimeView;
    TextView endTimeView;
    TextView searchView;
    /**
     * Backing list handed to the adapter; onExchangeItemsLoaded changes it in place and gives it
     * back to the adapter.
     */
    List<ExchangeBean> records;
    ExchangeRecordByTeacherAdapter adapter;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            title = bundle.getString("title","交易记录");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record_by_teacher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title);
        setBackNavigation();
        beginTimeView = (TextView) findView(R.id.tv_begin_time);
        endTimeView = (TextView) findView(R.id.tv_end_time);
        searchEdit = (EditText) findView(R.id.et_search);
        searchView = (TextView) findView(R.id.tv_search);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH turns on pull-down refresh and pull-up loading, which drive the two listeners set
        // in initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeRefreshColors(refreshLayout);
        presenter.setRefreshLayout(refreshLayout);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));


        // The search box starts unfocusable so the keyboard stays hidden on entry, and focus is
        // given to the list instead.
        setFocusAndKeyboard(searchEdit,false);
        recyclerView.requestFocus();
    }

    /**
     * With isEdit false the view can no longer take focus by touch, so a tap on it reaches
     * onClick, which calls back here with true to allow typing and show the keyboard.
     */
    private void setFocusAndKeyboard(View view,boolean isEdit) {
        view.setFocusableInTouchMode(isEdit);
        view.setFocusable(isEdit);
        view.requestFocus();
        if (isEdit){
            KeyboardUtils.showSoftInput(this);
        }else {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only the start of a touch is checked, so moves and lifts never change focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (v != null && (v instanceof EditText))
            {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based like the global rect; a touch outside the box
                // hides the keyboard, makes the box unfocusable again and drops its focus.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                {
                    setFocusAndKeyboard(v,false);
                    v.clearFocus();
                }
            }
        }
        // The event is always passed on, so the view that was touched still receives it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(beginTimeView);
        setOnClick(endTimeView);
        // The search box needs a click listener because it is unfocusable at rest, and a tap must
        // go through onClick to open it for typing.
        setOnClick(searchEdit);
        setOnClick(searchView);
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down starts over at page 1 with whatever filters the views currently show.
                pageNo = 1;
                loadRecords();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Pull-up requests the next page, which onExchangeItemsLoaded appends to the list.
                pageNo++;
                loadRecords();
            }
        });
    }

    @Override
    protected void initData() {
        // Last stored user from LitePal; loadRecords reads its organisation and user ids, so it
        // must be set before the first load.
        user = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();
        // Both date filters start at the current term's begin and end days.
        beginTimeView.setText(TimeUtils.toDateString(currentTerm.BeginDay));
        endTimeView.setText(TimeUtils.toDateString(currentTerm.EndDay));
        termId = currentTerm.getTermId();
        setSubTitle(currentTerm.getTermName());

        // List and adapter are created before loadRecords because the reply writes into them.
        records = new ArrayList<>();
        adapter = new ExchangeRecordByTeacherAdapter(records);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView());
        loadRecords();

    }

    private View createEmptyView() {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.icon_anony);
        return imageView;
    }

    @Override
    protected void onClick(View view) {
        // The keyboard is hidden on every click; the search case then shows it again.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()){
            case R.id.et_search:
                setFocusAndKeyboard(searchEdit,true);
                break;
            case R.id.tv_begin_time:
                // The flag is set before the picker opens because the picker's one callback reads
                // it to choose the target view.
                isBeginTime = true;
                showTimePicker();
                break;
            case R.id.tv_end_time:
                isBeginTime = false;
                showTimePicker();
                break;
            case R.id.tv_search:
                pageNo = 1;
                loadRecords();
                break;
        }
    }

    private void showTimePicker() {
        // Built once; later calls only show it again, and its callback re-reads isBeginTime each
        // time.
        if (timePicker == null){
            timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Example: after a tap on the begin view, the picked date goes into the begin
                    // view only, and the list reloads from page 1 with the end date unchanged.
                    if (isBeginTime) {
                        beginTimeView.setText(dateFormat.format(date));
                    } else {
                        endTimeView.setText(dateFormat.format(date));
                    }
                    pageNo = 1;
                    loadRecords();

                }
            })
                    .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .build();
            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setStatusBarColor();
                }
            });
        }
        KeyboardUtils.hideSoftInput(this);
        timePicker.show();
        // The status bar is dimmed while the picker is up and restored by the dismiss listener.
        setStatusBarColorAlpha();
    }

    private void loadRecords() {
        // Arguments in the presenter's order: the fixed value 3, organisation id, term id, user
        // id, begin date text, end date text, search text and page.
        presenter.loadExchangeRecord(3,user.getOrganizationId(),
                termId,user.getUserId(),beginTimeView.getText().toString(),
                endTimeView.getText().toString(),searchEdit.getText().toString(),pageNo);
    }

    @Override
    public void onExchangeItemsLoaded(List<ExchangeBean> exchangeBeans) {
        // Example: page 1 with 10 items leaves 10; a pull-up to page 2 that returns nothing shows
        // the toast and keeps those 10. A null or empty page 1 clears the list.
        if (pageNo == 1) records.clear();
        if (exchangeBeans == null || exchangeBeans.isEmpty()) {
            ToastUtils.showShort("没有更多数据");
        }
        if (exchangeBeans != null) records.addAll(exchangeBeans);
        adapter.setData(records);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit,menu);
        MenuItem menuItem = menu.findItem(R.id.menu_commit);
        // The single menu item is relabelled 往期.
        menuItem.setTitle("往期");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens the term picker, since the item id is not checked.
        showTermPicker();
        return super.onOptionsItemSelected(item);
    }

    private void showTermPicker() {
        if (termPicker == null){
            // Read only here, so terms added to the manager later are not offered by this picker.
            termList = TermManager.getInstance().getTermList();
            termPicker = new OptionsPickerView.Builder(this, new
                    OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // A picked term replaces the term id, resets both dates to that term's bounds,
                    // updates the subtitle and reloads from page 1.
                    currentTerm = termList.get(options1);
                    termId= currentTerm.getTermId();
                    beginTimeView.setText(TimeUtils.toDateString(currentTerm.BeginDay));
                    endTimeView.setText(TimeUtils.toDateString(currentTerm.EndDay));
                    setSubTitle(currentTerm.getTermName());
                    //刷新列表
                    pageNo = 1;
                    loadRecords();

                }
            }).setTitleText("选择学期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            termPicker.setPicker(termList);
            termPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setStatusBarColor();
                }
            });
        }
        // With no terms the picker is built but never shown.
        if (termList != null && termList.size() != 0) {
            termPicker.show();
            setStatusBarColorAlpha();
        }

    }
}
