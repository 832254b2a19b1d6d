/*
 * Shows a moral evaluation as a title followed by one text block that lists every index with its
 * signed score. The list, title and message arrive through the argument bundle and are read in
 * onCreate. initViews fills the two views, and buildContent turns the list into text.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.FeatureDetailBean;
import com.albevik.growthcompass2.view.ItemFormContract;
import com.albevik.growthcompass2.presenter.FeaturePresenter;

import java.io.Serializable;
import java.util.List;

/**
 * 品德评价
 */
public class FeatureMoralFragment extends BaseFragment<ItemFormContract, FeaturePresenter> implements ItemFormContract {
    TextView contentView;
    TextView titleView;

    String title;
    String message;

    private List<FeatureDetailBean> beanList;

    public FeatureMoralFragment() {
        // Required empty public constructor
    }

    /**
     * The list is cast to Serializable, so the caller must pass a list type that implements it,
     * such as ArrayList, or the cast throws at runtime.
     */
    public static FeatureMoralFragment newInstance(List<FeatureDetailBean> detailBean, String title, String message) {
        FeatureMoralFragment fragment = new FeatureMoralFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", (Serializable) detailBean);
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list stored by newInstance under "param1".
            beanList = (List<FeatureDetailBean>) getArguments().getSerializable("param1");
            title = getArguments().getString("title");
            message = getArguments().getString("message");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feature_moral_fragement;
    }

    @Override
    protected void initViews() {
        titleView = findView(R.id.tv_title);
        contentView = findView(R.id.tv_index_content);

        titleView.setText(title);
        contentView.setText(buildContent());
    }

    /**
     * Adds one line per bean: the index name, two tabs, the sign, the score, then "分" and a
     * newline. Mark type 1 gives "+", 2 gives "-", and others give no sign. For example, markType
     * 1 with score 5 gives "Name\t\t+5分\n". A null list gives empty text.
     */
    private StringBuilder buildContent() {
        StringBuilder builder = new StringBuilder();
        if (beanList != null) {
            for (FeatureDetailBean detailBean : beanList) {
                builder.append(detailBean.getIndexName()).append("\t\t");
                String symbol = "";
                if (detailBean.getMarkType() == 1) {
                    symbol = "+";
                } else if (detailBean.getMarkType() == 2) {
                    symbol = "-";
                }
                builder.append(symbol).append(detailBean.getScore());
                builder.append("分").append("\n");
            }
        }
        return builder;
    }

    /**
     * There are no listeners, no data loading and no presenter callbacks to handle here.
     */
    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showError(String message) {

    }
}
