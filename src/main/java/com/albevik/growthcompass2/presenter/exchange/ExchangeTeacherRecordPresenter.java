/*
 * Loads one page of 20 exchange records, filtered by status, school, term, teacher, date range and
 * search name, and hands them to an ExchangeItemsView. The attached SwipeRefreshLayout is stopped
 * in onComplete, which onError also calls, so the spinner ends whether the request succeeds or
 * fails.
 */
package com.albevik.growthcompass2.presenter.exchange;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ExchangeReportService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;

import java.util.List;

public class ExchangeTeacherRecordPresenter extends BasePresenter<ExchangeReportContracts.ExchangeItemsView> {
    ExchangeReportService model=new ExchangeReportService();
    SwipeRefreshLayout refreshLayout;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadExchangeRecord(int status, String shoolId, String termId, String teacherId, String beginTime, String endTime, String searchName, int pageIndex){
        ExchangeRequest request=new ExchangeRequest();
        request.setSchoolId(shoolId);
        request.setTransactionStatus(status);
        request.setTermId(termId);
        request.setTeacherId(teacherId);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves that bound unset. A day
        // string d becomes "d 00:00" at the start and "d 23:59" at the end, covering both whole
        // days.
        request.setBeginTime(TextUtils.isEmpty(beginTime)?null:(beginTime+" 00:00"));
        request.setEndTime(TextUtils.isEmpty(endTime)?null:(endTime+" 23:59"));
        request.setSearchName(searchName);
        PagerInfo info=new PagerInfo();
        info.setPageIndex(pageIndex);
        // Twenty records per page. The caller moves pageIndex forward for pull-up loading and
        // clears the spinners through the shared refreshLayout.
        info.setPageSize(20);
        request.setPagerInfo(info);
        model.getExchangeHistoryList(request).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeBean>>>() {
            @Override
            public void onError(String msg) {
                onComplete();
            }

            @Override
            public void onNext(BaseBean<List<ExchangeBean>> bean) {
                // Only code 0 reaches the view. The target list is passed on unchanged, so paging
                // results are appended or replaced by the view, not here.
                if (mView!=null&&bean.getCode()==0){
                    List<ExchangeBean> exchangeBeans = bean.getTarget();
                    mView.onExchangeItemsLoaded(exchangeBeans);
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
