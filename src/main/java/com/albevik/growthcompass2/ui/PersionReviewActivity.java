/*
 * Lists parents' evaluations in one activity, split into tabs by review status, with an optional
 * class filter. loadData sends two requests: the class list tagged TYPE_ORGANIZATION and the
 * reviews tagged TYPE_REVIEW. Both replies arrive in onItemAction, which tells them apart by the
 * tag. Each review request combines activityId, the tab's verifyStatus, the school and the chosen
 * class id. Switching tabs or picking a class reloads only the reviews.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PersionReviewAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.NonClubOrganizationRequest;
import com.albevik.growthcompass2.bean.request.PersionReviewRequest;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.bean.response.PersionReviewBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.PersionReviewPresenter;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.view.ActivityDetailContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 家长评价审核：一个活动里家长提交的评价，按审核状态(1未审核、2审核通过、3审核不通过)分页签，可按班级筛选。
 * 打开时带"activityId"。
 */
public class PersionReviewActivity extends BaseActivity<ActivityDetailContract.ActivityDetailView, PersionReviewPresenter> implements ActivityDetailContract.ActivityDetailView {

    /**
     * Tags passed with each request and returned as the id in onItemAction.
     */
    private static final int TYPE_REVIEW = 1;
    private static final int TYPE_ORGANIZATION = 128;

    private String activityId;
    /**
     * Starts at 1 to match the first tab. The tabs are added before the listener exists, so the
     * first load comes from loadData and not from a tab event.
     */
    private int verifyStatus = 1;
    /** 选中班级的id，null为全部班级 */
    private String organizationId;
    private UserBean user;

    private TabLayout tabLayout;
    private TextView classText;
    private PersionReviewAdapter adapter;
    private OptionsPickerView<WheelBean> classPicker;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_persion_review;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("家长评价");
        user = DataSupport.findLast(UserBean.class);

        tabLayout = findView(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("未审核"));
        tabLayout.addTab(tabLayout.newTab().setText("审核通过"));
        tabLayout.addTab(tabLayout.newTab().setText("审核不通过"));

        classText = findView(R.id.tv_title);
        classText.setText("全部班级");

        RecyclerView recyclerView = findView(R.id.recyclerView);
        // The builder is used with its defaults before the adapter is set.
        new RecyclerViewHelper.Builder(recyclerView).build();
        adapter = new PersionReviewAdapter(new ArrayList<PersionReviewBean>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        setOnClick(findView(R.id.rl_select));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position plus 1 gives the status: position 0 gives 1, and position 2
                // ("审核不通过") gives 3.
                verifyStatus = tab.getPosition() + 1;
                loadReviews();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void loadData() {
        NonClubOrganizationRequest request = new NonClubOrganizationRequest();
        request.setActivityId(activityId);
        request.setMultiSchoolType(0);
        request.setSchoolId(user.getOrganizationId());
        // The class request only builds the picker, and the review load below goes out without
        // waiting for it.
        presenter.getNonClubOrganization(request, TYPE_ORGANIZATION);
        loadReviews();
    }

    private void loadReviews() {
        PersionReviewRequest request = new PersionReviewRequest();
        request.setActivityId(activityId);
        request.setVerifyStatus(verifyStatus);
        request.setSchoolId(user.getOrganizationId());
        // A null id sends no class filter, so reviews from every class are returned.
        request.setSchoolOrganizationId(organizationId);
        presenter.getClubRevoke(request, TYPE_REVIEW);
    }

    @Override
    protected void processClick(View v) {
        // 活动的班级到了才有选择器
        if (classPicker != null) {
            classPicker.show();
        }
    }

    @Override
    public void showLoading() {
        if (!loadingView.isShowing()) {
            loadingView.show(rootView);
        }
    }

    @Override
    public void hideLoading() {
        // This dismisses the loading view whenever either of the two requests finishes.
        loadingView.dismiss();
    }

    @Override
    public void showError(String msg) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemAction(Object object, int id) {
        BaseBean bean = (BaseBean) object;
        if (id == TYPE_ORGANIZATION) {
            List<NonClubOrganizationBean> organizations = (List<NonClubOrganizationBean>) bean.getTarget();
            // An empty or null class list leaves classPicker null, so tapping the class selector
            // does nothing.
            if (organizations != null && organizations.size() != 0) {
                classPicker = PickerHelper.createFilteredGradePicker(this, organizations, new PickerHelper.OnOptionsSelectListener() {
                    @Override
                    public void onSelect(WheelBean option1, WheelBean option2, WheelBean option3) {
                        // "全部"的id为null，即不按班级筛选
                        classText.setText(option3.getId() == null ? "全部班级" : option3.getName());
                        // The id is stored before loadReviews runs, so the reload already uses the
                        // new filter.
                        organizationId = option3.getId();
                        loadReviews();
                    }
                }, true);
            }
        } else {
            List<PersionReviewBean> reviews = (List<PersionReviewBean>) bean.getTarget();
            // A null target is replaced by an empty list, so the tab shows no rows instead of
            // keeping the old ones.
            adapter.setNewData(reviews == null ? new ArrayList<PersionReviewBean>() : reviews);
        }
    }
}
