/*
 * Lists elective members by audit status in pages and submits audit decisions for a chosen set of
 * them. The constructor creates the ElectiveApi and reads the most recently stored UserBean
 * through LitePal. audit later takes the teacher id and name from that user. Listing shows no
 * loading indicator; its end is signalled by stopping the optional SwipeRefreshLayout given
 * through setRefreshLayout. A successful audit calls the view's onRefresh instead of handing it
 * the response.
 */
package com.albevik.growthcompass2.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.api.ElectiveApi;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.ElectiveRequest;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.HttpErrorHandler;
import com.albevik.growthcompass2.view.ElectiveMemberListContract;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ElectiveAuditPresenter extends BasePresenter<ElectiveMemberListContract.ElectiveMemberListView> {
    /**
     * Optional; it stays null until setRefreshLayout is called, and onComplete then skips it.
     */
    SwipeRefreshLayout refreshLayout;
    ElectiveApi model;
    UserBean userBean;

    public ElectiveAuditPresenter() {
        this.model = new ElectiveApi();
        // findLast returns the last saved UserBean row, so the teacher used by audit is the user
        // stored when the presenter was built, not when audit runs.
        this.userBean = DataSupport.findLast(UserBean.class);
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadElectiveAudits(String schoolId, String termId, String curriculaId,int auditStatus,  int pageIndex) {
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setCurriculaId(curriculaId);
        // The caller's status is shifted up by one before sending: a value of 0 goes out as 1, and
        // 1 goes out as 2.
        request.setAuditStatus(auditStatus+1);

        PagerInfo info = new PagerInfo();
        info.setPageIndex(pageIndex);
        // Page size is fixed at 50 members; pageIndex picks which page of them is returned.
        info.setPageSize(50);

        request.setPagerInfo(info);

        model.getElectiveMemberRoster(request)
                .subscribe(new HttpErrorHandler<BaseBean<List<ElectiveMember>>>() {
                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean<List<ElectiveMember>> data) {
                        if (mView != null) {

                            mView.showMembers(data.getTarget());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both the pull-down and the pull-up indicators are cleared, so whichever
                        // gesture started this load is stopped.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setPullUpRefreshing(false);
                        }
                    }
                });
    }

    public void audit(String schoolId, String termId, String curriculaId, String categoryId, List<ElectiveMember> members,int auditStatus,String description) {
        // An empty or null selection shows a toast and returns before any request is built.
        if (members == null || members.size() == 0) {
            ToastUtils.showShort("未选择审核成员!");
            return;
        }
        ElectiveRequest request = new ElectiveRequest();
        request.setSchoolId(schoolId);
        request.setTermId(termId);
        request.setCurriculaId(curriculaId);
        request.setDescription(description);
        request.setCategoryId(categoryId);
        request.setMemberList(members);
        request.setTeacherId(userBean.getUserId());
        request.setTeacherName(userBean.getTrueName());
        // Unlike loadElectiveAudits, the status is sent unchanged and through setAuditStat rather
        // than setAuditStatus.
        request.setAuditStat(auditStatus);

        model.getElectiveSwitch(request)
                .subscribe(new HttpErrorHandler<BaseBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        if (mView != null) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onNext(BaseBean data) {
                        if (mView != null) {
                            // On success the view is told to refresh rather than being given the
                            // response.
                            mView.onRefresh();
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
