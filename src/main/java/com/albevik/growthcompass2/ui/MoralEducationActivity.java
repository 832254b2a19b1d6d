/*
 * Runs the moral and educational evaluation flows as a stack of fragments in container_moral, with
 * titleStack mirroring that stack so the toolbar title follows back navigation. The root fragment
 * depends on evaluationType: 2 is moral management, 5 is educational evaluation, and any other
 * value gets the shared green and personal fragment. Child fragments report choices through the
 * listener interfaces this activity implements, and each callback pushes the next fragment and
 * puts its title at index 0. The two save callbacks go back first, then update the score on the
 * moral education fragment. Every push here must be paired with one titleStack entry, because
 * popFragment removes exactly one.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.CourseTableBean;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveListContract;
import com.albevik.growthcompass2.callback.PositionListener;
import com.albevik.growthcompass2.presenter.MoralEducationPresenter;
import com.albevik.growthcompass2.ui.fragment.CourseTableFragment;
import com.albevik.growthcompass2.ui.fragment.CustomMoralIndexFragment;
import com.albevik.growthcompass2.ui.fragment.EducationalManagerFragment;
import com.albevik.growthcompass2.ui.fragment.EvaluationResultFragment;
import com.albevik.growthcompass2.ui.fragment.GreenAndPersonalFragment;
import com.albevik.growthcompass2.ui.fragment.IndexUploadFragment;
import com.albevik.growthcompass2.ui.fragment.MoralClassFragment;
import com.albevik.growthcompass2.ui.fragment.MoralEducationFragment;
import com.albevik.growthcompass2.ui.fragment.MoralEvaluationResultFragment;
import com.albevik.growthcompass2.ui.fragment.MoralManagerFragment;
import com.albevik.growthcompass2.ui.fragment.RevokeEvaluationFragment;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 德育评价
 */

