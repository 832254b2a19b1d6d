/*
 * Shows a three-column grid of office functions and opens the screen behind whichever one is
 * tapped. The function list, title, type and an optional teacherId arrive as intent extras.
 * initData loads the last stored UserBean and the current term, keeps only the functions this user
 * may see, sorts them, and builds the adapter that initListener then relies on. A tap maps the end
 * of the function's code to a target activity and fills a Bundle with the extras that screen
 * reads, always including the function name as its title. A code ending in OwnManger reopens this
 * same activity with that function's child list, so the grids can nest.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.CampusOfficeAdapter;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.EditView;
import com.albevik.growthcompass2.presenter.CampusOfficePresenter;
import com.albevik.growthcompass2.ui.elective.parent.ElectiveParentActivity;
import com.albevik.growthcompass2.ui.elective.teacher.ElectiveTeacherActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeManagerActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeRecordByTeacherActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeReportActivity;
import com.albevik.growthcompass2.ui.exchange.ExchanteTeacherRevokeActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements EditView only through the empty loading callbacks; the screen's behavior comes from
 * the lifecycle hooks and the tap handler.
 */
public class CampusOfficeActivity extends BaseActivity<EditView, CampusOfficePresenter> implements EditView {

    RecyclerView recyclerView;

