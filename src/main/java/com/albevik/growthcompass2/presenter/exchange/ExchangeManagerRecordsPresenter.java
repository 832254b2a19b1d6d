/*
 * Teacher-side presenter that loads exchange records for the stored user's class in the current
 * term, one page at a time, and passes each page to an ExchangeListView. loadExchangeRecords
 * builds a filtered, paged request from a search term, the page index and the user and term
 * captured in the constructor. Its handler forwards only successful pages and clears the optional
 * refresh layout when the request completes or fails.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ExchangeService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 兑换记录（老师端）
 */

public class ExchangeManagerRecordsPresenter extends BasePresenter<ExchangeContracts.ExchangeListView> {
    /**
     * Optional. When set, both the pull-down and pull-up indicators are cleared as soon as a page
     * request completes or fails.
     */
    SwipeRefreshLayout refreshLayout;
    ExchangeService model = new ExchangeService();
    UserBean userBean;

    TermBean termBean;

    /**
     * Captures the stored user and the current term once. Every request depends on their ids, so
     * both must be non-null.
     */
    public ExchangeManagerRecordsPresenter() {
        this.userBean = DataSupport.findLast(UserBean.class);
        this.termBean = TermManager.getInstance().getCurrentTerm();
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }


    /**
     * 加载兑换数据
     * @param searchName 搜索名称
     * @param pageIndex 页码
     */
    public void loadExchangeRecords(String searchName,int pageIndex) {
        // Filters by the stored user's class rather than by a student, with validityEndStatus
        // fixed at 2 and exChangeStatus fixed at 0. At 20 records per page, pageIndex 2 asks for
        // page 2 of 20.
        ExchangeRequest request = new ExchangeRequest();
        request.setClassId(userBean.getClassId());
        request.setTermId(termBean.getTermId());
        request.setSearchName(searchName);
        request.setValidityEndStatus(2);
        request.setSchoolId(userBean.getOrganizationId());
        request.setExChangeStatus(0);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);

        model.getExchangeHistoryList(request).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeBean>>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onError(String error) {
                // Sends failures through onComplete, so the refresh spinners stop even without
                // data.
                onComplete();
            }

            @Override
            public void onNext(BaseBean<List<ExchangeBean>> listBaseBean) {
                // A non-zero code or a missing view drops the page without any callback, leaving
                // the list as it was.
                if (mView==null||listBaseBean.getCode() != 0) {
                    return;
                }
                List<ExchangeBean> exchanges = listBaseBean.getTarget();
                mView.onExchangeListLoaded(exchanges);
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
