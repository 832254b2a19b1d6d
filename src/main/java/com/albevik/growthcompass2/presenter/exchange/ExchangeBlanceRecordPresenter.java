/*
 * Presenter that loads a student's balance-record history for the current term and hands the list
 * to a BalanceRecordView. The user and term are captured once in the constructor.
 * loadBlanceRecords builds the request from them and subscribes a handler that does three things:
 * it shows errors as a toast, forwards the target list to the view, and clears the optional
 * refresh layout on completion.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ExchangeService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.BlanceRecordBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ExchangeBlanceRecordPresenter extends BasePresenter<ExchangeContracts.BalanceRecordView> {
    ExchangeService model = new ExchangeService();
    UserBean userBean;

    TermBean termBean;

    SwipeRefreshLayout refreshLayout;



    /**
     * Reads the last saved UserBean and the current term once. Both must exist before
     * loadBlanceRecords runs, because it reads ids from them.
     */
    public ExchangeBlanceRecordPresenter() {
        this.userBean = DataSupport.findLast(UserBean.class);
        this.termBean = TermManager.getInstance().getCurrentTerm();
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * The student id comes from the stored user, not from a parameter, so this lists the stored
     * user's own student records.
     */
    public void loadBlanceRecords(int page){
        ExchangeRequest request = new ExchangeRequest();
        request.setTermId(termBean.getTermId());
        request.setStudentId(userBean.getStudentId());
        request.setSchoolId(userBean.getOrganizationId());
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(page);
        // A page size of 9999 asks for the whole history in one response, so callers normally pass
        // page 1.
        pagerInfo.setPageSize(9999);//取得全部数据
        request.setPagerInfo(pagerInfo);

        model.getExchangeRecordList(request).subscribe(new HttpErrorHandler<BaseBean<List<BlanceRecordBean>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                // Acts only for the first page, and only while the layout already reports that it
                // is refreshing.
                if (refreshLayout!=null&&refreshLayout.isRefreshing()&&page==1){
                    refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }

            @Override
            public void onNext(BaseBean<List<BlanceRecordBean>> response) {
                // The response code is not checked here, so the target is passed to the view
                // whatever code comes back.
                if (mView!=null){
                    mView.onBalanceRecordsLoaded(response.getTarget());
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
