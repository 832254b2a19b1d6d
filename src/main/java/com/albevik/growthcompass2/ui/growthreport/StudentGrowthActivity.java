/*
 * Shows one student's growth report for a chosen term. The student's identity comes from the
 * intent extras, or from the stored user record when that user has type 3, and the term starts as
 * the current term from TermManager. loadAllReports sends three presenter requests, each tagged
 * with a request code; onCheckItemClick matches each reply by its code and fills the radar chart,
 * the pie chart, the comments, the level or the labels. Tapping a radar point or an axis label
 * opens a report for that dimension. Choosing a term in the menu picker sends all three requests
 * again. initData writes to views, so initViews must have found them first.
 */
package com.albevik.growthcompass2.ui.growthreport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.RadarPointBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.response.GrowthPlanData;
import com.albevik.growthcompass2.bean.response.GrowthReportBean;
import com.albevik.growthcompass2.bean.response.GrowthReportCommentContent;
import com.albevik.growthcompass2.bean.response.GrowthReportRoot;
import com.albevik.growthcompass2.bean.response.LableBean;
import com.albevik.growthcompass2.bean.response.StudentDimensionBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.formatter.AxisLabelFormatter;
import com.albevik.growthcompass2.presenter.StudentGrowthPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.ui.FamilySchoolHistroyActivity;
import com.albevik.growthcompass2.ui.HonourReportActivity;
import com.albevik.growthcompass2.utils.ChartStyler;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.GradeSpanBuilder;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.utils.RadarLabelHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.CheckContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 记录学生成长轨迹
 */

public class StudentGrowthActivity extends BaseActivity<CheckContract, StudentGrowthPresenter> implements CheckContract {

    /**
     * Shows the level image for studentStar; it is loaded with Glide when the report response with
     * code 754 arrives.
     */
    ImageView backgroundView;
    CircleImageView headView;
    ImageView promptView;
    TextView nameView;
    TextView classView;
    TextView levelView;
    TextView tvHonour;
    TextView tvPotency;

    RadarChart compositeRadar;
    TextView compositeText;

    PieChart growthPie;
    TextView growthText;

    TextView growthDetailView;
    TextView teacherCommentText;
    TextView teacherCommentTime;
    TextView studentCommentText;
    TextView studentCommentTime;
    TextView ownCommentText;
    TextView ownCommentTime;

    /**
     * Maps a label view resource id to its TextView. showLabels fills it only when needed, so
     * clearLabels blanks only the views that have already been looked up.
     */
    SparseArray<TextView> labelViews;

    /**
     * These identity fields start from the intent extras. loadStudentInfo overwrites them for
     * type-3 users. They are copied into every bundle passed to child screens.
     */
    private String studentId;
    private String studentName;
    private String classId;
    private String className;
    private String headUrl;

    private UserBean currentUser;
    private TermBean currentTerm;
    /**
     * termId and termName start as the current term and are replaced when a term is picked. Every
     * request and every child bundle reads them.
     */
    private String termId;
    private String termName;

    /**
     * Built only on the first showTermPicker call and reused after that.
     */
    OptionsPickerView termPicker;
    private List<TermBean> termList;

    /**
     * Set by showDimensionChart. Its index order is the radar axis order, and the label touch
     * handler relies on that match.
     */
    List<StudentDimensionBean> dimensionList;
    /**
     * Set to an empty list in initData, so a card click before the labels response arrives passes
     * an empty list. showLabels replaces it with the response list, which may be null.
     */
    List<LableBean> labelList;

    /**
     * Holds the star level from the 754 response. It is 0 until that reply arrives and is passed
     * to child screens as "level".
     */
    private int studentStar;

