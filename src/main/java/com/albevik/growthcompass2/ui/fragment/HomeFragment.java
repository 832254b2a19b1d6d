/*
 * Builds the home screen: a banner carousel, a paged grid of function tiles and a row of summary
 * counters. initView reads the last stored user, turns the growth-record flag on when the user's
 * permission string names it, and inflates the extra counter layout only in that case. initData
 * filters and sorts the function list, then creates the page layout manager, the adapter and one
 * page indicator per eight tiles. initListener needs initData to have run first, because it uses
 * that manager and adapter. loadData asks the presenter for banners and preview counts, and both
 * results come back through showItemResult, keyed by request code.
 */
package com.albevik.growthcompass2.ui.fragment;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.HomeAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.HomePreviewRequest;
import com.albevik.growthcompass2.bean.request.LessonReportRequest;
import com.albevik.growthcompass2.bean.response.BannerBean;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.HomePreviewBean;
import com.albevik.growthcompass2.bean.response.PreviewBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexEditContract;
import com.albevik.growthcompass2.presenter.HomePresenter;
import com.albevik.growthcompass2.ui.AutonomousManagementActivity;
import com.albevik.growthcompass2.ui.BannerDetailActivity;
import com.albevik.growthcompass2.ui.CampusOfficeActivity;
import com.albevik.growthcompass2.ui.ClassAssistantActivity;
import com.albevik.growthcompass2.ui.ComprehensiveReportActivity;
import com.albevik.growthcompass2.ui.CourseTableActivity;
import com.albevik.growthcompass2.ui.EvaluationAnalysisActivity;
import com.albevik.growthcompass2.ui.EvaluationManagementActivity;
import com.albevik.growthcompass2.ui.FamilySchoolEducationActivity;
import com.albevik.growthcompass2.ui.GradeManageActivity;
import com.albevik.growthcompass2.ui.HomeRankActivity;
import com.albevik.growthcompass2.ui.HomeworkActivity;
import com.albevik.growthcompass2.ui.HonourReportActivity;
import com.albevik.growthcompass2.ui.LessonEvaluationReportDetailActivity;
import com.albevik.growthcompass2.ui.LessonReportActivity;
import com.albevik.growthcompass2.ui.MoralEducationActivity;
import com.albevik.growthcompass2.ui.PrizeActivity;
import com.albevik.growthcompass2.ui.RqCodeCaptureActivity;
import com.albevik.growthcompass2.ui.SchoolBasedActivity;
import com.albevik.growthcompass2.ui.SchoolNoticeActivity;
import com.albevik.growthcompass2.ui.TeacherReportActivity;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveParentActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveTeacherActivity;
import com.albevik.growthcompass2.ui.growthreport.StudentGrowthActivity;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.PageLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as its own presenter view, so presenter callbacks (loading, error and results) land on
 * the methods below.
 */
public class HomeFragment extends BaseFragment<IndexEditContract.IndexEditView, HomePresenter> implements IndexEditContract.IndexEditView {

    /**
     * 是否开启成长档案模块
     */
    boolean hasGrowthCompass;

    /**
     * Filtered and sorted tiles for this user; the same list is handed to HomeAdapter and is also
     * used to count indicator pages.
     */
    List<FunctionBean> functions;


    /**
     * The carousel is started in onResume and when banners arrive, and it is stopped in onStop.
     */
    ConvenientBanner banner;
    /**
     * Replaced as a whole when the banner result arrives; the click handler reads from whatever
     * list is stored here at click time.
     */
    List<BannerBean> banners;

    /**
     * Loaded once in initView; checkGrowthPermission, initData and loadData call it directly, so a
     * stored user must exist before this fragment is shown.
     */
    UserBean user;

    RecyclerView recyclerView;
    /**
     * Built with (2, 4) in initData, which matches the eight tiles per page that addPageIndicators
     * counts on.
     */
    PageLayoutManager pageLayoutManager;
    HomeAdapter adapter;
    /**
     * Holds one radio button per tile page, with ids 1..n, kept in step with page scrolling by the
     * listener in initListener.
     */
    RadioGroup pageRadioGroup;
    LayoutInflater inflater;
    /**
     * The current term from TermManager, set in initData; its id goes into the preview, classroom
     * and lesson report requests.
     */
    private TermBean termBean;


