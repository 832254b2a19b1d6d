/*
 * Shows a paged list of messages for the last stored user, loaded lazily, refreshed by pull-down
 * and extended by pull-up. Each request sends the user and the current pageIndex to the presenter,
 * and showItemResult replaces the list and updates the empty view on page 1 or appends on later
 * pages. Tapping a row either routes a notification through NotificationRouter or opens
 * FeatureDetailActivity with the message id and type. On a non-empty first page, the first
 * message's id is saved in the "tip" preferences and the PageListener is called with 2.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.HomeBitAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.bean.response.ReceiverBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexCountContract;
import com.albevik.growthcompass2.callback.PageListener;
import com.albevik.growthcompass2.presenter.InformationPrasenter;
import com.albevik.growthcompass2.ui.FeatureDetailActivity;
import com.albevik.growthcompass2.utils.NotificationRouter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class InformationFragment extends BaseFragment<IndexCountContract.IndexCountView, InformationPrasenter> implements IndexCountContract.IndexCountView {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    HomeBitAdapter adapter;
    List<FeatureRoot> features;
    PageListener callback;
    private UserBean user;
    int pageIndex = 1;


    public static InformationFragment newInstance() {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout = findView(R.id.refreshLayout);
        setSwipeColors(refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
    }

    @Override
    protected void initListener() {
        // adapter is only assigned in initData, so this relies on initData having run before
        // initListener.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FeatureRoot featureRoot =  adapter.getItem(position);
                // Notification rows carry their target in extras, which are parsed into a
                // ReceiverBean; rows of TYPE_HOMEWORK match neither branch and do nothing when
                // tapped, and every other type opens the detail screen.
                if (featureRoot.getMessageType() == FeatureRoot.TYPE_NOTIFY){
                    ReceiverBean receiverBean = ReceiverBean.objectFromData(featureRoot.getExtras());
                    NotificationRouter.navigate(context,receiverBean);
                }else if(featureRoot.getMessageType() != FeatureRoot.TYPE_HOMEWORK){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", featureRoot.getId());
                    bundle.putInt("featureType", featureRoot.getMessageType());
                    openActivity(FeatureDetailActivity.class, bundle);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestFeatures();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                requestFeatures();
            }
        });
    }

    @Override
    protected void initData() {
        // Last UserBean row stored by LitePal; it is passed unchanged to every loadFeatures call.
        user = DataSupport.findLast(UserBean.class);
        features = new ArrayList<>();
        adapter = new HomeBitAdapter(features);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        hideEmptyView();
        requestFeatures();
    }

    private void requestFeatures() {
        presenter.loadFeatures(user, pageIndex);
    }

    @Override
    protected void onClick(View view) {

    }

    @Override
    public void showLoading() {
        // During a swipe refresh the layout's own indicator is already showing, so the popup is
        // skipped to avoid two indicators.
        if (!refreshLayout.isInRefresh())
            showPopup();
    }

    @Override
    public void hideLoading() {
        // One hideLoading ends all three indicators, since the load may have come from either
        // swipe direction or from a popup load.
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
        dismissPopup();
    }

    @Override
    public void showError(String msg) {
        showErrorView();
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        // Retries with the current pageIndex, so the page that failed is requested again.
        requestFeatures();
    }

    @Override
    public void onEmptyRetry() {
        super.onEmptyRetry();
        requestFeatures();
    }

    @Override
    public void showItemResult(int type, Object result) {
        BaseBean<List<FeatureRoot>> response = (BaseBean<List<FeatureRoot>>) result;
        // Page 1 replaces features with the reply's list, which may be null, and the empty view
        // follows from that result.
        if (pageIndex == 1) {
            features = response.getTarget();
            if (features == null || features.size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
            if(features !=null && features.size()>0){
                String msgId = features.get(0).getId();
                // The first message's id is stored under "msgId" and the "message" flag is set to
                // false in the "tip" preferences before the callback is told.
                SPUtils spUtils = SPUtils.getInstance("tip");
                spUtils.put("msgId",msgId);
                spUtils.put("message",false);
                if(callback !=null)callback.onPageSelected(2);
            }
        } else {
            // If page 1 came back null, features is still null here, so a new list is made before
            // appending.
            if (features == null) features = new ArrayList<>();
            features.addAll(response.getTarget());
        }
        adapter.setData(features);
    }

    public void setCallback(PageListener callback){
        this.callback = callback;
    }
}
