/*
 * Shows a weekly student ranking for one class, with a week picker and a local filter over the
 * loaded rows. initData takes the class from the intent or, if none was given, from the stored
 * user, attaches the adapter over rankList and requests the current week. onData replaces
 * rankList, resets the filter label and starts a background download of promotion icons, whose
 * results reach the adapter through iconHandler. Picking a week sends a new request, while the
 * filter popup only narrows the list already in memory. When the intent carries a classId, the
 * index layout is hidden and row taps open the student growth screen.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DensityUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StudentCompoiseRankAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.StudentCompoiseRankRequest;
import com.albevik.growthcompass2.bean.response.StudentCompoiseRankBean;
import com.albevik.growthcompass2.bean.response.StudentCompoiseRankPromotion;
import com.albevik.growthcompass2.bean.response.StudentCompoiseRankRoot;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.view.SubmitContract;
import com.albevik.growthcompass2.presenter.StudentCompoiseRankPresenter;
import com.albevik.growthcompass2.ui.growthreport.StudentGrowthActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class StudentCompoiseRankActivity extends BaseActivity<SubmitContract, StudentCompoiseRankPresenter> implements SubmitContract {


    LinearLayout indexLayout;
    LinearLayout periodLayout;
    TextView periodText;
    LinearLayout filterLayout;
    TextView filterText;
    RecyclerView recyclerView;
    String title;
    private String classId;
    private String className;
    String termId;
    int weekNo;
    StudentCompoiseRankAdapter adapter;
    UserBean user;
    private List<StudentCompoiseRankBean> rankList;
    List<WeekBean> weekList;
    /**
     * True only when the intent supplied a classId; it gates the row-click navigation and is set
     * in initData.
     */
    boolean singleClassMode;
    ListPopupWindow<WeekBean> periodPopup;
    ListPopupWindow<String> filterPopup;
    /**
     * Matched by position in showFilterPopup: 0 shows every row, 1 keeps rows with isHasWeekStart,
     * 2 keeps rows with isHasPromotion.
     */
    String[] filterOptions = {"全部","本周有得星","本周有晋级"};

    /**
     * Filled on a background thread by loadPromotionIcons under keys "a" to "d", then handed to
     * the adapter through iconHandler.
     */
    HashMap<String, Drawable> drawableCache = new HashMap<>();

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                classId = bundle.getString("classId");
                className = bundle.getString("className");
                title = bundle.getString("title", "个人综合榜");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_compoise_rank;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);

        indexLayout = (LinearLayout) findView(R.id.ll_index);
        periodLayout = (LinearLayout) findView(R.id.ll_peroid);
        periodText = (TextView) findView(R.id.tv_peroid);
        filterLayout = (LinearLayout) findView(R.id.ll_filter);
        filterText = (TextView) findView(R.id.tv_filter);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The helper only adds the divider decoration here; the adapter is attached later in
        // initData.
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(periodLayout);
        setOnClick(periodText);
        setOnClick(filterLayout);
        setOnClick(filterText);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps do nothing outside singleClassMode; getItem resolves the position against
                // the adapter's current data, which may be a filtered list rather than rankList.
                if (singleClassMode){
                StudentCompoiseRankBean bean = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("studentId",bean.getStudentId());
                bundle.putString("studentName",bean.getStudentName());
                bundle.putString("classId",classId);
                bundle.putString("className",className);
                bundle.putString("headUrl",bean.getStudentZP());
                openActivity(StudentGrowthActivity.class,bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The last saved UserBean supplies the fallback class, the organization id for every
        // request and the web file path for icon URLs.
        user = DataSupport.findLast(UserBean.class);
        weekList = TermManager.getInstance().getWeeks();
        WeekBean currentWeek = TermManager.getInstance().getCurrentWeek();
        // weekNo starts from the current week in both modes, so the first request matches the
        // label.
        weekNo = currentWeek.getWeekNo();
        // A null or empty classId keeps the index layout visible and leaves singleClassMode false.
        if (TextUtils.isEmpty(classId)) {
            classId = user.getClassId();
            className = user.getClazzName();
        }else {
            indexLayout.setVisibility(View.GONE);
            singleClassMode = true;
        }
        // The label shows the current week in both modes, matching weekNo.
        periodText.setText(currentWeek.getItemText());
        termId = TermManager.getInstance().getCurrentTerm().getTermId();
        rankList = new ArrayList<>();
        adapter = new StudentCompoiseRankAdapter(rankList);
        recyclerView.setAdapter(adapter);
        // The result arrives asynchronously in onData.
        loadRank();


    }


    @Override
    protected void onClick(View v) {
        // The label and its surrounding layout both open the same popup.
        switch (v.getId()) {
            case R.id.tv_peroid:
            case R.id.ll_peroid:
                showPeriodPopup();
                break;
            case R.id.tv_filter:
            case R.id.ll_filter:
                showFilterPopup();
                break;
        }
    }

    private void showPeriodPopup() {
        // The popup is built once and reused, so its items are the weekList read in initData.
        if (periodPopup == null) {
            periodPopup = new ListPopupWindow<>(this, 0.5f, 0.5f);
            periodPopup.setGravity(Gravity.CENTER);
            periodPopup.setItems(weekList);
            periodPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    WeekBean week = weekList.get(position);
                    weekNo = week.getWeekNo();
                    // The filter label is reset to the first option when the new week's data
                    // arrives in onData.
                    loadRank();
                    periodText.setText(week.getItemText());
                    periodPopup.dismiss();
                }
            });
        }
        periodPopup.showBelow(rootView, periodLayout);
    }
    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new ListPopupWindow<>(this, 0.5f, -2);
            filterPopup.setItems(Arrays.asList(filterOptions));
            filterPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    filterText.setText(filterOptions[position]);
                    // Each choice rebuilds from the full rankList, so filters do not stack:
                    // choosing option 2 after option 1 still scans every loaded row. Position 0
                    // shows rankList itself.
                    if (position != 0){
                        List<StudentCompoiseRankBean> filterList = new ArrayList<>();
                        for (StudentCompoiseRankBean bean : rankList){
                            if (position == 1 && bean.isHasWeekStart()){
                                filterList.add(bean);
                            }else if (position == 2 && bean.isHasPromotion()){
                                filterList.add(bean);
                            }
                        }
                        adapter.setData(filterList);
                    }else {
                        adapter.setData(rankList);
                    }
                    filterPopup.dismiss();
                }
            });
        }
        filterPopup.showBelow(rootView, filterLayout);
    }

    /**
     * Sends the current classId, the user's organization, termId and weekNo; the presenter reports
     * back through showLoading, hideLoading and onData.
     */
    private void loadRank() {
        StudentCompoiseRankRequest request = new StudentCompoiseRankRequest();
        request.setClassId(classId);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);
        request.setWeekNo(weekNo);
        presenter.loadStudentCompoiseRank(request);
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
    public void onError(String msg) {

    }

    @Override
    public void onData(Object data) {
        // Unchecked cast that relies on the presenter passing a BaseBean wrapping
        // StudentCompoiseRankRoot.
        BaseBean<StudentCompoiseRankRoot> baseBean = (BaseBean<StudentCompoiseRankRoot>) data;
        StudentCompoiseRankRoot target = baseBean.getTarget();
        // Replacing the reference makes later filter choices work on this week's rows.
        rankList = target.getStudentList();
        adapter.setData(rankList);
        // The adapter now shows the unfiltered list, so the label returns to the first option.
        filterText.setText(filterOptions[0]);
        // Icons are downloaded again for every response, including each week change.
        loadPromotionIcons(target.getPromotionSetList());
    }

    private void loadPromotionIcons(final List<StudentCompoiseRankPromotion> promotions){
        // A null list skips the download, and the adapter keeps whatever drawables it had.
        if (promotions != null){
            final String webFilePath = user.getWebFilePath();
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    for (StudentCompoiseRankPromotion promotion : promotions){
                        // The URL is the web file path joined directly to the icon path. The
                        // download blocks, which is why it runs on this thread rather than the
                        // main one.
                        final Drawable drawable = loadDrawable(webFilePath +promotion.getIcon());
                        // Failed downloads are skipped, so their key keeps any drawable stored by
                        // an earlier response.
                        if (drawable != null){
                            // Without bounds a drawable has no size when drawn; this gives each
                            // icon a 24dp square.
                            drawable.setBounds(0,0, DensityUtils.dp2px(24.0F), DensityUtils.dp2px(24.0F));
                            // Star counts 15, 10 and 5 map to keys "a", "b" and "c"; every other
                            // count writes "d", so with several such promotions the last one wins.
                            if (promotion.getStartCount() == 15){
                                drawableCache.put("a",drawable);
                            }else if (promotion.getStartCount() == 10){
                                drawableCache.put("b",drawable);
                            }else if (promotion.getStartCount() == 5){
                                drawableCache.put("c",drawable);
                            }else {
                                drawableCache.put("d",drawable);
                            }

                        }
                    }
                    // One message is sent after the loop, even when every download failed.
                    iconHandler.sendEmptyMessage(0);
                }
            }.start();
        }

    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and the adapter is
     * updated on the UI thread.
     */
    Handler iconHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.setDrawables(drawableCache);
        }
    };

    /**
     * Returns null when the connection or read throws an IOException, and also when
     * createFromStream cannot decode the data; callers must check for null.
     */
    public static Drawable loadDrawable(String url) {
        Drawable drawable = null;
        try
        {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
             drawable= Drawable.createFromStream(is, "drawable.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return drawable;
    }
}
