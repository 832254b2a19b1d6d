/*
 * Shows a student score ranking for one exam, filtered by grade, class and course, and limits what
 * a teacher can query by their role. readIntent reads the exam from the intent, and initViews
 * loads the last stored user and maps that user's permissions to a level. requestGradeList then
 * asks the presenter for the grades and classes in the exam. Each presenter result comes back
 * through onGridItemClick, tagged 1, 2 or 3. A type 1 result builds the class picker and
 * preselects a class, which then requests the course chips (type 2) and the total-score ranking
 * (type 3); picking a class or a chip sends a new request whose result replaces the list shown.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SelectGradeAdapter;
import com.albevik.growthcompass2.adapter.NoticeSelectFlexAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.NoticeSelectFlexBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.GradeRequest;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.bean.response.SelectGradeBean;
import com.albevik.growthcompass2.bean.response.SelectGradeListBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.GridContract;
import com.albevik.growthcompass2.presenter.SelectGradePresenter;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.ListSorter;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as its presenter's grid view. Each request carries an action type, and onGridItemClick
 * routes each result by that type; taps on course chips arrive through onSelected.
 */
public class SelectGradeActivity extends BaseActivity<GridContract.GridView,SelectGradePresenter> implements NoticeSelectFlexAdapter.OnSelectListener,GridContract.GridView {
    private TextView teamText;
    private LinearLayout gradeLayout;
    private RecyclerView recyclerView;
    private SelectGradeAdapter gradeAdapter;
    /**
     * These hold the selection sent with each ranking request. gradeId and classId stay null until
     * a picker preselects a class or the user picks one. courseId is set only when a chip other
     * than the all entry is tapped.
     */
    private String classId,gradeId,courseId;
    private String examinationsId,examName;
    /**
     * Holds the direction last applied by the grade header. It is flipped on each tap and is not
     * reset when new rankings arrive, so a fresh list appears in server order while the flag keeps
     * its old value.
     */
    private boolean ascending = false;

