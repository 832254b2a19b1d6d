/*
 * Presenter that loads the exchange list for the students of the stored teacher's class in the
 * current term, and passes it to a StudentExchangeView. loadStudents builds the request from the
 * user and term captured in the constructor. It shows loading on start, toasts any error and hides
 * loading on completion.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ExchangeService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeStudentBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeReportContracts;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ExchangeManagerPresenter extends BasePresenter<ExchangeReportContracts.StudentExchangeView> {
    ExchangeService model = new ExchangeService();
    UserBean userBean;

    TermBean termBean;

    /**
     * Captures the stored user and the current term once. loadStudents needs both to be non-null.
     */
    public ExchangeManagerPresenter() {
        this.userBean = DataSupport.findLast(UserBean.class);
        this.termBean = TermManager.getInstance().getCurrentTerm();
    }



    //加载学生列表
    public void loadStudents() {
        // The teacher id, class id and school id all come from the stored user, so the list
        // follows that user's class rather than a parameter.
        ExchangeRequest request = new ExchangeRequest();
        request.setTermId(termBean.getTermId());
        request.setTeacherId(userBean.getUserId());
        request.setClassId(userBean.getClassId());
        request.setSchoolId(userBean.getOrganizationId());
        model.getStudentList(request).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeStudentBean>>>() {//请求学生列表数据
            @Override
            protected void onStart() {
                super.onStart();
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(String error) {
                // Errors are shown as a short toast with the handler's message.
                ToastUtils.showShort(error);
            }

            @Override
            public void onNext(BaseBean<List<ExchangeStudentBean>> exchangeStudentListBaseBean) {
                // The response code is not checked, so the target list is handed to the view
                // whatever code the server returns.
                if (mView != null) {
                    mView.onStudentExchangesLoaded(exchangeStudentListBaseBean.getTarget());
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
