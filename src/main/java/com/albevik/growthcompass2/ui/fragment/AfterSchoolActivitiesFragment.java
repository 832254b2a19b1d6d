/*
 * Lists after-school activities for a student and lets the user apply for or revoke them.
 * Arguments choose report mode and optionally override term, class and student; empty overrides
 * fall back to the logged-in user and the current term. All three presenter calls answer through
 * onImageItemClick, and request codes 427, 428 and 429 route each answer to its branch.
 * selectedPosition links a row tapped for apply or revoke to its response, so that row's state can
 * be updated in place. Tapping a row in state 2 or 4 reports its id to an optional
 * ActivityCallback.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.AfterSchoolActivitiesAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.SbaListRequest;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ImageContract;
import com.albevik.growthcompass2.presenter.AfterSchoolActivitiesPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @description 课后活动
 */

public class AfterSchoolActivitiesFragment extends BaseFragment<ImageContract, AfterSchoolActivitiesPresenter> implements ImageContract {

    RecyclerView recyclerView;
    List<SbaListBean> activityList;
    AfterSchoolActivitiesAdapter adapter;
    /**
     * Report mode changes both the filter in filterActivities and the adapter's display.
     */
    private boolean isReport;
    TermBean term;
    String termId;
    String studentId;
    String classId;
    /**
     * True when the last apply was for an activity that needs auditing; it decides which state the
     * row moves to on success.
     */
    boolean isApplying;


