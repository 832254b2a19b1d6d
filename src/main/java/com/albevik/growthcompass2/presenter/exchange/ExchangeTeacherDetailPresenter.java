/*
 * Lets a teacher revoke an exchange record and load exchange history, reporting both to an
 * ExchangeDoneView through ExchangeReportService. revoke takes the term and school from the cached
 * user and TermManager, read at construction. loadExchangeRecord takes all of its filters as
 * arguments. Results reach the view only when the response code is 0 and a view is attached;
 * failures produce no view callback.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ExchangeReportService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ExchangeTeacherDetailPresenter extends BasePresenter<ExchangeReportContracts.ExchangeDoneView> {
    ExchangeReportService model=new ExchangeReportService();
    UserBean userBean = DataSupport.findLast(UserBean.class);
    TermBean termBean = TermManager.getInstance().getTermBean();
    public void revoke(String exchangeId){
        ExchangeRequest request=new ExchangeRequest();
        request.setExchangeId(exchangeId);
        // Term and school are taken from the values captured at construction, so a term change
        // after the presenter is created is not reflected here.
        request.setTermId(termBean.getTermId());
        request.setSchoolId(userBean.getOrganizationId());
        model.deleteExchangeRecord(request).subscribe(new HttpErrorHandler<BaseBean>() {
            @Override
            public void onError(String msg) {
                // onComplete is empty in this callback, so a failed revoke leaves the view without
                // any notice.
                onComplete();
            }

            @Override
            public void onNext(BaseBean bean) {
                // The response is a raw BaseBean. Only its code matters: 0 triggers onDone, and
                // any other code is silently ignored.
                if (bean.getCode()==0&&mView!=null){
                    mView.onDone();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void loadExchangeRecord(int status, String shoolId, String termId, String teacherId, String beginTime, String endTime, String searchName, int pageIndex){
        ExchangeRequest request=new ExchangeRequest();
        request.setTransactionStatus(status);
        request.setSchoolId(shoolId);
        request.setTermId(termId);
        request.setTeacherId(teacherId);
        // The suffixes widen the range to the whole of both days: a day string d becomes "d 00:00"
        // to "d 23:59". Empty dates are sent as null, leaving that end of the range open.
        request.setBeginTime(beginTime==null||beginTime.isEmpty()?null:beginTime+" 00:00");
        request.setEndTime(endTime==null||endTime.isEmpty()?null:endTime+" 23:59");
        request.setSearchName(searchName);
        PagerInfo info=new PagerInfo();
        info.setPageIndex(pageIndex);
        // A page size of 9999 means one request returns up to 9999 records in a single list.
        // pageIndex is still sent as given.
        info.setPageSize(9999);
        request.setPagerInfo(info);
        model.getExchangeHistoryList(request).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeBean>>>() {
            @Override
            public void onError(String msg) {
                // As with revoke, the empty onComplete means errors are swallowed and the view
                // keeps whatever list it already had.
                onComplete();
            }

            @Override
            public void onNext(BaseBean<List<ExchangeBean>> bean) {
                if (mView!=null&&bean.getCode()==0){
                    List<ExchangeBean> exchangeBeans = bean.getTarget();
                    mView.onExchangeItemsLoaded(exchangeBeans);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
