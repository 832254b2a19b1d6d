/*
 * Builds a home screen: a three-column grid of function tiles with a banner carousel as its header
 * and, once feature messages arrive, a footer list of those messages. initViews loads the last
 * stored UserBean and inflates the banner and footer views. initData then filters the user's
 * function menu into the grid adapter. initListeners needs both adapters, so it must run after
 * initData. The presenter answers banner and feature requests through showItemResult, keyed by
 * result type. Taps on a tile go through openFunction, which picks a target activity by the suffix
 * of the function code and fills its bundle from the user and the current term.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.HomeAdapter;
import com.albevik.growthcompass2.adapter.HomeBitAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.BannerBean;
import com.albevik.growthcompass2.bean.response.FeatureRoot;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.ReceiverBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.HomePresenter;
import com.albevik.growthcompass2.ui.BannerDetailActivity;
import com.albevik.growthcompass2.ui.CampusOfficeActivity;
import com.albevik.growthcompass2.ui.ClassAssistantActivity;
import com.albevik.growthcompass2.ui.CourseTableActivity;
import com.albevik.growthcompass2.ui.EvaluationManagementActivity;
import com.albevik.growthcompass2.ui.FamilySchoolEducationActivity;
import com.albevik.growthcompass2.ui.FeatureDetailActivity;
import com.albevik.growthcompass2.ui.GradeManageActivity;
import com.albevik.growthcompass2.ui.HomeworkActivity;
import com.albevik.growthcompass2.ui.HonourReportActivity;
import com.albevik.growthcompass2.ui.LessonEvaluationReportDetailActivity;
import com.albevik.growthcompass2.ui.LessonReportActivity;
import com.albevik.growthcompass2.ui.MoralEducationActivity;
import com.albevik.growthcompass2.ui.RqCodeCaptureActivity;
import com.albevik.growthcompass2.ui.SchoolBasedActivity;
import com.albevik.growthcompass2.ui.SchoolNoticeActivity;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveParentActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveTeacherActivity;
import com.albevik.growthcompass2.ui.growthreport.StudentGrowthActivity;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.NotificationRouter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.IndexEditContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 家长主页
 */

public class ParentHomeFragment extends BaseFragment<IndexEditContract.IndexEditView,HomePresenter> implements IndexEditContract.IndexEditView {
    /**
     * The grid uses three columns; the banner is its header view, and listHeaderView is added as
     * its footer.
     */
    RecyclerView recyclerView;
    HomeAdapter homeAdapter;
    /**
     * The most recently saved UserBean; only initBanner checks it for null, and every other use
     * dereferences it directly.
     */
    UserBean user;
    List<FunctionBean> functionList;
    /**
     * Replaced on each banner result; the carousel click handler indexes into whatever list is
     * current.
     */
    List<BannerBean> bannerList;
    /**
     * Starts empty in initData and is replaced by each feature result.
     */
    List<FeatureRoot> featureList;
    ConvenientBanner banner;
    LayoutInflater inflater;
    RecyclerView bitRecyclerView;
    HomeBitAdapter bitAdapter;
    /**
     * listHeaderView ends up as the grid footer, and whether it has a parent tells showItemResult
     * if it is already attached.
     */
    View listHeaderView, bannerView;
    private TermBean currentTerm;

    public static ParentHomeFragment newInstance() {
        ParentHomeFragment fragment = new ParentHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_parent;
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(activity);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        //获取登录用户
        user = UserBean.findLast(UserBean.class);
        initNestedList();
        initBanner();
    }

