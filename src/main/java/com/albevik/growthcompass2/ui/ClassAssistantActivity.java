/*
 * Shows the class helper entries as a three-column grid and sends a tapped entry to the matching
 * screen. For user type 1, initData builds the list locally from the stored user's head-master and
 * course-teacher flags. For any other type, initData asks the presenter for the student's helpers,
 * and onData appends one entry per returned permission type when the reply arrives. The click
 * handler branches on each entry's title and on the user's type, putting the teacher, course or
 * class ids the target screen needs into a Bundle. The stored user, planList and the adapter are
 * shared by all of these steps.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StartGrowupPlanAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MyAidesRequest;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.MyAidesBean;
import com.albevik.growthcompass2.bean.response.StartGrowupPlanBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ProgressContract;
import com.albevik.growthcompass2.presenter.ClassAssistantPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 班级助手
 */
public class ClassAssistantActivity extends BaseActivity<ProgressContract.ProgressView, ClassAssistantPresenter> implements ProgressContract.ProgressView {


    private RecyclerView planRecyclerView;

    /**
     * Created in initData over planList; onData refreshes it with setData, and the click listener
     * reads positions from planList.
     */
    private StartGrowupPlanAdapter adapter;

    /**
     * 单列表展示
     */
    private List<StartGrowupPlanBean> planList;
    /**
     * Last UserBean row in the local LitePal store, loaded in initView; initData, the request
     * builder and the click handler all read its type and ids.
     */
    UserBean user;
    String title;
    /**
     * Copied from user in initView: 1 builds the fixed teacher list, and any other value triggers
     * the network request, where 3 sends the student id instead of the user id.
     */
    private int userType;
    /**
     * Holds the last permission-type 2 (classroom evaluation) helper seen in onData.
     */
    private MyAidesBean courseAides;
    /**
     * Shared by initData, onData and the click handler so that the self-management entry's title
     * matches in all three.
     */
    String selfManagementTitle = "自主管理";

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Falls back to the default title when the extras lack one; if there are no
                // extras, title stays null.
                title = bundle.getString("title", "班级助手");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_assistant;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        // findLast returns the most recently stored row, and the next line dereferences it, so a
        // user row must already be saved before this screen opens.
        user = DataSupport.findLast(UserBean.class);
        userType = user.getUserType();
        planRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        planRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

    }

    @Override
    protected void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Dispatch is by title string, so the titles set in initData and onData must equal these
        // literals. For user type 1, most entries open MyAidesActivity with a PermissionType (1
        // homework, 2 classroom, 3 daily, 5 self-management), matching the numbering in onData.
        // Other users go straight to the feature screen with the tapped entry's teacher id.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                StartGrowupPlanBean bean = planList.get(position);
                bundle.putString("title", planList.get(position).getTitle());
                if (planList.get(position).getTitle().equals("作业管理助手")) {
                    if (user.getUserType() == 1) {
                        bundle.putInt("PermissionType", 1);
                        navigateTo(MyAidesActivity.class, bundle);
                    } else {
                        bundle.putInt("workType", 2);
                        bundle.putString("teacherId", planList.get(position).getTeacherId());
                        navigateTo(HomeworkActivity.class, bundle);
                    }

                } else if (planList.get(position).getTitle().equals("课堂评价助手")) {
                    if (user.getUserType() == 1) {
                        bundle.putInt("PermissionType", 2);
                        navigateTo(MyAidesActivity.class, bundle);
                    } else {
                        bundle.putBoolean("master", false);
                        bundle.putString("teacherId", planList.get(position).getTeacherId());
                        bundle.putString("courseId", planList.get(position).getCourseId());
                        bundle.putInt("evaluationType", 1);
                        navigateTo(CourseTableActivity.class, bundle);
                    }

                } else if (planList.get(position).getTitle().equals("日常评价助手")) {
                    if (user.getUserType() == 1) {
                        bundle.putInt("PermissionType", 3);
                        navigateTo(MyAidesActivity.class, bundle);
                    } else if (user.getUserType() == 2) {

                        bundle.putBoolean("master", true);
                        bundle.putInt("evaluationType", 3);
                        bundle.putString("teacherId", planList.get(position).getTeacherId());
                        bundle.putString("classId", user.getClassId());
                        bundle.putString("className", user.getClazzName());
                        navigateTo(DailyManagerActivity.class, bundle);
                    }

                } else if (bean.getTitle().equals("成绩录入助手")) {
                    // Score entry opens only for user type 1; for other users the tap has no
                    // effect.
                    if (user.getUserType() == 1) {
                        navigateTo(ExaminationListActivity.class);
                    }
                } else if (bean.getTitle().equals(selfManagementTitle)) {
                    if (user.getUserType() == 1) {
                        bundle.putInt("PermissionType", 5);
                        navigateTo(MyAidesActivity.class, bundle);
                    } else if (loadFunctionMenu() != null) {
                        bundle.putString("title", "自主管理");
                        bundle.putString("teacherId", bean.getTeacherId());
                        bundle.putString("teacherName", bean.getTeacherId());
                        bundle.putSerializable("function", (Serializable) loadFunctionMenu());
                        navigateTo(CampusOfficeActivity.class, bundle);
                    }
                }
            }
        });
    }



    /**
     * Reads this user's cached function menu and takes the root's client list, or an empty list
     * when the menu or root is missing. It returns the children of the first node whose code ends
     * with "OwnManger", or null when there is none.
     */
    private  List<FunctionBean> loadFunctionMenu() {
        FunctionMenu menu = FunctionMenu.getFunctionMenu(user.getUserId());
        FunctionBean functionBean = null;
        if (menu != null)
            functionBean = menu.getFunctions();

        List<FunctionBean> subBeans = new ArrayList<>();

        if (functionBean != null) {
            List<FunctionBean> subs = functionBean.getClientList();
            if (subs != null)
                subBeans = subs;
        }
        return findFunctionsByCode(subBeans, "OwnManger");
    }

    /**
     * This is a depth-first search that matches by code suffix and returns the children of the
     * match. At each level it stops at the first item that matches or whose children yield a
     * result, and otherwise goes on to later siblings. The result is null for an empty list, for no match, or
     * when the matched item has no client list.
     */
    private List<FunctionBean> findFunctionsByCode(List<FunctionBean> subs, String menuCode) {
        //递归的方式遍历数据
        List<FunctionBean> result = null;
        for (FunctionBean f : subs) {
            // Matching uses endsWith, so any code ending in menuCode counts, and each visited
            // item's code must be non-null.
            if (f.getCode().endsWith(menuCode)) {
                result = f.getClientList();
                break;
            } else if (f.getClientList() != null && f.getClientList().size() > 0) {
                // The loop moves on to later siblings when the recursive call returns null.
                result = findFunctionsByCode(f.getClientList(), menuCode);
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Teacher entries get empty ids and blank teacher info because their taps open MyAidesActivity
     * or ExaminationListActivity, which read no teacher id. The resulting order is daily (head
     * master), classroom and homework (course teacher), score entry (always), then self-management
     * (head master).
     */
    @Override
    protected void initData() {
        planList = new ArrayList<>();
        if(userType == 1) {
            // equals is called on the stored value, so a type-1 user needs a non-null head-master
            // field.
            if (user.getIsHeadMaster().equals("headMaster")) {
                planList.add(new StartGrowupPlanBean("日常评价助手", 1, true, "", "", "", "", new MyAidesBean.TeacherInfoBean(), R.drawable.icon_rcgl));
            }
            if(user.isCoureTeacher()) {
                planList.add(new StartGrowupPlanBean("课堂评价助手", 1, true, "", "", "", "", new MyAidesBean.TeacherInfoBean(), R.drawable.home_classroomperformance));
                planList.add(new StartGrowupPlanBean("作业管理助手", 1, true, "", "", "", "", new MyAidesBean.TeacherInfoBean(), R.drawable.home_jobmanagement));
            }
            planList.add(new StartGrowupPlanBean("成绩录入助手", 1, true, "", "", "", "", new MyAidesBean.TeacherInfoBean(), R.drawable.home_achievement));
            if (user.getIsHeadMaster().equals("headMaster")) {
                planList.add(new StartGrowupPlanBean(selfManagementTitle, 1, true, "", "", "", "", new MyAidesBean.TeacherInfoBean(), R.drawable.icon_self_management));
            }
        }else{
            // Student entries arrive later through onData; until then planList stays empty, and
            // the adapter built below wraps that same list.
            requestStudentAides();
        }
        adapter = new StartGrowupPlanAdapter(planList);
        planRecyclerView.setAdapter(adapter);
    }

    private void requestStudentAides(){
        MyAidesRequest aidesRequest = new MyAidesRequest();
        // Type 3 users send their student id and other non-teacher types their user id; request
        // code 1 is passed to the presenter as is.
        aidesRequest.setStudentId(userType == 3 ? user.getStudentId() : user.getUserId());
        aidesRequest.setPermissionType(0);
        aidesRequest.setSchoolId(user.getOrganizationId());
        presenter.getforstudent(aidesRequest,1);
    }
    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {
        // The guard keeps a second request from showing the dialog again while it is already up.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * The reply must be a BaseBean whose target is a List of MyAidesBean. A null or empty target
     * leaves the list untouched. Otherwise the helpers are appended to planList in reply order,
     * mapped by permission type to the same titles and icons that initData uses, and the adapter
     * is refreshed once after the loop.
     */
    @Override
    public void onData(Object data) {
        BaseBean bean = (BaseBean) data;
        if(bean.getTarget()!=null&&((List)bean.getTarget()).size()!=0 ){
            List<MyAidesBean> myAidesBeanList = filterAides((List<MyAidesBean>) bean.getTarget());
                for (MyAidesBean myAidesBean:myAidesBeanList) {
                    switch (myAidesBean.getPermissionType()){//1=作业管理 2=课堂评价3=日常评价 4=成绩录入 5=自主管理
                        case 1:
                            // Homework and classroom entries get a subtitle made of
                            // getTeacherInfo().getXM() followed by the course in parentheses, so a
                            // course named Math ends it with "(Math)". The other cases pass an
                            // empty subtitle.
                            planList.add(new StartGrowupPlanBean("作业管理助手",1,true,
                                    myAidesBean.getTeacherId(),myAidesBean.getTeacherInfo().getXM()+"("+myAidesBean.getCourseName()+")",
                                    myAidesBean.getCourseId(),myAidesBean.getCourseName(),myAidesBean.getTeacherInfo(),R.drawable.home_jobmanagement));
                            break;
                        case 2:
                            courseAides = myAidesBean;
                            planList.add(new StartGrowupPlanBean("课堂评价助手",1,true,
                                    myAidesBean.getTeacherId(),myAidesBean.getTeacherInfo().getXM()+"("+myAidesBean.getCourseName()+")",
                                    myAidesBean.getCourseId(),myAidesBean.getCourseName(),myAidesBean.getTeacherInfo(),R.drawable.home_classroomperformance));
                            break;
                        case 3:
                            planList.add(new StartGrowupPlanBean("日常评价助手",1,true,
                                    myAidesBean.getTeacherId(),"",
                                    myAidesBean.getCourseId(),myAidesBean.getCourseName(),myAidesBean.getTeacherInfo(),R.drawable.icon_rcgl));
                            break;
                        case 4:
                            planList.add(new StartGrowupPlanBean("成绩录入助手",1,true,
                                    myAidesBean.getTeacherId(),"",
                                    myAidesBean.getCourseId(),myAidesBean.getCourseName(),myAidesBean.getTeacherInfo(),R.drawable.home_achievement));
                            break;
                        case 5:
                            planList.add(new StartGrowupPlanBean(selfManagementTitle,1,true,
                                    myAidesBean.getTeacherId(),"",
                                    myAidesBean.getCourseId(),myAidesBean.getCourseName(),myAidesBean.getTeacherInfo(),R.drawable.icon_self_management));
                            break;
                    }
                }
            adapter.setData(planList);
        }
    }

    /**
     * Returns a new list that keeps every helper except those with permission type 4, in their
     * original order; the input list is left unchanged.
     */
    private List<MyAidesBean> filterAides(List<MyAidesBean> data){
        List<MyAidesBean> filDatas = new ArrayList<>();
        for (MyAidesBean myAidesBean : data) {
            if(myAidesBean.getPermissionType()!= 4){
                filDatas.add(myAidesBean);
            }
        }
        return filDatas;
    }

}
