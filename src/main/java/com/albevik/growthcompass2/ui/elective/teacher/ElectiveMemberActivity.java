/*
 * Shows the members and groups of one elective course to a teacher and routes them to evaluation,
 * attendance, revocation, report and management screens. Launch extras are read in parseIntent;
 * initData then loads the members tab (0) and the groups tab (1) through the presenter, which
 * answers via showMemberList, showSelectedMembers and showClasses. When joinType is 2, the class
 * list must arrive first, because its first class supplies classId for both loads. Multi-select
 * mode inserts a placeholder "全选" row at index 0 of members, and toggleMultiSelect, showMemberList
 * and showSelectedMembers all keep it in step. Child screens started for a result trigger reloads
 * in onActivityResult.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DrawableUtils;
import com.alnora.baselibrary.utils.StringUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveMemberAdapter;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveClassContract;
import com.albevik.growthcompass2.presenter.ElectiveMemberPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.ui.CustomIndexManagerActivity;
import com.albevik.growthcompass2.ui.FirstIndexsActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.BottomManagerDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @Description:选修课成员
 */

public class ElectiveMemberActivity extends BaseActivity<ElectiveClassContract.ElectiveClassView, ElectiveMemberPresenter> implements ElectiveClassContract.ElectiveClassView {

    /**
     * Passed as "activityType" to FirstIndexsActivity and as "evaluationType" to
     * CustomIndexManagerActivity.
     */
    public static int activityType = 100;

    /**
     * Index of this course in the caller's list, returned unchanged on back navigation so the
     * caller can update that row.
     */
    int position;
    /**
     * Activity window bounds, parsed with dateFormat by isNotStarted and isEnded to block actions
     * outside the window.
     */
    String beginTime;
    String endTime;
    String curriculaId;
    String curriculaName;
    /**
     * Member capacity of the course; addMembers subtracts the current member count from it.
     */
    int totalCount;
    String categoryName;
    String categoryId;
    String termId;
    /**
     * A value of 2 marks a class-joined activity: classes are loaded first, and adding, deleting
     * or auditing students is refused.
     */
    int joinType;
    /**
     * Read-only mode: no options menu is inflated, and evaluate, attendance, revoke and
     * multi-select all return early.
     */
    boolean isHistory;

    /**
     * Only assigned in onCreateOptionsMenu when isHistory is false; its title switches between
     * "管理" and "确定" with multiSelect.
     */
    MenuItem menuItem;
    TabLayout tabLayout;
    RecyclerView recyclerView;
    RadioButton attendanceButton;
    RadioButton cancelButton;
    RadioButton reportButton;
    RadioButton moreButton;
    /**
     * Built lazily on first use in showClassPicker and reused afterwards.
     */
    com.bigkoo.pickerview.OptionsPickerView<ClassBean> classPicker;

    UserBean user;
    TermBean term;
    /**
     * 0 while the members tab is selected, 1 for the groups tab; decides which list the adapter
     * shows.
     */
    int tabIndex = 0;
    /**
     * Stays null until showClasses or the picker picks a class, so non-class activities load with
     * a null class.
     */
    String classId;
    boolean multiSelect = false;
    /**
     * Tracks the placeholder toggle; any single uncheck resets it so the next placeholder tap
     * checks everyone again.
     */
    boolean allSelected;

    /**
     * Replaced wholesale by showMemberList; in multi-select mode index 0 holds a placeholder whose
     * memberId is null.
     */
    ArrayList<ElectiveMember> members;
    ArrayList<ElectiveMember> groups;
    ElectiveMemberAdapter adapter;
    /**
     * The same list object is handed to the picker, so showClasses refills it in place instead of
     * replacing it.
     */
    List<ClassBean> classes;

