/*
 * Lists the electives a teacher handles in a school and term, one page per loadElectives call,
 * through ElectiveApi. Successful code-0 responses go to the view's showElectives and errors
 * become toasts. The end of the request, failed or not, stops the refresh layout's indicators.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveBeanContract;

import java.util.List;

public class ElectiveTeacherPresenter extends BasePresenter<ElectiveBeanContract.ElectiveBeanView> {
    ElectiveApi model = new ElectiveApi();
    SwipeRefreshLayout refreshLayout;

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadElectives(String schoolId, String termId, String teacherId, int pageIndex) {
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setTeacherId(teacherId);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);
        model.getElectives(request).subscribe(new HttpErrorHandler<BaseBean<List<ElectiveBean>>>() {
            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
                // Calling onComplete here stops the refresh indicators after a failure as well.
                onComplete();
            }

            @Override
            public void onNext(BaseBean<List<ElectiveBean>> listBaseBean) {
                // Any other code drops the page with no message.
                if (mView != null && listBaseBean.getCode() == 0) {
                    mView.showElectives(listBaseBean.getTarget());
                }
            }

            @Override
            public void onComplete() {
                // Both the view and the refresh layout must be present; with no view attached, the
                // indicators are left as they are.
                if (mView != null && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setPullUpRefreshing(false);
                }
            }
        });
    }
}