    @Override
    protected void readArguments(Intent intent) {
        super.readArguments(intent);
        Bundle args = intent.getExtras();
        // Without extras every identity field stays null, unless loadStudentInfo fills them from
        // the user record.
        if (args != null) {
            studentId = args.getString("studentId");
            studentName = args.getString("studentName");
            classId = args.getString("classId");
            className = args.getString("className");
            headUrl = args.getString("headUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_growth;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        backgroundView = findView(R.id.iv_background);
        promptView = findView(R.id.iv_prompt);
        headView = findView(R.id.report_student_head);
        nameView = findView(R.id.report_student_name);
        classView = findView(R.id.report_student_class);
        levelView = findView(R.id.report_student_level);

        compositeRadar = findView(R.id.report_composite_radar);
        compositeText = findView(R.id.report_tv_composite);
        // The styling is applied once here; showDimensionChart only replaces the data.
        ChartStyler.styleRadarChart(compositeRadar);

        growthPie = findView(R.id.report_growth_pie);
        ChartStyler.stylePieChart(growthPie);
        growthText = findView(R.id.report_tv_growth);

        growthDetailView = findView(R.id.report_growth_detail);
        teacherCommentText = findView(R.id.tv_t2m);
        teacherCommentTime = findView(R.id.tv_t2m_time);
        studentCommentText = findView(R.id.tv_f2m);
        studentCommentTime = findView(R.id.tv_f2m_time);
        ownCommentText = findView(R.id.tv_m2m);
        ownCommentTime = findView(R.id.tv_m2m_time);

        tvHonour = findView(R.id.tv_honour);
        tvPotency = findView(R.id.tv_potency);
    }

    /**
     * Holds where the last ACTION_DOWN happened. The ACTION_UP hit test checks this down position,
     * not the up position, so a press that starts on a label counts even if the finger moves.
     */
    float touchDownX = 0f;
    float touchDownY = 0f;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each radar entry carries its StudentDimensionBean as data, set in showDimensionChart, so
        // the cast gets the dimension back. Both data sets hold the same bean per axis, so a point
        // on either polygon opens the same dimension.
        compositeRadar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                StudentDimensionBean selectedBean =
                        (StudentDimensionBean) e.getData();
                openDimensionReport(selectedBean);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // Axis labels are not chart entries, so taps on them are caught here. Label positions are
        // worked out again on every event from the chart's current layout, so they stay right
        // after the chart rotates or changes size.
        compositeRadar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;
                List<RadarPointBean> labels =
                        RadarLabelHelper.getLabelPositions(compositeRadar);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The label position at index k is taken to belong to
                        // dimensionList.get(k). With three dimensions, a hit on label 1 opens the
                        // second dimension.
                        for (int k = 0; k < labels.size(); k++) {
                            RadarPointBean bean = labels.get(k);
                            if (bean.isIn(touchDownX, touchDownY)) {
                                if (dimensionList != null
                                        && dimensionList.size() >= k) {
                                    StudentDimensionBean selectedBean = dimensionList.get
                                            (k);
                                    openDimensionReport(selectedBean);
                                }
                                // Returns true only when a label was hit, which keeps the chart
                                // from handling that event itself. Returning false lets the
                                // chart's own touch handling, such as value selection, go on.
                                handled = true;
                                break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return handled;
            }
        });
        // All four views are sent to onViewClick.
        setOnClick(findView(R.id.card_studentInfo));
        setOnClick(growthDetailView);
        setOnClick(tvHonour);
        setOnClick(tvPotency);
    }