    /**
     * Pattern used to parse beginTime and endTime, e.g. "2020-09-01T08:00:00".
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


    @Override
    protected void parseIntent(Intent intent) {
        // Extras missing from the bundle fall back to Bundle defaults: 0, false or null.
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            position = bundle.getInt("position");
            beginTime = bundle.getString("beginTime");
            endTime = bundle.getString("endTime");
            curriculaId = bundle.getString("curriculaId");
            curriculaName = bundle.getString("curriculaName");
            categoryId = bundle.getString("categoryId");
            categoryName = bundle.getString("categoryName");
            isHistory = bundle.getBoolean("isHistory");
            termId = bundle.getString("termId");
            joinType = bundle.getInt("joinType");
            totalCount = bundle.getInt("totalCount");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(curriculaName);
        setBackNavigation();

        tabLayout = findView(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("成员"));
        tabLayout.addTab(tabLayout.newTab().setText("小组"));

        recyclerView = findView(R.id.recyclerview);
        // Four member cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        attendanceButton = findView(R.id.rb_attendance);
        cancelButton = findView(R.id.rb_cancle);
        reportButton = findView(R.id.rb_report);
        moreButton = findView(R.id.rb_more);

    }

    /**
     * Adds a drop-down arrow to the toolbar subtitle and opens the class picker on click.
     */
    private void setupSubtitleClick() {
        try {
            // The subtitle view has no public accessor here, so the private field is read by
            // reflection; if it is missing or inaccessible, the stack trace is printed and the
            // subtitle stays non-clickable.
            Field field = toolbar.getClass().getDeclaredField("mSubtitleTextView");
            field.setAccessible(true);
            TextView textView = (TextView) field.get(toolbar);
            Drawable drawable = DrawableUtils.getDrawable(this, R.drawable.downlist_btn);
            // The drawable is set without calling setBounds here, so it only appears if
            // DrawableUtils has already set its bounds.
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(6);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClassPicker();
                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the picker once over classes. On confirm, the chosen class becomes classId and the
     * subtitle, and both tabs reload so members and groups match that class.
     */
    private void showClassPicker() {
        if (classPicker == null) {
            classPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    ClassBean classBean = classes.get(options1);
                    classId = classBean.getClassId();
                    setSubTitle(classBean.getClazzname());
                    loadByTab(0);
                    loadByTab(1);
                }
            }).setTitleText("选择班级")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20).setOutSideCancelable(true).build();
            classPicker.setPicker(classes);
            classPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    onPopupDismiss();
                }
            });
        }

        // Paired with onPopupDismiss from the dismiss listener, so each show is matched by one
        // dismiss callback.
        onPopupShow();
        classPicker.show();
    }

    @Override
    protected void initListeners() {
        // Returns the caller's own intent with the course position and the current member count as
        // "number", so the caller can refresh its count.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("position", position);
                intent.putExtra("number", members.size());
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab other than the first counts as the groups tab; the tab's list is
                // refetched on each selection.
                tabIndex = tab.getPosition() == 0 ? 0 : 1;
                loadByTab(tabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setOnClick(attendanceButton);
        setOnClick(cancelButton);
        setOnClick(reportButton);
        setOnClick(moreButton);

        // Uses adapter, which initData creates, so this must run after initData. A tap either
        // toggles a checkbox in multi-select mode or evaluates just that one row.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ElectiveMember member = adapter.getItem(position);
                if (multiSelect) {
                    toggleMemberCheck(view, position, member);
                } else {
                    ArrayList<ElectiveMember> members = new ArrayList<>();
                    members.add(member);
                    evaluateMembers(members);
                }
            }
        });
    }

    /**
     * A row at position 0 with no memberId is the placeholder: flipping allSelected sets every
     * real member to the same state, then the list is rebound. Other rows flip both the visible
     * checkbox and the bean flag. Example: tap placeholder (all checked, allSelected true),
     * uncheck one member (allSelected false), tap placeholder again (all checked again).
     */
    private void toggleMemberCheck(View view, int position, ElectiveMember member) {
        if (position == 0 && StringUtils.isEmpty(member.getMemberId())) {
            allSelected = !allSelected;
            for (ElectiveMember m : members) {
                if (!StringUtils.isEmpty(m.getMemberId())) {
                    m.setCheck(allSelected);
                }
            }
            adapter.setMembersInMode(members, tabIndex);
        } else {
            AppCompatCheckBox appCompatCheckBox = view.findViewById(R.id.item_member_check);
            appCompatCheckBox.setChecked(!appCompatCheckBox.isChecked());
            member.setCheck(!member.isCheck());
            if (!member.isCheck()) {
                allSelected = false;
            }
        }
    }

    /**
     * Checks run in order: before start, after end, then history; only the time checks show a
     * toast.
     */
    private void evaluateMembers(ArrayList<ElectiveMember> members) {
        if (isNotStarted()) {
            ToastUtils.showShort("活动未开始!");
            return;
        }
        if (isEnded()) {
            ToastUtils.showShort("活动已结束");
            return;
        }
        if (isHistory) {
            return;
        }
        if (members != null && members.size() != 0) {
            // Group rows carry groupId and groupName instead of member fields, so these are copied
            // over and the evaluation screen can treat groups and members alike.
            for (ElectiveMember member : members) {
                if (TextUtils.isEmpty(member.getMemberId())) {
                    member.setMemberId(member.getGroupId());
                }
                if (TextUtils.isEmpty(member.getMemberName())) {
                    member.setMemberName(member.getGroupName());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("members", members);
            bundle.putString("curriculaId", curriculaId);
            bundle.putString("curriculaName", curriculaName);
            bundle.putString("classId", classId);
            // Result code 580 makes onActivityResult reload the current tab after evaluation.
            openActivityForResult(ElectiveEvaluateActivity.class, bundle, 580);
            // Leaving multi-select also strips the placeholder row; otherwise only the adapter
            // flag is cleared.
            if (multiSelect) {
                toggleMultiSelect();
            } else {
                adapter.setMultiSelect(false);
            }
        } else {
            ToastUtils.showShort("未选择评价成员或小组!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens cause no reload.
        if (resultCode == RESULT_OK) {
            // Evaluation (580) and revocation (992) reload whichever tab is showing.
            if (requestCode == 580) {
                loadByTab(tabIndex);
            } else if (992 == requestCode) {
                loadByTab(tabIndex);
            } else if (333 == requestCode) {
                loadByTab(0);
            } else if (373 == requestCode) {
                loadByTab(1);
            } else if (354 == requestCode) {
                ArrayList<ElectiveMember> members = data.getParcelableArrayListExtra("members");
                int mode = data.getIntExtra("mode", 0);
                if (mode == 0) {
                    loadByTab(0);
                } else {
                    groups = members;
                    if (tabIndex == 0) {
                        adapter.setMembersInMode(this.members, tabIndex);
                    } else {
                        adapter.setMembersInMode(groups, tabIndex);
                    }
                }
            } else if (359 == requestCode) {
                loadByTab(0);
            }
        }
    }

    @Override
    protected void initData() {
        // Uses the last stored UserBean row as the signed-in teacher; its organization and user
        // ids go into every presenter call.
        user = DataSupport.findLast(UserBean.class);
        // With no termId extra, the current term is used; otherwise the term with that id.
        if (TextUtils.isEmpty(termId)) {
            term = TermManager.getInstance().getCurrentTerm();
        } else {
            term = TermManager.getInstance().getTerm(termId);
        }
        classes = new ArrayList<>();
        members = new ArrayList<>();
        groups = new ArrayList<>();
        // The adapter starts on the empty members list; later results rebind it through
        // setMembersInMode.
        adapter = new ElectiveMemberAdapter(members);
        recyclerView.setAdapter(adapter);

        // joinType 2: the activity is joined per class
        if (joinType == 2) {
            presenter.loadTeacherClass(curriculaId, user.getOrganizationId(), term.getTermId(), user.getUserId());
        } else {
            loadByTab(0);
            loadByTab(1);
        }

    }

    /**
     * Index 0 fetches members (the only call given joinType); any other index fetches groups.
     * Replies come back through showMemberList and showSelectedMembers.
     */
    private void loadByTab(int index) {
        if (index == 0) {
            presenter.loadMembers(curriculaId, user.getOrganizationId(), term.getTermId(), classId, joinType);
        } else {
            presenter.loadGroups(curriculaId, user.getOrganizationId(), term.getTermId(), classId);
        }
    }

    @Override
    protected void onViewClick(View v) {
        // Every button gets the same base bundle; the report button adds the current tab index.
        Bundle bundle = new Bundle();
        bundle.putString("curriculaId", curriculaId);
        bundle.putString("curriculaName", curriculaName);
        bundle.putString("termId", term.getTermId());
        bundle.putString("classId", classId);
        bundle.putInt("joinType", joinType);
        switch (v.getId()) {
            // Attendance and revocation need a non-history course inside its time window;
            // revocation also reloads the list on return.
            case R.id.rb_attendance:
                if (isHistory) {
                    return;
                }
                if (isNotStarted()) {
                    ToastUtils.showShort("活动未开始!");
                    return;
                }
                if (isEnded()) {
                    ToastUtils.showShort("活动已结束");
                    return;
                }
                openActivity(ElectiveAttendanceActivity.class, bundle);
                break;
            case R.id.rb_cancle:
                if (isHistory) {
                    return;
                }
                if (isNotStarted()) {
                    ToastUtils.showShort("活动未开始!");
                    return;
                }
                if (isEnded()) {
                    ToastUtils.showShort("活动已结束");
                    return;
                }
                openActivityForResult(ElectiveRevokeActivity.class, bundle, 992);
                break;
            // The report opens in any state, including history and outside the window.
            case R.id.rb_report:
                bundle.putInt("index", tabIndex);
                bundle.putInt("joinType", joinType);
                openActivity(ElectiveReportActivity.class, bundle);
                break;
            // Multi-select is refused on the groups tab, so at most one group is evaluated at a
            // time.
            case R.id.rb_more:
                if (isHistory) {
                    return;
                }
                if (isNotStarted()) {
                    ToastUtils.showShort("活动未开始!");
                    return;
                }
                if (isEnded()) {
                    ToastUtils.showShort("活动已结束");
                    return;
                }
                if (tabIndex == 1) {
                    ToastUtils.showShort("不支持选择多个小组!");
                    return;
                }
                toggleMultiSelect();
                break;
        }
    }

    /**
     * Entering the mode puts a placeholder at members[0] and sets the menu to confirm; leaving
     * removes index 0 only if its memberId is null. Both the list shown and the adapter's mode
     * flag are then updated for the current tab.
     */
    private void toggleMultiSelect() {
        multiSelect = !multiSelect;
        if (multiSelect) {
            menuItem.setTitle("确定");
            moreButton.setText("取消多选");
            ElectiveMember member = new ElectiveMember();
            member.setMemberName("全选");
            members.add(0, member);
        } else {
            menuItem.setTitle("管理");
            moreButton.setText("点评多人");
            if (members.get(0).getMemberId() == null) {
                members.remove(0);
            }
        }
        if (tabIndex == 0) {
            adapter.setMembersInMode(members, tabIndex);
        } else {
            adapter.setMembersInMode(groups, tabIndex);
        }
        adapter.setMultiSelect(multiSelect);
    }

    @Override
    public void showMemberList(ArrayList<ElectiveMember> members) {
        this.members = members;
        Collections.sort(this.members);
        if (tabIndex == 0) {
            if (multiSelect) {
                ElectiveMember member = new ElectiveMember();
                member.setMemberName("全选");
                this.members.add(0, member);
            }
            adapter.setMembersInMode(this.members, tabIndex);
        }

    }

    @Override
    public void showSelectedMembers(ArrayList<ElectiveMember> members) {
        this.groups = members;
        if (tabIndex == 1) {
            multiSelect = false;
            menuItem.setTitle("管理");
            moreButton.setText("点评多人");
            if (this.members.size() > 0 && this.members.get(0).getMemberId() == null) {
                this.members.remove(0);
            }
            adapter.setMultiSelect(multiSelect);
            adapter.setMembersInMode(this.groups, tabIndex);
        }
    }

    @Override
    public void showClasses(List<ClassBean> classes) {
        // Refilled in place so the picker, which holds this same list, sees the new contents.
        this.classes.clear();
        if (classes != null) {
            this.classes.addAll(classes);
        }
        if (this.classes.size() > 0) {
            // The first class is the default selection. The subtitle and its picker are only set
            // up when there is more than one class to choose from.
            ClassBean bean = this.classes.get(0);
            classId = bean.getClassId();
            if (this.classes.size() > 1) {
                setSubTitle(bean.getClazzname());
                setupSubtitleClick();
            }
            loadByTab(0);
            loadByTab(1);
        } else {
            // With no classes, neither tab is loaded.
            ToastUtils.showShort("获取班级异常!");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // History courses get no options menu, so menuItem stays null.
        if (!isHistory) {
            getMenuInflater().inflate(R.menu.menu_commit, menu);
            menuItem = menu.findItem(R.id.menu_commit);
            menuItem.setTitle("管理");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The same menu item confirms a multi-select evaluation with the checked rows, or
        // otherwise opens the management sheet.
        if (multiSelect) {
            // 点评多人
            ArrayList<ElectiveMember> checkedMembers = adapter.getCheckedMembers();
            evaluateMembers(checkedMembers);
        } else {
            showManagerDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showManagerDialog() {
        final BottomManagerDialog dialog = new BottomManagerDialog(this);
        dialog.setItems(buildManagerItems());
        dialog.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every entry, headers included, is refused once the activity has ended.
                if (isEnded()) {
                    ToastUtils.showShort("活动已结束");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("courseName", curriculaName);
                bundle.putString("curriculaId", curriculaId);
                bundle.putString("categoryId", categoryId);
                bundle.putString("classId", classId);

                // Positions match indices in buildManagerItems: 0, 4 and 8 are headers and fall to
                // default, then the dialog closes. Reordering that list changes which action each
                // case runs.
                switch (position) {
                    case 1:
                        if (joinType == 2) {
                            ToastUtils.showShort("该活动为班级参与，不能进行此操作!");
                            return;
                        }
                        addMembers();
                        break;
                    case 2:
                        if (joinType == 2) {
                            ToastUtils.showShort("该活动为班级参与，不能进行此操作!");
                            return;
                        }
                        openMemberManager(0, true, null);
                        break;
                    case 3:
                        if (joinType == 2) {
                            ToastUtils.showShort("该活动为班级参与，不能进行此操作!");
                            return;
                        }
                        openActivityForResult(ElectiveAuditActivity.class, bundle, 359);
                        break;
                    case 5:
                        addGroup();
                        break;
                    case 6:
                        // Groups are passed to the manager; canEdit true is used for deleting
                        // groups, false for managing group members.
                        openMemberManager(1, true, groups);
                        break;
                    case 7:
                        openMemberManager(1, false, groups);
                        break;
                    case 9:
                        bundle.putInt("activityType", activityType);
                        openActivity(FirstIndexsActivity.class, bundle);
                        break;
                    case 10:
                        openIndexManager();
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each MenuItem2 takes a label, an icon resource and a type; type 1 with icon 0 marks the
     * section headers "学生", "小组" and "指标".
     */
    public static List<BottomManagerDialog.MenuItem2> buildManagerItems() {
        List<BottomManagerDialog.MenuItem2> list = new ArrayList<>();
        list.add(new BottomManagerDialog.MenuItem2("学生", 0, 1));
        list.add(new BottomManagerDialog.MenuItem2("添加学生", R.drawable.icon_addstud, 0));
        list.add(new BottomManagerDialog.MenuItem2("删除学生", R.drawable.icon_delstud, 0));
        list.add(new BottomManagerDialog.MenuItem2("审核加入", R.drawable.icon_verifyl, 0));
        list.add(new BottomManagerDialog.MenuItem2("小组", 0, 1));
        list.add(new BottomManagerDialog.MenuItem2("添加小组", R.drawable.icon_addxz, 0));
        list.add(new BottomManagerDialog.MenuItem2("删除小组", R.drawable.icon_delxz, 0));
        list.add(new BottomManagerDialog.MenuItem2("管理小组成员", R.drawable.icon_glxzcy, 0));
        list.add(new BottomManagerDialog.MenuItem2("指标", 0, 1));
        list.add(new BottomManagerDialog.MenuItem2("添加指标", R.drawable.icon_addzb, 0));
        list.add(new BottomManagerDialog.MenuItem2("删除指标", R.drawable.icon_delzb, 0));
        return list;
    }

    private void openIndexManager() {
        Bundle bundle = new Bundle();
        bundle.putInt("evaluationType", activityType);
        openActivity(CustomIndexManagerActivity.class, bundle);
    }

    /**
     * Count is the remaining capacity, e.g. totalCount 30 with 25 members gives 5. The current
     * member ids go along with it, and result 333 reloads members.
     */
    private void addMembers() {
        Bundle bundle = new Bundle();
        bundle.putString("curriculaId", curriculaId);
        bundle.putString("curriculaName", curriculaName);
        bundle.putString("categoryName", categoryName);
        bundle.putString("categoryId", categoryId);
        bundle.putInt("count", totalCount - members.size());
        bundle.putStringArrayList("members", getMemberIds());
        openActivityForResult(ElectiveMemberListActivity.class, bundle, 333);
    }

    /**
     * Collects memberId of every row in members, in list order.
     */
    private ArrayList<String> getMemberIds() {
        ArrayList<String> strings = new ArrayList<String>();
        for (ElectiveMember member : members) {
            strings.add(member.getMemberId());
        }
        return strings;
    }

    private void addGroup() {
        Bundle bundle = new Bundle();
        bundle.putString("curriculaId", curriculaId);
        bundle.putString("curriculaName", curriculaName);
        bundle.putString("categoryName", categoryName);
        bundle.putString("categoryId", categoryId);
        bundle.putString("classId", classId);
        openActivityForResult(ElectiveAddGroupActivity.class, bundle, 373);
    }

    /**
     * Mode 0 manages students and mode 1 manages groups; the list is null for students. Results
     * come back under 354 along with the mode.
     */
    private void openMemberManager(int mode, boolean canEdit, ArrayList<ElectiveMember> members) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("members", members);
        bundle.putInt("mode", mode);
        bundle.putString("curriculaName", curriculaName);
        bundle.putString("curriculaId", curriculaId);
        bundle.putString("categoryId", categoryId);
        bundle.putString("categoryName", categoryName);
        bundle.putString("classId", classId);
        bundle.putBoolean("isEdit", canEdit);
        openActivityForResult(ElectiveMemberManagerActivity.class, bundle, 354);
    }

    private boolean isNotStarted() {
        // Counts as not started when compareWithNow returns a negative value for beginTime.
        return TimeUtils.compareWithNow(beginTime, dateFormat) < 0;
    }

    private boolean isEnded() {
        // Counts as ended when compareWithNow returns a positive value for endTime.
        return TimeUtils.compareWithNow(endTime, dateFormat) > 0;
    }
}
