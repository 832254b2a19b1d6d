/*
 * Shows one physical-health section for a student, chosen by the integer type read from the
 * launching intent: 380 sends the form request, 381 the enginery request, and any other value the
 * quality request. The screen fills a student header, builds a GrowthReportRequest and calls the
 * presenter method that matches the type. The reply comes back through onCheckItemClick, which
 * switches on codes 380, 381 and 382. There the response becomes line charts held in chartDataList
 * plus one extra view: a gauge header for form and enginery, or a nested list footer for quality.
 * Each build method clears and refills chartDataList, then passes it to the adapter together with
 * the term labels for the x axis.
 */
package com.albevik.growthcompass2.ui.growthreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ReportSoundMindQualityAdapter;
import com.albevik.growthcompass2.adapter.SoundInBodyAndMindDetailAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GrowthReportRequest;
import com.albevik.growthcompass2.bean.response.SoundMindAnalyze;
import com.albevik.growthcompass2.bean.response.SoundMindAnalyzeBean;
import com.albevik.growthcompass2.bean.response.SoundMindAnalyzeScore;
import com.albevik.growthcompass2.bean.response.SoundMindEnginery;
import com.albevik.growthcompass2.bean.response.SoundMindEngineryBean;
import com.albevik.growthcompass2.bean.response.SoundMindEngineryData;
import com.albevik.growthcompass2.bean.response.SoundMindForm;
import com.albevik.growthcompass2.bean.response.SoundMindFormScore;
import com.albevik.growthcompass2.bean.response.SoundMindScoreInfo;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CheckContract;
import com.albevik.growthcompass2.presenter.StudentGrowthPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.ColorPalette;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.PanelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SoundInBodyAndMindDetailActivity extends BaseActivity<CheckContract, StudentGrowthPresenter>implements
        CheckContract {

    private UserBean user;
    private String studentId,studentName,classId,className,
            headUrl,termId,termName;
    /**
     * Section code: 380 form, 381 enginery, any other value quality. It defaults to 380 only when
     * the extras exist without this key; with no extras at all it stays 0 and falls through to the
     * quality branch.
     */
    int type;

    RecyclerView recyclerView;
    SoundInBodyAndMindDetailAdapter adapter;
    /**
     * The adapter receives this same list in initData, and the build methods clear and refill this
     * one instance rather than replacing it.
     */
    List<LineData> chartDataList;
    CircleImageView headImage;
    TextView nameText;
    TextView levelText;
    TextView descriptionView;

    @Override
    protected void loadArguments(Intent bundle) {
        super.loadArguments(bundle);
        Bundle arguments = bundle.getExtras();
        if (arguments != null){
            studentId = arguments.getString("studentId");
            studentName = arguments.getString("studentName");
            classId = arguments.getString("classId");
            className = arguments.getString("className");
            headUrl = arguments.getString("headUrl");
            termId = arguments.getString("termId");
            termName = arguments.getString("termName");
            type = arguments.getInt("type",380);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_in_body_and_mind_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Nested choice: 380 and 381 get their own titles, and every other code gets the quality
        // title.
        setTitle(type == 380?"身体形态":
                type == 381?"身体机能":
                "身体素质");
        setupToolbar();
        headImage = findView(R.id.report_student_head);
        nameText = findView(R.id.report_student_name);
        levelText = findView(R.id.report_student_level);
        // fillHeader reads studentName, className and headUrl, so it depends on loadArguments
        // having set them first.
        fillHeader();
        descriptionView = findView(R.id.activity_sound_in_body_and_mind_detail_description);
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Spaces items 10dp apart, converted to pixels, in the light background color.
        DiyDecoration itemDecoration = new DiyDecoration(this, SizeUtils.dp2px(10.0F), R.color.background_light_second);
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void fillHeader() {
        nameText.setText(studentName);
        levelText.setText(className);
        ImageLoadUtils.loadHeadImage(this,headUrl,headImage);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // Takes the last UserBean row stored through LitePal; requestData reads its organization
        // id as the school id, so a stored user must exist.
        user = DataSupport.findLast(UserBean.class);
        chartDataList = new ArrayList<>();
        // The adapter is attached before requestData runs, so the response handlers always have an
        // adapter to fill and decorate.
        adapter = new SoundInBodyAndMindDetailAdapter(chartDataList);
        recyclerView.setAdapter(adapter);
        requestData();
    }

    /**
     * Sends the school, class, student and term ids with the section code. Codes other than 380
     * and 381 go to the quality request.
     */
    private void requestData() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(classId);
        request.setStudentId(studentId);
        request.setTermId(termId);
        if (type == 380){
            presenter.soundMindForm(request,type);
        }else if (type == 381){
            presenter.soundMindEnginery(request,type);
        }else {
            request.setTermId(termId);
            presenter.soundMindQuality(request,type);
        }
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {
        // loadingDialog and anchorView are inherited from BaseActivity.
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onCheckItemClick(Object obj, int checkItem) {
        switch (checkItem){
            case 380:
                SoundMindForm soundMindForm = (SoundMindForm) (((BaseBean)obj).getTarget());
                buildFormCharts(soundMindForm);
                // TextUtils.isEmpty treats null and "" alike, so a missing analysis shows the
                // fixed placeholder text; the other two cases do the same.
                String description = TextUtils.isEmpty(soundMindForm.getAnalysisContent())?"备注:无":
                        soundMindForm.getAnalysisContent();
                descriptionView.setText(description);
                List<SoundMindScoreInfo> scoreInfo = soundMindForm.getScoreInfo();
                if (scoreInfo!=null) {
                    // Sorting uses the elements' own compareTo. Slice index i, and the offset
                    // i/size used for v, both follow that sorted order.
                    Collections.sort(scoreInfo);
                    List<PanelView.Slice> slices = new ArrayList<>();
                    int size = scoreInfo.size();
                    String levelTag = null;
                    float v =0;
                    for (int i = 0; i < size; i++) {
                        SoundMindScoreInfo soundMindScoreInfo = scoreInfo.get(i);
                        // A slice's weight is the width of its level's range; for example, a level
                        // from 18.5 to 24 weighs 5.5.
                        float grade = (float) Math.abs(soundMindScoreInfo.getEndNum() - soundMindScoreInfo.getBeginNum());
                        slices.add(new PanelView.Slice(soundMindScoreInfo.getLevelName(), grade));
                        // Ranges are half-open, with begin included and end excluded. A BMI that
                        // falls in no range leaves levelTag null and v at 0, and if ranges overlap
                        // the last match wins.
                        if (soundMindForm.getBMI() >= soundMindScoreInfo.getBeginNum() && soundMindForm.getBMI() < soundMindScoreInfo.getEndNum()) {
                            // Worked value: with 4 sorted levels and a match at i = 1 on 18.5 to
                            // 24 with BMI 21, the result is 2.5 / 5.5 = 0.4545, times 0.25 gives
                            // 0.1136, plus 1 × 0.25 gives v = 0.3636.
                            levelTag = soundMindScoreInfo.getLevelName();
                            // each level takes an equal share of the panel; the value is placed inside its level's share
                            v = (float) (Math.abs(soundMindScoreInfo.getBeginNum()-soundMindForm.getBMI())/grade*(1f/size)+i*1f/size);
                        }
                    }
                    // The gauge shows the BMI value, the matched level name and the position v.
                    addPanel(slices,soundMindForm.getBMI(),levelTag,v);
                }
                break;
            case 381:
                // Same flow as the form case, except vital capacity is matched against the sorted
                // infoList ranges.
                SoundMindEnginery soundMindEnginery = (SoundMindEnginery) (((BaseBean)obj).getTarget());
                buildEngineryCharts(soundMindEnginery);
                String descriptionEn = TextUtils.isEmpty(soundMindEnginery.getAnalysisContent())?"备注:无":
                        soundMindEnginery.getAnalysisContent();
                descriptionView.setText(descriptionEn);
                List<SoundMindEngineryBean> infoList = soundMindEnginery.getInfoList();
                if (infoList!=null) {
                    Collections.sort(infoList);
                    List<PanelView.Slice> slices = new ArrayList<>();
                    int size = infoList.size();
                    String levelTag = null;
                    float v =0;
                    for (int i = 0; i < size; i++) {
                        SoundMindEngineryBean engineryBean = infoList.get(i);
                        float grade = (float) Math.abs(engineryBean.getEndNum() - engineryBean.getBeginNum());
                        slices.add(new PanelView.Slice(engineryBean.getLevelName(), grade));
                        // Same half-open rule as the BMI match: begin included, end excluded, and
                        // the last match wins.
                        if (soundMindEnginery.getVitalCapacity() >= engineryBean.getBeginNum() && soundMindEnginery.getVitalCapacity() < engineryBean.getEndNum()) {
                            levelTag = engineryBean.getLevelName();
                            v =(float) (Math.abs(engineryBean.getBeginNum()-soundMindEnginery.getVitalCapacity())/grade*(1f/size)+i*1f/size);
                        }
                    }
                    // The title in addPanel depends on type, so this gauge is labeled FVC because
                    // type is 381 here.
                    addPanel(slices,soundMindEnginery.getVitalCapacity(),levelTag,v);
                }
                break;
            case 382:
                SoundMindAnalyze soundMindAnalyze = (SoundMindAnalyze) (((BaseBean)obj).getTarget());
                String descriptionQuality = TextUtils.isEmpty(soundMindAnalyze.getAnalysisContent())?"备注:无":
                        soundMindAnalyze.getAnalysisContent();
                descriptionView.setText(descriptionQuality);
                // The description is set either way, but the charts and the STSZ footer are built
                // only when the score list is non-null.
                if (soundMindAnalyze.getScoreList()!=null){
                    buildScoreCharts(soundMindAnalyze.getScoreList());
                    addQualityPanel(soundMindAnalyze.getSTSZ());
                }
                break;
        }
    }

    /**
     * Inflates against the RecyclerView's parent to get matching layout params without attaching
     * the view. It then puts a vertical nested list of the given items inside and adds the whole
     * view as a footer of the main adapter.
     */
    private void addQualityPanel(List<SoundMindAnalyzeBean> data) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_report_sound_mind_quality,(ViewGroup)recyclerView.getParent(),false);
        RecyclerView child = view.findViewById(R.id.recyclerView_child);
        child.setLayoutManager(new LinearLayoutManager(this));
        child.addItemDecoration(new DiyDecoration(this));
        child.setAdapter(new ReportSoundMindQualityAdapter(data));
        adapter.addFooterView(view);
    }

    /**
     * Builds one chart with two series over the terms. x is the term index, and y is the sum score
     * or the NJ sum score. On a null or empty list, chartDataList is cleared but the adapter is
     * not updated.
     */
    private void buildScoreCharts(List<SoundMindAnalyzeScore> scoreList) {
        chartDataList.clear();
        if (scoreList!=null&&scoreList.size()>0) {
            List<String> labels = new ArrayList<>();
            List<ILineDataSet> lineDataSets = new ArrayList<>();
            List<Entry> entryList = new ArrayList<>();
            List<Entry> entryListAge = new ArrayList<>();
            for (int i = 0; i < scoreList.size(); i++) {
                SoundMindAnalyzeScore analyzeScore = scoreList.get(i);
                labels.add(analyzeScore.getTermName());
                entryList.add(new Entry(i, (float) analyzeScore.getSumScore()));
                entryListAge.add(new Entry(i, (float) analyzeScore.getNJSumScore()));
            }
            LineDataSet lineDataSet = new LineDataSet(entryList, "个人身体素质");
            styleDataSet(lineDataSet, 0);
            lineDataSets.add(lineDataSet);

            LineDataSet lineDataSetAge = new LineDataSet(entryListAge, "年级身体素质");
            styleDataSet(lineDataSetAge, 1);
            lineDataSets.add(lineDataSetAge);

            LineData data1 = new LineData(lineDataSets);

            chartDataList.add(data1);
            adapter.setDataWithLabels(chartDataList, labels);
        }
    }

    /**
     * Builds one chart per data item, each pairing the item's type values with its NJ values. x is
     * the term index, so it lines up with the labels copied from the term list.
     */
    private void buildEngineryCharts(SoundMindEnginery engineryBean) {
        chartDataList.clear();
        List<String> labels = new ArrayList<>();
        labels.addAll(engineryBean.getTermList());
        int minSize = labels.size();
        List<SoundMindEngineryData> dataList = engineryBean.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            List<Entry> entryListPerson = new ArrayList<>();
            List<Entry> entryListAge = new ArrayList<>();
            SoundMindEngineryData soundMindEngineryData = dataList.get(i);
            List<Double> typeValueList = soundMindEngineryData.getTypeValue();
            List<Double> typeNJValueList = soundMindEngineryData.getTypeNJValue();
            // minSize starts at the term count and is never reset, so each chart is cut to the
            // shortest list met so far. For example, with 5 terms, a first item with 4 values and
            // a second with 5, both charts get 4 points.
            minSize = Math.min(minSize, typeValueList.size());
            minSize = Math.min(minSize, typeNJValueList.size());
            for (int j = 0; j < minSize; j++) {
                entryListPerson.add(new Entry(j, typeValueList.get(j).floatValue()));
                entryListAge.add(new Entry(j, typeNJValueList.get(j).floatValue()));
            }

            LineDataSet lineDataSet = new LineDataSet(entryListPerson, "个人" + soundMindEngineryData.getTypeName());
            styleDataSet(lineDataSet, 0);
            LineDataSet lineDataSetAge = new LineDataSet(entryListAge, "同龄" + soundMindEngineryData.getTypeName());
            styleDataSet(lineDataSetAge, 1);
            List<ILineDataSet> lineDataSetList = new ArrayList<>();
            lineDataSetList.add(lineDataSet);
            lineDataSetList.add(lineDataSetAge);

            LineData data = new LineData(lineDataSetList);
            chartDataList.add(data);
        }
        adapter.setDataWithLabels(chartDataList, labels);
    }

    /**
     * Same pattern as buildEngineryCharts, applied to the form score list. The second series comes
     * from getTypeJNValue.
     */
    private void buildFormCharts(SoundMindForm soundMindForm) {
        chartDataList.clear();
        int minSize = soundMindForm.getTermList().size();
        List<String> labels = new ArrayList<>();
        labels.addAll(soundMindForm.getTermList());
        List<SoundMindFormScore> scoreList = soundMindForm.getScoreList();
        for (int i = 0; i < scoreList.size(); i++) {
            List<Entry> entryListPerson = new ArrayList<>();
            List<Entry> entryListAge = new ArrayList<>();
            SoundMindFormScore soundMindFormScore = scoreList.get(i);
            List<Double> typeValueList = soundMindFormScore.getTypeValue();
            List<Double> typeNJValueList = soundMindFormScore.getTypeJNValue();
            // The same carried-over minSize rule applies, taking the smaller of the term count and
            // both value lists across all items so far.
            minSize = Math.min(minSize, typeValueList.size());
            minSize = Math.min(minSize, soundMindFormScore.getTypeJNValue().size());
            for (int j = 0; j < minSize; j++) {
                entryListPerson.add(new Entry(j, typeValueList.get(j).floatValue()));
                entryListAge.add(new Entry(j, typeNJValueList.get(j).floatValue()));
            }

            LineDataSet lineDataSet = new LineDataSet(entryListPerson, "个人" + soundMindFormScore.getTypeName());
            styleDataSet(lineDataSet, 0);
            LineDataSet lineDataSetAge = new LineDataSet(entryListAge, "同龄" + soundMindFormScore.getTypeName());
            styleDataSet(lineDataSetAge, 1);
            List<ILineDataSet> lineDataSetList = new ArrayList<>();
            lineDataSetList.add(lineDataSet);
            lineDataSetList.add(lineDataSetAge);

            LineData data = new LineData(lineDataSetList);
            chartDataList.add(data);
        }
        adapter.setDataWithLabels(chartDataList, labels);
    }

    /**
     * colorPosition indexes the shared palette, with 0 for the student's series and 1 for the
     * second series. Every chart therefore uses the same pair of colors.
     */
    private void styleDataSet(LineDataSet lineDataSet, int colorPosition) {
        int color = ColorPalette.getPaletteList().get(colorPosition);
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setColor(color);
        lineDataSet.setValueTextColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setValueTextSize(8);
    }

    /**
     * Slices carry each level's range width, and v is the 0 to 1 fraction passed to setPercent.
     * The value is printed by string concatenation, so 21 shows as "21.0". Every call adds another
     * header view to the adapter.
     */
    private void  addPanel(List<PanelView.Slice> slices,double value,String centerTag,float v){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_report_sound_mind_panel,(ViewGroup)recyclerView.getParent(),false);
        TextView titleText = view.findViewById(R.id.item_sound_in_body_and_mind_panel_title);
        // Type 380 gets the BMI title; every other type reaching here gets the FVC title.
        titleText.setText(type == 380?"BMI指数":"FVC指数");
        PanelView panelView = view.findViewById(R.id.item_sound_in_body_and_mind_panel);
        panelView.setData(slices);
        panelView.setMean(true);
        panelView.setPercent(v);
        panelView.setCenterText1(value+"");
        panelView.setCenterText2(centerTag);
        adapter.addHeaderView(view);
    }
}