    private UserBean user;
    private TermBean term;
    /**
     * Filtered and sorted subset of allFunctions; the adapter is built on this list and indexed by
     * position.
     */
    List<FunctionBean> visibleFunctions;
    /**
     * Unfiltered list from the function extra; replaced with an empty list when the extra is
     * missing, so filtering never iterates over null.
     */
    List<FunctionBean> allFunctions;
    CampusOfficeAdapter adapter;
    int actionType;
    String title;
    /**
     * Optional extra; when it is empty, the management entries fall back to the logged-in user's
     * id.
     */
    String teacherId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_office;
    }

    /**
     * Every value stays at its default (0 or null) when the intent has no extras, and the title is
     * then null.
     */
    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            actionType = bundle.getInt("type", 0);
            title = bundle.getString("title");
            teacherId = bundle.getString("teacherId");
            // The unchecked cast holds only if the sender put a serializable List of FunctionBean,
            // as this activity does for OwnManger children.
            allFunctions = (List<FunctionBean>) bundle.getSerializable("function");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       initToolbar();
        setTitle(title);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Sets the grid to three columns; the adapter is attached later, in initData.
        new RecyclerViewHelper.Builder(recyclerView).useGridLayout(3, 1).build();


    }

    @Override
    protected void initListener() {
        // Dereferences adapter, so this must run after initData has created it.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openFunction(position);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Tests the code suffixes in order and acts on the first match only, so a new code whose
     * ending matches an earlier suffix is taken by that earlier branch. Codes that match no branch
     * do nothing on tap.
     */
    private void openFunction(int position) {
        FunctionBean bean = adapter.getItem(position);

        final Bundle bundle = new Bundle();
        bundle.putString("title",bean.getName());

        if (bean.getCode().endsWith("WeeklyManagement")) {
            bundle.putInt("type", 274);
            openActivity(WeeklyActivity.class, bundle);
        } else if (bean.getCode().endsWith("WeeklyPandect")){
            bundle.putInt("type", 275);
            openActivity(WeeklyActivity.class, bundle);
        }else if (bean.getCode().endsWith("ScheduleManagement")) {
            // The course-table screen gets the master flag, evaluationType 1 and the current user
            // as teacher.
            bundle.putBoolean("master", true);
            bundle.putInt("evaluationType", 1);
            bundle.putString("teacherId", user.getUserId());
            openActivity(CourseTableActivity.class, bundle);
        } else if (bean.getCode().endsWith("SchoolNotification")) {
            openActivity(SchoolNoticeActivity.class, bundle);
        }  else if (bean.getCode().endsWith("ClassAward")) {
            bundle.putInt("type", 2);
            bundle.putString("permissionCode", bean.getPermissionCode());
            openActivity(PrizeActivity.class, bundle);
        } else if (bean.getCode().endsWith("StudentAward")) {
            bundle.putInt("type", 1);
            bundle.putString("permissionCode", bean.getPermissionCode());
            openActivity(PrizePersonActivity.class, bundle);
        }else if(bean.getCode().endsWith("TeamAward")){
            bundle.putInt("type", 4);
            bundle.putString("permissionCode", bean.getPermissionCode());
            openActivity(PrizeActivity.class, bundle);
        } else if (bean.getCode().endsWith("TeacherAward")) {
            bundle.putInt("type", 3);
            bundle.putString("permissionCode", bean.getPermissionCode());
            bundle.putBoolean("vertify", true);
            openActivity(PrizePersonActivity.class, bundle);
        }  else if (bean.getCode().endsWith("AddTask")) {
            bundle.putInt("workType", 1);
            bundle.putString("teacherId", user.getUserId());
            openActivity(HomeworkActivity.class, bundle);
        } else if (bean.getCode().endsWith("TaskInspection")) {
            bundle.putInt("workType", 2);
            bundle.putString("teacherId", user.getUserId());
            openActivity(HomeworkActivity.class, bundle);
        } else if (bean.getCode().endsWith("TaskReport")) {
            bundle.putInt("workType", 3);
            openActivity(HomeWorkReportActivity.class, bundle);
        }  else if (bean.getCode().endsWith("DailyManagement")) {
            bundle.putBoolean("master", true);
            bundle.putInt("evaluationType", 3);
            bundle.putString("teacherId", user.getUserId());
            bundle.putString("classId", user.getClassId());
            openActivity(DailyManagerActivity.class, bundle);
        } else if (bean.getCode().endsWith("CommentManagement")) {
            openActivity(EvaluationManagementActivity.class, bundle);
        } else if (bean.getCode().endsWith("MoralEducationReport")) {
            bundle.putInt("type", 2);
            openActivity(MoralEvaluationReportActivity.class, bundle);
        } else if (bean.getCode().endsWith("StudentReport")) {
            openActivity(StudentReportListActivity.class, bundle);
        }else if(bean.getCode().endsWith("ClassRoomReport")){
            openLessonReport(bean.getName());
        }else if(bean.getCode().endsWith("ClassAnalysisReport")){
            // Passes ClassId and TermId as parallel key and value arrays to a page bundled in the
            // app's assets, using the current term loaded in initData.
            WebActivity.start(this, new String[]{"ClassId","TermId"},new String[]{user.getClassId(),term.getTermId()}, "file:///android_asset/html/views/StudentClassDataAnalysisReportByClass.html");
        }else if(bean.getCode().endsWith("TermAnalysisReport")){
            openActivity(SchoolAnalysisReportActivity.class, bundle);
        }else if(bean.getCode().endsWith("QYClassroomAssessmentReport")){
            openActivity(ClassEvaluationAnalysisActivity.class, bundle);
        }else if(bean.getCode().endsWith("EvaluationAnalysis")){
            openActivity(EvaluationAnalysisActivity.class, bundle);
        }else if(bean.getCode().endsWith("QYPersonReport")){
            openActivity(TanyaPersonalStatementActivity.class, bundle);
        }else if(bean.getCode().endsWith("QYClassroomAssessmentReport")){
            openActivity(ClassEvaluationAnalysisActivity.class, bundle);
        }else if(bean.getCode().endsWith("HorizontalAnalysis")){
            openActivity(HorizontalAnalysisOfClassActivity.class, bundle);
        }else if(bean.getCode().endsWith("GrowthReport")){
            //成长报告

        }else if(bean.getCode().endsWith("GreenPersonalReport")){
            openActivity(PersonReportListActivity.class, bundle);
        }else if(bean.getCode().endsWith("EducationalReport")){
            bundle.putInt("type",5);
            openActivity(MoralEvaluationReportActivity.class, bundle);
        }else if(bean.getCode().endsWith("StudentAttendance")){
            // Opens without the bundle, so this screen receives no title extra.
            openActivity(StudentAttendanceAcitivity.class);
        }else if(bean.getCode().endsWith("PersonComprehensive")){
            openActivity(StudentCompoiseRankActivity.class,bundle);
        }else if(bean.getCode().endsWith("SXCollectiveReport")){
            bundle.putInt("type",6);
            openActivity(MoralEvaluationReportActivity.class,bundle);
        }else if(bean.getCode().endsWith("PhysicalTransaction")){
            // The bundle is final so that the permission callback can still use it after this
            // method returns.
            bundle.putString("code",bean.getCode());

            //检查权限

            if (Build.VERSION.SDK_INT < 21) {

                // Below API 21 the camera permission is not requested at runtime, and the scanner
                // opens straight away.
                openActivity(RqCodeCaptureActivity.class,bundle);

            } else {

                RxPermissions permission = new RxPermissions(this);

                // Opens the scanner only after the camera permission is granted; a denial does
                // nothing.
                permission.request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if(granted){
                                    openActivity(RqCodeCaptureActivity.class,bundle);
                                }

                            }
                        });

            }

        }else if(bean.getCode().endsWith("TransactionRecord")){
            openActivity(ExchangeRecordByTeacherActivity.class,bundle);
        }else if(bean.getCode().endsWith("RevocationTransaction")){
            openActivity(ExchanteTeacherRevokeActivity.class,bundle);
        }else if(bean.getCode().endsWith("PhysicalExchangeReport")){
            openActivity(ExchangeReportActivity.class,bundle);
        }else if(bean.getCode().endsWith("ExchangeManagement")){
            openActivity(ExchangeManagerActivity.class,bundle);
        }else if(bean.getCode().endsWith("OwnManger")){
            // Reopens this activity with the child functions as the function extra, which
            // readIntentExtras reads back as allFunctions for the nested grid.
            bundle.putSerializable("function", (Serializable) bean.getClientList());
            openActivity(CampusOfficeActivity.class, bundle);
        }else if(bean.getCode().endsWith("PersonalManagement")){
            // These three management entries differ only in objType (1, 2 or 3). Each passes
            // teacherId when it was supplied, otherwise the logged-in user's id.
            bundle.putInt("objType", 1);
            bundle.putString("userId", TextUtils.isEmpty(teacherId)?user.getUserId():teacherId);
            bundle.putString("userName", user.getTrueName());
            openActivity(OwnManageActivity.class, bundle);
        }else if(bean.getCode().endsWith("ServiceClass")){
            bundle.putString("userId", TextUtils.isEmpty(teacherId)?user.getUserId():teacherId);
            bundle.putInt("objType", 2);
            bundle.putString("userName", user.getTrueName());
            openActivity(OwnManageActivity.class, bundle);
        }else if(bean.getCode().endsWith("SchoolManagement")){
            bundle.putString("userId", TextUtils.isEmpty(teacherId)?user.getUserId():teacherId);
            bundle.putInt("objType", 3);
            bundle.putString("userName", user.getTrueName());
            openActivity(OwnManageActivity.class, bundle);
        }else if(bean.getCode().endsWith("ServeOthers")){
            // Users of type 3 go to the commit screen; everyone else goes to the other screen with
            // the resolved user id.
            if(user.getUserType()==3){
                openActivity(OwnCommitActivity.class,bundle);
            }else{
                bundle.putString("userId", TextUtils.isEmpty(teacherId)?user.getUserId():teacherId);
                openActivity(OwnMSActivity.class, bundle);
            }
        }else if(bean.getCode().endsWith("ViewReport")){

            // The report type number depends only on whether the user type is 1, and the student
            // fields come from the stored user.
            bundle.putInt("type",user.getUserType()==1?913:115);
            bundle.putString("studentId",user.getStudentId());
            bundle.putString("studentName",user.getStudentName());
            openActivity(AutonomousManagementActivity.class, bundle);
        }else if(bean.getCode().endsWith("AlthoughActivity")){
            // Users of type 3 get the parent elective screen; others get the teacher screen with
            // type 1 and the function code.
            if(user.getUserType()==3){
                openActivity(ElectiveParentActivity.class,bundle);
            }else{
                bundle.putInt("type", 1);
                bundle.putString("functionCode", bean.getCode());
                openActivity(ElectiveTeacherActivity.class, bundle);
            }
        }
    }

    /**
     * Builds a DailyReportRequest scoped to the user's class, the current term and the user as
     * teacher, and sends it serialized in the bundle together with evaluationType 1 and the tapped
     * function's name.
     */
    private void openLessonReport(String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 497);

        DailyReportRequest request = new DailyReportRequest();
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        request.setTeacherId(user.getUserId());
        bundle.putSerializable("request", request);
        bundle.putInt("evaluationType", 1);
        bundle.putString("title",name);

        openActivity(LessonReportActivity.class, bundle);
    }

    /**
     * Filtering runs before the adapter is built, and the adapter also receives the user type.
     */
    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        visibleFunctions = new ArrayList<>();
        if (allFunctions == null) {
            allFunctions = new ArrayList<>();
        }
        filterFunctions();
        adapter = new CampusOfficeAdapter(visibleFunctions, this, user.getUserType());
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null permission string becomes empty, so every contains check then fails and only
     * non-permission rules can add a function. A permission match is a substring test, and a
     * function with an empty permissionCode never passes it. Codes that no branch names are always
     * shown.
     */
    private void filterFunctions() {

        String permissions = user.getPermissions() == null ? "" : user.getPermissions();

        for (FunctionBean function : allFunctions) {
            if (function.getCode().endsWith("WeeklyPandect")) {     //周总览
                if (!TextUtils.isEmpty(function.getPermissionCode()) && permissions.contains(function.getPermissionCode())) {
                    visibleFunctions.add(function);
                }
            } else if (function.getCode().endsWith("ScheduleManagement")){//课表管理
                // A course teacher sees the schedule entry without holding its permission code.
                if ((!TextUtils.isEmpty(function.getPermissionCode()) && permissions.contains(function.getPermissionCode()))||user.isCoureTeacher()) {
                    visibleFunctions.add(function);
                }
            } else if (function.getCode().endsWith("ClassAward")) {//班级奖项
                if(user.getUserType()==1){
                    visibleFunctions.add(function);
                }
            } else if (function.getCode().endsWith("StudentAward")) {//学生奖项
                // The checks run in order: type 3 always sees it, and type 1 sees it as head
                // master or course teacher. Any other user needs the permission code. Inside the
                // parentheses, && binds before ||, so the course-teacher flag alone is enough for
                // type 1.
                if (user.getUserType()==3) {
                    visibleFunctions.add(function);
                }else if(user.getUserType()==1&&(!TextUtils.isEmpty(user.getIsHeadMaster())&&user.getIsHeadMaster().equals("headMaster")||user.isCoureTeacher())){
                    visibleFunctions.add(function);
                }else if (!TextUtils.isEmpty(function.getPermissionCode()) && permissions.contains(function.getPermissionCode())) {
                      visibleFunctions.add(function);
                }
            }else if(function.getCode().endsWith("TeamAward")){   //小组奖项
                if (user.getUserType()==1) {
                    visibleFunctions.add(function);
                }
            } else if (function.getCode().endsWith("TeacherAward")) {       //教师奖项
                if (user.getUserType()==1) {
                    visibleFunctions.add(function);
                }
            }else if (function.getCode().endsWith("StudentAttendance")) {       //学生考勤
                // Shown to type-1 head masters, and otherwise to anyone holding the permission
                // code.
                if (user.getUserType()==1 &&
                        !TextUtils.isEmpty(user.getIsHeadMaster())&&user.getIsHeadMaster().equals("headMaster")) {
                    visibleFunctions.add(function);
                }else if(!TextUtils.isEmpty(function.getPermissionCode())&&permissions.contains(function.getPermissionCode())){
                    visibleFunctions.add(function);
                }
            } else {
                visibleFunctions.add(function);
            }
        }

        // Collections.sort relies on FunctionBean's own natural ordering, so the grid order does
        // not follow the order of the extra.
        Collections.sort(visibleFunctions);

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
