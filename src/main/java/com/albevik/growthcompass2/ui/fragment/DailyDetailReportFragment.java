/*
 * Shows daily evaluation statistics for students or groups, optionally filtered by one evaluation
 * index. loadData asks the presenter for the index list under action code 747 and for the report.
 * Results come back through onItemAction, where the index list gains a leading 全部 entry and report
 * rows are sorted and handed to the adapter. Picking an index in the popup stores its id in
 * selectedIndexId and reloads the report, and tapping a row opens DailyReportActivity for that
 * evaluated object. The type argument, 795 or 884, decides the column title, the presenter call,
 * whether rows are merged and the mode of the detail screen.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.DailyEvaluationDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.response.DailyReportGroupBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CountActionView;
import com.albevik.growthcompass2.presenter.DailyReportPresenter;
import com.albevik.growthcompass2.ui.DailyReportActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 按指标筛选的学生或小组日常评价统计
 */

public class DailyDetailReportFragment extends BaseFragment<CountActionView, DailyReportPresenter> implements CountActionView {

    LinearLayout timeLayout;
    TextView timeText;
    TextView titleText;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Request from the arguments; loadReport changes it in place, setting the selected index and
     * the school before every load.
     */
    DailyReportRequest request;

    private List<DailyReportGroupBean> groupReports;
    DailyEvaluationDetailAdapter adapter;
    ListPopupWindow<IndexBean> indexPopup;
    /**
     * Id of the index chosen in the popup; null until one is picked, so the first report is
     * requested with a null index id.
     */
    String selectedIndexId;
    private List<IndexBean> indexList;

    private UserBean user;

    /*795--学生，884--小组*/
    private int type;

    /**
     * The request must be Serializable to go into the bundle. The type is stored as given, and
     * only 795 and 884 lead to a report load.
     */
    public static DailyDetailReportFragment newInstance(DailyReportRequest request, int type) {
        DailyDetailReportFragment fragment = new DailyDetailReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (DailyReportRequest) getArguments().getSerializable("request");
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_group_report;
    }

    @Override
    protected void initView() {
        timeLayout = (LinearLayout) findView(R.id.ll_time);
        timeText = (TextView) findView(R.id.tv_time);
        // Starts at 全部 to match the placeholder entry that onItemAction puts at the head of the
        // index list.
        timeText.setText("全部");

        titleText = (TextView) findView(R.id.tv_title_name);
        titleText.setText(type == 795 ? "姓名" : "小组名称");

        findView(R.id.ll_title).setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        RecyclerViewHelper.Builder builder = new RecyclerViewHelper.Builder(recyclerView);
        builder.useLinearLayout().build();

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        setSwipeColors(refreshLayout);
    }

