/*
 * Shows the top three classes and top three students for the current term and links to the
 * detailed class and student reports. The base status bar and action bar are turned off, and
 * initViews sets up the layout's own toolbar instead. loadData sends the current term id and the
 * user's organisation id to the presenter. The reply comes back through onReportTop as one flat
 * list, which fills six name views in order plus avatars for entries of type 2. Tapping the class
 * or student image opens the matching detail screen.
 */
package com.albevik.growthcompass2.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.ComprehensiveReportTopBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ComprehensiveReportContract;
import com.albevik.growthcompass2.presenter.ComprehensiveReportTopPresenter;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 综合报告
 * */
public class ComprehensiveReportActivity extends BaseActivity<ComprehensiveReportContract.ComprehensiveReportTopView, ComprehensiveReportTopPresenter>
implements ComprehensiveReportContract.ComprehensiveReportTopView {

    /*班级指标截图*/
    private ImageView classImage;
    private FrameLayout classTopOneLayout;
    private TextView classTopOneText;
    private FrameLayout classTopTwoLayout;
    private TextView classTopTwoText;
    private FrameLayout classTopThreeLayout;
    private TextView classTopThreeText;

    /*学生指标截图*/
    private ImageView studentImage;
    /**
     * Avatars for the three top students; they are filled only for entries of type 2.
     */
    private CircleImageView studentHeadOne;
    TextView studentOneName;
    private CircleImageView studentHeadTwo;
    TextView studentTwoName;
    private CircleImageView studentHeadThree;
    TextView studentThreeName;

    /*获取关闭父类 toolbar*/
    @Override
    protected boolean isStatusBarEnabled() {
        // Returning false from both hooks leaves the bar to the layout's own toolbar, which
        // initViews finds.
        return false;
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comprehensive_report;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Assigns the base class's toolbar field, so the navigation listener in initListeners
        // attaches to this toolbar from the layout.
        toolbar = findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle("综合报告");

        classImage = (ImageView) findViewById(R.id.iv_class);
        classTopOneLayout = (FrameLayout) findViewById(R.id.fl_class_top_one);
        classTopOneText = (TextView) findViewById(R.id.tv_class_top_one);
        classTopTwoLayout = (FrameLayout) findViewById(R.id.fl_class_top_two);
        classTopTwoText = (TextView) findViewById(R.id.tv_class_top_two);
        classTopThreeLayout = (FrameLayout) findViewById(R.id.fl_class_top_three);
        classTopThreeText = (TextView) findViewById(R.id.tv_class_top_three);

        studentImage = (ImageView) findViewById(R.id.iv_student);
        studentHeadOne = (CircleImageView) findViewById(R.id.iv_head_student_top_one);
        studentOneName = findView(R.id.tv_student_one);
        studentHeadTwo = (CircleImageView) findViewById(R.id.iv_head_student_top_two);
        studentTwoName = findView(R.id.tv_student_two);
        studentHeadThree = (CircleImageView) findViewById(R.id.iv_head_student_top_three);
        studentThreeName = findView(R.id.tv_student_three);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setOnClick(classImage);
        setOnClick(studentImage);
    }

    @Override
    protected void loadData() {
        TermBean term = TermManager.getInstance().getCurrentTerm();
        // The most recently stored user supplies the organisation id for the request.
        UserBean user = DataSupport.findLast(UserBean.class);

        presenter.loadTopThree(term.getTermId(), user.getOrganizationId());
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_class:
                openActivity(ComprehensiveReportByClassActivity.class);
                break;
            case R.id.iv_student:
                openActivity(ComprehensiveReportStudentClassActivity.class);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onReportTop(List<ComprehensiveReportTopBean> tbs) {
        //前3个为班级名称，后3个为学生姓名
        TextView[] classTextViews = {classTopOneText, classTopTwoText, classTopThreeText,
                studentOneName, studentTwoName, studentThreeName};
        // There are only three avatar views, so they are indexed with i % 3. For example, a type-2
        // entry at i = 4 loads into studentHeads[1], next to studentTwoName at classTextViews[4].
        CircleImageView[] studentHeads = {studentHeadOne, studentHeadTwo, studentHeadThree};
        // A null list leaves whatever text the layout already shows.
        if (tbs != null) {
            // Any exception, including an index past the six name views, stops filling at that
            // entry and is only printed; entries already written stay on screen.
            try {
                for (int i = 0; i < tbs.size(); i++) {
                    ComprehensiveReportTopBean topBean = tbs.get(i);
                    classTextViews[i].setText(topBean.getName());

                    // Only entries of type 2 load an avatar; other entries set text only.
                    if (topBean.getType() == 2) {
                        ImageLoadUtils.loadHeadImage(ComprehensiveReportActivity.this,
                                topBean.getUrl(), studentHeads[i % 3]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onReportTopEmpty() {

    }
}
