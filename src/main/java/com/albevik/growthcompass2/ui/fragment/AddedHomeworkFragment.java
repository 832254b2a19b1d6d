/*
 * Builds and submits a homework assignment. loadData asks the presenter for the current user's
 * courses, and the reply comes back through onItemAction. populateCourses then fills the course
 * flex layout with course names and preselects the first course; choosing another course replaces
 * the class list shown by CourseClassAdapter. The deadline starts as today's date and can be
 * changed with a date picker that is built once. On the commit menu the fragment first checks for
 * unfinished uploads, then submitHomework checks the title, deadline and checked classes before
 * sending a HomeworkRequest. A null target in the presenter's reply marks success and closes the
 * screen.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.CourseClassAdapter;
import com.albevik.growthcompass2.adapter.NoticeFlexAdapter2;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CourseRequest;
import com.albevik.growthcompass2.bean.request.HomeworkRequest;
import com.albevik.growthcompass2.bean.response.CourseBean;
import com.albevik.growthcompass2.bean.response.CourseClassBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexDeleteContract;
import com.albevik.growthcompass2.presenter.HomeworkPresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 添加作业
 */
public class AddedHomeworkFragment extends BaseFragment<IndexDeleteContract, HomeworkPresenter> implements IndexDeleteContract {
    /**
     * Only delegates to the superclass.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public static AddedHomeworkFragment newInstance() {
        return new AddedHomeworkFragment();
    }

    EditText titleEdit;
    UpLoadRecyclerView uploadView;
    TextView timeView;

    FlexLayout classFlexLayout;
    NoticeFlexAdapter2 courseNameAdapter;

    RecyclerView recyclerView;
    CourseClassAdapter classAdapter;

    UserBean currentUser;
    TermBean term;
    /**
     * Courses from the presenter's reply, in the same order as the names in the flex layout.
     */
    List<CourseBean> courses;
    List<CourseClassBean> classes;
    /**
     * Course whose classes are shown; it stays null until courses arrive, and then the request is
     * sent without course fields.
     */
    CourseBean selectedCourse;

    TimePickerView datePicker;

    /**
     * Held as a yyyy-MM-dd string, the same pattern submitHomework uses to compare it with today.
     */
    private String deadline;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_added;
    }

    @Override
    protected void initViews() {
        titleEdit = (EditText) findView(R.id.homework_title);
        uploadView = (UpLoadRecyclerView) findView(R.id.uploadview);
        uploadView.bindFragment(this);
        timeView = (TextView) findView(R.id.homework_time);
        deadline = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        timeView.setText(deadline);

        classFlexLayout = (FlexLayout) findView(R.id.flexlayout);
        // Index 0 matches the course that populateCourses preselects.
        classFlexLayout.setDefauleSelect(0);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the class list scrolls with its parent layout instead
        // of on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListeners() {
        classFlexLayout.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                // The position indexes courses, whose order matches the names given to the flex
                // adapter in populateCourses.
                selectedCourse = courses.get(position);
                classes = selectedCourse.getClassInfoList();
                classAdapter.refreshData(classes);
            }
        });

        setOnClick(timeView);
    }

    @Override
    protected void initData() {
        // requestCourses and submitHomework read this user and term, so initData must run before
        // loadData.
        currentUser = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        classes = new ArrayList<>();
        classAdapter = new CourseClassAdapter(classes);
        recyclerView.setAdapter(classAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {
        requestCourses();
    }

    private void populateCourses() {
        // A null or empty course list leaves the course row and the class list unchanged.
        if (courses != null && courses.size() > 0) {
            List<String> items = new ArrayList<>();
            for (CourseBean course : courses) {
                items.add(course.getCourseName());
            }
            courseNameAdapter = new NoticeFlexAdapter2(items);
            selectedCourse = courses.get(0);
            classes = selectedCourse.getClassInfoList();
            courseNameAdapter.setSelectedPosition(0);
            classFlexLayout.setAdapter(courseNameAdapter);
            classAdapter.refreshData(classes);
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.homework_time:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // Built on first use and reused after that; each selection overwrites deadline and the
        // shown text with the chosen day.
        if (datePicker == null) {
            datePicker = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    deadline = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                    timeView.setText(deadline);
                }
            }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                    .build();
        }
        // Hides the soft keyboard before the picker opens.
        KeyboardUtils.hideSoftInput(mActivity);
        datePicker.show();
    }

    private void submitHomework() {
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("作业内容不能为空!");
        } else {
            LogUtils.log(deadline);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Compares deadline with today, both formatted with the same pattern; a result below
            // zero is rejected and any other result continues.
            if (TimeUtils.compareDate(deadline, format.format(new Date()), format) < 0) {
                ToastUtils.showShort("完成时间不能小于当前时间!");
            } else {
                HomeworkRequest request = new HomeworkRequest();
                request.setSchoolId(currentUser.getOrganizationId());
                request.setCreateUserId(currentUser.getUserId());
                request.setCreateUserName(currentUser.getTrueName());
                request.setAssignment(title);
                request.setTermId(term.getTermId());
                request.setAttachList(uploadView.getAttachments());
                request.setDeadLine(deadline);
                // Course fields are set only once a course has been chosen.
                if (selectedCourse != null) {
                    request.setCourseId(selectedCourse.getCourseId());
                    request.setCourseName(selectedCourse.getCourseName());
                }

                // At least one class must be checked; the checked items become the request's org
                // list.
                if (classAdapter.getCheckedItems().size() < 1) {
                    ToastUtils.showShort("请选择班级!");
                } else {
                    request.setOrgList(classAdapter.getCheckedItems());
                    mPresenter.addedHomework(request);
                }
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit, menu);
        MenuItem item = menu.findItem(R.id.menu_commit);
        // Relabels the shared commit menu item for this screen.
        item.setTitle("确定");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With uploads still pending, submission waits until the user confirms the warning dialog;
        // otherwise it runs at once.
        if(uploadView.hasPendingUploads()){
            uploadView.showUploadWarning(mActivity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitHomework();
                }
            });
        } else {
            submitHomework();
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestCourses() {
        CourseRequest request = new CourseRequest();
        request.setTeacherId(currentUser.getUserId());
        request.setSchoolId(currentUser.getOrganizationId());
        mPresenter.loadCourse(request);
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
    public void showError(String message) {
        LogUtils.log(message);
    }

    /**
     * A null target means the homework was added, so the screen closes and a toast confirms it.
     * Otherwise the target is a BaseBean carrying the course list, which replaces courses and
     * rebuilds the selectors.
     */
    @Override
    public void onItemAction(Object target, int action) {
        if (target == null) {
            mActivity.onBackPressed();
            ToastUtils.showShort("添加成功!");
        } else {
            BaseBean baseBean = (BaseBean) target;
            courses = (List<CourseBean>) baseBean.getTarget();
            populateCourses();
        }
    }
}
