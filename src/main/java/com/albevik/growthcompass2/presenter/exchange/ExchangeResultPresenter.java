/*
 * Submits an exchange of an article for the logged-in student, in the current term and school, and
 * reports the response's inner result code to the ScoreView. The student and school come from the
 * last UserBean stored through LitePal, and the term comes from TermManager. Both are read once,
 * when the presenter is constructed.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.api.ExchangeService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.utils.TermManager;

import org.litepal.crud.DataSupport;

public class ExchangeResultPresenter extends BasePresenter<ExchangeContracts.ScoreView> {
    ExchangeService model=new ExchangeService();
    /**
     * loadExchangeResult dereferences userBean and termBean directly, so both must be non-null by
     * the time it runs.
     */
    UserBean userBean= DataSupport.findLast(UserBean.class);
    TermBean termBean= TermManager.getInstance().getTermBean();
    public void loadExchangeResult(String articleId,String recordId){
        ExchangeRequest request=new ExchangeRequest();
        request.setArticleId(articleId);
        request.setStudentId(userBean.getStudentId());
        request.setTermId(termBean.getTermId());
        request.setSchoolId(userBean.getOrganizationId());
        request.setRecordId(recordId);
        model.submitExchange(request).subscribe(new HttpErrorHandler<BaseBean<BaseBean>>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onNext(BaseBean<BaseBean> data) {
                if (mView!=null){
                    // The view gets the code of the nested BaseBean, not the outer one. The outer
                    // code is not checked, and failures reach onError, which gives the view no
                    // callback.
                    mView.onScoreLoaded(data.getTarget().getCode());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
