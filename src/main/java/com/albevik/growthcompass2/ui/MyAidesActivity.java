/*
 * Lists and edits the helpers of one class (and course or exam) for the teacher stored in LitePal,
 * with behaviour chosen by the permissionType from the Intent. loadData picks how to start: types
 * 1 and 2 fetch the teacher's courses, type 4 fetches the exam's classes or courses, and types 3,
 * 5 and 6 use the user's own class directly. Each presenter call carries an int tag that
 * onItemAction uses to route the response. Tags 4 and 5 fill the picker wheels, set a default
 * class and course, build the picker and then load helpers. The shared fields classId and courseId
 * are written by these defaults and by picker selections, and read when helpers are loaded or
 * added. Adding goes through a student selector result, and deleting through item taps in delete
 * mode; both reload the list when the response code is 0.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.MyAidesAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.request.CourseRequest;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.ClassOrCourseBean;
import com.albevik.growthcompass2.bean.response.CourseBean;
import com.albevik.growthcompass2.bean.response.MyAidesBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveEditContract;
import com.albevik.growthcompass2.presenter.MyAidesPresenter;
import com.albevik.growthcompass2.utils.PickerHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MyAidesActivity extends BaseActivity<ActiveEditContract.ActiveEditView, MyAidesPresenter> implements ActiveEditContract.ActiveEditView {


    private RecyclerView recyclerView;
    private TextView subtitleView;
    private MenuItem addMenuItem, saveMenuItem;

    private String title;
    private UserBean user;
    /**
     * classId starts as the user's own class and is replaced by defaults and picker choices.
     * courseId is only assigned by the course-based pickers and the tag 4 and 5 handlers.
     * studentIds holds the selector's "Ids" result as a single string.
     */
    private String classId, studentIds, courseId;
    /**
     * scoresRecordingType is read only when permissionType is 4 and otherwise stays 0. Within type
     * 4, the value 2 selects a class-only picker and any other value selects a course-then-class
     * picker.
     */
    private int permissionType, scoresRecordingType;
    private List<MyAidesBean> aides;
    private MyAidesAdapter adapter;
    private RelativeLayout selectLayout;
    List<CourseBean> courses = new ArrayList<>();
    /**
     * classWheels feeds the one-level class picker of type 4 with scoresRecordingType 2.
     */
    private List<WheelBean> classWheels = new ArrayList<>();
    /**
     * courseWheels and courseClassWheels are parallel lists: courseClassWheels.get(i) holds the
     * classes of courseWheels.get(i), and the two-level picker relies on that pairing.
     */
    private List<WheelBean> courseWheels = new ArrayList<>();
    private List<List<WheelBean>> courseClassWheels = new ArrayList<>();
    private String examId;
    /**
     * Null until showClassPicker builds it. Each later call to showClassPicker replaces it.
     */
    OptionsPickerView pickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_aides;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // Assumes the Intent carries extras; the title defaults to an empty string.
        title = bundle.getString("title", "");
        //权限类型
        permissionType = bundle.getInt("PermissionType", 1);
        if (permissionType == 4) {
            examId = bundle.getString("ExamId", "");
            scoresRecordingType = bundle.getInt("ScoresRecordingType", 1);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);

        // Takes the last stored UserBean row. It supplies the teacher id and name, the school id
        // and the default class for every request.
        user = DataSupport.findLast(UserBean.class);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Helpers are shown four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        subtitleView = (TextView) findView(R.id.tv_Subtitle);
        subtitleView.setText(user.getClazzName());
        selectLayout = (RelativeLayout) findView(R.id.rl_select);
        classId = user.getClassId();
        aides = new ArrayList<>();
        adapter = new MyAidesAdapter(aides);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // The add item is hidden, and the save item is relabelled so it works as a manage/done
        // toggle.
        saveMenuItem.setTitle(R.string.manager);
        addMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // The toggle's state is the title text itself, compared with string literals here
                // and in the item click listener. The title set from R.string.manager has to equal
                // the first literal for delete mode to be entered.
                if (saveMenuItem.getTitle().equals("管理")) {
                    //进入编辑模式
                    adapter.showDeleteMode();
                    saveMenuItem.setTitle("完成");
                } else if (saveMenuItem.getTitle().equals("完成")) {
                    saveMenuItem.setTitle("管理");
                    adapter.hideDeleteMode();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadTeacherHelpers() {
        MyAidesRequest request = new MyAidesRequest();
        request.setSchoolOrganizationId(classId);
        request.setPermissionType(permissionType);
        request.setSchoolId(user.getOrganizationId());
        request.setTeacherId(user.getUserId());
        // courseId is sent only for types 1, 2 and 4. For type 4 with scoresRecordingType 2
        // nothing assigns courseId, so it stays null.
        if (permissionType == 2 || permissionType == 1 || permissionType == 4) {
            request.setCourseId(courseId);
        }
        // Tag 1 routes the response to the branch in onItemAction that replaces the list.
        presenter.getTeacherHleper(request, 1);
    }


    private void addHelpers() {
        MyAidesRequest myAidesRequest = new MyAidesRequest();
        myAidesRequest.setTeacherId(user.getUserId());
        myAidesRequest.setTeacherName(user.getUserName());
        myAidesRequest.setStudentIds(studentIds);

        myAidesRequest.setPermissionType(permissionType);
        myAidesRequest.setClassId(classId);
        myAidesRequest.setSchoolId(user.getOrganizationId());
        // Unlike loadTeacherHelpers, this sends courseId for every type except 3. For types 5 and
        // 6 courseId is never assigned, so it stays null.
        if (permissionType != 3) {
            myAidesRequest.setCourseId(courseId);
        }
        if (permissionType == 4) {
            myAidesRequest.setExamId(examId);
        }
        // Tag 2: on success the list is reloaded.
        presenter.addHleper(myAidesRequest, 2);
    }

    private void deleteHelper(String helperId) {
        MyAidesRequest request = new MyAidesRequest();
        request.setId(helperId);
        // Tag 3 identifies the helper record by its own id, not by the student's user id.
        presenter.delectHleper(request, 3);
    }

    private void loadCourses() {
        CourseRequest request = new CourseRequest();
        request.setTeacherId(user.getUserId());
        // Tag 4 returns the courses with their classes, which feed the two-level picker.
        presenter.loadCourse(request, 4);
    }

    private void loadClassOrCourseForExam() {
        MyAidesRequest request = new MyAidesRequest();
        request.setTeacherId(user.getUserId());
        request.setExamId(examId);
        // Tag 5 returns either the exam's classes or its courses, depending on
        // scoresRecordingType.
        presenter.getclassorcourseforexam(request, 5);
    }

    @Override
    protected void initListener() {
        setOnClick(findView(R.id.btn_add));
        setOnClick(subtitleView);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps delete only in delete mode. position indexes aides, which the tag 1 handler
                // keeps equal to the adapter's data, so the tapped row and the deleted record
                // match.
                if (saveMenuItem.getTitle().equals("完成")) {
                    deleteHelper(aides.get(position).getId());
                }
            }
        });

    }

    @Override
    protected void loadData() {
        //需要有科目
        if (permissionType == 2 || permissionType == 1) {
           loadCourses();
        } else if (permissionType == 5 || permissionType == 6) {
            //需要显示班级信息的
            subtitleView.setCompoundDrawables(null, null, null, null);
            subtitleView.setText(user.getClazzName());
            classId = user.getClassId();
            loadTeacherHelpers();
        } else if (permissionType == 4) {
            // Type 4 likewise waits for the tag 5 response before loading helpers.
            loadClassOrCourseForExam();
        } else if (permissionType == 3) {
            subtitleView.setCompoundDrawables(null, null, null, null);
            subtitleView.setText(user.getClazzName());
            classId = user.getClassId();
            loadTeacherHelpers();
            // Type 3 loads helpers for the user's class right away and builds the organization
            // picker, so tapping the subtitle can switch to another class.
            showClassPicker();
        }
    }


    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Subtitle:
                // Each type checks its picker data before calling show. Because the wheels are
                // filled just before showClassPicker runs in the tag 4 and 5 handlers, these
                // checks also keep show from running before pickerView exists.
                if (permissionType == 4) {
                    if (scoresRecordingType == 2) {
                        if (classWheels == null || classWheels.size() == 0) {
                            ToastUtils.showLong("暂无可选班级!");
                            return;
                        }
                    } else {
                        if (courseWheels == null || courseWheels.size() == 0 || courseClassWheels == null || courseClassWheels.size() == 0) {
                            ToastUtils.showLong("暂无相关科目!");
                            return;
                        }
                    }
                    pickerView.show();
                } else if (permissionType == 2 || permissionType == 1) {
                    if (courseWheels == null || courseWheels.size() == 0 || courseClassWheels == null || courseClassWheels.size() == 0) {
                        ToastUtils.showLong("暂无相关科目!");
                        return;
                    }
                    pickerView.show();
                } else if (permissionType == 3) {
                    if (pickerView != null) {
                        // Only the type 3 picker changes the status bar colour before showing; the
                        // dismiss listener restores it.
                        setStatusBarColorAlpha();
                        pickerView.show();
                    }
                }
                break;
            case R.id.btn_add:
                // Types 3, 5 and 6 always have a classId from the user record, so the selector
                // opens without any check.
                if (permissionType == 3||permissionType == 5 || permissionType == 6) {
                    openStudentSelector();
                } else if (permissionType == 4) {
                    if (scoresRecordingType == 2) {
                        if (classWheels == null || classWheels.size() == 0) {
                            ToastUtils.showLong("暂无可用班级!");
                            return;
                        }
                    } else {
                        if (courseWheels == null || courseWheels.size() == 0 || courseClassWheels == null || courseClassWheels.size() == 0) {
                            ToastUtils.showLong("暂无相关科目!");
                            return;
                        }
                    }
                    openStudentSelector();
                } else {
                    //需要有科目
                    if (courseWheels == null || courseWheels.size() == 0 || courseClassWheels == null || courseClassWheels.size() == 0) {
                        ToastUtils.showLong("暂无可用班级!");
                        return;
                    }
                    openStudentSelector();
                }

                break;
        }
    }

    private void openStudentSelector() {
        Bundle bundle = new Bundle();
        // The result comes back in onActivityResult under request code 1002.
        bundle.putInt("index", 1);
        bundle.putString("classId", classId);
        bundle.putString("className", subtitleView.getText().toString());
        // The current helpers' user ids go to the selector as "students".
        bundle.putStringArrayList("students", collectStudentIds());
        openActivityForResult(NonClubPersionActivity.class, bundle, 1002);
    }

    /**
     * Keeps the order of aides and returns an empty list when there are no helpers.
     */
    private ArrayList<String> collectStudentIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (MyAidesBean aide : aides) {
            ids.add(aide.getUserId());
        }
        return ids;
    }


    /**
     * Builds the picker that fits the current type from the wheels filled so far, so it must run
     * after those lists are populated.
     */
    private void showClassPicker() {
        if (permissionType == 4) {
            if (scoresRecordingType == 2) {
                pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int options3, View v) {
                        // option1 indexes classWheels. Choosing index 2, for example, shows that
                        // class's text, sets classId to its id and reloads the helpers.
                        subtitleView.setText(classWheels.get(option1).getPickerViewText());
                        classId = classWheels.get(option1).getId();
                        loadTeacherHelpers();
                    }
                }).setTitleText("选择班级").setContentTextSize(20).build();

                pickerView.setPicker(classWheels);
            } else {
                pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int options3, View v) {
                        // option1 picks the course and option2 picks a class within it. For
                        // example, course 0 and class 1 show "class text(course text)", take
                        // classId from courseClassWheels[0][1] and courseId from courseWheels[0],
                        // and then reload.
                        subtitleView.setText(courseClassWheels.get(option1).get(option2).getPickerViewText()
                                + "(" + courseWheels.get(option1).getPickerViewText() + ")");

                        //获取科目的班级id
                        classId = courseClassWheels.get(option1).get(option2).getId();//班级id
                        courseId = courseWheels.get(option1).getId();//科目id
                        loadTeacherHelpers();
                    }
                }).setTitleText("选择班级").setContentTextSize(20).build();
                // Passing both lists links the second wheel to the first, so the pairing by index
                // matters.
                pickerView.setPicker(courseWheels, courseClassWheels);
            }
        } else if (permissionType == 3) {
            pickerView = PickerHelper.createMyOrganizationPicker(this, new PickerHelper.OnOptionsSelectListener() {
                @Override
                public void onSelect(WheelBean organization, WheelBean grade, WheelBean clazz) {
                    // A selection that stops above the class level changes nothing.
                    if (clazz == null) return;
                    subtitleView.setText(clazz.getPickerViewText());
                    //班级Id
                    classId = clazz.getId();
                    loadTeacherHelpers();
                }
            });
            pickerView.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    setStatusBarColor();
                }
            });
        } else {
            // Reached for types 1 and 2 through the tag 4 handler.
            pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3, View v) {

                    subtitleView.setText(courseClassWheels.get(option1).get(option2).getPickerViewText());
                    //班级Id
                    classId = courseClassWheels.get(option1).get(option2).getId();
                    courseId = courseWheels.get(option1).getId();
                    // The course name becomes the toolbar subtitle, while subtitleView shows only
                    // the class.
                    setSubtitle(courseWheels.get(option1).getName());
                    loadTeacherHelpers();
                }
            }).setTitleText("选择班级").setContentTextSize(20).build();
            pickerView.setPicker(courseWheels, courseClassWheels);
        }
        // Every branch ends up with a dismiss listener that restores the status bar colour.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                setStatusBarColor();
            }
        });
    }

    @Override
    public void showLoading() {
        // Posted to rootView's message queue instead of shown at once, so the popup is displayed
        // when the queued work runs. This includes calls made during the start-up load in
        // loadData.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                loadingPopup.show(rootView);
            }
        });
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }


    // The int is the tag the request was sent with: 1 helpers, 2 add, 3 delete, 4 courses, 5 exam classes or courses
    @Override
    public void onItemAction(Object bean, int position) {
        if (position == 1) {
            BaseBean<List> baseBean = (BaseBean<List>) bean;

            // The list returned for tag 1 replaces aides, so item-click positions index the new
            // data.
            aides = baseBean.getTarget();
            adapter.setData(aides);
        } else if (position == 2) {
            BaseBean baseBean = (BaseBean) bean;
            // Code 0 counts as success: the server message is shown and the list is reloaded to
            // include the new helpers. Other codes are ignored here.
            if (baseBean.getCode() == 0) {
                ToastUtils.showLong(baseBean.getMessage());
                loadTeacherHelpers();
            }
        } else if (position == 3) {
            BaseBean<List> baseBean = (BaseBean<List>) bean;
            // A successful delete reloads silently; other codes leave the list as it is.
            if (baseBean.getCode() == 0) {
                loadTeacherHelpers();
            }
        } else if (position == 4) {
            BaseBean<List<CourseBean>> baseBean = (BaseBean<List<CourseBean>>) bean;
            // With no courses, helpers are never loaded and the wheels stay empty, so the subtitle
            // tap and the add button only show a toast.
            if (baseBean.getTarget() == null || baseBean.getTarget().size() == 0) {
                ToastUtils.showLong("未获取到课程");
                return;
            }
            courses = baseBean.getTarget();
            if (courses == null || courses.size() == 0) {
                ToastUtils.showLong("未获取到课程");
                return;
            }
            // Defaults to the first class of the first course when that course has a class entry.
            if (courses.get(0).getClassInfoList() != null && courses.get(0).getClassInfoList().size() > 0) {
                subtitleView.setText(courses.get(0).getClassInfoList().get(0).getOrganizationName());
                classId = courses.get(0).getClassInfoList().get(0).getOrganizationId();
                courseId = courses.get(0).getCourseId();
                setSubtitle(courses.get(0).getCourseName());
            }
            List<CourseBean> target = baseBean.getTarget();

            if (target == null || target.size() == 0) {
                return;
            }
            // Builds the parallel wheel lists; a course whose class list is null gets an empty
            // entry. For example, courses [Math{A,B}, Art{}] give courseWheels [Math, Art] and
            // courseClassWheels [[A,B], []].
            for (int i = 0; i < target.size(); i++) {
                WheelBean courseBean = new WheelBean();
                courseBean.setName(target.get(i).getCourseName());
                courseBean.setId(target.get(i).getCourseId());
                courseWheels.add(courseBean);
                List<WheelBean> beans = new ArrayList<>();
                for (int j = 0; target.get(i).getClassInfoList() != null && j < target.get(i).getClassInfoList().size(); j++) {
                    WheelBean clazzBean = new WheelBean();
                    clazzBean.setId(target.get(i).getClassInfoList().get(j).getOrganizationId());
                    clazzBean.setName(target.get(i).getClassInfoList().get(j).getOrganizationName());
                    beans.add(clazzBean);
                }
                courseClassWheels.add(beans);
            }
            // The picker is built only after the wheels are filled; helpers then load for the
            // default class and course.
            showClassPicker();
            loadTeacherHelpers();
        }
        else if (position == 5) {
            BaseBean<ClassOrCourseBean> baseBean = (BaseBean<ClassOrCourseBean>) bean;
            // Class-only mode: the picker has one level and courseId is left untouched.
            if (scoresRecordingType == 2) { //是班级
                List<ClassOrCourseBean.ClassListBean> classList = baseBean.getTarget().getClassList();
                if (classList != null && classList.size() > 0) {
                    // The first class becomes the default selection.
                    classId = classList.get(0).getId();
                    subtitleView.setText(classList.get(0).getName());
                    for (int i = 0; i < classList.size(); i++) {
                        WheelBean wheelBean = new WheelBean();
                        wheelBean.setId(classList.get(i).getId());
                        wheelBean.setName(classList.get(i).getName());
                        classWheels.add(wheelBean);
                    }
                    showClassPicker();
                    loadTeacherHelpers();
                } else {
                    // No classes: the message is shown, helpers are not loaded, and the empty
                    // classWheels make later taps show only a toast.
                    subtitleView.setText("暂无相关班级");
                    ToastUtils.showLong("暂无相关班级");
                }
            } else {//班级 科目
                List<ClassOrCourseBean.CourseListBean> courseList = baseBean.getTarget().getCourseList();
                if (courseList == null || courseList.size() == 0) {
                    subtitleView.setText("暂无相关科目");
                    ToastUtils.showLong("暂无相关科目");
                    return;
                }
                // Defaults to the first class of the first course, and sets courseId as tag 4 does.
                classId = courseList.get(0).getClassInfoList().get(0).getSchoolOrganizationId();
                courseId = courseList.get(0).getCourseId();
                subtitleView.setText(courseList.get(0).getClassInfoList().get(0).getSchoolOrganizationName() +
                        "(" + courseList.get(0).getCourseName() + ")");

                // Same parallel build as tag 4, with ids and names taken from the
                // school-organization fields.
                for (int i = 0; i < courseList.size(); i++) {
                    WheelBean courseBean = new WheelBean();
                    courseBean.setName(courseList.get(i).getCourseName());
                    courseBean.setId(courseList.get(i).getCourseId());
                    courseWheels.add(courseBean);
                    List<WheelBean> beans = new ArrayList<>();
                    for (int j = 0; j < courseList.get(i).getClassInfoList().size(); j++) {
                        WheelBean clazzBean = new WheelBean();
                        clazzBean.setId(courseList.get(i).getClassInfoList().get(j).getSchoolOrganizationId());
                        clazzBean.setName(courseList.get(i).getClassInfoList().get(j).getSchoolOrganizationName());
                        beans.add(clazzBean);
                    }
                    courseClassWheels.add(beans);
                }
                showClassPicker();
                loadTeacherHelpers();
            }
        }
    }

    /**
     * Errors are not shown or acted on here.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector started with 1002 is handled; other results go only to super.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The selected ids arrive as one string; when it is empty, a toast is shown and no
                // add request is sent.
                studentIds = bundle.getString("Ids", "");
                if (!TextUtils.isEmpty(studentIds)) {
                    addHelpers();
                } else {
                    ToastUtils.showLong("没有选择学生");
                }
            }
        }
    }
}
