/*
 * Presenter for a teacher's actions on one exchange record, both sent through
 * ExchangeReportService. revoke sends a delete request for the record, and transaction sends a
 * modify request carrying the stored teacher's id and name. Each builds an ExchangeRequest from
 * the exchange id plus the user and term captured in the constructor. revoke reports success
 * through onPrimaryAction, and transaction through onSecondaryAction.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ExchangeReportService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.utils.TermManager;

import org.litepal.crud.DataSupport;

public class ExchangeDetailByTeacherPresenter extends BasePresenter<ExchangeReportContracts.ExchangeActionView> {

    ExchangeReportService model = new ExchangeReportService();
    UserBean userBean;

    TermBean termBean;

    /**
     * Captures the stored user and the current term once. Both must be non-null before either
     * action runs, since every request reads the school and term ids from them.
     */
    public ExchangeDetailByTeacherPresenter() {
        this.userBean = DataSupport.findLast(UserBean.class);
        this.termBean = TermManager.getInstance().getCurrentTerm();

    }

    //撤销
    public void revoke(String exchangeId) {
        // Only the exchange id, term and school are sent; no teacher identity goes with a revoke.
        ExchangeRequest request = new ExchangeRequest();
        request.setExchangeId(exchangeId);
        request.setTermId(termBean.getTermId());
        request.setSchoolId(userBean.getOrganizationId());
        model.deleteExchangeRecord(request).subscribe(new HttpErrorHandler<BaseBean>() {
            @Override
            public void onError(String error) {
                onComplete();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // The success toast and onPrimaryAction need both code 0 and a non-null mView. In
                // every other case the failure toast is shown.
                if (baseBean.getCode() == 0 && mView != null) {
                    ToastUtils.showShort("撤销成功!");
                    mView.onPrimaryAction();
                }else {
                    ToastUtils.showShort("撤销失败!");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //交易
    public void transaction(String exchangeId) {
        ExchangeRequest request = new ExchangeRequest();
        request.setExchangeId(exchangeId);
        // The stored user is sent as the teacher performing the transaction.
        request.setTeacherId(userBean.getUserId());
        request.setTeacherName(userBean.getTrueName());
        request.setSchoolId(userBean.getOrganizationId());
        request.setTermId(termBean.getTermId());
        model.modifyExchangeReport(request).subscribe(new HttpErrorHandler<BaseBean>() {
            @Override
            public void onError(String error) {
                onComplete();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // No toast is shown here. A non-zero code or a missing view just skips
                // onSecondaryAction, and onError only reaches the empty onComplete.
                if (mView == null || baseBean.getCode() != 0) {
                    return;
                }
                mView.onSecondaryAction();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
