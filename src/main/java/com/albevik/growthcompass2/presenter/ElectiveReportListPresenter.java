/*
 * Loads the report list for one elective course, filtered by school, class, term, period type,
 * member type and member join type, and passes it to the view. There is no loading state, errors
 * are shown as a toast, and completion does nothing.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ElectiveReportListBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveReportListContract;

import java.util.List;

public class ElectiveReportListPresenter extends BasePresenter<ElectiveReportListContract.ElectiveReportListView>{

    ElectiveApi model = new ElectiveApi();
    /**
     * Each argument is copied onto the request unchanged; the three int filters are sent as given,
     * with no checking here.
     */
    public void loadRecordList(String schoolId, String curriculaId, String termId, int periodType, String classId, int memberType, int memberJoinType) {
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setClassId(classId);
        request.setCurriculaId(curriculaId);
        request.setTermId(termId);
        request.setPeriodType(periodType);
        request.setMemberJoinType(memberJoinType);
        request.setMemberType(memberType);
        model.getElectiveReports(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveReportListBean>>>() {
                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveReportListBean>> response) {
                        if(mView!=null){
                            // Unlike the other list loads, the response code is not checked, so
                            // the target is passed on whatever its code, and it may be null.
                            mView.showReports(response.getTarget());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