public class MoralEducationActivity extends BaseActivity<ActiveListContract, MoralEducationPresenter> implements ActiveListContract,
        PositionListener, CourseTableFragment.CourseClickListener, CustomMoralIndexFragment.OnIndexSavedListener,
        IndexUploadFragment.UploadCallback, MoralClassFragment.ActiveLoadListener, MoralEducationFragment.EditListener {

    /**
     * The newest instance of each fragment kind is kept so later callbacks can reach it, for
     * example the score updates on moralEducationFragment.
     */
    MoralManagerFragment moralManagerFragment;
    EducationalManagerFragment educationalManagerFragment;
    GreenAndPersonalFragment greenAndPersonalFragment;
    MoralClassFragment moralClassFragment;
    CourseTableFragment courseTableFragment;
    MoralEducationFragment moralEducationFragment;
    IndexUploadFragment indexUploadFragment;
    CustomMoralIndexFragment customMoralIndexFragment;
    EvaluationResultFragment evaluationResultFragment;
    MoralEvaluationResultFragment moralEvaluationResultFragment;
    RevokeEvaluationFragment revokeEvaluationFragment;

    /**
     * 德育管理 2 教务评价 5  校园有礼 4 实小好集体 6
     */
    int evaluationType;
    /**
     * 子标题
     */
    String subtitle;
    /**
     * 标题
     */
    String title;
    /**
     * 标题栈
     */
    List<String> titleStack = new ArrayList<>();
    /**
     * 是否是扫码进来的
     */
    boolean isScan;
    /**
     * 用户信息
     */
    UserBean user;

    @Override
    protected void readExtras(Intent intent) {
        super.readExtras(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // isScan is only forwarded to DailyManagerActivity.
            isScan = extras.getBoolean("isScan");
            // A missing key gives 0, which leads to the green and personal root in addRootFragment
            // and leaves the title without a fallback.
            evaluationType = extras.getInt("evaluationType");
            title = extras.getString("title");
            //传入标题为空，则按照类别显示
            if (TextUtils.isEmpty(title)) {
                // Fallback titles cover only 2, 5, 4 and 6; any other type keeps an empty or null
                // title.
                if (evaluationType == 2) {
                    title = "德教管理";
                } else if (evaluationType == 5) {
                    title = "教务评价";
                } else if (evaluationType == 4) {
                    title = "校园有礼";
                } else if (evaluationType == 6) {
                    title = "实小好集体";
                }
            }
        }
    }

    @Override
    protected void initFragment(Bundle bundle) {
        super.initFragment(bundle);
        addRootFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moral_education;
    }

    @Override
    protected void initTitle(Bundle bundle) {
        setBackNavigation();
        // Index 0 always holds the current title, and the root title sits at the bottom of the
        // stack.
        titleStack.add(0, title);
        setTitle(titleStack.get(0));
    }

    @Override
    public void popFragment() {
        super.popFragment();
        // One title is dropped per popped fragment, so after a pop the new index 0 is the title of
        // the fragment now showing.
        titleStack.remove(0);
        setTitle(titleStack.get(0));
        // Coming back to the moral education fragment clears the date subtitle; on any other page
        // the last date from onDateChanged is shown again.
        if (moralEducationFragment!=null&&moralEducationFragment.isVisible()){
            subtitle=null;
        }
        setSubtitle(subtitle);
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initViews() {
        // The last stored UserBean supplies teacherId when a class is picked for type 4.
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * 添加根页面
     */
    private void addRootFragment() {
        // Only 2 and 5 have their own root; 4, 6 and any other value use GreenAndPersonalFragment.
        if (evaluationType == 2) {
            moralManagerFragment = MoralManagerFragment.newInstance(evaluationType);
            moralManagerFragment.setActionListener(this);
            pushFragment(R.id.container_moral, moralManagerFragment, true);
        } else if (evaluationType == 5) {
            educationalManagerFragment = EducationalManagerFragment.newInstance(evaluationType);
            educationalManagerFragment.setListener(this);
            pushFragment(R.id.container_moral, educationalManagerFragment, true);
        } else {
            //校园有礼或者实小好集体
            greenAndPersonalFragment = GreenAndPersonalFragment.newInstance(evaluationType);
            greenAndPersonalFragment.setEvaluationListener(this);
            pushFragment(R.id.container_moral, greenAndPersonalFragment, true);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPositionSelected(int position) {
        // Positions 81, 107 and 481 are action codes sent by the root fragments; any other value
        // does nothing and pushes no title.
        switch (position) {
            case 81:
                //查看结果
                titleStack.add(0, "结果查看");
                setTitle(titleStack.get(0));
                // Moral management (2) has its own result fragment, and every other type shares
                // EvaluationResultFragment.
                if (evaluationType == 2) {
                    moralEvaluationResultFragment = MoralEvaluationResultFragment.newInstance(evaluationType);
                    pushFragment(R.id.container_moral, moralEvaluationResultFragment, true);
                } else {
                    evaluationResultFragment = EvaluationResultFragment.newInstance(evaluationType);
                    pushFragment(R.id.container_moral, evaluationResultFragment, true);
                }
                break;
            case 107:
                //选择班级
                titleStack.add(0, "选择班级");
                setTitle(titleStack.get(0));
                moralClassFragment = MoralClassFragment.newInstance(evaluationType);
                moralClassFragment.setOnItemClickListener(this);
                pushFragment(R.id.container_moral, moralClassFragment, true);
                break;
            case 481:
                //撤销
                titleStack.add(0, "撤销");
                setTitle(titleStack.get(0));
                // The first argument is true for every type except 4, and an empty string is
                // passed as the second argument.
                revokeEvaluationFragment = RevokeEvaluationFragment.newInstance(evaluationType != 4, "",evaluationType);
                pushFragment(R.id.container_moral, revokeEvaluationFragment, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActiveLoaded(ActiveRoot root, String id, String className,String gradeId) {
        // Type 4 opens a separate activity instead of pushing a fragment, so titleStack is left
        // unchanged.
        if (evaluationType==4){
            //校园有礼
            Bundle bundle=new Bundle();
            bundle.putInt("evaluationType",4);
            bundle.putString("teacherId",user.getUserId());
            bundle.putString("classId",id);
            bundle.putString("className",className);
            bundle.putBoolean("isScan",isScan);
            openActivity(DailyManagerActivity.class,bundle);
        }else if (evaluationType==2||evaluationType==6){
            //德育管理与实小好集体没有学科
            titleStack.add(0, className);
            setTitle(className);
            moralEducationFragment = MoralEducationFragment.
                    newInstance(root, id,gradeId, null,evaluationType);
            moralEducationFragment.setOnEditClickListener(this);
            pushFragment(R.id.container_moral, moralEducationFragment, true);
        } else {
            // Any other type, such as 5, first shows the class course table; onCourseSelected then
            // opens the evaluation page for the chosen course.
            titleStack.add(0, className);
            setTitle(className);
            courseTableFragment = CourseTableFragment.newInstance(false, null, evaluationType,
                    gradeId, id, null, null, title);
            courseTableFragment.setListener(this);
            pushFragment(R.id.container_moral, courseTableFragment, true);
        }
    }

    @Override
    public void onItemEdit(IndexBean indexBean, int position, int groupPosition,int earnType) {
        titleStack.add(0, "评价记录");
        setTitle(titleStack.get(0));
        // The date subtitle is hidden while editing; popFragment shows it again unless it returns
        // to the moral education fragment.
        setSubtitle(null);
        indexUploadFragment = IndexUploadFragment.newInstance(indexBean, position, groupPosition,earnType);
        indexUploadFragment.setCallback(this);
        pushFragment(R.id.container_moral, indexUploadFragment, true);
    }

    @Override
    public void onItemEditByGrade(IndexBean indexBean, int position, int groupPosition, String gradeId) {
        titleStack.add(0, "添加指标");
        setTitle(titleStack.get(0));
        setSubtitle(null);
        customMoralIndexFragment = CustomMoralIndexFragment.
                newInstance(indexBean, position, groupPosition, gradeId,evaluationType);
        customMoralIndexFragment.setCallback(this);
        pushFragment(R.id.container_moral, customMoralIndexFragment, true);
    }


    @Override
    public void onDateChanged(String date) {
        // The date is also kept in the field so popFragment can show it again after a child page
        // closes.
        subtitle = date;
        setSubtitle(date);
    }

    @Override
    public void onSaveSuccess() {
        // Only the moral management root reloads after a custom index save; the other roots keep
        // their data.
        if (moralManagerFragment != null) {
            moralManagerFragment.buildMoralTopRequest();
        }
    }

    /**
     * 评价记录回调
     *
     * @param indexBean    指标信息
     * @param childPosition 位置
     * @param parentPosition 分组
     */
    @Override
    public void save(IndexBean indexBean, int childPosition, int parentPosition) {
        // The upload page is left before the score changes, so the updated row shows on the page
        // underneath.
        onBackPressed();
        //重置加分之后的分数
        if (moralEducationFragment != null) {
            // save uses updateChildScore, while onIndexSaved below uses resetChildScore for custom
            // indices.
            moralEducationFragment.updateChildScore(indexBean, childPosition, parentPosition);
        }


    }

    /**
     * 自定义指标回调
     *
     * @param indexBean    指标信息
     * @param childPosition 位置
     * @param parentPosition 分组
     */
    @Override
    public void onIndexSaved(IndexBean indexBean, int childPosition, int parentPosition) {
        onBackPressed();
        //重置加分之后的分数
        if (moralEducationFragment != null) {
            moralEducationFragment.resetChildScore(indexBean, childPosition, parentPosition);
        }
    }

    @Override
    public void onCourseSelected(CourseTableBean course, String gradeId) {
        // This local variable shadows the field and becomes the title. The two names are joined
        // with no separator, so "Class 3" and "Math" give "Class 3Math".
        String subtitle = course.getSchoolOrganizationName() + course.getCourseName();
        titleStack.add(0, subtitle);
        setTitle(subtitle);
        // The root is null here and the course id is set, the opposite of the type 2 and 6 path in
        // onActiveLoaded.
        moralEducationFragment = MoralEducationFragment.
                newInstance(null, course.getSchoolOrganizationId(),gradeId,
                        course.getCourseId(),evaluationType);
        moralEducationFragment.setOnEditClickListener(this);
        pushFragment(R.id.container_moral, moralEducationFragment, true);
    }
}
