/*
 * Shows a lesson evaluation report detail as a list with two tabs, 时间 and 次数, each backed by its
 * own cached list. Each tab sets a request code (dataType) for the presenter and a column mode
 * (columnType) for the adapter. A tab loads from the presenter only while its cache is empty.
 * onItemAction stores a reply in the cache its type selects and redraws the adapter with the
 * current column mode. Every load first fills the request's school id from the last stored
 * UserBean.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.LessonEvaluationReportDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.LessonReportDetailBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CountActionView;
import com.albevik.growthcompass2.presenter.DailyReportPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LessonEvaluationReportDetailCountFragment extends BaseFragment<CountActionView, DailyReportPresenter> implements CountActionView {
    RecyclerView recyclerView;
    LessonEvaluationReportDetailAdapter adapter;
    TabLayout tabLayout;
    LessonReportRequest request;
    //请求类型：243 时间，586 次数
    int dataType = 243;
    //列表模式：329 时间，107 次数
    private int columnType = 329;
    /**
     * Per-tab caches; an empty list counts as not loaded, so a tab whose reply was empty asks
     * again each time it is selected.
     */
    private List<LessonReportDetailBean> timeData;
    private List<LessonReportDetailBean> countData;

    public static LessonEvaluationReportDetailCountFragment newInstance(int type, LessonReportRequest request, String peroidName) {
        LessonEvaluationReportDetailCountFragment fragment = new LessonEvaluationReportDetailCountFragment();
        Bundle args = new Bundle();
        args.putSerializable("request", request);
        args.putString("peroidName", peroidName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (LessonReportRequest) getArguments().getSerializable("request");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_report_for_course;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        ViewStub viewStub = findView(R.id.viewstub_table);
        // The stub holding the tab layout must be inflated before tablayout can be found.
        viewStub.inflate();
        tabLayout = findView(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("时间"));
        tabLayout.addTab(tabLayout.newTab().setText("次数"));
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context))
                .useLinearLayout()
                .build();
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is 时间 and 1 is 次数, in the order the tabs were added in initView.
                if (tab.getPosition() == 0) {
                    columnType = 329;
                    dataType = 243;
                    if (timeData == null || timeData.size() == 0) {
                        loadLessonDetail();
                    } else {
                        // Cached rows are shown again without a request, using the column mode of
                        // this tab.
                        adapter.setDataWithMode(timeData, columnType);
                    }
                } else {
                    columnType = 107;
                    dataType = 586;
                    if (countData == null || countData.size() == 0) {
                        loadLessonDetail();
                    } else {
                        adapter.setDataWithMode(countData, columnType);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void initData() {
        timeData = new ArrayList<>();
        countData = new ArrayList<>();
        // The adapter starts on the empty timeData list, matching the default 时间 codes used by the
        // first load.
        adapter = new LessonEvaluationReportDetailAdapter(timeData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        loadLessonDetail();
    }

    @Override
    protected void onClick(View view) {

    }

    private void loadLessonDetail() {
        // The school id is read from the last stored UserBean on every load, not only the first.
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        presenter.loadLessonReportDetail(request, dataType);
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onItemAction(Object o, int type) {
        BaseBean<List<LessonReportDetailBean>> baseData = (BaseBean<List<LessonReportDetailBean>>) o;
        // Replies with type 243 fill the time cache and any other value fills the count cache; for
        // example, a reply with type 586 goes to countData and is drawn with whichever columnType
        // is current, which is 107 while 次数 is selected.
        if (type == 243) {
            timeData = baseData.getTarget();
            adapter.setDataWithMode(timeData, columnType);
        } else {
            countData = baseData.getTarget();
            adapter.setDataWithMode(countData, columnType);
        }
    }
}
