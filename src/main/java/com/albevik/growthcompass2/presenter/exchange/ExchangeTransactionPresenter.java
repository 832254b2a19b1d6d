/*
 * Sends a modify request for an exchange, stamped with the logged-in teacher's id and name, and
 * loads one student's exchange list, reporting both to an ExchangeRetryView. transaction goes
 * through ExchangeReportService, while loadExchangeStudentRecord goes through ExchangeService. The
 * user is read from LitePal and the term from TermManager once, at construction, and both must be
 * non-null before either method runs.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ExchangeReportService;
import com.albevik.growthcompass2.api.ExchangeService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ExchangeTransactionPresenter extends BasePresenter<ExchangeReportContracts.ExchangeRetryView> {
    ExchangeReportService model=new ExchangeReportService();
    UserBean userBean = DataSupport.findLast(UserBean.class);
    TermBean termBean = TermManager.getInstance().getTermBean();
    public void transaction(String exchangeId){
        ExchangeRequest request=new ExchangeRequest();
        request.setExchangeId(exchangeId);
        // The teacher is identified by the cached user's userId and trueName, so the request
        // always names whoever is logged in on this device.
        request.setTeacherId(userBean.getUserId());
        request.setTeacherName(userBean.getTrueName());
        model.modifyExchangeReport(request).subscribe(new HttpErrorHandler<BaseBean>() {
            @Override
            public void onError(String msg) {
                onComplete();
            }

            @Override
            public void onNext(BaseBean bean) {
                // onRetry fires only for code 0. Other codes and errors leave the view without a
                // callback, because onComplete is empty.
                if (mView!=null&&bean.getCode()==0){
                    mView.onRetry();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void loadExchangeStudentRecord(String studentId){
        ExchangeRequest request=new ExchangeRequest();
        request.setStudentId(studentId);
        request.setTermId(termBean.getTermId());
        request.setSchoolId(userBean.getOrganizationId());
        // The status filter is fixed at 0 and no PagerInfo is set, so the request carries no
        // paging information.
        request.setExChangeStatus(0);
        // This uses a new ExchangeService instance, not the model field, so this lookup is served
        // by a different service class than transaction.
        new ExchangeService().getExchangeHistoryList(request).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeBean>>>() {
            @Override
            public void onError(String msg) {
                onComplete();
            }

            @Override
            public void onNext(BaseBean<List<ExchangeBean>> bean) {
                if (mView!=null&&bean.getCode()==0){
                    List<ExchangeBean> list = bean.getTarget();
                    mView.onExchangeListRefreshed(list);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