    private GradeRequest gradeRequest;
    private FlexLayout classFlexLayout;
    /**
     * This list is held by gradeAdapter. Type 3 results replace it, and the header sort reorders
     * it in place.
     */
    private List<SelectGradeBean> gradeList;
    private ImageView descImage;
    UserBean user;
    private NoticeSelectFlexAdapter courseAdapter;
    private List<NoticeSelectFlexBean> courseList;
    /**
     * Permission key from the intent; resolvePermissionLevel matches it against the user's
     * permission string, ignoring case.
     */
    String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_grade;
    }

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            this.examName = bundle.getString("ExamName","");
            this.examinationsId = bundle.getString("ExaminationsId","");
            this.code = bundle.getString("code");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        setTitle(examName);
        // The user is the last UserBean row stored through LitePal. resolvePermissionLevel and
        // every request read from it, so such a row must exist before this screen opens.
        user = DataSupport.findLast(UserBean.class);
        classFlexLayout = (FlexLayout) findView(R.id.fl_class);
        gradeLayout = (LinearLayout) findView(R.id.ll_nianji);
        descImage = (ImageView) findView(R.id.iv_desc);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        gradeList = new ArrayList<>();
        gradeAdapter = new SelectGradeAdapter(gradeList);
        recyclerView.setAdapter(gradeAdapter);
        resolvePermissionLevel();
    }

    @Override
    protected void setCurrentIndex(int current) {
        // Ignores the index passed in and always gives 0 to the base class.
        super.setCurrentIndex(0);
    }

    /**
     * If the permission string contains the intent code, the level stays at the full 73. Otherwise
     * a head teacher gets 600 and a course teacher gets 462, checked in that order. For example,
     * permissions "A,B" with code "b" match and give 73. If no rule matches, the field keeps its
     * initial 73.
     */
    private void resolvePermissionLevel() {
        String permission = user.getPermissions();
        // An empty or null permission string skips the code match and goes straight to the role
        // checks.
        if (!TextUtils.isEmpty(permission)){
            if(permission.toLowerCase().contains(code.toLowerCase())){
                permissionLevel = 73;
            } else if (user.getIsHeadMaster().equals("headMaster")){//班主任权限
                permissionLevel = 600;
            } else if (user.isCoureTeacher()){//科任老师权限
                permissionLevel = 462;
            }
        } else if (user.getIsHeadMaster().equals("headMaster")){//班主任权限
            permissionLevel = 600;
        } else if (user.isCoureTeacher()){//科任老师权限
            permissionLevel = 462;
        }
    }


    @Override
    protected void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(findView(R.id.rl_xueqi));
        teamText = (TextView) findView(R.id.tv_team);
        // Each tap flips ascending, swaps the header icon and re-sorts gradeList by getGradeRank,
        // passing the new flag to ListSorter. It then hands the same list back to the adapter.
        gradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ascending){
                    ascending = false;
                    descImage.setImageResource(R.drawable.asc_btn);
                    ListSorter listSorter = new ListSorter();
                    listSorter.sortByMethod(gradeList,"getGradeRank",false);
                    gradeAdapter.setData(gradeList);
                }else{
                    ascending = true;
                    descImage.setImageResource(R.drawable.desc_btn);
                    ListSorter listSorter = new ListSorter();
                    listSorter.sortByMethod(gradeList,"getGradeRank",true);
                    gradeAdapter.setData(gradeList);
                }
            }
        });
    }

    /**
     * Decides what each request may see: levels 600 and 462 add the teacher's id, while 73 sends
     * none. The initializer runs when the activity is constructed, before initViews calls
     * resolvePermissionLevel.
     */
    int permissionLevel = 73;//600为班主任权限，462为科任老师权限
    @Override
    protected void requestGradeList() {
        gradeRequest = new GradeRequest();
        gradeRequest.setExaminationsId(examinationsId);
        gradeRequest.setSchoolId(user.getOrganizationId());
        if (permissionLevel == 600 || permissionLevel == 462) {
            gradeRequest.setTeacherId(user.getUserId());
        }
        presenter.getjoinexamgradelist(gradeRequest, 1);
    }

    /**
     * Loads the courses for the chosen grade as action type 2. At level 73, only the exam and
     * grade are sent. A course teacher always adds their id and class, and a head teacher adds the
     * class.
     */
    private void requestCourseList() {
        GradeRequest gradeRequest = new GradeRequest();
        gradeRequest.setExamId(examinationsId);
        gradeRequest.setGradeId(gradeId);
        if (permissionLevel == 600) {//班主任
            // When classId is null, a head teacher's request carries a null class and no teacher
            // id.
            if (classId != null) {
                if (!user.getClassId().equals(classId)) {//如果要查看其他班级的数据
                    gradeRequest.setTeacherId(user.getUserId());
                }
            }
            gradeRequest.setClassId(classId);
        } else if (permissionLevel == 462) {//科任老师
            gradeRequest.setTeacherId(user.getUserId());
            gradeRequest.setClassId(classId);
        }
        presenter.getexamcourselistbygrade(gradeRequest, 2);
    }

    /**
     * Total-score and per-course rankings both report as action type 3, so either result replaces
     * the ranked list.
     */
    private void requestTotalScoreRank() {
        GradeRequest gradeRequest = new GradeRequest();
        gradeRequest.setExamId(examinationsId);
        gradeRequest.setGradeId(gradeId);
        gradeRequest.setClassId(classId);
        presenter.getstudenttotalscorerank(gradeRequest,3);
    }

    private void requestCourseScoreRank() {
        GradeRequest gradeRequest = new GradeRequest();
        gradeRequest.setExamId(examinationsId);
        gradeRequest.setGradeId(gradeId);
        gradeRequest.setClassId(classId);
        // Only this variant sends courseId, so the total-score request ignores whichever chip was
        // last chosen.
        gradeRequest.setCourseId(courseId);
        presenter.getstudentcoursescorerank(gradeRequest,3);
    }

    private com.bigkoo.pickerview.OptionsPickerView picker;


    @Override
    protected void onViewClick(View v) {
        // The picker exists only once a type 1 result has built one, so earlier taps do nothing.
        // onPickerShow runs before show, and the dismiss listener pairs it with onPickerDismiss.
        if (picker!=null){
           onPickerShow();
            picker.show();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Presenter errors are dropped here, and the screen keeps what it already shows.
     */
    @Override
    public void onError(String s) {

    }

    @Override
    public void onGridItemClick(Object item, int actionType) {
        if (actionType == 1) {
            BaseBean baseBean = (BaseBean) item;
            // If the list is missing or empty, a toast says no participating grades were received,
            // and no follow-up requests are sent.
            if (baseBean.getTarget() != null && ((List) baseBean.getTarget()).size() != 0) {
                // Teachers get the class picker and level 73 gets the grade picker. Both preselect
                // gradeId and classId first, so the course and total-score requests that follow
                // use that selection.
                if (permissionLevel == 600 || permissionLevel == 462) {
                    buildOrganizationPicker((List) baseBean.getTarget());
                } else {
                    buildNonClubPicker((List) baseBean.getTarget());
                }
                requestCourseList();
                requestTotalScoreRank();
            } else {
                ToastUtils.showLong("未获取到参与年级");
            }
        } else if (actionType == 2) {
            BaseBean baseBean = (BaseBean) item;
            if (baseBean.getTarget() != null && ((List) baseBean.getTarget()).size() != 0) {
                // A fresh list starts with a preselected "全部" (all) entry at index 0, followed by
                // the server's courses. An empty result hides the chips.
                courseList = new ArrayList<>();
                courseList.add(new NoticeSelectFlexBean("全部", true,0));
                courseList.addAll((Collection<? extends NoticeSelectFlexBean>) baseBean.getTarget());
                courseAdapter = new NoticeSelectFlexAdapter(courseList, false);
                classFlexLayout.setAdapter(courseAdapter);
                courseAdapter.setOnSelectListener(this);
                classFlexLayout.setVisibility(View.VISIBLE);
            } else {
                classFlexLayout.setVisibility(View.GONE);
            }
        } else if (actionType == 3) {
            BaseBean baseBean = (BaseBean) item;
            // The server's list replaces gradeList, so later header sorts act on it.
            gradeList = (List<SelectGradeBean>) baseBean.getTarget();
            gradeAdapter.setData(gradeList);
        }
    }

    /**
     * Keeps only the classes in the local organization tree that the server returned, matched by
     * ClassBean equality, and drops grades and organizations left empty. The first match in tree
     * order becomes classId, with its grade as gradeId and its name as the label, but only while
     * those fields are still null. For example, server classes c2 and c5 against grades g1 {c1,
     * c2} and g2 {c5} give classId c2, gradeId g1 and the tree g1 {c2}, g2 {c5}.
     */
    private void buildOrganizationPicker(List<SelectGradeListBean> selectGradeListBeans) {
        List<ClassBean> classBeans = new ArrayList<>();
        for (SelectGradeListBean bean : selectGradeListBeans) {
            ClassBean classBean = new ClassBean();
            classBean.setClassId(bean.getId());
            classBean.setClazzname(bean.getName());
            classBeans.add(classBean);
        }
        List<Organization> organizations = Organization.getOranizations();
        List<Organization> organizationList = new ArrayList<>();
        for (Organization organization : organizations) {
            List<GradeBean> gradeList = new ArrayList<>();
            List<GradeBean> gradeBeans = organization.getGradeList();
            for (GradeBean gradeBean : gradeBeans) {
                List<ClassBean> classList = gradeBean.getClassList();
                List<ClassBean> classesList = new ArrayList<>();
                for (ClassBean classBean : classList) {
                    if (classBeans.contains(classBean)){
                        if (classId == null){
                            classId = classBean.getClassId();
                            teamText.setText( classBean.getClazzname());
                        }
                        classesList.add(classBean);
                    }
                }
                if (classesList.size() > 0){
                    if (gradeId == null){
                        gradeId = gradeBean.getGradeId();
                    }
                    GradeBean filteredGrade = new GradeBean();
                    filteredGrade.setGradeId(gradeBean.getGradeId());
                    filteredGrade.setGradeName(gradeBean.getGradeName());
                    filteredGrade.setClassList(classesList);
                    gradeList.add(filteredGrade);
                }
            }
            if (gradeList.size() > 0){
                Organization bean = new Organization();
                bean.setGradeList(gradeList);
                bean.setMultiSchoolTypeName(organization.getMultiSchoolTypeName());
                organizationList.add(bean);
            }
        }
        // If nothing matched, no picker is built and any earlier picker stays in place.
        if (organizationList==null || organizationList.size() == 0 ) return;


       // Choosing a class replaces the selection and reloads both the course chips and the
       // total-score ranking.
       picker = PickerHelper.createOrganizationPicker(this,organizationList,new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onSelect(WheelBean organizationWheelBean, WheelBean gradeWheelBean, WheelBean classWheelBean) {
                teamText.setText(classWheelBean.getName());
                gradeId = gradeWheelBean.getId();
                classId = classWheelBean.getId();
                requestCourseList();
                requestTotalScoreRank();
            }
        });


        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object cancel) {
                onPickerDismiss();
            }
        });

    }

    /**
     * Marks only the tapped chip as selected and rebuilds the adapter, which is a new instance and
     * needs the listener set again. The all entry loads the total-score ranking. Any other chip
     * stores its courseId and loads that course's ranking, while choosing all leaves courseId
     * unchanged.
     */
    @Override
    public void onSelected(ViewGroup parent, View view, int position) {
        for (int i = 0; i < courseList.size(); i++) {
            if (position == i){
                courseList.get(i).setSelect(true);
            }else{
                courseList.get(i).setSelect(false);
            }
        }
        courseAdapter = new NoticeSelectFlexAdapter(courseList,false);
        classFlexLayout.setAdapter(courseAdapter);
        courseAdapter.setOnSelectListener(this);
        if (courseList.get(position).getCourseName().equals("全部")){
            requestTotalScoreRank();
        }else{
            courseId = courseList.get(position).getCourseId();
            requestCourseScoreRank();
        }
    }


    /**
     * Keeps the local grades whose id is among the server's grade codes, grouped by organization,
     * and selects the first kept grade and its first class. Unlike buildOrganizationPicker, it
     * overwrites gradeId and classId on every call. It expects that grade to have at least one
     * class.
     */
    private void preselectFirstGrade(List<NonClubOrganizationBean> nonClubOrganizationBeans) {
        List<Organization> organizations = Organization.getOranizations();
        List<Organization> organizationList = new ArrayList<>();
        List<String> GradeIds = new ArrayList<>();
        for (NonClubOrganizationBean bean : nonClubOrganizationBeans) {
            GradeIds.add(bean.getGradeCode());
        }
        List<GradeBean> gradeList = null;
        for (Organization organization : organizations) {
            // Reset for each organization, so each kept organization holds only its own grades.
            gradeList = new ArrayList<>();
            List<GradeBean> gradeBeans = organization.getGradeList();
            for (GradeBean gradeBean : gradeBeans) {
                if (GradeIds.contains(gradeBean.getGradeId())){
                    gradeList.add(gradeBean);
                }
            }
            if (gradeList.size() > 0){
                Organization bean = new Organization();
                bean.setGradeList(gradeList);
                bean.setMultiSchoolTypeName(organization.getMultiSchoolTypeName());
                organizationList.add(bean);
            }
        }
        if (organizationList.size() > 0){
            GradeBean gradeBean = organizationList.get(0).getGradeList().get(0);
            gradeId = gradeBean.getGradeId();
            classId = gradeBean.getClassList().get(0).getClassId();
            teamText.setText(gradeBean.getClassList().get(0).getClazzname());
        }
    }

    /**
     * Used at level 73. It turns each server item into a grade code and name, preselects a grade
     * and class, then builds a grade picker over those grades. A null or empty list returns before
     * any of this and leaves picker unchanged.
     */
    private void buildNonClubPicker(List<SelectGradeListBean> selectGradeListBeans) {

        if (selectGradeListBeans==null || selectGradeListBeans.size() == 0 )
            return;

        List<NonClubOrganizationBean> nonClubOrganizationBeans  = new ArrayList<>();
        for (SelectGradeListBean bean : selectGradeListBeans) {
            NonClubOrganizationBean nonClubOrganizationBean = new NonClubOrganizationBean();
            nonClubOrganizationBean.setGradeCode(bean.getId());
            nonClubOrganizationBean.setGradeName(bean.getName());
            nonClubOrganizationBeans.add(nonClubOrganizationBean);
        }
        preselectFirstGrade(nonClubOrganizationBeans);
        picker = PickerHelper.createFilteredGradePicker(this,nonClubOrganizationBeans, new PickerHelper.OnOptionsSelectListener() {
            @Override
            public void onSelect(WheelBean organizationWheelBean, WheelBean gradeWheelBean, WheelBean classWheelBean) {
                teamText.setText(classWheelBean.getName());
                gradeId = gradeWheelBean.getId();
                classId = classWheelBean.getId();
                requestCourseList();
                requestTotalScoreRank();
            }
        },true);
        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object cancel) {
                onPickerDismiss();
            }
        });

    }
}
