/*
 * Loads the data a student's elective sign-up screen starts from: loadCategory fetches the
 * school's elective categories and loadRule fetches the sign-up rule for a school, term and class.
 * Both requests go through ElectiveApi with an HttpErrorHandler. Each shows the view's loading
 * indicator from onStart, hides it from onComplete and turns errors into toasts. Neither touches
 * the refresh layout that setRefreshLayout stores.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ElectiveCategory;
import com.albevik.growthcompass2.bean.response.ElectiveRule;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveRuleContract;

import java.util.ArrayList;
import java.util.List;

public class ElectiveSignUpPresenter extends BasePresenter<ElectiveRuleContract.ElectiveRuleView> {

    ElectiveApi model = new ElectiveApi();
    SwipeRefreshLayout refreshLayout;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadCategory(String schoolId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(schoolId);
        model.getElectiveCategories(request).subscribe(new HttpErrorHandler<BaseBean<List<ElectiveCategory>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onNext(BaseBean<List<ElectiveCategory>> listBaseBean) {
                // The response code is not checked, so whatever target arrives is shown. The raw
                // cast requires the target list to be an ArrayList at run time; otherwise a
                // ClassCastException is thrown.
                if (mView != null)
                    mView.showCategories((ArrayList) listBaseBean.getTarget());
            }
        });

    }
    /**
     * Only school, term and class identify the rule; no student or page is sent.
     */
    public void loadRule(String schoolId, String termId, String classId) {
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setClassId(classId);
        model.getElectiveRule(request).subscribe(new HttpErrorHandler<BaseBean<ElectiveRule>>() {
            @Override
            protected void onStart() {
                super.onStart();
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onNext(BaseBean<ElectiveRule> response) {
                // As with categories, no code check is made, so showRule receives whatever target
                // the response holds, possibly null.
                if (mView != null)
                    mView.showRule(response.getTarget());
            }
        });

    }

}
