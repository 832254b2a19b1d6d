/*
 * Lists students' duty records for the current term and lets the user filter them by review state
 * and open one for review. loadData builds four filter chips and loads the list with verifyStatus.
 * Each chip tap in onSelected maps its label to a status from 0 to 3 and reloads, and
 * showItemResult swaps the returned list into the adapter. Tapping a row opens OwnMSDActivity for
 * a result, and when it comes back with RESULT_OK, onActivityResult reloads with the filter still
 * selected.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.OwnMSAdapter;
import com.albevik.growthcompass2.adapter.NoticeSelectFlexAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.NoticeSelectFlexBean;
import com.albevik.growthcompass2.bean.request.OwnMsBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.TaskEditContract;
import com.albevik.growthcompass2.presenter.OwnMSPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class OwnMSActivity extends BaseActivity<TaskEditContract, OwnMSPresenter> implements NoticeSelectFlexAdapter.OnSelectListener, TaskEditContract {
    UserBean currentUser;
    TermBean currentTerm;
    String title;
    private FlexLayout filterLayout;
    private List<NoticeSelectFlexBean> filterItems;
    private NoticeSelectFlexAdapter filterAdapter;
    private RecyclerView recyclerView;
    private OwnMSAdapter adapter;
    /**
     * Holds the list the adapter shows; it is replaced with each server reply, so row indices in
     * the click handler match what is on screen.
     */
    private List<OwnMsBean> dataList;
    private String userId;

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                title = extras.getString("title", "课辅活动");
                // Forwarded to the detail screen, which sends it as the reviewer id.
                userId = extras.getString("userId", "");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_own_ms;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("服务他人");
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();

        filterLayout = (FlexLayout) findViewById(R.id.fl_class);
        // This adapter wraps filterItems as it stands at this point; loadData replaces it with one
        // built on the four filter entries.
        filterAdapter = new NoticeSelectFlexAdapter(filterItems, false);
        filterLayout.setAdapter(filterAdapter);
        filterAdapter.setOnSelectListener(this);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .useLinearLayout()
                .build();

        dataList = new ArrayList<>();
        adapter = new OwnMSAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The row's record goes to the detail screen as a Serializable, under request code
                // 1001, which onActivityResult checks.
                bundle.putSerializable("data", (Serializable) dataList.get(i));
                bundle.putString("userId", userId);
                startActivityForResult(OwnMSDActivity.class, bundle, 1001);
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void loadData() {
        filterItems = new ArrayList<>();
        // Only the first entry starts selected, matching the initial verifyStatus of 0.
        filterItems.add(new NoticeSelectFlexBean("全部", true, 0));
        filterItems.add(new NoticeSelectFlexBean("未审核", false, 0));
        filterItems.add(new NoticeSelectFlexBean("审核通过", false, 0));
        filterItems.add(new NoticeSelectFlexBean("审核不通过", false, 0));
        filterAdapter = new NoticeSelectFlexAdapter(filterItems, false);
        filterLayout.setAdapter(filterAdapter);
        filterAdapter.setOnSelectListener(this);

        loadDutyList(verifyStatus);
    }

    private void loadDutyList(int verifyStatus) {
        OwnRequest request = new OwnRequest();
        request.setTermId(currentTerm.getTermId());
        request.setVerifyStatus(verifyStatus);
        request.setClassId(currentUser.getClassId());
        // User type 3 narrows the query to the user's own student id; other types get the whole
        // class.
        if (currentUser.getUserType() == 3) {
            request.setStudentId(currentUser.getStudentId());
        }
        presenter.getstudentdutylistbystudentteacher(request, 1);
    }

    @Override
    public void showLoading() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showItemResult(int requestCode, Object result) {
        // Replaces the field as well as the adapter data, keeping dataList.get(i) in the click
        // handler on the same list as the visible rows.
        dataList = (List<OwnMsBean>) ((BaseBean) result).getTarget();
        adapter.setData(dataList);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }


    /**
     * 0 loads all records, 1 unreviewed, 2 passed and 3 rejected; the value is kept so a return
     * from the detail screen reloads the same filter.
     */
    private int verifyStatus = 0;

    @Override
    public void onSelected(ViewGroup parent, View view, int position) {
        // Exactly the tapped entry ends up selected; all others are cleared.
        int i = 0;
        for (; i < filterItems.size(); i++) {
            if (position == i) {
                filterItems.get(i).setSelect(true);
            } else {
                filterItems.get(i).setSelect(false);
            }
        }
        // A new adapter is built from the updated entries, and the listener is attached again
        // because it belongs to the adapter object.
        filterAdapter = new NoticeSelectFlexAdapter(filterItems, false);
        filterLayout.setAdapter(filterAdapter);
        filterAdapter.setOnSelectListener(this);

        // The label picks the status; a label outside the four leaves verifyStatus and the list as
        // they were.
        switch (filterItems.get(position).getCourseName()) {
            case "全部":
                verifyStatus = 0;
                loadDutyList(verifyStatus);
                break;
            case "未审核":
                verifyStatus = 1;
                loadDutyList(verifyStatus);
                break;
            case "审核通过":
                verifyStatus = 2;
                loadDutyList(verifyStatus);
                break;
            case "审核不通过":
                verifyStatus = 3;
                loadDutyList(verifyStatus);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The detail screen returns RESULT_OK only after the server accepted a review, so only
        // then is the list refreshed.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadDutyList(verifyStatus);
        }
    }

}
