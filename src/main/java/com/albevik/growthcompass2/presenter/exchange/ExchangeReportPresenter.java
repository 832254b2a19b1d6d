/*
 * Builds an exchange-report query for a term and time range, asks ExchangeReportService for one
 * page of 20 rows, and passes the result to the attached ReportView. The optional
 * SwipeRefreshLayout is shared with the request callbacks so that both the pull-down and the
 * pull-up spinners stop when the request ends. setRefreshLayout must be called before loadReport,
 * or no spinner is stopped.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ExchangeReportService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeReportBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;

import org.litepal.crud.DataSupport;

/**
 * @Description: 兑换统计
 */

public class ExchangeReportPresenter extends BasePresenter<ExchangeReportContracts.ReportView> {
    ExchangeReportService model=new ExchangeReportService();
    UserBean userBean= DataSupport.findLast(UserBean.class);
    SwipeRefreshLayout refreshLayout;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadReport(String termId,String beginTime,String endTime,int pageIndex){
        ExchangeRequest request=new ExchangeRequest();
        request.setTermId(termId);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        // The page size is fixed at 20, and only pageIndex comes from the caller. beginTime and
        // endTime go into the request unchanged, with no time-of-day suffix added.
        PagerInfo info=new PagerInfo();
        info.setPageIndex(pageIndex);
        info.setPageSize(20);
        request.setPagerInfo(info);
        model.getExchangeReport(request).subscribe(new HttpErrorHandler<BaseBean<ExchangeReportBean>>() {
            @Override
            public void onError(String msg) {
                // Routing errors through onComplete stops the spinners on failure too, so the list
                // does not stay in a refreshing state.
                onComplete();
            }

            @Override
            public void onNext(BaseBean<ExchangeReportBean> bean) {
                // Only code 0 counts as success. The null check drops the result if the view has
                // been detached while the request was in flight.
                if (bean.getCode()==0&&mView!=null){
                    mView.onReportLoaded(bean.getTarget());
                }
            }

            @Override
            public void onComplete() {
                if (refreshLayout!=null){
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setPullUpRefreshing(false);
                }
            }
        });
    }
}
