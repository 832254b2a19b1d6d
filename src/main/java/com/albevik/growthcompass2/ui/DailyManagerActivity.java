/*
 * Runs the daily evaluation flow inside one container. loadData asks the presenter for the
 * evaluation activity of the teacher, course and class. When the reply arrives, scan mode goes
 * straight to evaluating the scanned student; otherwise the member list is added, with this class
 * as its evaluation, member and revoke callback. Later screens (lesson evaluation, custom index,
 * revoke) are added on top with their titles pushed onto titleStack, and popPage undoes both. A
 * finished custom index is handed to the lesson evaluation fragment, and a closed evaluation popup
 * or a revoke reloads the member list.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ItemResultView;
import com.albevik.growthcompass2.callback.EvaluationCreateListener;
import com.albevik.growthcompass2.callback.TextListener;
import com.albevik.growthcompass2.presenter.DailyManagerPresenter;
import com.albevik.growthcompass2.ui.fragment.CustomIndexFragment;
import com.albevik.growthcompass2.ui.fragment.DailyMenmberFragment;
import com.albevik.growthcompass2.ui.fragment.LessonsEvaluationFragment;
import com.albevik.growthcompass2.ui.fragment.RevokeEvaluationFragment;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DailyManagerActivity extends BaseActivity<ItemResultView, DailyManagerPresenter> implements ItemResultView,
        EvaluationCreateListener, TextListener, CustomIndexFragment.IndexSelectListener,
        DailyMenmberFragment.MemberCallback, LessonsEvaluationFragment.AddMaterialCallback, LessonsEvaluationFragment.PopupDismissListener,RevokeEvaluationFragment.OnRevokeListener {

    int evaluationType;
    String courseName;
    String courseId;
    String teacherId;
    String classId;
    String className;
    boolean isScan;
    String studentId;
    String studentName;
    int courseNum;
    int weekDay;
    LessonsEvaluationFragment lessonsFragment;
    CustomIndexFragment indexFragment;
    /**
     * Each push adds its title at index 0 and popPage removes it, so pushes and pops must stay
     * paired.
     */
    List<String> titleStack = new ArrayList<>();
    boolean isMaster;
    /**
     * Object type of the evaluation most recently opened, 1 in scan mode. It is reused when the
     * member list reloads after the popup closes.
     */
    int evaluationObjectType;
    private ActiveRoot activeRoot;
    String title;
    /**
     * Read in loadData; showNewEvaluation also depends on it.
     */
    private UserBean currentUser;
    DailyMenmberFragment memberFragment;
    RevokeEvaluationFragment revokeFragment;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isMaster = bundle.getBoolean("master");
            evaluationType = bundle.getInt("evaluationType");
            courseName = bundle.getString("courseName");
            courseId = bundle.getString("courseId");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            teacherId = bundle.getString("teacherId");
            title=bundle.getString("title");
            isScan=bundle.getBoolean("isScan");
            studentId=bundle.getString("studentId");
            studentName=bundle.getString("studentName");
            courseNum=bundle.getInt("courseNum");
            weekDay=bundle.getInt("weekDay");
        }
    }

    @Override
    protected void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one back-stack entry the member list is on top, and its handleBackPress decides
                // what back means. In scan mode there is no member list, so the screen pops
                // directly.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1 ) {
                    if (memberFragment!=null) {
                        memberFragment.handleBackPress();
                    }else{
                        popPage();
                    }
                }else{
                    popPage();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        currentUser = DataSupport.findLast(UserBean.class);
        // A user of type 1 evaluates as themselves, overriding any teacherId extra.
        if (currentUser.getUserType()==1) {
            teacherId = currentUser.getUserId();
        }
        // The reply arrives in showItemResult.
        presenter.loadActive(teacherId, evaluationType,courseId,classId);

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showItemResult(int flag, Object data) {
        // A null reply leaves the container empty; flag is not read.
        if (data != null) {
            //加载成员列表和活动信息
            BaseBean<ActiveRoot> rootBaseBean = (BaseBean<ActiveRoot>) data;
            activeRoot = rootBaseBean.getTarget();
            // In scan mode memberFragment stays null, which the back handler and onPopupDismissed
            // both check.
            if(isScan){
                showNewEvaluation();
            }else{
                memberFragment = DailyMenmberFragment.newInstance(isMaster,evaluationType, activeRoot, classId, className, teacherId, courseId, courseName,title);
                memberFragment.setEvaluationCallback(this);
                memberFragment.setCallback(this);
                memberFragment.setOnRevokeClickListener(this);
                addFragment(R.id.container_daily, memberFragment, true);
            }
        }
    }

    private void showNewEvaluation() {
        // Scan mode evaluates the single scanned student with object type 1, titled "点评" plus the
        // student's name.
        evaluationObjectType = 1;
        String evaluationTitle = "点评" + studentName;
        titleStack.add(0, evaluationTitle);
        setTitle(evaluationTitle);
        CreateEvaluationRequest request = new CreateEvaluationRequest();
        request.setUserId(currentUser.getUserId());
        request.setUserName(currentUser.getTrueName());
        request.setTeacherId(teacherId);
        // Needs TermManager to hold a current term, whose id goes into the request.
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setCourseId(courseId);
        request.setClassId(classId);
        request.setEvaluationObjectType(evaluationObjectType);
        // activeRoot has to be set first, which holds because this runs only from showItemResult
        // after it is assigned.
        request.setActivityId(activeRoot.getEvaluationActivityId());
        request.setPEvaluationObjectId(activeRoot.getId());
        request.setObjectids(studentId);
        request.setStudentName(studentName);
        request.setWeekDay(weekDay);
        request.setLessionCount(courseNum);
        lessonsFragment = LessonsEvaluationFragment.newInstance(request,evaluationObjectType,false,evaluationType,teacherId);
        lessonsFragment.setCallback(this);
        lessonsFragment.setListener(this);
        addFragment(R.id.container_daily, lessonsFragment, true);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onEvaluationCreate(CreateEvaluationRequest request, String title,
                                   int evaluationObjectType, boolean isMultipliter) {
        this.evaluationObjectType = evaluationObjectType;
        titleStack.add(0, title);
        setTitle(title);
        // The member list's request is completed with the course, weekday and lesson count from
        // the launch extras before it is passed on.
        request.setCourseId(courseId);
        request.setWeekDay(weekDay);
        request.setLessionCount(courseNum);
        lessonsFragment = LessonsEvaluationFragment.newInstance(request,evaluationObjectType,isMultipliter,evaluationType,teacherId);
        lessonsFragment.setCallback(this);
        lessonsFragment.setListener(this);
        addFragment(R.id.container_daily, lessonsFragment, true);
    }

    @Override
    public void onTextChanged(String text) {
        // Pushes a title without adding a fragment, so a later popPage drops this title and also
        // goes back a page.
        titleStack.add(0, text);
        setTitle(text);
    }

    @Override
    public void onAddMaterialRequested(IndexBean indexBean, int evaluationType, String title) {
        titleStack.add(0, title);
        setTitle(title);
        // The first type is the material's own, from the callback; the second is this screen's
        // evaluation type.
        indexFragment = CustomIndexFragment.newInstance(indexBean, evaluationType, this.evaluationType,courseName);
        indexFragment.setCallback(this);
        addFragment(R.id.container_daily, indexFragment, true);
    }

    @Override
    public void onIndexReady(IndexBean indexBean, int evaluationObjectType) {
        // With no lesson evaluation open, the index is dropped and nothing is popped.
        if (lessonsFragment != null) {
            // The index page is popped first so its title leaves the stack. The index is then
            // inserted into the lesson evaluation beneath it.
            popPage();
            lessonsFragment.insertChildBean(indexBean, evaluationObjectType);
        }
    }

    /**
     * Removes the top title and shows the one under it; when the stack empties, the current title
     * stays. onBackPressed runs in every case. Example: with ["撤销", "A"] the title becomes "A";
     * with only ["撤销"] it stays "撤销".
     */
    private void popPage() {
        if (titleStack.size() > 0) {
            titleStack.remove(0);
            if (titleStack.size() > 0) {
                setTitle(titleStack.get(0));
            }
        }
        onBackPressed();
    }

    @Override
    public void onRevoke(ActiveRoot activeRoot) {
        revokeFragment=RevokeEvaluationFragment.newInstance(false,courseId,evaluationType);
        revokeFragment.setListener(this);
        titleStack.add(0, "撤销");
        setTitle(titleStack.get(0));
        addFragment(R.id.container_daily, revokeFragment, true);
    }

    @Override
    public void onPopupDismissed() {
        // Pops the evaluation page, then reloads members for the object type just evaluated.
        popPage();
        if (memberFragment!=null) {
            memberFragment.loadMembers(evaluationObjectType);
        }
    }

    @Override
    public void onRevoke() {
        // memberFragment is set only outside scan mode, so this callback relies on the member list
        // existing.
        memberFragment.loadMembers(-1);
    }
}
