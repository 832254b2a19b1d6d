/*
 * Shows one week of a course timetable in an ExcelPanel grid and handles taps on cells that have a
 * course. The arguments read in onCreate set the mode. With evaluationType 5, plain courses are
 * requested and a tapped cell goes to a CourseClickListener. With any other type, evaluated
 * courses are requested for the week's date range and a tap opens DailyManagerActivity, adding the
 * scanned student when there is one. In master mode taps do nothing. loadData builds the adapter,
 * lazyLoad requests the data, and the presenter returns the grid through showCourseTables.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.CurriculumTableAdapter;
import com.albevik.growthcompass2.bean.ScanBean;
import com.albevik.growthcompass2.bean.request.CourseTableRequest;
import com.albevik.growthcompass2.bean.response.CourseTableBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.view.CourseTableView;
import com.albevik.growthcompass2.presenter.CourseTablePrasenter;
import com.albevik.growthcompass2.ui.DailyManagerActivity;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CourseTableFragment extends BaseFragment<CourseTableView,CourseTablePrasenter> implements CourseTableView {


    private ExcelPanel excelPanel;
    CurriculumTableAdapter adapter;
    private boolean master;
    private int evaluationType;
    private String classId;
    private String courseId;
    String gradeId;
    String teacherId;
    String title;
    ScanBean scanBean;
    CourseClickListener listener;
    private ProgressBar progressBar;

    /**
     * All values travel in the arguments bundle and are read back in onCreate; scanBean may be
     * null.
     */
    public static CourseTableFragment newInstance(boolean master, String teacherId, int evaluationType, String gradeId,String classId,ScanBean scanBean,String courseId,String title) {
        CourseTableFragment fragment = new CourseTableFragment();
        Bundle args = new Bundle();
        args.putBoolean("master", master);
        args.putString("teacherId", teacherId);
        args.putInt("evaluationType", evaluationType);
        args.putString("gradeId", gradeId);
        args.putString("classId", classId);
        args.putString("courseId", courseId);
        args.putSerializable("scanBean", scanBean);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args=getArguments();
            master=args.getBoolean("master");
            teacherId=args.getString("teacherId");
            courseId=args.getString("courseId");
            gradeId=args.getString("gradeId");
            classId=args.getString("classId");
            evaluationType=args.getInt("evaluationType");
            scanBean= (ScanBean) args.getSerializable("scanBean");
            title=args.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_table;
    }

    @Override
    protected void initViews() {
        excelPanel=(ExcelPanel)findView(R.id.excelPanel);
        progressBar=(ProgressBar)findView(R.id.progress);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // The adapter is created here, and showCourseTables fills it, so this must run before the
        // presenter's result arrives.
        adapter=new CurriculumTableAdapter(context);
        adapter.setOnItemClickListener(new CurriculumTableAdapter.OnCellClickListener() {
            @Override
            public void onCellClick(int verticalPosition, int horizontalPosition, CourseTableBean courseTable) {

                LogUtils.log("verticalPosition "+verticalPosition+"  horizontalPosition "+horizontalPosition);
                // Taps are ignored in master mode and on cells without a courseId.
                if(!master){
                    if (!TextUtils.isEmpty(courseTable.getCourseId())){
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("master",master);
                        bundle.putInt("evaluationType",evaluationType);
                        bundle.putString("title",title);
                        bundle.putString("teacherId",teacherId);
                        bundle.putString("courseId",courseTable.getCourseId());
                        bundle.putString("courseName",courseTable.getCourseName());
                        // The class sent on is the cell's organization, not the fragment's
                        // classId.
                        bundle.putString("classId",courseTable.getSchoolOrganizationId());
                        bundle.putString("className",courseTable.getSchoolOrganizationName());
                        bundle.putInt("courseNum",courseTable.getCount());
                        bundle.putInt("weekDay",courseTable.getWeekDay());
                        // Type 5 gives the tapped course and gradeId to the listener instead of
                        // opening a screen; if no listener is set, the tap has no effect.
                        if (evaluationType==5){
                            if (listener!=null){
                                listener.onCourseSelected(courseTable,gradeId);
                            }
                        }else{
                            // Scanned student details are added only when the fragment was created
                            // with a ScanBean.
                            if (scanBean!=null){
                                bundle.putBoolean("isScan",scanBean.isScan());
                                bundle.putString("studentId",scanBean.getStudentId());
                                bundle.putString("studentName",scanBean.getStudentName());
                            }
                         openActivity(DailyManagerActivity.class,bundle);
                        }

                    }
                }

            }


        });
        excelPanel.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        loadCourseData();
    }

    /**
     * The current term and week come from TermManager, and evaluationType chooses which request is
     * sent.
     */
    private void loadCourseData() {
        TermManager termManager= TermManager.getInstance();
        TermBean term=termManager.getTerm();
        WeekBean week=termManager.getWeek();
        if (evaluationType==5){

            requestCourses(term,week);
        }else{
            requestEvaluatedCourses(term,week);
        }

    }

    private void requestCourses(TermBean term, WeekBean week) {
            // Passes the scanned student's class, or an empty string when nothing was scanned.
            presenter.getCourse(teacherId,term.getTermId(),classId,week.getWeekNo(),scanBean==null?"":scanBean.getStudentClass());
    }
    /**
     * Limits the request to the week's begin and end days and to the school of the last saved
     * UserBean. The class given to the presenter is the scanned student's class if there is one,
     * otherwise the fragment's classId.
     */
    private void requestEvaluatedCourses(TermBean term, WeekBean week) {
        CourseTableRequest request=new CourseTableRequest();
        request.setTeacherId(teacherId);
        request.setTermId(term.getTermId());
        request.setWeekNo(week.getWeekNo());
        request.setClassId(classId);
        request.setBeginDate(week.BeginDay);
        request.setEndDate(week.EndDay);
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        //getCourseTableEvaluated
        presenter.getCourseTableEvaluated(request,scanBean==null?classId:scanBean.getStudentClass(),courseId);
    }

    @Override
    protected void onViewClick(View v) {

    }
    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        // Shows the progress bar through the base class's showProgress, but hides it directly
        // here.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {


    }

    @Override
    public void showCourseTables(List<String> vListTitle, List<String> hListTitle, List<List<CourseTableBean>> content) {
        // Null titles, or content that is null or empty, show the empty state instead of the grid.
        if(vListTitle==null||hListTitle==null||content==null||content.size()<=0){
            showEmpty();
        }else{
            adapter.setAllData(vListTitle,hListTitle,content);
            showContent();

        }
    }
    /**
     * Receives a course tapped in evaluationType 5 mode, together with the fragment's gradeId.
     */
    public interface CourseClickListener{
        void onCourseSelected(CourseTableBean course,String classId);
    }

    public void setListener(CourseClickListener listener) {
        this.listener = listener;
    }
}