    /**
     * This and awardLayout live inside the ViewStub layout, so they stay null unless
     * hasGrowthCompass was true in initView.
     */
    LinearLayout evaluationLayout;
    LinearLayout awardLayout;
    //评语统计
    TextView evaluateCountView;
    //累计评语
    TextView evaluateTotalView;
    //奖励统计
    TextView prizeCountView;
    //累计奖励
    TextView prizeTotalView;

    /**
     * These person, class and composite views are always looked up, whatever the growth flag says.
     */
    LinearLayout personLayout;
    TextView personCountView;
    LinearLayout classLayout;
    TextView classCountView;
    LinearLayout compositeLayout;
    TextView compositeView;

    /**
     * Gives the fragment an empty argument bundle; nothing here reads arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The user must be loaded before checkGrowthPermission and initBanner, since both read it.
        inflater = LayoutInflater.from(activity);
        recyclerView = findView(R.id.recyclerView);
        user=UserBean.findLast(UserBean.class);
        checkGrowthPermission();
        pageRadioGroup = findView(R.id.rg_page);
        //初始化banner
        initBanner();

        ViewStub stub = findView(R.id.viewstub);

        // The stub is inflated only when the flag is set, so its child views can only be found
        // after inflate().
        if (hasGrowthCompass) {
            //类似inflater加载布局，但是延迟加载，只在需要时调用inflate，或者setVisibility()
            stub.inflate();
            evaluationLayout =findView(R.id.ll_evaluation);
            evaluateCountView = findView(R.id.tv_evluate_count);
            evaluateTotalView = findView(R.id.tv_evluate_total);
            awardLayout = findView(R.id.ll_award);
            prizeCountView = findView(R.id.tv_prize_count);
            prizeTotalView = findView(R.id.tv_prize_total);
        }

        personLayout = findView(R.id.ll_person);
        personCountView =findView(R.id.tv_person_count);
        classLayout =  findView(R.id.ll_class);
        classCountView = findView(R.id.tv_class_count);
        compositeLayout = findView(R.id.ll_composite);
        compositeView = findView(R.id.tv_composite);
        // The composite entry is labelled either as the ranking or as a plain report; onClick
        // makes the same choice of screen.
        compositeView.setText(hasGrowthCompass ? getString(R.string.composite_rank) : "我的报表");
    }

    /**
     * Creates an empty banner list so that clicks have a list to read before data arrives. It adds
     * the extra indicator strip only for user type 1, and it sets the dot drawables and centred
     * alignment.
     */
    private void initBanner() {
        banners = new ArrayList<>();
        banner = findView(R.id.banner);
        if (user != null) {
            adjustBannerIndicator(user.getUserType() != 1);
        }

        // A tap opens BannerDetailActivity and passes the tapped BannerBean, taken from banners by
        // position, as the serialized "banner" extra.
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击banner
                Bundle bundle = new Bundle();
                BannerBean bannerBean = banners.get(position);
                bundle.putSerializable("banner", bannerBean);
                openActivity(BannerDetailActivity.class, bundle);
            }
        }).setPageIndicator(new int[]{R.drawable.dot_unselect, R.drawable.dot_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * 调整banner图标位置
     */
    private void adjustBannerIndicator(boolean isOrg) {
        // Runs only when isOrg is false, that is, for user type 1. It adds a 26dp strip from
        // view_dome at the bottom of the pager's parent, then places the dot container above that
        // strip and centres it horizontally.
        if (!isOrg) {
            RelativeLayout viewPager = (RelativeLayout) banner.getViewPager().getParent();
            View view = LayoutInflater.from(activity).inflate(R.layout.view_dome, null);
            RelativeLayout.LayoutParams stripParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(26));
            stripParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setLayoutParams(stripParams);
            LinearLayout linearLayout = (LinearLayout) viewPager.findViewById(R.id.loPageTurningPoint);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, view.getId());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            linearLayout.setLayoutParams(params);
            // The strip is added after the dot params refer to its id, so the ABOVE rule is
            // resolved at layout time.
            viewPager.addView(view);
        }

    }

    /**
     * Paired with onStop: the carousel restarts with a 5000 ms interval on every resume, and the
     * isTurning check avoids starting it twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Gives focus to the grid when the screen is shown again.
        recyclerView.requestFocus();
        //开始轮播
        if (!banner.isTurning()) banner.startTurning(5000);

    }

    @Override
    public void onStop() {
        // Stopping here halts auto-scrolling while the fragment is not visible.
        super.onStop();
        //停止轮播
        banner.stopTurning();
    }

    /**
     * Binds the page, tile and counter listeners.
     */
    @Override
    protected void initListener() {
        pageLayoutManager.setOnPageSelectListener(new PageLayoutManager.OnPageSelectListener() {
            @Override
            public void onPageSelect(int position) {
                // Guards against a page index that has no indicator button, for example before the
                // buttons are added.
                if (pageRadioGroup.getChildCount() > position) {
                    ((RadioButton) pageRadioGroup.getChildAt(position)).setChecked(true);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.debug(TimeUtils.getNowString() + "<------------------------>" +
                        "position==>" + position);


                openFunction(position);


            }
        });

        // These two layouts exist only when the stub was inflated, so binding them without the
        // flag would hand null to bindClick.
        if (hasGrowthCompass) {
            bindClick(evaluationLayout);
            bindClick(awardLayout);
        }
        bindClick(personLayout);
        bindClick(personCountView);
        bindClick(classLayout);
        bindClick(classCountView);
        bindClick(compositeLayout);
    }

    /**
     * 打开子功能
     */
    private void openFunction(int position) {
        // Picks the target screen by the suffix of the tile's code. The first matching branch
        // wins, and a code that matches no branch does nothing. Every branch gets the tile name as
        // "title". CampusOfficeActivity gets a "type" (0 office, 1 awards, 2 homework for user
        // type 1, 3 class, 4 school analysis, none for the last two suffixes) along with the
        // tile's child functions.
        Bundle bundle = new Bundle();
        FunctionBean functionBean = adapter.getItem(position);

        bundle.putString("title", functionBean.getName());
        //校园办公
        if (functionBean.getCode().endsWith("CampusOffice")) {
            bundle.putInt("type", 0);
            bundle.putSerializable("function", (Serializable) functionBean.getClientList());
            openActivity(CampusOfficeActivity.class, bundle);
            //家校教育
        } else if (functionBean.getCode().endsWith("HomeSchool")) {
            openActivity(FamilySchoolEducationActivity.class, bundle);
            //获奖管理
        } else if (functionBean.getCode().endsWith("WinningManagement")) {
            bundle.putInt("type", 1);
            bundle.putSerializable("function", (Serializable) functionBean.getClientList());
            openActivity(CampusOfficeActivity.class, bundle);
            //作业设置
        } else if (functionBean.getCode().endsWith("TaskManagement")) {
            // User type 1 gets the CampusOffice list of homework functions; any other user goes
            // straight to HomeworkActivity with workType 2.
            if (user.getUserType() == 1) {
                bundle.putInt("type", 2);
                bundle.putSerializable("function", (Serializable) functionBean.getClientList());
                openActivity(CampusOfficeActivity.class, bundle);
            } else {
                bundle.putInt("workType", 2);
                openActivity(HomeworkActivity.class, bundle);
            }
            //班级管理
        } else if (functionBean.getCode().endsWith("ClassManagement")) {
            bundle.putInt("type", 3);
            bundle.putSerializable("function", (Serializable) functionBean.getClientList());
            openActivity(CampusOfficeActivity.class, bundle);
            //年级管理
        } else if (functionBean.getCode().endsWith("GradeManage")) {
            String code = functionBean.getCode();
            // Passes the code after its first underscore: "X_GradeManage" becomes "GradeManage".
            // With no underscore, indexOf gives -1, so the substring starts at 0 and the whole
            // code is passed.
            bundle.putString("code", code.substring(code.indexOf("_") + 1));
            Intent intent = new Intent(activity, GradeManageActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            //课堂表现
        } else if (functionBean.getCode().endsWith("ClassroomPerformance")) {
            // User type 1 opens their own course table as a non-master teacher. Other users get
            // the classroom report for their class in the current term, built as a
            // LessonReportRequest with activity type 1.
            if (user.getUserType() == 1) {
                bundle.putBoolean("master", false);
                bundle.putString("teacherId", user.getUserId());
                //课堂评价类型
                bundle.putInt("evaluationType", 1);
                openActivity(CourseTableActivity.class, bundle);
            } else {
                LessonReportRequest request = new LessonReportRequest();
                request.setClassId(user.getClassId());
                request.setTermId(termBean.getTermId());
                request.setActivityType(1);
                bundle.putSerializable("request", request);
                bundle.putInt("evaluationType", 1);
                openActivity(LessonEvaluationReportDetailActivity.class, bundle);
            }
            //德育评价
        } else if (functionBean.getCode().endsWith("MoralEducation")) {
            bundle.putInt("evaluationType", 2);
            openActivity(MoralEducationActivity.class, bundle);
            //班级小助手
        } else if (functionBean.getCode().endsWith("Aide")) {
            openActivity(ClassAssistantActivity.class, bundle);
            //成长报告
        } else if (functionBean.getCode().endsWith("GrowthReport")) {
            bundle.putString("studentId", user.getStudentId());
            bundle.putString("studentName", user.getStudentName());
            bundle.putString("classId", user.getClassId());
            bundle.putString("className", user.getClazzName());
            bundle.putString("headUrl", user.getStudentPhotoURL());
            openActivity(StudentGrowthActivity.class, bundle);
            //荣誉报告
        } else if (functionBean.getCode().endsWith("Honour")) {
            openActivity(HonourReportActivity.class, bundle);
            //校级分析报表
        } else if (functionBean.getCode().endsWith("SchoolAnalysisReport")) {
            bundle.putInt("type", 4);
            bundle.putSerializable("function", (Serializable) functionBean.getClientList());
            openActivity(CampusOfficeActivity.class, bundle);
            //扫一扫
        } else if (functionBean.getCode().endsWith("RichScan")) {
            bundle.putString("code", functionBean.getCode());
            // Below API 21 the scanner opens at once. From 21 on, CAMERA is requested at runtime
            // and the scanner opens only if it is granted; a denial does nothing.
            if (Build.VERSION.SDK_INT < 21) {
                openActivity(RqCodeCaptureActivity.class, bundle);
            } else {
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean)
                                    openActivity(RqCodeCaptureActivity.class, bundle);
                            }
                        });
            }
            //学校通知
        } else if (functionBean.getCode().endsWith("SchoolNotification")) {
            // Only user type 3 can open school notices from this tile; for other types the tap is
            // ignored.
            if (user.getUserType() == 3) {
                openActivity(SchoolNoticeActivity.class, bundle);
            }
            //选修课
        } else if (functionBean.getCode().endsWith("AlthoughActivity")) {

            // User type 3 opens the parent elective screen; everyone else gets the teacher screen
            // with type 1 and the tile code.
            if (user.getUserType() == 3) {
                openActivity(ElectiveParentActivity.class,bundle);
            } else {
                bundle.putInt("type",1);
                bundle.putString("functionCode",functionBean.getCode());
                openActivity(ElectiveTeacherActivity.class,bundle);
            }
        } else if (functionBean.getCode().endsWith("EducationalEvaluation")) {
            // MoralEducationActivity serves several tiles, told apart by evaluationType: 2 moral,
            // 5 educational, 4 person and 6 collective.
            bundle.putInt("evaluationType", 5);
            openActivity(MoralEducationActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("EvaluationPerson")) {
            bundle.putInt("evaluationType", 4);
            openActivity(MoralEducationActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("ThemeActivity")) {
            //校本课程
            bundle.putInt("type", 2);
            // School-based courses get type 2 and the tile's permission code.
            bundle.putString("permissionCode", functionBean.getPermissionCode());
            openActivity(SchoolBasedActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("YaXinQiLi")) {
            // This tile skips the shared bundle; openLessonReport builds its own bundle with only
            // the title carried over.
            openLessonReport(functionBean.getName());
        } else if (functionBean.getCode().endsWith("GrowthDialogue")) {
            openActivity(EvaluationManagementActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("SXCollective")) {
            bundle.putInt("evaluationType", 6);
            openActivity(MoralEducationActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("PhysicalExchange")) {
            bundle.putSerializable("function", (Serializable) functionBean.getClientList());
            openActivity(CampusOfficeActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("OwnManger")) {
            bundle.putSerializable("function", (Serializable) functionBean.getClientList());
            openActivity(CampusOfficeActivity.class, bundle);
        } else if (functionBean.getCode().endsWith("ViewReport")) {
            // Chooses 913 for user type 1 and 115 otherwise, then adds the user's student id and
            // name.
            bundle.putInt("type", user.getUserType()==1?913:115);
            bundle.putString("studentId", user.getStudentId());
            bundle.putString("studentName", user.getStudentName());
            openActivity(AutonomousManagementActivity.class, bundle);
        }
    }

    /**
     * Fills a DailyReportRequest from the stored user and the current term, and opens
     * LessonReportActivity with type 994 and evaluationType 4.
     */
    private void openLessonReport(String title) {
        DailyReportRequest request = new DailyReportRequest();
        request.setStudentId(user.getStudentId());
        request.setStudentName(user.getStudentName());
        request.setTeacherId(user.getUserId());
        request.setTermId(termBean.getTermId());
        request.setClassId(user.getClassId());
        Bundle bundle = new Bundle();
        bundle.putInt("type", 994);
        bundle.putSerializable("request", request);
        bundle.putInt("evaluationType", 4);
        bundle.putString("title", title);
        openActivity(LessonReportActivity.class, bundle);
    }

    @Override
    protected void initData() {
        // The term is read first because later requests and tile actions use its id.
        termBean = TermManager.getInstance().getCurrentTerm();
        // Functions must be built before the adapter and the indicators, which both use the list.
        loadFunctions();
        pageLayoutManager = new PageLayoutManager(2, 4);
        recyclerView.setLayoutManager(pageLayoutManager);
        // The adapter gets the user type as well as the list.
        adapter = new HomeAdapter(functions, activity, user.getUserType());
        recyclerView.setAdapter(adapter);
        addPageIndicators();
    }

    private void addPageIndicators() {
        // Page count is the ceiling of size / 8. For 17 tiles: i = 2, j = 1, so 3 buttons; for 16
        // tiles: 2 buttons; for 0 tiles: none.
        int i = functions.size() / 8;
        int j = functions.size() % 8 > 0 ? 1 : 0;
        int k = i + j;

        for (int index = 0; index < k; index++) {

            RadioButton radioButton = new RadioButton(activity);
            radioButton.setId(index + 1);
            radioButton.setButtonDrawable(null);
            // Only the first page starts checked; later pages are checked by the page-select
            // listener.
            radioButton.setChecked(index == 0);
            radioButton.setBackground(activity.getResources().getDrawable(R.drawable.selector_page));
            // Each indicator is a 40 x 4 bar with 6 on each side; these RadioGroup params are in
            // pixels, not dp.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(40, 4);
            params.leftMargin = 6;
            params.rightMargin = 6;
            radioButton.setLayoutParams(params);

            pageRadioGroup.addView(radioButton);
        }
    }

    /**
     * Sets the flag when the permission string contains "Growthcompass", ignoring case, anywhere
     * in the string. The method never clears the flag, so it stays false unless the check passes.
     */
    private void checkGrowthPermission() {
        String permissions = user.getPermissions();
        if (!TextUtils.isEmpty(permissions) && permissions.toUpperCase().contains("Growthcompass".toUpperCase())) {
            hasGrowthCompass = true;
        }
    }

    /**
     * Reads the stored menu for this user id and takes the client list of its root. A missing
     * menu, root or list all give an empty list, so the loop simply adds nothing.
     */
    private void loadFunctions() {
        functions = new ArrayList<>();
        String permissions = user.getPermissions();
        FunctionMenu menu = FunctionMenu.getFunctionMenu(user.getUserId());
        FunctionBean first = null;
        if (menu != null) {
            first = menu.getFunctions();
        }

        List<FunctionBean> children;
        if (first != null) {
            children = first.getClientList();
            if (children == null) {
                children = new ArrayList<>();
            }
        } else {
            children = new ArrayList<>();
        }


        for (FunctionBean itemModle : children) {
            // Tiles without a permission code are filtered by role. Home-school and class
            // management show for head masters or user type 3. Classroom performance and homework
            // show for course teachers or user type 3. Any other tile always shows.
            if (TextUtils.isEmpty(itemModle.getPermissionCode())) {
                //家校教育、班级管理
                if (itemModle.getCode().endsWith("HomeSchool")
                        || itemModle.getCode().endsWith("ClassManagement")) {
                    if (!TextUtils.isEmpty(user.getIsHeadMaster()) && user.getIsHeadMaster().equals("headMaster")) {
                        functions.add(itemModle);
                    } else if (user.getUserType() == 3) {
                        functions.add(itemModle);
                    }
                    //课堂表现、作业设置
                } else if (itemModle.getCode().endsWith("ClassroomPerformance")
                        || itemModle.getCode().endsWith("TaskManagement")) {

                    if (user.isCoureTeacher()) {
                        functions.add(itemModle);
                    } else if (user.getUserType() == 3) {
                        functions.add(itemModle);
                    }
                } else {
                    functions.add(itemModle);
                }
            } else {
                // Tiles with a permission code show only if the user's permission string contains
                // it. This match is case-sensitive, unlike the growth check, and a null permission
                // string hides all such tiles.
                if (!TextUtils.isEmpty(itemModle.getPermissionCode()) && permissions != null && permissions.contains(itemModle.getPermissionCode())) {
                    functions.add(itemModle);
                }
            }
        }
        // Sorts by FunctionBean's own natural order, which fixes the tile order on the grid.
        Collections.sort(functions);
    }

    @Override
    protected void loadData() {
        // The banner and preview requests are independent; their results arrive through
        // showItemResult.
        presenter.loadBanner(user.getUserId());
        loadPreview();
    }

    /**
     * 加载首页预览
     */
    private void loadPreview() {
        // Evaluation and award counts are requested only with the growth flag, which matches what
        // showPreview reads. Student and class counts are always requested.
        HomePreviewRequest request = new HomePreviewRequest();
        request.setTermId(termBean.getTermId());
        request.setSchoolId(user.getOrganizationId());
        if (hasGrowthCompass) {
            request.setGetEvaluation(1);
            request.setGetAward(1);
        }
        request.setGetStudentSystem(1);
        request.setGetClassSystem(1);
        presenter.loadPreviewDatas(request);
    }

    @Override
    protected void onClick(View v) {
        Bundle bundle = new Bundle();
        // Dispatches on the clicked view's id; memberType 1 opens the person ranking and 3 opens
        // the class ranking.
        switch (v.getId()) {
            //评语统计或累计评语
            case R.id.ll_evaluation:
                openActivity(EvaluationAnalysisActivity.class);
                break;
            //奖励统计或累计奖励
            case R.id.ll_award:
                bundle.putInt("type", 5);
                openActivity(PrizeActivity.class, bundle);
                break;
            //个人成长档案
            case R.id.ll_person:
                bundle.putInt("memberType", 1);
                openActivity(HomeRankActivity.class, bundle);
                break;
            //班级成长档案
            case R.id.ll_class:
                bundle.putInt("memberType", 3);
                openActivity(HomeRankActivity.class, bundle);
                break;
            //成长档案综合排名
            case R.id.ll_composite:

                // Follows the same flag as the label set in initView: the comprehensive report
                // with the flag, otherwise the teacher report with type 49.
                if (hasGrowthCompass) {
                    openActivity(ComprehensiveReportActivity.class);
                } else {
                    bundle.putInt("type", 49);
                    openActivity(TeacherReportActivity.class, bundle);
                }

                break;
        }
    }

    @Override
    public void showLoading() {
        // Loading state is shown by the base fragment's popup and cleared by hideLoading.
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
    public void showItemResult(int requestCode, Object result) {
        // The result type depends on the request code: the casts expect the presenter to send a
        // BaseBean of banners for TYPE_BANNER and a BaseBean of HomePreviewBean for TYPE_PREVIEW.
        if (requestCode == HomePresenter.TYPE_BANNER) {
            //加载轮播图数据
            BaseBean<List<BannerBean>> bannerResult = (BaseBean<List<BannerBean>>) result;
            banners = bannerResult.getTarget();
            // Each page gets a new BannerViewHolder and the list stored in banners, which the
            // click handler also reads.
            banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createHolder() {
                    return new BannerViewHolder();
                }
            }, banners);

            if (!banner.isTurning()) banner.startTurning(5000);

            // An empty or missing banner list hides the carousel.
            if (banners == null || banners.size() == 0) {
                banner.setVisibility(View.GONE);
            }

        } else if (requestCode == HomePresenter.TYPE_PREVIEW) {
            //加载概览数据
            BaseBean<HomePreviewBean> previewResult = (BaseBean<HomePreviewBean>) result;
            showPreview(previewResult.getTarget());
        }

    }

    /**
     * 展示概览数据
     */
    private void showPreview(HomePreviewBean homePreviewBean) {
        // Evaluation and award rows are filled only with the flag, since their views exist only
        // then. Person and class totals always get a unit suffix, for example 35 becomes "35人".
        if (hasGrowthCompass) {
            showEvaluationCount(homePreviewBean.getPreviewEvaluationCountInfo());
            showPrizeCount(homePreviewBean.getPreviewAwardCountInfo());
        }
        personCountView.setText(homePreviewBean.getPreviewStudentSystemCountInfo().getTotalCount() + "人");
        classCountView.setText(homePreviewBean.getPreviewClassSystemCountInfo().getTotalCount() + "班");
    }

    /**
     * 展示奖励概览数据
     *
     * @param previewAwardCountInfo 奖励概览实体
     */
    private void showPrizeCount(PreviewBean previewAwardCountInfo) {
        // For a today count of 12 the text is "12个". The span covers 0 to 2, so only "12" is
        // enlarged to 38 (AbsoluteSizeSpan(int) is in pixels). The total is filled into the
        // prize_count format string.
        String prizeCount = previewAwardCountInfo.getTodayCount() + "个";
        SpannableString spannableString = new SpannableString(prizeCount);
        //设置字号
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(38);

        spannableString.setSpan(sizeSpan, 0, prizeCount.indexOf("个"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        prizeCountView.setText(spannableString);
        prizeTotalView.setText(String.format(getResources().getString(R.string.prize_count),
                previewAwardCountInfo.getTotalCount()));
    }

    /**
     * 展示评语概览数据
     *
     * @param previewEvaluationCountInfo 评语概览实体
     */
    private void showEvaluationCount(PreviewBean previewEvaluationCountInfo) {
        // Formats today's count and the remark into evaluation_num. The enlarged span runs from 0
        // to the first "次", so the formatted text must contain that character.
        String count = String.format(getResources().getString(R.string.evaluation_num),
                previewEvaluationCountInfo.getTodayCount(),
                previewEvaluationCountInfo.getRemark());
        SpannableString spannableString = new SpannableString(count);
        //设置字号
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(38);
        spannableString.setSpan(sizeSpan, 0, count.indexOf("次"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        evaluateCountView.setText(spannableString);

        String totalStr = String.format(getResources().getString(R.string.evaluation_count),
                previewEvaluationCountInfo.getTotalCount());
        // The total string is passed through Html.fromHtml, so the evaluation_count resource may
        // carry markup.
        CharSequence text = Html.fromHtml(totalStr);
        evaluateTotalView.setText(text);
    }

    //banner图片的Holder
    class BannerViewHolder implements Holder<BannerBean> {
        /**
         * Set in createView and reused by UpdateUI, so createView must run before UpdateUI for
         * each holder.
         */
        ImageView imageView;
        @Override
        public View createView(Context context) {

            imageView = new ImageView(context);

            // FIT_XY stretches the cover to fill the view and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position,BannerBean data) {
            // Loads the banner's cover URL into this holder's image, using the fragment's activity
            // rather than the context that is passed in.
            ImageLoadUtils.loadWebImage(activity,data.getCover(),imageView);
        }
    }
}
