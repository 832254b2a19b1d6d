/*
 * Presenter for the goods-exchange catalogue. It builds ExchangeRequest objects from the caller's
 * filters plus the user and term captured at construction, sends them through ExchangeService, and
 * reports results to the CategoryExchangeView held in mView. loadArticlies fetches one page of
 * goods, loadCategory fetches the school's goods categories, and exchange submits a one-unit
 * exchange for a student. Callbacks reach the view only when a view is present and the response
 * code is 0. If the refresh spinners should stop when a goods page request ends, call
 * setRefreshLayout before loadArticlies.
 */
package com.albevik.growthcompass2.presenter.exchange;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ExchangeService;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ExchangeRequest;
import com.albevik.growthcompass2.bean.response.ExchangeBean;
import com.albevik.growthcompass2.bean.response.ExchangeCategory;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.contract.exchange.ExchangeContracts;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 兑换文章
 */

public class ExchangeArticliesPresenter extends BasePresenter<ExchangeContracts.CategoryExchangeView> {
    /**
     * Optional. When set, both the pull-down and pull-up indicators are cleared as soon as a goods
     * page request completes or fails.
     */
    SwipeRefreshLayout refreshLayout;
    ExchangeService model = new ExchangeService();
    UserBean userBean;

    TermBean termBean;

    /**
     * Takes the most recently saved UserBean row and the current term once. Every later request
     * reads the school, user and term ids from these fields, so both must be non-null before any
     * load or exchange call.
     */
    public ExchangeArticliesPresenter() {
        this.userBean = DataSupport.findLast(UserBean.class);
        this.termBean = TermManager.getInstance().getCurrentTerm();
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Filters by search text, category and scoreMatch within the current term and the stored
     * user's school. The page size is fixed at 20, so pageIndex 3 asks the server for page 3 at 20
     * goods per page.
     */
    public void loadArticlies(String searchName, String categoryId, double scoreMatch,int pageIndex) {
        ExchangeRequest request = new ExchangeRequest();
        request.setSearchName(searchName);
        request.setCategoryId(categoryId);
        request.setScoreMatch(scoreMatch);
        request.setTermId(termBean.getTermId());
        request.setSchoolId(userBean.getOrganizationId());
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageSize(20);
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);
        model.getExchangeList(request).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeBean>>>() {
            @Override
            public void onError(String error) {
                onComplete();
            }

            @Override
            public void onNext(BaseBean<List<ExchangeBean>> listBaseBean) {
                // A non-zero code is dropped without any callback, leaving the shown list as it
                // was. Only successful pages reach onExchangesLoaded.
                if (mView==null||listBaseBean.getCode() != 0) {
                    return;
                }
                List<ExchangeBean> exchanges = listBaseBean.getTarget();
                mView.onExchangesLoaded(exchanges);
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


    //加载商品分类数据
    public void loadCategory(){
        // Only the school id is sent, so categories are not narrowed by term or search. The error
        // and completion handlers are empty, so a failed request gives the view no callback.
        ExchangeRequest request = new ExchangeRequest();
        request.setSchoolId(userBean.getOrganizationId());
        model.getExchangeTypeList(request).subscribe(new HttpErrorHandler<BaseBean<List<ExchangeCategory>>>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onNext(BaseBean<List<ExchangeCategory>> listBaseBean) {
                if (mView==null||listBaseBean.getCode() !=0) {
                    return;
                }
                mView.onCategoriesLoaded(listBaseBean.getTarget());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //兑换商品
    public void exchange(String studentId, String studentName, String goodId, String articleName, String pictureUrl, double price) {
        // Always requests one unit (changeNumber 1) and records the stored user's id and name as
        // the creator of the exchange.
        ExchangeRequest request = new ExchangeRequest();
        request.setStudentId(studentId);
        request.setExchangeArticleId(goodId);
        request.setSchoolId(userBean.getOrganizationId());
        request.setTermId(termBean.getTermId());
        request.setChangeNumber(1);
        request.setPrice(price);
        request.setExchangeArticleName(articleName);
        request.setPictureUrl(pictureUrl);
        request.setCreateUserId(userBean.getUserId());
        request.setCreateUserName(userBean.getTrueName());

        model.getExchangeHistory(request).subscribe(new HttpErrorHandler<BaseBean<ExchangeBean>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onError(String error) {
                onComplete();
            }

            @Override
            public void onNext(BaseBean<ExchangeBean> response) {
                // The code is checked before the view. Only a non-null target's recordId is passed
                // to onMessage; any other outcome gives the view no callback.
                if (response.getCode() != 0) {
                    return;
                }
                if (mView!=null&&response.getTarget()!=null){
                    mView.onMessage(response.getTarget().getRecordId());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
