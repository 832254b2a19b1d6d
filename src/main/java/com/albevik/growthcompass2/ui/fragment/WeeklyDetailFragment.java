/*
 * Shows one weekly record that arrives as a serialized WeeklyBean. onCreate restores the record
 * from the arguments. initView chooses either a TextView or a WebView for the body, based on the
 * record's data source. initData reads the web base path from the last stored UserBean, and
 * loadData fills in the title, time, author and body. For data source 2 the body is HTML text
 * shown in the TextView; for any other source the WebView loads the stored base path followed by
 * the record's app URL. Both initView and bindWeekly need weekly to be non-null, so the fragment
 * must be created through newInstance.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeeklyBean;
import com.albevik.growthcompass2.view.FooterView;
import com.albevik.growthcompass2.presenter.WeeklyDetailPresenter;

import org.litepal.crud.DataSupport;

public class WeeklyDetailFragment extends BaseFragment<FooterView,WeeklyDetailPresenter> implements FooterView {


    WeeklyBean weekly;
    TextView titleView;
    TextView timeView;
    TextView nameView;
    TextView contentView;
    WebView webView;

    private String webBasePath;

    /**
     * Stores the record under the "weeklyBean" key, which onCreate reads back. The bean passes
     * through the Bundle by Java serialization, so WeeklyBean must stay Serializable.
     */
    public static WeeklyDetailFragment newInstance(WeeklyBean weekly) {
        WeeklyDetailFragment fragment = new WeeklyDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("weeklyBean",weekly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            weekly = (WeeklyBean) getArguments().getSerializable("weeklyBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_details;
    }

    @Override
    protected void initView() {
        titleView=(TextView)findView(R.id.tx_weekly_title);
        timeView=(TextView)findView(R.id.tx_weekly_time);
        nameView=(TextView)findView(R.id.tx_weekly_name);
        contentView=(TextView)findView(R.id.tx_weekly_content);
        webView=(WebView)findView(R.id.web_content);
        // data source 2 carries its content as HTML text, others are shown from a web page
        if(2==weekly.getDataSources()){
            webView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }else{
            webView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }

        // A link clicked inside the page is loaded again into this same WebView by view.loadUrl.
        // The page-start and page-finish callbacks only call the default behaviour.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Reads the most recently saved UserBean through LitePal. Its path becomes the prefix of
        // the page URL that bindWeekly builds, so this must run before loadData.
        webBasePath = DataSupport.findLast(UserBean.class).getWebHtml5Path();
    }

    @Override
    protected void loadData() {
        bindWeekly(weekly);
    }

    private void bindWeekly(WeeklyBean weekly) {
        nameView.setText(weekly.getUserName());
        timeView.setText(weekly.getCreateTime());
        titleView.setText(weekly.getTitle());
        if(2 == weekly.getDataSources()){
            contentView.setText(Html.fromHtml(weekly.getContent()));
        }else {
            webView.loadUrl(webBasePath+weekly.getAppURL());
        }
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
}