    @Override
    protected void initListener() {
        setClickListener(timeLayout);
        setClickListener(timeText);

        // Uses the adapter built in initData, so that method must already have run; the clicked
        // row's evaluated object id is opened as a detail report.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DailyReportGroupBean bean = adapter.getItem(position);
                openStudentReport(bean.getEvaluationedObjectId());
            }
        });
    }

    /**
     * Builds a fresh request instead of reusing the filtered one. Class and teacher are copied,
     * the user is the logged-in one, and the type picks both the screen mode (898 or 473) and the
     * evaluation object type (1 for students, 3 for groups).
     */
    private void openStudentReport(String studentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", type == 795 ? 898 : 473);

        DailyReportRequest request = new DailyReportRequest();
        request.setClassId(this.request.getClassId());
        request.setTeacherId(this.request.getTeacherId());
        request.setUserId(user.getUserId());
        request.setStudentId(studentId);
        request.setEvaluationObjectType(type == 795 ? 1 : 3);
        bundle.putSerializable("request", request);
        startActivity(DailyReportActivity.class, bundle);
    }

    @Override
    protected void initData() {
        // The last locally stored UserBean supplies the user id, school and class used by every
        // request here.
        user = DataSupport.findLast(UserBean.class);
        indexList = new ArrayList<>();
        groupReports = new ArrayList<>();
        // The adapter starts on the empty groupReports list; later results reach it through
        // setData.
        adapter = new DailyEvaluationDetailAdapter(groupReports);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Both requests start together; the index list is only needed once the popup opens.
        loadIndexes();
        loadReport();
    }

    @Override
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showIndexPopup();
                break;
        }
    }

    private void showIndexPopup() {
        // The popup is built on first open and then reused.
        if (indexPopup == null) {
            indexPopup = new ListPopupWindow<>(context, 1.0F, -2);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position maps directly into indexList because the popup was given that
                    // list. Choosing the 全部 placeholder sets selectedIndexId to the placeholder's
                    // id, which nothing here sets.
                    IndexBean indexBean = indexList.get(position);
                    selectedIndexId = indexBean.getId();
                    timeText.setText(indexBean.getZBMC());
                    loadReport();
                    indexPopup.dismiss();
                }
            });

            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setTextSize(14.0F);
            indexPopup.setOutsideTouchable(true);
        }
        // The indexes may have come since the popup was made, as a new list.
        indexPopup.setItems(indexList);

        indexPopup.showBelow(rootView, timeLayout);
    }


    private void loadReport() {
        // The same selection goes into both index fields of the request.
        request.setIndexId(selectedIndexId);
        request.setEvaluationIndexId(selectedIndexId);


        request.setSchoolId(user.getOrganizationId());

        // The type is passed along and matches the 795 and 884 cases in onItemAction; any other
        // type requests nothing.
        if (type == 795) {
            presenter.loadDailyClassDetailReport(request, type);
        } else if (type == 884) {
            presenter.loadDailyGroupReportByIndex(request, type);
        }
    }

    private void loadIndexes() {
        // Falls back to the logged-in user as teacher when the request carries none; 747 matches
        // the case in onItemAction that receives the list.
        presenter.loadFirstIndex(3, user.getClassId(), request.getTeacherId() == null ? user.getUserId() : request.getTeacherId(), 747);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Dispatches presenter results by action code and casts the target of each BaseBean to the
     * list type that code carries.
     */
    @Override
    public void onItemAction(Object data, int action) {
        switch (action) {
            case 747:
                BaseBean bean = (BaseBean) data;
                // indexList now refers to the response list itself, and the placeholder is
                // inserted into that list.
                indexList = (List<IndexBean>) bean.getTarget();

                IndexBean indexBean = new IndexBean();
                indexBean.setZBMC("全部");
                indexList.add(0, indexBean);
                break;
            case 795:
            case 884:
                BaseBean baseBean = (BaseBean) data;
                List<DailyReportGroupBean> indexes = (List<DailyReportGroupBean>) baseBean.getTarget();

                // Group rows can repeat the same evaluated object, so they are merged before
                // display.
                if (action == 884) {
                    groupReports.clear();
                    // 合并同一评价对象的次数
                    Map<String, DailyReportGroupBean> groupsByObjectId = new HashMap<>();
                    for (DailyReportGroupBean item : indexes) {
                        if (!groupsByObjectId.containsKey(item.getEvaluationedObjectId())) {
                            // The first row seen for an object is kept and its count grows in
                            // place: rows A(2), A(3), B(1) become A(5) and B(1).
                            groupsByObjectId.put(item.getEvaluationedObjectId(), item);
                        } else {
                            DailyReportGroupBean group = groupsByObjectId.get(item.getEvaluationedObjectId());
                            group.setNumber(group.getNumber() + item.getNumber());
                        }
                    }
                    // HashMap iteration order is arbitrary, so the rows are sorted afterwards.
                    for (Map.Entry<String, DailyReportGroupBean> entry : groupsByObjectId.entrySet()) {
                        groupReports.add(groupsByObjectId.get(entry.getKey()));
                    }
                } else {
                    // Student rows are used as returned, and groupReports now points at the
                    // response list.
                    groupReports = (List<DailyReportGroupBean>) baseBean.getTarget();
                }
                // Sorting relies on the natural ordering DailyReportGroupBean defines.
                Collections.sort(groupReports);
                adapter.setData(groupReports);
                break;
        }
    }


}