    /**
     * Builds a bundle with the student, the term and the chosen dimension's id and name, then
     * picks a screen by edyType, which runs from 1 to 5. Any other edyType value opens nothing.
     */
    private void openDimensionReport(StudentDimensionBean selectedBean) {
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putString("classId", classId);
        bundle.putString("className", className);
        bundle.putString("headUrl", headUrl);
        bundle.putString("termId", termId);
        bundle.putString("dimensionId", selectedBean.getDimensionalityId());
        bundle.putString("dimensionName", selectedBean.getDimensionalityName());
        bundle.putString("termName", termName);
        switch (selectedBean.getEdyType()) {
            case 1:
                openActivity(MoralityReportActivity.class, bundle);
                break;
            case 2:
                openActivity(StudyGrowthActivity.class, bundle);
                break;
            case 3:
                openActivity(PhysicalAndPsychologicalHealthActivity.class, bundle);
                break;
            case 4:
                openActivity(AestheticExpressionActivity.class, bundle);
                break;
            case 5:
                openActivity(PracticeAndInnovationActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void initData() {
        // Reads the last stored UserBean row from LitePal and uses it as the logged-in user for
        // its type and organization id.
        currentUser = DataSupport.findLast(UserBean.class);
        loadStudentInfo();

        // termList is also the data shown in the picker, so picker indices match its positions.
        termList = TermManager.getInstance().getTermList();
        currentTerm = TermManager.getInstance().getCurrentTerm();
        termId = currentTerm.getTermId();
        termName = currentTerm.getTermName();
        setSubTitle(currentTerm.getTermName());

        // An empty list here gives the label card something to pass before the labels response
        // comes in.
        labelList = new ArrayList<>();
        loadAllReports();
    }

    private void loadStudentInfo() {
        // For user type 3 the identity comes from the user record and replaces whatever the extras
        // held. Other user types keep the extras.
        if (currentUser.getUserType() == 3) {
            studentName = currentUser.getStudentName();
            studentId = currentUser.getStudentId();
            classId = currentUser.getClassId();
            className = currentUser.getClazzName();
            headUrl = currentUser.getStudentPhotoURL();
        }
        setTitle(studentName);

        nameView.setText(studentName);
        classView.setText(className);
        ImageLoadUtils.loadHeadImage(this, headUrl, headView);
    }

    @Override
    protected void onViewClick(View view) {
        // Every target gets the same base bundle. "level" carries studentStar from the most recent
        // 754 reply, or 0 if none has come yet.
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("studentName", studentName);
        bundle.putString("classId", classId);
        bundle.putString("className", className);
        bundle.putString("headUrl", headUrl);
        bundle.putString("termId", termId);
        bundle.putString("termName", termName);
        bundle.putInt("level", studentStar);

        switch (view.getId()) {
            case R.id.card_studentInfo:
                //成长标签
                bundle.putSerializable("lable", (Serializable) labelList);
                openActivity(StudentLableActivity.class, bundle);
                break;
            case R.id.report_growth_detail:
                bundle.putBoolean("isReport", true);
                openActivity(FamilySchoolHistroyActivity.class, bundle);
                break;
            case R.id.tv_honour:
                bundle.putBoolean("isReport", true);
                openActivity(HonourReportActivity.class, bundle);
                break;
        }
    }

    /**
     * The three requests go out one after another, and their replies come back to onCheckItemClick
     * independently. Each reply is handled by its code, so the order they arrive in does not
     * matter.
     */
    private void loadAllReports() {
        loadGrowthReport();
        loadDimensionChart();
        loadLabels();
    }

    //加载学生成长标签
    private void loadLabels() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        // Code 569 sends the reply to showLabels. This request carries only the student and the
        // term.
        presenter.loadStudentLable(request, 569);
    }

    //加载学生成长图谱数据
    private void loadDimensionChart() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setSchoolId(currentUser.getOrganizationId());
        request.setTermId(termId);
        request.setClassId(classId);
        // Code 753 sends the reply to showDimensionChart. This request and the report request also
        // send the school and class ids.
        presenter.loadDimensionalityChart(request, 753);
    }

    //加载学生成长报告
    private void loadGrowthReport() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setSchoolId(currentUser.getOrganizationId());
        request.setTermId(termId);
        request.setClassId(classId);
        presenter.loadGrowthReport(request, 754);
    }

