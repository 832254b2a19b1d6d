/*
 * Shows a class's students and groups in a four-column grid with an A–Z side index, lets the
 * teacher start an evaluation for one member, several members or the whole class, and opens the
 * member, report and index management screens. loadMembers asks the presenter for data, and the
 * answers come back through showItemResult, which sorts the students, adds index header rows,
 * updates the tab counts and feeds the adapter. The tab sets evaluationObjectType (1 for students,
 * 3 for groups), which decides which list the adapter shows and what each request targets. The
 * flags multiSelectMode and groupSelectMode change what a click does and which menu items are
 * visible. Evaluation requests are built here but handed to evaluationCallback, and changes made
 * in child screens return through onActivityResult, keyed by request code.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banzhi.indexrecyclerview.IndexBar;
import com.banzhi.indexrecyclerview.helper.IndexDataHelper;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.StringUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.DailyMemberAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.EvaluationMemberRequest;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.callback.EvaluationCreateListener;
import com.albevik.growthcompass2.callback.TextListener;
import com.albevik.growthcompass2.presenter.DailyManagerPresenter;
import com.albevik.growthcompass2.ui.AddedMemberActivity;
import com.albevik.growthcompass2.ui.CustomIndexManagerActivity;
import com.albevik.growthcompass2.ui.DailyReportActivity;
import com.albevik.growthcompass2.ui.FirstIndexsActivity;
import com.albevik.growthcompass2.ui.LessonReportActivity;
import com.albevik.growthcompass2.ui.MemberManagerActivity;
import com.albevik.growthcompass2.ui.ResetParentPasswordActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ItemResultView;
import com.albevik.growthcompass2.widget.BottomManagerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Fragment for one evaluation activity (activeRoot); it is both the view passed to
 * DailyManagerPresenter and the receiver of its results through the ItemResultView methods.
 */
public class DailyMenmberFragment extends BaseFragment<ItemResultView,DailyManagerPresenter> implements ItemResultView {


    private TabLayout tabLayout;
    private RecyclerView recyclerView;

    /**
     * 1 while the student tab is selected and 3 while the group tab is; it is copied into every
     * evaluation request and picks deleteStudent or deleteGroup on removal.
     */
    public int evaluationObjectType = 1;
    /**
     * When true, plain clicks toggle check boxes instead of opening an evaluation, and the commit
     * menu item is shown; toggled by the comment button and cleared by handleBackPress.
     */
    public boolean multiSelectMode = false;
    /**
     * When true, clicking a group opens its detail screen; handleBackPress turns it off and shows
     * the bottom bar again.
     */
    public boolean groupSelectMode = false;

    private TextView attendanceView,cancelView,reportView,commentView;
    MenuItem managerItem,commitItem,addItem;
    IndexBar indexBar;
    TextView sideBarHint;
    boolean master;
    int evaluationType;
    ActiveRoot activeRoot;
    String className;
    String classId;
    LinearLayout bottomLayout;
    /**
     * Student rows as shown: sorted, with index header rows and, in multi-select mode, a "点评全班"
     * placeholder with no id at index 0.
     */
    List<EvaluationMember> members;
    List<EvaluationMember> groups;
    /**
     * Flips on each tap of the "点评全班" placeholder, so taps alternate between checking all students
     * and unchecking them.
     */
    boolean allChecked = false;
    UserBean user;
    TermBean term;
    DailyMemberAdapter memberAdapter;
    /**
     * Adapter position of the row whose removal is pending; set to -1 once the delete result
     * arrives, so a later delete result removes nothing.
     */
    int clickedPosition = 0;
    String teacherId;
    String courseId;
    String courseName;
    String title;
    MemberCallback revokeListener;
    EvaluationCreateListener evaluationCallback;
    TextListener titleCallback;
    /**
     * The type last passed to loadMembers; showItemResult shows group results in the adapter only
     * when it is 3.
     */
    int loadType;

