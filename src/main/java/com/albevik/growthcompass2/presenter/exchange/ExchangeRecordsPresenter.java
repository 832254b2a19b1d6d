/*
 * Student-side presenter that loads the stored student's exchange records for the current term,
 * one page at a time, filtered by an exchange status, and passes each page to an
 * ExchangeListLoadView. The request combines the status and page index with the user and term
 * captured in the constructor. The handler forwards only successful pages and clears the optional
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
 * 兑换记录（学生端）
 */

public class ExchangeRecordsPresenter extends BasePresenter<ExchangeContracts.ExchangeListLoadView> {
    SwipeRefreshLayout refreshLayout;
    ExchangeService model = new ExchangeService();
    UserBean userBean;

    TermBean termBean;

    /**
     * Captures the stored user and the current term once. Their ids are needed by every request,
     * so both must be non-null.
     */
    public ExchangeRecordsPresenter() {
        this.userBean = DataSupport.findLast(UserBean.class);
        this.termBean = TermManager.getInstance().getCurrentTerm();
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * 加载兑换数据
     * @param extStatus  兑换状态
     * @param pageIndex 页码
     */
    public void loadExchangeRecords(int extStatus,int pageIndex) {
        // Records are selected by the stored user's student id rather than by a class.
        ExchangeRequest request = new ExchangeRequest();
        request.setStudentId(userBean.getStudentId());
        request.setTermId(termBean.getTermId());
        // For extStatus 0 this sends validityEndStatus 2, the same pair the teacher-side list
        // sends. Any other status, for example 1, sends validityEndStatus 0 together with
        // exChangeStatus 1.
        request.setValidityEndStatus(extStatus == 0 ? 2:0);
        request.setSchoolId(userBean.getOrganizationId());
        request.setExChangeStatus(extStatus);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Pages hold 20 records, so pageIndex 2 asks for page 2 of 20.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);

        model.getExchangeHistoryList(request).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeBean>>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onError(String error) {
                // Sends failures through onComplete so the refresh spinners are cleared even when
                // no page arrives.
                onComplete();
            }

            @Override
            public void onNext(BaseBean<List<ExchangeBean>> listBaseBean) {
                // A non-zero code or a missing view drops the page without a callback, leaving the
                // shown list unchanged.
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
