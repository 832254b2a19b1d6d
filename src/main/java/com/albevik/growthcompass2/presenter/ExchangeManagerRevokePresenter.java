/*
 * Fetches two lists of exchange records for the logged-in teacher's class in the current term and
 * hands each list to the view. loadExchangeRecords queries ExchangeService with fixed status
 * filters, while loadTransactionRecords queries ExchangeReportService for today only. Both build
 * their requests from the user and term fields, which are read once when the presenter is created,
 * so a later login or term change is not seen by this instance. Responses whose code is not 0 are
 * dropped without notice, and only the first load resets the refresh layout.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.api.ExchangeService;
import com.albevik.growthcompass2.api.ExchangeReportService;
import com.albevik.growthcompass2.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ExchangeManagerRevokePresenter extends BasePresenter<ExchangeReportContracts.ExchangeUpdateView> {


    /**
     * 日期格式化
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 家长端服务
     */
    ExchangeService parentModel = new ExchangeService();
    /**
     * 老师端服务
     */
    ExchangeReportService teacherModel = new ExchangeReportService();
    /**
     * 用户
     */
    UserBean userBean = DataSupport.findLast(UserBean.class);
    /**
     * 当前学期
     */
    TermBean termBean = TermManager.getInstance().getCurrentTerm();
    /**
     * 刷新
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * Optional. When set, loadExchangeRecords stops its pull-down and pull-up indicators. The
     * field is read when the response finishes, not when the request starts.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadExchangeRecords() {
        ExchangeRequest infoRequest = new ExchangeRequest();
        // userBean and termBean must be non-null here; a missing stored user or current term
        // throws NullPointerException while the request is built.
        infoRequest.setTeacherId(userBean.getUserId());
        infoRequest.setClassId(userBean.getClassId());
        infoRequest.setTermId(termBean.getTermId());
        infoRequest.setValidityEndStatus(2);
        infoRequest.setSchoolId(userBean.getOrganizationId());
        //兑换状态 是否兑换
        infoRequest.setExChangeStatus(0);
        //是否作废
        infoRequest.setCancelStatus(1);
        //一次不分页全部加载进内存
        PagerInfo pagerInfo =new PagerInfo();
        // Page 1 with size 9999 fetches the whole list in one call; records past the 9999th are
        // never requested.
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(9999);
        infoRequest.setPagerInfo(pagerInfo);
        parentModel.getExchangeHistoryList(infoRequest).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeBean>>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onError(String msg) {
                // Routes failures into onComplete so the refresh indicators still stop when the
                // request fails.
                onComplete();
            }


            @Override
            public void onNext(BaseBean<List<ExchangeBean>> response) {
                // The view may have detached while the request was in flight.
                if (mView == null) return;
                if (response.getCode() == 0) {
                    List<ExchangeBean> exchangeBeans = response.getTarget();
                    mView.onExchangesShown(exchangeBeans);
                }
            }

            @Override
            public void onComplete() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setPullUpRefreshing(false);
                }
            }
        });
    }

    public void loadTransactionRecords() {
        ExchangeRequest request = new ExchangeRequest();
        request.setTransactionStatus(1);
        request.setSchoolId(userBean.getOrganizationId());
        request.setTermId(termBean.getTermId());
        request.setClassId(userBean.getClassId());
        // Both bounds use the device's current date in yyyy-MM-dd plus a fixed time, so the window
        // is one calendar day from 00:00 to 23:59 in the default time zone.
        request.setBeginTime(format.format(new Date()) + " 00:00");
        request.setEndTime(format.format(new Date()) + " 23:59");
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(9999);
        request.setPagerInfo(pagerInfo);
        teacherModel.getExchangeHistoryList(request).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeBean>>>() {
            @Override
            public void onError(String msg) {
                // onComplete is empty here, so a failure leaves the view unchanged and resets no
                // indicator.
                onComplete();
            }


            @Override
            public void onNext(BaseBean<List<ExchangeBean>> response) {
                if (mView == null) return;
                if (response.getCode() == 0) {
                    List<ExchangeBean> exchangeBeans = response.getTarget();
                    // Unlike loadExchangeRecords, results go to onExchangesUpdated and the refresh
                    // layout is left alone.
                    mView.onExchangesUpdated(exchangeBeans);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
