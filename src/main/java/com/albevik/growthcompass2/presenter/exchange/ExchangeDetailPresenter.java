/*
 * Presenter for the goods exchange page. It either revokes an earlier exchange or submits a new
 * one, both through ExchangeService. Requests combine the caller's goods and student details with
 * the user and term captured in the constructor. Each call shows the view's loading state on start
 * and hides it in onComplete, which onError also calls, so both outcomes close it. Results reach
 * the ExchangeFullView as onEmpty after a revoke or onMessage after an exchange; rejected
 * exchanges are shown only as toasts.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ExchangeService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.utils.TermManager;

import org.litepal.crud.DataSupport;

/**
 * 商品兑换页面
 */

public class ExchangeDetailPresenter extends BasePresenter<ExchangeContracts.ExchangeFullView> {
    ExchangeService model = new ExchangeService();
    UserBean userBean;

    TermBean termBean;

    /**
     * Reads the last saved UserBean and the current term once. Both methods depend on them for
     * school, term and creator fields.
     */
    public ExchangeDetailPresenter() {
        this.userBean = DataSupport.findLast(UserBean.class);
        this.termBean = TermManager.getInstance().getCurrentTerm();
    }

    //撤销兑换品
    public void revokeExchange(String goodId, String changeId, String studentId, String studentName){
        // changeId is sent as the record id, and a revoke always covers one unit.
        ExchangeRequest request = new ExchangeRequest();
        request.setExchangeArticleId(goodId);
        request.setRecordId(changeId);
        request.setSchoolId(userBean.getOrganizationId());
        request.setChangeNumber(1);
        request.setTermId(termBean.getTermId());
        //userType为1时使用传入的学生信息
        if (userBean.getUserType()==1){
            request.setStudentId(studentId);
            request.setStudentName(studentName);
        } else {
            // For any other userType, for example 2, the student identity comes from the stored
            // user, and the passed studentId and studentName are not used.
            request.setStudentId(userBean.getStudentId());
            request.setStudentName(userBean.getStudentName());
        }
        model.modifyExchangeHistory(request).subscribe(new HttpErrorHandler<BaseBean<BaseBean>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // The loading state shown here is closed in onComplete.
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void onError(String error) {
                onComplete();
            }

            @Override
            public void onNext(BaseBean<BaseBean> baseBean) {
                // A non-zero code or a missing view shows the server's message as a toast and
                // stops before the nested result is read.
                if (baseBean.getCode()!=0||mView==null){
                    ToastUtils.showShort(baseBean.getMessage());
                    return;
                }
                // The nested BaseBean's own code decides the outcome. A value of 1 makes the view
                // show its empty state; any other value leaves the view unchanged.
                if (baseBean.getTarget().getCode()==1){
                    mView.onEmpty();
                }

            }

            @Override
            public void onComplete() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }

    //兑换商品
    public void exchange(String studentId,String studentName, String goodId, String articleName, String pictureUrl, double price) {
        // Unlike the catalogue presenter's exchange, this request also carries the student name
        // and the stored user's class id and class name.
        ExchangeRequest request = new ExchangeRequest();
        request.setStudentId(studentId);
        request.setStudentName(studentName);
        request.setExchangeArticleId(goodId);
        request.setSchoolId(userBean.getOrganizationId());
        request.setTermId(termBean.getTermId());
        request.setChangeNumber(1);
        request.setPrice(price);
        request.setExchangeArticleName(articleName);
        request.setPictureUrl(pictureUrl);
        request.setClassId(userBean.getClassId());
        request.setClassName(userBean.getClazzName());
        request.setCreateUserId(userBean.getUserId());
        request.setCreateUserName(userBean.getTrueName());

        model.getExchangeHistory(request).subscribe(new HttpErrorHandler<BaseBean<ExchangeBean>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (mView!=null){
                    mView.showLoading();
                }
            }

            @Override
            public void onError(String error) {
                onComplete();
            }

            @Override
            public void onNext(BaseBean<ExchangeBean> baseBean) {
                ExchangeBean exchangeBean = baseBean.getTarget();
                // The result field is read only when code 0, a view and a target are all present.
                // Results 1 and 2 each stop with a toast before onMessage. Any other result, for
                // example 0, passes the new record id to the view.
                if (baseBean.getCode() == 0&&mView!=null&&exchangeBean!=null) {
                    if (exchangeBean.getResult()==1){//库存不足
                        ToastUtils.showShort("库存不足!");
                        return;
                    }
                    if (exchangeBean.getResult()==2){//积分不足
                        ToastUtils.showShort("积分不足!");
                        return;
                    }
                    mView.onMessage(exchangeBean.getRecordId());
                }
            }

            @Override
            public void onComplete() {
                if (mView!=null){
                    mView.hideLoading();
                }
            }
        });
    }
}
