/*
 * Shows the weekly-record statistics for one week. requestStatistics sends the week's term and
 * date range together with the school id of the last stored UserBean, and onData renders the
 * reply. Teachers who have not uploaded appear in a FlexLayout. Two string resources are filled
 * with the week's counts and the term count, then shown as HTML.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.UserInfoFlexAdapter;
import com.albevik.growthcompass2.bean.request.WeeklyRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.bean.response.WeeklyStatistics;
import com.albevik.growthcompass2.view.MessageContract;
import com.albevik.growthcompass2.presenter.WeeklyStatisticsPrasenter;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import org.litepal.crud.DataSupport;

/**
 * 周记统计
 */

public class WeeklyStatisticsFragment extends BaseFragment<MessageContract,WeeklyStatisticsPrasenter> implements MessageContract{


    /**
     * Set from the arguments in onCreate and read by requestStatistics, so the fragment must be
     * created through newInstance.
     */
    WeekBean week;
    UserBean user;

    FlexLayout flexLayout;
    TextView statisticsText;
    TextView termCountText;


    public static WeeklyStatisticsFragment newInstance(WeekBean week) {
        WeeklyStatisticsFragment fragment = new WeeklyStatisticsFragment();
        Bundle args = new Bundle();
        args.putSerializable("week", week);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            week = (WeekBean) getArguments().getSerializable("week");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_statistics;
    }

    @Override
    protected void initView() {
        flexLayout=(FlexLayout)findView(R.id.flexlayout);
        statisticsText=(TextView)findView(R.id.tv_weekly_statictis);
        termCountText=(TextView)findView(R.id.tv_term_count);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The request sends this user's organization id as the school id, so the user must be
        // loaded before loadData calls requestStatistics.
        user=DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void loadData() {
        requestStatistics();
    }

    @Override
    protected void onClick(View v) {

    }
    /**
     * 统计
     */
    private void requestStatistics() {
        WeeklyRequest request=new WeeklyRequest();
        request.setTermId(week.getTermId());
        request.setBeginTime(week.BeginDay);
        request.setEndTime(week.EndDay);
        request.setSchoolId(user.getOrganizationId());
        presenter.loadWeeklyStatistics(request);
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
    public void onError(String error) {

    }

    @Override
    public void onData(Object data) {
        // The presenter's result is cast directly to WeeklyStatistics, so it must be that type.
        // The week format receives the week count first and then the not-submitted count, so the
        // resource's placeholders must follow that order.
        WeeklyStatistics statistics=(WeeklyStatistics)data;
        flexLayout.setAdapter(new UserInfoFlexAdapter(statistics.getNouploadTeacherInfoList()));
        String content=String.format(getResources().getString(R.string.weekly_week),statistics.getWeekCount(),statistics.getNotSubmitCount());
        statisticsText.setText(Html.fromHtml(content));
        String term=String.format(getResources().getString(R.string.weekly_term),statistics.getTermCount());
        termCountText.setText(Html.fromHtml(term));
    }
}