    /**
     * Null or empty strings are allowed; requestActivities and applyActivity then use the user's
     * or TermManager's values instead.
     */
    public static AfterSchoolActivitiesFragment newInstance(boolean isReport,String termId, String classId, String studentId) {
        AfterSchoolActivitiesFragment fragment = new AfterSchoolActivitiesFragment();
        Bundle args = new Bundle();
        args.putBoolean("isReport", isReport);
        args.putString("termId", termId);
        args.putString("classId", classId);
        args.putString("studentId", studentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isReport = getArguments().getBoolean("isReport");
            termId = getArguments().getString("termId");
            studentId = getArguments().getString("studentId");
            classId = getArguments().getString("classId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_school_activities;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Only the decoration is set here; the adapter is attached later in initData.
        RecyclerViewHelper.Builder builder = new RecyclerViewHelper.Builder(recyclerView);


        DiyDecoration diyDecoration = new DiyDecoration(activity, SizeUtils.dp2px(8f),
                R.color.background_light_second);
        builder.setItemDecoration(diyDecoration);
        builder.build();
    }

    @Override
    protected void initListeners() {
        // adapter is created in initData, so initData must have run before this method.
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // Position indexes activityList, which after loading is the same filtered list the
                // adapter holds.
                SbaListBean item = activityList.get(position);
                selectedPosition = position;
                // State 1 rows are revoked using their association member id; state 0 or 3 rows
                // are applied for; other states do nothing.
                if (item.getStudentActiveState() == 1) {
                    revokeActivity(item.getAssociationMemberId());
                } else if (item.getStudentActiveState() == 0 || item.getStudentActiveState() == 3) {
                    applyActivity(item.getId(), item.getIsAudit());
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SbaListBean item = activityList.get(position);
                // Only rows in state 2 or 4 are forwarded, and only if a callback was set.
                if (item.getStudentActiveState() == 2 || item.getStudentActiveState() == 4) {
                    if (callback != null)
                        callback.onActivitySelected(item.getId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // This term is the fallback whenever no termId argument was given.
        this.term = TermManager.getInstance().getTerm();
        activityList = new ArrayList<>();
        user = DataSupport.findLast(UserBean.class);
        adapter = new AfterSchoolActivitiesAdapter(activityList, isReport);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

        requestActivities();
    }

    private void requestActivities() {
        SbaListRequest request = new SbaListRequest();
        // For example, with no overrides the class, term and student all come from user and
        // TermManager; the 427 code routes the reply to the list branch.
        request.setSchoolActivity(1);
        request.setSchoolId(user.getOrganizationId());
        request.setStudentCode(TextUtils.isEmpty(classId) ? user.getClassId() : classId);
        request.setTermId(TextUtils.isEmpty(termId) ? term.getTermId() : termId);
        request.setStudentId(TextUtils.isEmpty(studentId) ? user.getStudentId() : studentId);
        presenter.getParentActivity(request, 427);
    }

    int selectedPosition = -1;

    /**
     * memberStatus is the item's audit flag, so an activity needing audit (1) leads to state 1 on
     * success, and any other value leads to state 2.
     */
    private void applyActivity(String activityIds, int memberStatus) {
        isApplying = memberStatus == 1;
        ClubDetailRequest request = new ClubDetailRequest();
        request.setActivityIds(activityIds);
        // The applicant is always the logged-in user's student id, even when a studentId argument
        // was supplied.
        request.setStudentId(user.getStudentId());
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(TextUtils.isEmpty(termId) ? this.term.getTermId() : termId);
        request.setMemberStatus(memberStatus);
        presenter.apply(request, 428);
    }

    private void revokeActivity(String ids) {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setIds(ids);
        request.setRevocationType(2);
        request.setUserId(user.getUserId());
        request.setUserName(user.getTrueName());
        // The 429 code routes the reply to the revoke branch below.
        presenter.revocation(request, 429);
    }

    private UserBean user;

    @Override
    protected void onClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String e) {

    }

    @Override
    public void onImageItemClick(Object data, int requestCode) {
        // All three codes share this cast; only the 427 branch reads the target list.
        BaseBean<List<SbaListBean>> baseBean = (BaseBean<List<SbaListBean>>) data;
        if (requestCode == 427) {
            List<SbaListBean> list = filterActivities(baseBean.getTarget());
            // Replaces the reference so item clicks index the same filtered list the adapter now
            // shows.
            activityList = list;
            adapter.setData(activityList);
        } else if (requestCode == 428) {
            if (baseBean.getCode() == 0) {
                // item is null when no row is pending, and is only used inside the guards that
                // check selectedPosition.
                SbaListBean item = selectedPosition > -1 ? adapter.getItem(selectedPosition) : null;
                if (isApplying) {
                    ToastUtils.show("申请成功,等待审核!");
                    if (selectedPosition > -1) {
                        item.setStudentActiveState(1);
                        adapter.setItem(selectedPosition, item);
                        selectedPosition = -1;
                    }
                } else {
                    if (selectedPosition > -1) {
                        item.setStudentActiveState(2);
                        adapter.setItem(selectedPosition, item);
                        selectedPosition = -1;
                    }

                }
            } else {
                ToastUtils.show("申请失败");
            }
        } else if (requestCode == 429) {
            // A successful revoke response puts the row back to state 0, which makes it applicable again.
            if (baseBean.getCode() == 0 && selectedPosition > -1) {
                SbaListBean item = adapter.getItem(selectedPosition);
                item.setStudentActiveState(0);
                adapter.setItem(selectedPosition, item);
                selectedPosition = -1;
            }
        }
    }

    private List<SbaListBean> filterActivities(List<SbaListBean> target) {
        // In report mode keeps rows in state 2 or 4; otherwise keeps rows whose late flag is 2. A
        // null target would fail at size().
        List<SbaListBean> list = new ArrayList<>();
        for (int i = 0; i < target.size(); i++) {
            SbaListBean activity = target.get(i);
            if (isReport ? activity.getStudentActiveState() == 2 ||
                    activity.getStudentActiveState() == 4 :
                    activity.getIsLate() == 2) {
                list.add(activity);
            }
        }
        return list;
    }

    public void setCallback(ActivityCallback callback) {
        // Optional; without it item clicks on rows in state 2 or 4 are ignored.
        this.callback = callback;
    }

    ActivityCallback callback;


    public interface ActivityCallback {
        void onActivitySelected(String activityId);
    }
}