    private void initNestedList() {
        // Inflated against the grid's parent only for layout params and not attached, because the
        // adapter adds it later as a footer.
        listHeaderView = inflater.inflate(R.layout.nestedlistview, (ViewGroup) recyclerView.getParent(), false);
        bitRecyclerView = listHeaderView.findViewById(R.id.listview);
        bitRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        TextView tvbit = listHeaderView.findViewById(R.id.tv_bit);
        // Tapping this text asks the presenter for the feature list again.
        tvbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFeatures();
            }
        });
    }

    private void initBanner() {
        bannerList = new ArrayList<>();
        bannerView = inflater.inflate(R.layout.layout_banner, (ViewGroup) recyclerView.getParent(), false);
        banner = bannerView.findViewById(R.id.banner);
        //老师、家长和学生，的轮播图显示样式
        if (user != null)
            adjustPageIndicator(user.getUserType() != 1);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the current bannerList, which showItemResult replaces when
                // new banners arrive.
                BannerBean banner = bannerList.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("banner",banner);
                openActivity(BannerDetailActivity.class, bundle);
            }
        }).setPageIndicator(new int[]{R.drawable.dot_unselect, R.drawable.dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * For a false argument, adds a 26dp strip along the bottom of the pager container and
     * re-anchors the indicator dots above it, horizontally centred; for true it changes nothing.
     */
    private void adjustPageIndicator(boolean isNotTeacher) {
        if (!isNotTeacher) {
            RelativeLayout layout = (RelativeLayout) banner.getViewPager().getParent();
            View view = LayoutInflater.from(activity).inflate(R.layout.view_dome, null);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(26));
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setLayoutParams(relativeParams);
            LinearLayout pagerIndicator = layout.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams pagerIndicatorParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The ABOVE rule points at the id of the inflated strip, so the dots only sit above it
            // if that layout gives the strip an id.
            pagerIndicatorParams.addRule(RelativeLayout.ABOVE, view.getId());
            pagerIndicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            pagerIndicator.setLayoutParams(pagerIndicatorParams);
            layout.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.requestFocus();
        // The isTurning check avoids restarting a carousel that is already rotating; pages change
        // every 5000 ms.
        if (!banner.isTurning()) {
            banner.startTurning(5000);
        }
        // Features are requested again on every resume, so the footer list refreshes each time the
        // screen returns.
        loadFeatures();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Rotation stops while the screen is not visible and resumes in onResume.
        banner.stopTurning();
    }


    @Override
    protected void initListeners() {
        homeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.log(TimeUtils.getCurrentTime() + "<------------------------>position==>" + position);
                openFunction(position);
            }
        });
        bitAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FeatureRoot feature = bitAdapter.getItem(position);
                // Notification messages are parsed from their extras and routed by
                // NotificationRouter, homework messages have no action, and every other type opens
                // the detail screen with its id and message type.
                if (feature.getMessageType() == FeatureRoot.TYPE_NOTIFY) {
                    ReceiverBean receiverBean = ReceiverBean.objectFromData(feature.getExtras());
                    NotificationRouter.navigate(activity, receiverBean);
                } else if (feature.getMessageType() == FeatureRoot.TYPE_HOMEWORK) { //类型10不打开详情

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", feature.getId());
                    bundle.putInt("featureType", feature.getMessageType());
                    openActivity(FeatureDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Suffixes are checked in order and the first match wins; a code matching none of them does
     * nothing. Every branch reads function, so a null item at that position would throw.
     */
    private void openFunction(int position) {
        // Declared final so the permission callback in the RichScan branch can capture it.
        final Bundle bundle=new Bundle();
        FunctionBean function = homeAdapter.getItem(position);
        bundle.putString("title", function.getName());
        if (function.getCode().endsWith("CampusOffice")) {//校园办公
            bundle.putInt("type", 0);
            // The cast succeeds only if the runtime list type implements Serializable; otherwise
            // it throws ClassCastException.
            bundle.putSerializable("function",((Serializable)function.getClientList()));
            openActivity(CampusOfficeActivity.class, bundle);
        } else if (function.getCode().endsWith("HomeSchool")) {//家校互联
            openActivity(FamilySchoolEducationActivity.class, bundle);
        } else if (function.getCode().endsWith("WinningManagement")) {//校园活动-竞赛管理
            bundle.putInt("type", 1);
            bundle.putSerializable("function",((Serializable)function.getClientList()));
            openActivity(CampusOfficeActivity.class, bundle);
        } else if (function.getCode().endsWith("TaskManagement")) {//作业管理
            // Teachers get the management list with type 2; everyone else goes straight to the
            // homework list with workType 2.
            if (user.getUserType() == 1) {//老师
                bundle.putInt("type", 2);
                bundle.putSerializable("function",((Serializable)function.getClientList()));
                openActivity(CampusOfficeActivity.class, bundle);
            } else { //作业子列表
                bundle.putInt("workType", 2);
                openActivity(HomeworkActivity.class, bundle);
            }
        } else if (function.getCode().endsWith("ClassManagement")) {//班级活动
            bundle.putInt("type", 3);
            bundle.putSerializable("function",((Serializable)function.getClientList()));
            openActivity(CampusOfficeActivity.class, bundle);
        } else if (function.getCode().endsWith("GradeManage")) {//年级管理
            String code = function.getCode();
            // Passes the part after the first underscore: for "a_GradeManage", indexOf gives 1 and
            // the result is "GradeManage". Without an underscore, indexOf returns -1 and the whole
            // code is passed.
            bundle.putString("code", code.substring(code.indexOf("_") + 1));
            Intent intent = new Intent(activity, GradeManageActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (function.getCode().endsWith("ClassroomPerformance")) {//课堂表现
            if (user.getUserType() == 1) {//老师
                bundle.putBoolean("master", false);
                bundle.putString("teacherId", user.getUserId());
                bundle.putInt("evaluationType", 1);
                openActivity(CourseTableActivity.class, bundle);
            } else { //课堂表现·学生详情。。准备学生数据，直接跳到学生详情界面
                LessonReportRequest request = new LessonReportRequest();
                request.setClassId(user.getClassId());
                // currentTerm is set in initData, and this path runs only for users who are not
                // type 1, building the request for the user's own class.
                request.setTermId(currentTerm.getTermId());
                request.setActivityType(1);
                bundle.putSerializable("request", request);
                bundle.putInt("evaluationType", 1);
                openActivity(LessonEvaluationReportDetailActivity.class, bundle);
            }
        } else if (function.getCode().endsWith("MoralEducation")) {//德育管理
            bundle.putInt("evaluationType", 2);
            openActivity(MoralEducationActivity.class, bundle);
        } else if (function.getCode().endsWith("Aide")) {//班级小助手
            openActivity(ClassAssistantActivity.class, bundle);
        } else if (function.getCode().endsWith("GrowthReport")) {//成长报告
            bundle.putString("studentId", user.getStudentId());
            bundle.putString("studentName", user.getStudentName());
            bundle.putString("classId", user.getClassId());
            bundle.putString("className", user.getClazzName());
            bundle.putString("headUrl", user.getStudentPhotoURL());
            openActivity(StudentGrowthActivity.class, bundle);
        } else if (function.getCode().endsWith("Honour")) {//德育荣誉榜
            openActivity(HonourReportActivity.class, bundle);
        } else if (function.getCode().endsWith("SchoolAnalysisReport")) {//年级分析报告
            bundle.putInt("type", 4);
            bundle.putSerializable("function",((Serializable)function.getClientList()));
            openActivity(CampusOfficeActivity.class, bundle);
        } else if (function.getCode().endsWith("RichScan")) {//扫码功能
            bundle.putString("code", function.getCode());
            // Below API 21 the scanner opens directly. Otherwise the camera permission is
            // requested first, and a denial leaves the user on this screen.
            if (Build.VERSION.SDK_INT < 21) {
                openActivity(RqCodeCaptureActivity.class, bundle);
            } else {
                new RxPermissions(activity).request("android.permission.CAMERA")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    openActivity(RqCodeCaptureActivity.class, bundle);
                                }
                            }
                        });
            }
        } else if (function.getCode().endsWith("SchoolNotification")) {//校园通知
            // Only type 3 users get the notice screen; for others the tile does nothing.
            if (user.getUserType() == 3) {
                openActivity(SchoolNoticeActivity.class, bundle);
            }

        } else if (function.getCode().endsWith("AlthoughActivity")) {//选修课
            // Type 3 users see the parent elective screen; every other type gets the teacher
            // screen with type 1 and the function code.
            if (user.getUserType() == 3) {
                openActivity(ElectiveParentActivity.class, bundle);
            } else {
                bundle.putInt("type", 1);
                bundle.putString("functionCode", function.getCode());
                openActivity(ElectiveTeacherActivity.class, bundle);
            }
        } else if (function.getCode().endsWith("EducationalEvaluation")) {//教育评估
            bundle.putInt("evaluationType", 5);
            openActivity(MoralEducationActivity.class, bundle);
        } else if (function.getCode().endsWith("EvaluationPerson")) {//考评人员
            bundle.putInt("evaluationType", 4);
            openActivity(MoralEducationActivity.class, bundle);
        } else if (function.getCode().endsWith("ThemeActivity")) {//校本教材
            bundle.putInt("type", 2);
            bundle.putString("permissionCode", function.getPermissionCode());
            openActivity(SchoolBasedActivity.class, bundle);
        } else if (function.getCode().endsWith("YaXinQiLi")) {//家长日报
            // Only the tile name is passed on; openDailyReport builds its own bundle.
            openDailyReport(function.getName());
        }else if (function.getCode().endsWith("GrowthDialogue")) {//成长对话
            openActivity(EvaluationManagementActivity.class, bundle);
        }
        else if (function.getCode().endsWith("OwnManger")) {//个人设置
            bundle.putSerializable("function",((Serializable)function.getClientList()));
            openActivity(CampusOfficeActivity.class, bundle);
        }
    }

    /**
     * Fills the request from the stored user and the current term, then opens the lesson report
     * screen with the given title and the fixed type and evaluation codes.
     */
    private void openDailyReport(String title) {
        DailyReportRequest request=new DailyReportRequest();
        request.setStudentId(user.getStudentId());
        request.setStudentName(user.getStudentName());
        request.setTeacherId(user.getUserId());
        request.setTermId(currentTerm.getTermId());
        request.setClassId(user.getClassId());
        Bundle bundle=new Bundle();
        bundle.putInt("type", 994);
        bundle.putSerializable("request",request);
        bundle.putInt("evaluationType", 4);
        bundle.putString("title", title);
        openActivity(LessonReportActivity.class, bundle);
    }

    @Override
    protected void initData() {
        // Must be set before any tile tap, because several branches read currentTerm without a
        // null check.
        currentTerm = TermManager.getInstance().getCurrentTerm();
        // Runs before the adapter is built, because HomeAdapter receives functionList and the user
        // type.
        loadFunctionList();
        homeAdapter = new HomeAdapter(functionList, activity, user.getUserType());
        homeAdapter.addHeaderView(bannerView);//设置添加轮播图，固定在其中的(0，0)，
        featureList = new ArrayList<>();
        bitAdapter = new HomeBitAdapter(featureList);
        // Both adapters are created here, so initListeners fails if it runs before this method.
        bitRecyclerView.setAdapter(bitAdapter);
        recyclerView.setAdapter(homeAdapter);
    }

    /**
     * Tiles without a permission code are kept by role. HomeSchool and ClassManagement go to head
     * masters or type 3 users. ClassroomPerformance and TaskManagement go to course teachers or
     * type 3 users. OwnManger is hidden from type 2 users, and every other tile is kept. Tiles
     * with a permission code are kept only when the user's permissions string contains that code,
     * e.g. code "B02" with permissions "A01,B02".
     */
    private void loadFunctionList() {
        functionList = new ArrayList<>();
        String permissions = user.getPermissions();
        FunctionMenu functionMenu = FunctionMenu.getFunctionMenu(user.getUserId());
        FunctionBean functions=null;
        // A missing menu, missing functions or a null client list each leave an empty list, so the
        // grid shows only the banner header.
        if (functionMenu!=null){
            functions = functionMenu.getFunctions();
        }
        List<FunctionBean> functionBeans;
        if (functions!=null){
            functionBeans = functions.getClientList();
            if (functionBeans==null){
                functionBeans=new ArrayList<>();
            }
        }else{
            functionBeans=new ArrayList<>();
        }
        for (FunctionBean functionBean : functionBeans) {
            if (TextUtils.isEmpty(functionBean.getPermissionCode())) {//许可权限为空
                if (functionBean.getCode().endsWith("HomeSchool") ||
                        functionBean.getCode().endsWith("ClassManagement")) {//家校、班级活动
                    if (!TextUtils.isEmpty(user.getIsHeadMaster()) && user.getIsHeadMaster().equals("headMaster")) {  //是否是班主任
                        functionList.add(functionBean);
                    } else if (user.getUserType() == 3) {
                        functionList.add(functionBean);
                    }
                } else if (functionBean.getCode().endsWith("ClassroomPerformance") ||
                        functionBean.getCode().endsWith("TaskManagement")) {
                    if (user.isCoureTeacher()) {
                        functionList.add(functionBean);
                    } else if (user.getUserType() == 3) {
                        functionList.add(functionBean);
                    }
                } else {
                    if (user.getUserType() == 2 && functionBean.getCode().endsWith("OwnManger")) continue;
                    functionList.add(functionBean);
                }
            } else {
                // A null permissions string drops every tile that carries a permission code.
                if (!TextUtils.isEmpty(functionBean.getPermissionCode()) && permissions != null && permissions.contains(functionBean.getPermissionCode())) {
                    functionList.add(functionBean);
                }
            }
        }


    }

    @Override
    protected void onPostInit() {
        // Banners are requested once per init; the reply arrives in showItemResult as TYPE_BANNER.
        presenter.loadBanner(user.getUserId());
    }

    private void loadFeatures() {
        presenter.loadFeatures(user);
    }


    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showItemResult(int currentType, Object result) {
        if (currentType == HomePresenter.TYPE_BANNER) {
            // The result's target is cast unchecked to a banner list; setPages runs before the
            // empty check, and a null or empty list hides the whole banner header.
            bannerList = ((List<BannerBean>) ((BaseBean) result).getTarget());
            banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder();
                }
            }, bannerList);
            if (!banner.isTurning()) {
                banner.startTurning(5000);
            }
            if (bannerList == null || bannerList.size() == 0) {
                bannerView.setVisibility(View.GONE);
            }

        } else if (currentType == HomePresenter.TYPE_FEATURE) {
            // The new list is handed to the footer adapter whether or not it is empty.
            featureList = (List<FeatureRoot>) ((BaseBean) result).getTarget();
            bitAdapter.setData(featureList);
            // The footer is attached only once, when the list is non-empty and the view has no
            // parent yet; later results only update bitAdapter's data.
            if (featureList != null && featureList.size() > 0 && listHeaderView.getParent() == null) {
                homeAdapter.addFooterView(listHeaderView);
                homeAdapter.setOnLoadMoreListener(new BaseRecyclerViewAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {

                    }
                });
                // Refreshing makes the grid re-render with the newly added footer.
                homeAdapter.refresh();
            }
        }
    }


    /**
     * Creates one ImageView per carousel page, stretched to fill it, and loads the banner's cover
     * URL into it through the fragment's activity.
     */
    class BannerHolder implements Holder<BannerBean> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean bean) {
            ImageLoadUtils.loadWebImage(activity,bean.getCover(),imageView);
        }
    }
}