    //-----------------------筛选操作----------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the picker, because the item id is never checked.
        showTermPicker();
        return super.onOptionsItemSelected(item);
    }

    /**
     * 选择学期  学年选择器
     */
    private void showTermPicker() {
        // setPicker runs only on the first build, so the picker keeps the termList it got then.
        if (termPicker == null) {
            termPicker = new OptionsPickerView.Builder(this, new
                    OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is an index into termList, which is the list given to setPicker.
                    TermBean term = termList.get(options1);
                    termId = term.getTermId();
                    termName = term.getTermName();
                    setSubTitle(termName);
                    // Sends all three requests again for the new term, then closes the picker.
                    loadAllReports();
                    termPicker.dismiss();
                }
            }).setTitleText("选择学期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(0xFF0000FF)
                    .setCancelColor(0xFF000000)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            termPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    // Puts the status bar colour back. It pairs with setStatusBarColorAlpha, which
                    // runs before each show.
                    setStatusBarColor();
                }
            });
            termPicker.setPicker(termList);
        }
        setStatusBarColorAlpha();
        termPicker.show();
    }

    @Override
    public void showLoading() {
        loadingPopup.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onCheckItemClick(Object object, int requestCode) {
        // Picks the reply handler by request code. Only the 753 path calls showContentView and
        // checks the reply for null.
        if (requestCode == 753) {
            showContentView();
            BaseBean<GrowthReportBean> data =
                    (BaseBean<GrowthReportBean>) object;
            if (data != null) {
                showDimensionChart(data.getTarget());
            }
        } else if (requestCode == 569) {
            BaseBean<List<LableBean>> data = (BaseBean<List<LableBean>>)
                    object;
            showLabels(data.getTarget());
        } else if (requestCode == 754) {
            BaseBean<GrowthReportRoot> data = (BaseBean<GrowthReportRoot>)
                    object;
            GrowthReportRoot root = data.getTarget();
            // studentStar is stored so later child bundles carry it. The level image is looked up
            // by resource name, and Glide shows the level-1 image if the load fails.
            studentStar = root.getStudentStar();
            Glide.with(this)
                    .load(getLevelDrawableId(studentStar))
                    .error(R.drawable.img_level_1)
                    .into(backgroundView);
            levelView.setText(GradeSpanBuilder.buildGradeSpan(this,
                    studentStar));
            showGrowthPie(root);
            showComments(root);
        }
    }

    /**
     * Puts at most eight labels, list indices 0 to 7, into the views tv_label1 to tv_label8. With
     * ten labels, only the first eight are shown. Each view is looked up once and then kept in
     * labelViews.
     */
    private void showLabels(List<LableBean> labelList) {
        this.labelList = labelList;
        if (labelViews == null) {
            labelViews = new SparseArray<>();
        }
        // Clearing first means that when a new list is shorter, for example after a term change,
        // old text does not stay in the higher slots. Only cached views are cleared, and those are
        // exactly the views filled before.
        clearLabels();
        if (labelList != null) {
            for (int i = 0; i < labelList.size(); i++) {
                if (i > 7) {
                    break;
                }
                LableBean label = labelList.get(i);
                int labelId = getLabelViewId(i + 1);
                TextView labelView = labelViews.get(labelId);
                if (labelView == null) {
                    labelView = findView(labelId);
                    labelViews.put(labelId, labelView);
                }
                labelView.setText(label.getGrowthName());
            }
        }
    }

    private void clearLabels() {
        for (int i = 0; i < labelViews.size(); i++) {
            TextView view = labelViews.valueAt(i);
            view.setText(null);
        }
    }

    /**
     * Caps the level at 15 and maps 0 to 1. For example, 20 gives img_level_15, 7 gives
     * img_level_7 and 0 gives img_level_1. getIdentifier returns 0 when no drawable has that name.
     */
    private int getLevelDrawableId(int studentLevel) {
        int levelValue = studentLevel > 15 ? 15 : studentLevel;
        String resName = "img_level_" + (studentLevel == 0 ? 1 : levelValue);
        return getResources().getIdentifier(resName, "drawable",
                getPackageName());
    }

    /**
     * The index is 1-based, so 3 gives the view id named tv_label3.
     */
    private int getLabelViewId(int index) {
        String resName = "tv_label" + index;
        return getResources().getIdentifier(resName, "id", getPackageName());
    }

    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onEmptyRetry() {
        super.onEmptyRetry();
        // A retry from either the empty state or the error state sends all three requests again,
        // not just the one that failed.
        loadAllReports();
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        loadAllReports();
    }

    private void showDimensionChart(GrowthReportBean data) {
        if (data != null) {
            // For each dimension this adds a personal-score entry and a grade-average entry, both
            // carrying the same bean, plus the axis label. All three lists keep the dimensionList
            // order, so index i names axis i.
            dimensionList = data.getDimensionalityDataList();
            List<String> labels = new ArrayList<>();
            List<RadarEntry> personalEntrys = new ArrayList<>();
            List<RadarEntry> gradeAverageEntrys = new ArrayList<>();
            for (int i = 0; i < dimensionList.size(); i++) {
                StudentDimensionBean item = dimensionList.get(i);
                personalEntrys.add(new RadarEntry((float) item.getPersonScore(),
                        item));
                gradeAverageEntrys.add(new RadarEntry((float) item.getGrageAverageScore(),
                        item));
                labels.add(item.getDimensionalityName());
            }
            XAxis xAxis = compositeRadar.getXAxis();
            // AxisLabelFormatter gets the names in the same order as the entries, so each axis
            // shows its own dimension name.
            xAxis.setValueFormatter(new AxisLabelFormatter(labels));

            RadarDataSet dataSet1 = new RadarDataSet(personalEntrys, "个人");
            dataSet1.setColor(ColorPalette.getPaletteList().get(0));
            dataSet1.setFillColor(ColorPalette.getPaletteList().get(0));
            dataSet1.setDrawFilled(true);
            // A fill alpha of 85 out of 255 makes the fill see-through, so the personal polygon
            // and the grade-average polygon can both be seen where they overlap.
            dataSet1.setFillAlpha(85);
            dataSet1.setLineWidth(1f);
            dataSet1.setDrawHighlightCircleEnabled(true);
            dataSet1.setDrawHighlightIndicators(false);

            RadarDataSet dataSet2 = new RadarDataSet(gradeAverageEntrys, "年级平均值");
            dataSet2.setColor(ColorPalette.getPaletteList().get(1));
            dataSet2.setFillColor(ColorPalette.getPaletteList().get(1));
            dataSet2.setDrawFilled(true);
            dataSet2.setFillAlpha(85);
            dataSet2.setLineWidth(1f);
            dataSet2.setDrawHighlightCircleEnabled(true);
            dataSet2.setDrawHighlightIndicators(false);

            ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet1);
            dataSets.add(dataSet2);

            RadarData radarData = new RadarData(dataSets);
            radarData.setValueTextSize(8f);
            // The numbers on the points are hidden, so the text size and colour set here have no
            // visible effect.
            radarData.setDrawValues(false);
            radarData.setValueTextColor(Color.WHITE);

            Legend legend = compositeRadar.getLegend();
            legend.setEnabled(true);

            compositeRadar.setData(radarData);
            compositeRadar.invalidate();

            // The summary text under the radar comes from the same response as the chart.
            compositeText.setText(data.getPersonalComments());
        }
    }

    private void showGrowthPie(GrowthReportRoot root) {
        // The plan text is set even when the slice list is null; in that case the pie keeps its
        // old data.
        growthText.setText(root.getGrowthPlanContent());
        List<GrowthPlanData> list = root.getStudentGrowthList();
        if (list != null) {
            List<PieEntry> entryList = new ArrayList<>();
            for (GrowthPlanData bean : list) {
                // Each slice is sized by its growth count and labelled "name:count". For example,
                // a name with count 3 gives a slice of value 3 labelled name:3.
                PieEntry entry = new PieEntry((float) bean.getGrowthCount(),
                        bean.getGrowthName()+":"+bean.getGrowthCount());
                entryList.add(entry);
            }
            PieDataSet dataSet = new PieDataSet(entryList, "");//给Pie (饼图)添加数据
            dataSet.setColors(ColorPalette.getPaletteList());

            PieData pieEntityData = new PieData(dataSet);
            // PercentFormatter adds a percent sign to each value drawn on a slice.
            pieEntityData.setValueFormatter(new PercentFormatter());
            pieEntityData.setValueTextSize(11f);
            pieEntityData.setValueTextColor(Color.WHITE);

            // The animation runs for 2000 ms on both axes and starts before the new data is set.
            growthPie.animateXY(2000, 2000);
            growthPie.setData(pieEntityData);
            growthPie.invalidate(); // refresh
        }
    }

    private void showComments(GrowthReportRoot root) {
        // All three comment blocks follow one rule. Empty content shows the placeholder text and
        // hides the time view. Otherwise the content is shown and the time view is made visible,
        // with an empty string when there is no time.
        GrowthReportCommentContent teacherComment = root.getTeacherComment();
        if (TextUtils.isEmpty(teacherComment.getCommentContent())) {
            teacherCommentText.setText("暂无");
            teacherCommentTime.setVisibility(View.GONE);
        } else {
            teacherCommentText.setText(teacherComment.getCommentContent());
            teacherCommentTime.setVisibility(View.VISIBLE);
            teacherCommentTime.setText(TextUtils.isEmpty(teacherComment
                    .getCreateTime()) ? "" : teacherComment.getCreateTime());
        }

        GrowthReportCommentContent studentComment = root.getStudentComment();
        if (TextUtils.isEmpty(studentComment.getCommentContent())) {
            studentCommentText.setText("暂无");
            studentCommentTime.setVisibility(View.GONE);
        } else {
            studentCommentText.setText(studentComment.getCommentContent());
            studentCommentTime.setVisibility(View.VISIBLE);
            studentCommentTime.setText(TextUtils.isEmpty(studentComment.getCreateTime()) ? "" :
                    studentComment.getCreateTime());
        }

        GrowthReportCommentContent ownComment = root.getOwnComment();
        if (TextUtils.isEmpty(ownComment.getCommentContent())) {
            ownCommentText.setText("暂无");
            ownCommentTime.setVisibility(View.GONE);
        } else {
            ownCommentText.setText(ownComment.getCommentContent());
            ownCommentTime.setVisibility(View.VISIBLE);
            ownCommentTime.setText(TextUtils.isEmpty(ownComment.getCreateTime()) ? "" : ownComment.getCreateTime());
        }
    }
}