    /**
     * The arguments are read back in onCreate under the same keys; userId is stored under
     * "teacherId".
     */
    public static DailyMenmberFragment newInstance(boolean master, int evaluationType,
                                                   ActiveRoot activeRootBean,
                                                   String classId,
                                                   String className, String userId, String courseId, String courseName, String title) {
        DailyMenmberFragment fragment = new DailyMenmberFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("master", master);
        bundle.putInt("evaluationType", evaluationType);
        bundle.putSerializable("activeRoot", activeRootBean);
        bundle.putString("classId", classId);
        bundle.putString("className", className);
        bundle.putString("teacherId", userId);
        bundle.putString("courseId", courseId);
        bundle.putString("courseName", courseName);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default and activeRoot stays null, which the
        // click handlers catch with a toast but loadMembers and the report screens read directly.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            master = bundle.getBoolean("master");
            evaluationType = bundle.getInt("evaluationType");
            activeRoot = (ActiveRoot) bundle.getSerializable("activeRoot");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            teacherId = bundle.getString("teacherId");
            courseId = bundle.getString("courseId");
            courseName = bundle.getString("courseName");
            title = bundle.getString("title");
        }
        // Needed so the fragment's onCreateOptionsMenu and onOptionsItemSelected are called; the
        // menu items they set up are used by the tab listener and mode switches.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_member;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("成员"));
        tabLayout.addTab(tabLayout.newTab().setText("小组"));
        indexBar = findView(R.id.indexBar);
        sideBarHint = findView(R.id.tvSideBarHint);
        recyclerView = findView(R.id.recyclerView);
        // Four columns per row; the span lookup in setListeners makes index header rows fill a
        // whole row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        indexBar.setRecyclerView(recyclerView);
        indexBar.setTextView(sideBarHint);
        bottomLayout = findView(R.id.bottom_linear);
        attendanceView = findView(R.id.rb_attendance);
        attendanceView.setVisibility(View.GONE);
        cancelView = findView(R.id.rb_cancle);
        reportView = findView(R.id.rb_report);
        commentView = findView(R.id.rb_comment);
        // Evaluation type 4 hides the tabs and the report button, so only the student list can be
        // reached.
        if (evaluationType == 4) {
            tabLayout.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {
        setClickListener(attendanceView);
        setClickListener(cancelView);
        setClickListener(reportView);
        setClickListener(commentView);

        // memberAdapter must already exist here; it is created in initData. Switching tabs swaps
        // the adapter between the members and groups lists, and the side index applies only to
        // students.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    evaluationObjectType = 1;
                    memberAdapter.setData(members);
                    indexBar.setVisibility(View.VISIBLE);

                } else {
                    evaluationObjectType = 3;
                    memberAdapter.setData(groups);
                    indexBar.setVisibility(View.GONE);
                }
                //更新添加Menu标题
                updateAddMenuTitle(evaluationObjectType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Header rows return 4, the full width of the grid, so each letter starts a new row;
        // member cells take one column.
        memberAdapter.setSpanSizeLookup(new BaseRecyclerViewAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                //索引标签占据4个位置
                return memberAdapter.getItem(position).isTag() ? 4 : 1;
            }
        });

        memberAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Header rows are ignored, so a tap on a letter does nothing in any mode.
                EvaluationMember member = memberAdapter.getItem(position);
                if (member.isTag()) {
                    //是一个索引标签
                    return;
                }
                if (multiSelectMode) {
                    // The placeholder is recognised by position 0, an empty id and the student
                    // tab; the group tab never gets one.
                    if (position == 0 && StringUtils.isEmpty(member.getId())&&evaluationObjectType==1) {
                        //全选或结束全选
                        allChecked = !allChecked;
                        // Select-all works on the members list, not the adapter, skipping header
                        // rows and the id-less placeholder, then rebinds the adapter so every
                        // check box redraws.
                        for (EvaluationMember member1 : members) {
                            if (!member1.isTag() && !StringUtils.isEmpty(member1.getId())) {
                                member1.setCheck(allChecked);
                            }
                        }

                        memberAdapter.setData(members);
                    } else {
                        //选中状态
                        AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.item_member_check);
                        checkBox.setChecked(!checkBox.isChecked());
                        member.setCheck(!member.isCheck());
                    }
                } else if (groupSelectMode) {
                    //小组点击进入详情
                    if (evaluationObjectType!=1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", member.getName());
                        bundle.putInt("memberType", 628); //打开成员详情
                        bundle.putSerializable("group", member);
                        openActivity(AddedMemberActivity.class, bundle);
                    }
                }
                else {
                    //点击进入点评页面
                    CreateEvaluationRequest request = buildEvaluationRequest();
                    String creator;
                    // A whole-class request carries the class id and the whole-class flag instead
                    // of object ids; any other tap targets the single member's id.
                    if (position == 0 && StringUtils.isEmpty(member.getId()) && evaluationObjectType==1) {
                        //点评全班
                        request.setClassId(classId);
                        request.setIsWholeClassStudent(true);
                        creator = "全班";
                    } else {
                        request.setObjectids(member.getId());
                        creator = member.getName();
                    }

                    // Without activeRoot the request cannot name its activity, so the user only
                    // sees a toast and no callback runs.
                    if (activeRoot == null) {
                        ToastUtils.showShort("数据获取异常，请退出重试!");
                    } else {
                        request.setClassId(classId);
                        request.setEvaluationObjectType(evaluationObjectType);
                        request.setActivityId(activeRoot.getEvaluationActivityId());
                        request.setPEvaluationObjectId(activeRoot.getId());

                        if (evaluationCallback != null) {
                            // The title passed along is "点评" plus the target, e.g. "点评全班" for the
                            // whole class; multiSelectMode is passed through as well.
                            evaluationCallback.onEvaluationCreate(request, "点评" + creator, evaluationObjectType, multiSelectMode);
                        }
                    }
                }
            }
        });

        memberAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                //移除成员，小组
                final EvaluationMember member = (EvaluationMember) adapter.getItem(position);
                confirmRemoveMember(member);
                clickedPosition = position;
            }
        });
    }

    /**
     * Asks for confirmation, then deletes by id through the presenter; the current tab picks a
     * student or a group delete.
     */
    private void confirmRemoveMember(final EvaluationMember member) {
        new AlertDialog.Builder(activity)
                .setMessage("是否将" + member.getName() + "移除该班级?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showShort("删除:" + member.getName());

                        if (evaluationObjectType == 1) {
                            // 740 is passed as the result type, so the answer arrives in
                            // showItemResult's delete branch and removes the row at
                            // clickedPosition.
                            presenter.deleteStudent(member.getId(),740);
                        } else {
                            presenter.deleteGroup(member.getId(),740);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * isHide is true while multi-select is active: commit is shown and manager is hidden (manager
     * shows only for a master when not hiding), and add is always hidden here.
     */
    private void updateMenuItems(boolean isHide) {
        commitItem.setVisible(isHide);
        managerItem.setVisible(master && !isHide);
        addItem.setVisible(false);

        // Runs last so it can override the manager visibility set above.
        updateDeleteMenu();
    }

    /**
     * For evaluation type 1 the manager item is always visible with a delete icon, whatever the
     * mode; onOptionsItemSelected then opens the custom index manager for that type.
     */
    private void updateDeleteMenu() {

        if (evaluationType==1) {
            managerItem.setVisible(true);
            managerItem.setIcon(R.drawable.icon_delete);
        }
    }

    /**
     * Unwinds one state per call: first multi-select (clearing all checks), then group select, and
     * only when neither is active does it pass the back press to the activity.
     */
    public void handleBackPress(){
        if (multiSelectMode) {
            clearChecked();
            multiSelectMode = false;
            memberAdapter.setCheckMode(multiSelectMode);
            commentView.setText(multiSelectMode ? "取消多选" : "点评多人");
            updateMenuItems(false);
        } else if (groupSelectMode) {
            groupSelectMode = false;
            memberAdapter.setEditMode(groupSelectMode);
            //删除按钮恢复
            updateMenuItems(false);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Unchecks both lists so switching tabs after leaving multi-select shows no stale checks.
     */
    private void clearChecked() {
        for (EvaluationMember member : members) {
            member.setCheck(false);
        }
        for (EvaluationMember member : groups) {
            member.setCheck(false);
        }
    }

    @Override
    protected void initData() {
        // The most recent stored UserBean is used; for a user of type 1 their own id replaces the
        // teacherId from the arguments.
        user = DataSupport.findLast(UserBean.class);
        if (user.getUserType()==1){
            teacherId=user.getUserId();
        }
        if (titleCallback!=null) {
            // A master sees the class name from the user record; others see the className
            // argument.
            titleCallback.onTextChanged(master ? user.getClazzName() : className);
        }
        if (master) {
            // A master's class comes from the user record and overrides the classId argument.
            classId = user.getClassId();
        }

        // term is read by loadMembers, buildEvaluationRequest and startLessonReport, so it has to
        // be set before any of them runs.
        term = TermManager.getInstance().getCurrentTerm();
        members = new ArrayList<>();
        groups = new ArrayList<>();

        // The adapter starts bound to the empty members list; showItemResult later replaces the
        // data.
        memberAdapter = new DailyMemberAdapter(members);
        recyclerView.setAdapter(memberAdapter);
    }

    @Override
    protected void loadData() {
        // -1 matches neither 1 nor 3, so the first load fetches both students and groups.
        loadMembers(-1);
    }

    /**
     * type 1 reloads students, 3 reloads groups, and any other value loads both; the first page of
     * up to 100 entries is requested in each case.
     */
    public void loadMembers(int type) {
        loadType = type;
        EvaluationMemberRequest request=new EvaluationMemberRequest();
        request.setClassId(classId);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setEvaluationId(activeRoot.getEvaluationActivityId());
        request.setCourseId(courseId);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(100);
        request.setPagerInfo(pagerInfo);
        if (type==1) {
            //刷新学生
            presenter.loadStudents(request);
        } else if (type==3) {
            //刷新小组
            presenter.loadGroups(request);
        }
        else {
            presenter.loadStudents(request);
            presenter.loadGroups(request);
        }
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_cancle:
                if (revokeListener != null) {
                    // Cancel hands the current activity (which may be null) to the owner through
                    // MemberCallback; nothing else happens here.
                    revokeListener.onRevoke(activeRoot);
                }
                break;
            case R.id.rb_report:
                //成长报告
                if (TextUtils.isEmpty(courseId)) {
                    startDailyReport();
                } else {
                    startLessonReport();
                }

                break;

            case R.id.rb_comment:
                //点评多个人
                multiSelectMode = !multiSelectMode;
                memberAdapter.setCheckMode(multiSelectMode);
                //更新删除按钮
                updateMenuItems(multiSelectMode);
                if (multiSelectMode) {
                    // The placeholder is added only when there are at least two rows and row 0 has
                    // an id and is not already the placeholder; after indexing, row 0 is a header
                    // carrying a member's id, so entering the mode normally adds it.
                    if (members != null && members.size() > 1) {
                        EvaluationMember member = members.get(0);
                        if (!TextUtils.isEmpty(member.getId()) && !"点评全班".equals(member.getName())) {
                            //首项还不是全班点评标签时添加
                            member = new EvaluationMember();
                            member.setName("点评全班");
                            members.add(0, member);
                        }
                    }
                    // The adapter is rebound only while the student tab is visible, so the group
                    // tab keeps its own list.
                    if (evaluationObjectType == 1) {
                        memberAdapter.setData(members);
                    }
                } else {
                    // Leaving the mode removes the placeholder only if row 0 is still the id-less
                    // "点评全班" row, then unchecks every student.
                    if (!members.isEmpty() && TextUtils.isEmpty(members.get(0).getId())
                            && "点评全班".equals(members.get(0).getName())) {
                        members.remove(0);
                    }
                    for (EvaluationMember member : members) {
                        member.setCheck(false);
                    }
                    if (evaluationObjectType == 1) {
                        memberAdapter.setData(members);
                    }
                }
                // Both directions reset allChecked, so the next placeholder tap always checks
                // everyone first.
                allChecked = false;
                commentView.setText(multiSelectMode ? "取消多选" : "点评多人");
                break;
        }
    }

    /**
     * Lesson report, opened when a course id is set, with type 497 and the activity and course
     * fields the report screen reads from the request.
     */
    private void startLessonReport() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 497);

        DailyReportRequest request = new DailyReportRequest();
        request.setActivityId(activeRoot.getEvaluationActivityId());
        request.setObjectId(activeRoot.getId());
        request.setClassId(classId);
        request.setCourseId(courseId);
        request.setCourseName(courseName);
        request.setTermId(term.getTermId());
        request.setTeacherId(teacherId);

        bundle.putInt("evaluationType",evaluationType);
        bundle.putSerializable("request", request);
        bundle.putString("title", title);
        openActivity(LessonReportActivity.class, bundle);
    }

    /**
     * Daily report for the class; the teacher id fills both the teacher and user fields.
     */
    private void startDailyReport() {
        Bundle bundle = new Bundle();

        DailyReportRequest request = new DailyReportRequest();
        request.setClassId(classId);
        request.setClassName(className);
        request.setTeacherId(teacherId);
        request.setUserId(teacherId);

        bundle.putSerializable("request", request);
        bundle.putString("title", title);
        openActivity(DailyReportActivity.class, bundle);
    }

    /**
     * Shared part of every evaluation request: the logged-in user, teacher and term. Callers add
     * the targets, object type and activity ids.
     */
    private CreateEvaluationRequest buildEvaluationRequest() {
        CreateEvaluationRequest request = new CreateEvaluationRequest();
        request.setUserId(user.getUserId());
        request.setUserName(user.getTrueName());
        request.setTeacherId(teacherId);
        request.setTermId(term.getTermId());
        return request;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_daily_manager, menu);
        managerItem = menu.findItem(R.id.menu_manager);
        managerItem.setVisible(master);
        commitItem = menu.findItem(R.id.menu_commit);
        commitItem.setVisible(false);
        addItem = menu.findItem(R.id.menu_add);
        addItem.setVisible(false);
        // addItem is assigned just above, and updateAddMenuTitle reads it; the tab listener also
        // calls it, so it needs this menu to exist.
        updateAddMenuTitle(evaluationObjectType);

        updateDeleteMenu();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Students use request code 855 and groups use 275; the list passed is the current one, and
     * the edited list comes back under "members" in onActivityResult.
     */
    private void openMemberManager(int memberType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", memberType);
        int requestCode = 855;
        if (memberType == 1) {
            bundle.putSerializable("members", (Serializable) members);
        } else {
            requestCode = 275;
            bundle.putSerializable("members", (Serializable) groups);
        }
        openActivityForResult(MemberManagerActivity.class, bundle, requestCode);
    }

    /**
     * Maps dialog row positions to actions; positions not listed (such as 0, 3, 7 or 10) only
     * dismiss the dialog.
     */
    private void showManagerDialog() {
        final BottomManagerDialog dialog = new BottomManagerDialog(activity);
        dialog.setItems(BottomManagerDialog.defaultItems());
        dialog.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                switch (position) {
                    case 1:
                        //添加成员
                        openAddMember(1);
                        break;
                    case 2:
                        //成员管理
                        openMemberManager(1);
                        break;
                    case 4:
                        //添加小组
                        openAddMember(3);
                        break;
                    case 5:
                        //小组管理
                        openMemberManager(3);
                        break;
                    // Same request code as group management (275), so the returned groups list
                    // replaces the current one the same way.
                    case 6:
                        //管理小组
                        bundle.putInt("type", 3);
                        bundle.putBoolean("groupManager", true);
                        bundle.putSerializable("members", (Serializable) groups);
                        openActivityForResult(MemberManagerActivity.class, bundle, 275);
                        break;
                    case 8:
                        //自定义指标
                        bundle.putInt("activityType", evaluationType);
                        bundle.putString("courseName",courseName);
                        openActivity(FirstIndexsActivity.class,bundle);
                        break;
                    case 9:
                        //管理自定义指标
                        openCustomIndexManager();
                        break;

                    case 11:
                        //修改家长密码
                        bundle.putSerializable("students", (Serializable) members);
                        openActivity(ResetParentPasswordActivity.class, bundle);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Evaluation type 1 goes straight to custom index management; other types open the
            // bottom dialog.
            case R.id.menu_manager:
                if (evaluationType==1) {
                    openCustomIndexManager();
                }
                else {
                    showManagerDialog();
                }
                break;
            case R.id.menu_commit:
                List<String> ids = memberAdapter.getCheckedIds();
                // Returns early with a toast when nothing is checked, so the mode stays active.
                if (ids.size() == 0) {
                    ToastUtils.showShort("请选择需要评价的学生!");
                    return false;
                }
                CreateEvaluationRequest request = buildEvaluationRequest();
                //获取选中的ids，创建评价活动
                String objectId = TextUtils.join(",", ids);
                request.setObjectids(objectId);
                if (activeRoot == null) {
                    ToastUtils.showShort("数据获取异常，请退出重试!");
                    return false;
                }
                request.setEvaluationObjectType(evaluationObjectType);
                request.setActivityId(activeRoot.getEvaluationActivityId());
                request.setPEvaluationObjectId(activeRoot.getId());

                if (evaluationCallback != null) {
                    // The title shows the count and kind, e.g. three checked students give
                    // "点评(3人)", groups give "点评(3小组)".
                    evaluationCallback.onEvaluationCreate(request,
                            "点评(" + ids.size() +
                                    (evaluationObjectType == 1 ? "人)" : "小组)"),
                            evaluationObjectType, multiSelectMode);
                }
                //隐藏多选
                if (members != null && members.size() > 1) {
                    EvaluationMember member = members.get(0);
                    if (TextUtils.isEmpty(member.getId()) && "点评全班".equals(member.getName())) {
                        members.remove(0);
                    }
                    memberAdapter.setData(members);
                }
                handleBackPress();
                break;
            case R.id.menu_add:
                //添加成员，小组
                openAddMember(evaluationObjectType);

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openCustomIndexManager() {
        Bundle bundle=new Bundle();
        bundle.putInt("evaluationType",evaluationType);
        openActivity(CustomIndexManagerActivity.class,bundle);
    }

    /**
     * memberType is also the request code, 1 for a student and 3 for a group, matching cases 1 and
     * 3 in onActivityResult.
     */
    private void openAddMember(int memberType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", memberType == 1 ? "添加学生" : "添加小组");
        bundle.putInt("memberType", memberType);
        openActivityForResult(AddedMemberActivity.class, bundle, memberType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without an Intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            EvaluationMember member = null;
            switch (requestCode) {
                case 1:
                    // A new student goes through the adapter when the student tab is showing and
                    // straight into members otherwise; countStudents keeps headers and the
                    // placeholder out of the label.
                    member = (EvaluationMember) bundle.getSerializable("data");
                    //成员发生数据变化(添加，删除)
                    if (evaluationObjectType == 1) {
                        memberAdapter.addData(member);
                    } else {
                        members.add(member);
                    }
                    tabLayout.getTabAt(0).setText("成员(" + countStudents() + ")");
                    break;
                case 3:
                    //小组发生变化（添加，删除）
                    member = (EvaluationMember) bundle.getSerializable("data");
                    if (evaluationObjectType == 3) {
                        memberAdapter.addData(member);
                    } else {
                        groups.add(member);
                    }
                    tabLayout.getTabAt(1).setText("小组(" + groups.size() + ")");
                    break;
                case 855:
                    //成员数据集发生变化
                    members = (List<EvaluationMember>) bundle.getSerializable("members");
                    tabLayout.getTabAt(0).setText("成员(" + countStudents() + ")");
                    if (evaluationObjectType == 1) {
                        memberAdapter.setData(members);
                    }
                    break;
                case 275:
                    //小组数据集发生变化
                    groups = (List<EvaluationMember>) bundle.getSerializable("members");
                    tabLayout.getTabAt(1).setText("小组(" + groups.size() + ")");
                    if (evaluationObjectType == 3) {
                        memberAdapter.setData(groups);
                    }
                    break;

            }
        }
    }

    private void updateAddMenuTitle(int objectType) {
        addItem.setTitle(objectType == 1 ? "添加学生" : "添加小组");
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showItemResult(int resultType, Object data) {
        // The resultType argument is the kind of result: 1 is students, 2 is groups and 740 is a
        // delete. this.loadType is the kind of request made in loadMembers.
        if (resultType==DailyManagerPresenter.STUDENT){
            //成员
            BaseBean<List<EvaluationMember>> listBaseBean = (BaseBean<List<EvaluationMember>>) data;
            // Student results are sorted A–Z, then grouped so that each letter starts with a
            // header row, and the side index gets the same list already in order.
            members = listBaseBean.getTarget();
            //进行A-Z排序
            new IndexDataHelper().sortSourceDatas(members);
            members=groupByIndexTag(members);
            indexBar.reset();
            indexBar.setOrderly(true);//数据已经是正序排列的
            indexBar.setSourceDatas(members);

            // The label counts the list as returned by the presenter, before header rows are
            // added.
            tabLayout.getTabAt(0).setText("成员(" + listBaseBean.getTarget().size() + ")");
            new EvaluationMember().setName("点评全班");
            // Rebinding always shows students here, even when the group tab is selected.
            memberAdapter.setData(members);
        }
        else if (resultType==DailyManagerPresenter.GROUP){
            //小组
            BaseBean<List<EvaluationMember>> listBaseBean = (BaseBean<List<EvaluationMember>>) data;
            groups = listBaseBean.getTarget();
            tabLayout.getTabAt(1).setText("小组(" + groups.size() + ")");
            // Group results replace the groups list on every load, but reach the adapter only for
            // a group refresh (loadType 3); the first load keeps the student list on screen.
            if (this.loadType == 3) {
                memberAdapter.setData(groups);
            }
        }
        else if (resultType == 740) {
            //删除成员
            if (clickedPosition >= 0) {
                memberAdapter.removeItem(clickedPosition);
                clickedPosition = -1;
                if (evaluationObjectType == 1) {
                    tabLayout.getTabAt(0).setText("成员(" + memberAdapter.getData().size() + ")");
                } else {
                    tabLayout.getTabAt(1).setText("小组(" + memberAdapter.getData().size() + ")");
                }
            }
        }
    }

    /** Students only: index header rows and the "点评全班" placeholder are not counted. */
    private int countStudents() {
        int count = 0;
        for (EvaluationMember member : members) {
            if (!member.isTag() && !TextUtils.isEmpty(member.getId())) count++;
        }
        return count;
    }

    /**
     * For each member, the first one with a new index tag is marked as a header and added, then a
     * fresh copy is added as a normal row. E.g. sorted A1, A2, B1 give: A1 as header, copy of A1,
     * copy of A2, B1 as header, copy of B1.
     */
    private List<EvaluationMember> groupByIndexTag(List<EvaluationMember> members) {
        List<String> tags=new ArrayList<>();
        List<EvaluationMember> results=new ArrayList<>();
        for (EvaluationMember member : members) {
            // Index tags are compared against every tag seen so far, so the input must already be
            // sorted by tag to get one header per letter.
            if (!tags.contains(member.getIndexTag())){
                tags.add(member.getIndexTag());
                member.setTag(true);
                results.add(member);
            }
            // The copy is a separate object built from id, name, XH, XMPY, photo and score, so
            // marking the original as a header leaves the copy's tag flag untouched.
            EvaluationMember evaluationMember = new EvaluationMember(member.getId(), member.getName(), member.getXH(), member.getXMPY(),member.getPhoto(),member.getScore());
            results.add(evaluationMember);
        }
        return results;
    }

    @Override
    public void showError(String string) {

    }

    public void setEvaluationCallback(EvaluationCreateListener evaluationCallback) {
        this.evaluationCallback = evaluationCallback;
    }

    public void setCallback(TextListener titleCallback) {
        this.titleCallback = titleCallback;
    }

    public void setOnRevokeClickListener(MemberCallback listener) {
        this.revokeListener = listener;
    }

    /**
     * Lets the host handle cancelling the evaluation activity; onRevoke receives the fragment's
     * activeRoot as given in the arguments.
     */
    public interface MemberCallback {
        void onRevoke(ActiveRoot activeRoot);
    }
}
