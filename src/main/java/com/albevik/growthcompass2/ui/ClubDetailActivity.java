/*
 * Shows one club activity's members or groups in a grid and drives every action on them: switching
 * tabs, adding and deleting in manage mode, picking several rows to evaluate, and opening the
 * report, revoke, attendance and audit screens. refreshList builds a ClubDetailRequest and hands
 * it to the presenter, and each reply comes back through onTitleItemClick with a type code: 1
 * members, 2 groups, 3 add members, 4 delete member, 5 delete group, 8 audit count. The title of
 * the toolbar's save item doubles as the screen mode, and every click handler branches on it. An
 * empty title means manage mode, "确定" means multi-select, and "管理" means normal mode, where a tap
 * evaluates one row. memberTypeIndex, peopleList, groupList, allSelected and deletePosition are
 * shared between the listeners and the reply handler.
 */
package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SelectGroupAdapter;
import com.albevik.growthcompass2.adapter.SelectPeoplAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.ClubScoreRequest;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.bean.response.ClubScoreBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.ClubDetailPresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.TitleContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * As an OnGroupDeleteListener it receives delete taps from groupAdapter in onDelete. As a
 * TitleView it receives every presenter reply in onTitleItemClick.
 */
public class ClubDetailActivity extends BaseActivity<TitleContract.TitleView, ClubDetailPresenter> implements SelectGroupAdapter.OnGroupDeleteListener, TitleContract.TitleView {

    /**
     * The last UserBean stored locally through LitePal; its ids and name fill every request sent
     * from here.
     */
    UserBean user;
    TermBean term;
    ClubDetailRequest request;
    /**
     * Launch flag. When true, isActivityEnded shows a toast and blocks most actions.
     */
    boolean isLate;
    /**
     * Row index given by the caller; saveResult hands it back unchanged so the caller knows which
     * entry to update.
     */
    int position;
    /**
     * Launch flag that puts the screen straight into manage mode each time the window gains focus.
     */
    boolean isManage;
    private MenuItem addedItem;
    private MenuItem saveItem;
    private RadioButton attendanceRadio;
    private RadioButton cancelRadio;
    private RadioButton reportRadio;
    private RadioButton commentRadio;
    private Button auditButton;
    /**
     * Row index saved when a delete is confirmed. Replies 4 and 5 carry no index, so this value
     * decides which adapter row is removed.
     */
    private int deletePosition;
    /**
     * Toggled by commentRadio. When true, the next comment click leaves select mode instead of
     * entering it.
     */
    private boolean allSelected;

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private SelectPeoplAdapter peopleAdapter;
    private String title = "";
    private String activityId = "";
    /**
     * 0 for the members tab and 1 for the groups tab; it chooses the list, the adapter and the
     * bean fields used everywhere.
     */
    private int memberTypeIndex = 0;
    /**
     * Member type code sent to the server and the report screen: 1 for members, 3 for groups.
     * onTabSelected always sets it together with memberTypeIndex.
     */
    private int memberType = 1;
    /**
     * Held by reference by peopleAdapter. onTitleItemClick replaces it with each server reply and
     * passes the new list back through setData.
     */
    private List<ClubDetailBean> peopleList;
    private List<ClubDetailBean> groupList;


    private SelectGroupAdapter groupAdapter;

    private RadioGroup radioGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_details;
    }

    @Override
    protected void initView(Bundle bundle) {
        initToolbar();
        Bundle extras = getIntent().getExtras();
        isLate = extras.getBoolean("isLate", false);
        isManage = extras.getBoolean("isManage", false);
        title = extras.getString("title", "");
        activityId = extras.getString("activityId", "");
        String termId = extras.getString("termId");
        position = extras.getInt("position");
        user = DataSupport.findLast(UserBean.class);
        // A missing or empty termId falls back to the current term; otherwise the term is looked
        // up by id.
        if (TextUtils.isEmpty(termId)) {
            term = TermManager.getInstance().getCurrentTerm();
        } else {
            term = TermManager.getInstance().getTermById(termId);
        }
        setTitle(title);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("成员"));
        tabLayout.addTab(tabLayout.newTab().setText("小组"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        radioGroup = (RadioGroup) findViewById(R.id.rl_group);
        attendanceRadio = (RadioButton) findViewById(R.id.rb_attendance);
        cancelRadio = (RadioButton) findViewById(R.id.rb_cancle);
        reportRadio = (RadioButton) findViewById(R.id.rb_report);
        commentRadio = (RadioButton) findViewById(R.id.rb_comment);
        auditButton = (Button) findViewById(R.id.btn_shenhe);
        // Both lists and adapters are created here, before initListener attaches click listeners
        // to the adapters and before any reply can arrive.
        peopleList = new ArrayList<>();
        peopleAdapter = new SelectPeoplAdapter(peopleList);
        groupList = new ArrayList<>();
        groupAdapter = new SelectGroupAdapter(groupList);
        groupAdapter.setOnDeleteListener(this);
        // memberTypeIndex is still 0 on first creation, so the members grid with four columns is
        // set up. Groups use three columns.
        if (memberTypeIndex == 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setAdapter(peopleAdapter);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(groupAdapter);
        }
        // Its reply, type 8, writes the pending-audit count into the audit button's label.
        loadAuditCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item is reused as the mode switch, starting in normal mode with the
        // R.string.manager title. The added item stays hidden.
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedItem = menu.findItem(R.id.menu_added);
        saveItem = menu.findItem(R.id.menu_save);
        saveItem.setTitle(R.string.manager);
        addedItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain, so while isManage is set, returning from another screen puts
        // the manage-mode title and views back.
        super.onWindowFocusChanged(hasFocus);
        if (isManage) {
            saveItem.setTitle("");
            auditButton.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
            setTitle("管理");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // When the activity has ended, no menu action runs and false is returned, because
        // isActivityEnded returns true.
        if (!isActivityEnded()) {
            switch (item.getItemId()) {
                case R.id.menu_save:
                    // Normal mode to manage mode. refreshList then reloads, and because the title
                    // is now empty, onTitleItemClick appends the add row and switches the adapter
                    // to delete mode.
                    if (saveItem.getTitle().toString().equals("管理")) {
                        saveItem.setTitle("");
                        auditButton.setVisibility(View.VISIBLE);
                        radioGroup.setVisibility(View.GONE);
                        setTitle("管理");
                        refreshList();
                    } else if (saveItem.getTitle().toString().equals("确定")) {
                        if (memberTypeIndex == 0) {
                            if (hasSelected(peopleList)) {
                                allSelected = false;
                                // The "全班" row, if present, is removed before openEvaluate. The
                                // selection flags stay on the real members, so fillEvaluateObjects
                                // still finds them.
                                removeWholeClassRow();
                                peopleAdapter.setData(peopleList);
                                saveItem.setTitle(R.string.manager);
                                // The bean has no name or id, so the evaluation screen's title and
                                // StudentIds extras are taken from unset fields.
                                ClubDetailBean bean = new ClubDetailBean();
                                openEvaluate(bean,false);//点评多人
                            } else {
                                ToastUtils.showLong("请选择评价学生");
                            }
                        } else {
                            if (hasSelected(groupList)) {
                                // On the groups tab the title becomes empty, which the other
                                // handlers treat as manage mode.
                                saveItem.setTitle("");
                                ClubDetailBean bean = new ClubDetailBean();
                                openEvaluate(bean,false);//点评多人
                            } else {
                                ToastUtils.showLong("请选择评价学生");
                            }
                        }
                    }
                    break;
            }
            // The base class also sees every item, including menu_save.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void initListener() {
        // processClick answers this button's clicks.
        setOnClick(auditButton);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar back arrow, chosen by mode. Empty title leaves manage mode and reloads.
                // "确定" leaves select mode without evaluating. Any other title sets the result and
                // closes the screen.
                if (saveItem.getTitle().equals("")) {
                    saveItem.setTitle(R.string.manager);
                    radioGroup.setVisibility(View.VISIBLE);
                    auditButton.setVisibility(View.GONE);
                    refreshList();
                } else if (saveItem.getTitle().equals("确定")) {
                    saveItem.setTitle(R.string.manager);
                    if (memberTypeIndex == 0) {
                        allSelected = false;
                        // The "全班" row is removed before setData so the grid shows real members
                        // only again.
                        removeWholeClassRow();
                        peopleAdapter.setData(peopleList);
                        peopleAdapter.setNormalMode();
                    } else {
                        groupAdapter.setNormalMode();
                    }
                    // Clears the comment radio so the next tap on it enters select mode fresh.
                    commentRadio.setChecked(false);
                } else {
                    saveResult();
                    onBackPressed();
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab sets the index, the type code and the column count, then refreshList
                // loads the matching list and swaps in its adapter.
                switch (tab.getPosition()) {
                    case 0:
                        memberTypeIndex = 0;
                        memberType = 1;
                        recyclerView.setLayoutManager(new GridLayoutManager(ClubDetailActivity.this, 4));
                        refreshList();
                        break;
                    case 1:
                        memberTypeIndex = 1;
                        memberType = 3;
                        recyclerView.setLayoutManager(new GridLayoutManager(ClubDetailActivity.this, 3));
                        refreshList();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        peopleAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isActivityEnded()) {
                    // In manage mode the "添加成员" row opens the member picker for result 1001. It
                    // passes the ids already in the club, and getStudentIds leaves out helper rows
                    // that have no student id. Any other row asks for deletion.
                    if (saveItem.getTitle().equals("")) {
                        if (peopleList.get(position).getStudentName().equals("添加成员")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("memberType", 121);
                            bundle.putInt("mode", 35);
                            bundle.putStringArrayList("joinList", getStudentIds(peopleList));
                            goToActivityForResult(MemberActivity.class, bundle, 1001);
                        } else {
                            showDeleteDialog(position, 1, "");
                        }
                    } else if (saveItem.getTitle().equals("管理")) {
                        // Normal mode: a tap evaluates just this member.
                        openEvaluate(peopleList.get(position), true);//单独评价
                    } else {
                        boolean isSelect = peopleList.get(position).isSelect();
                        // Tapping "全班" sets every row, including itself, to the opposite of the
                        // state "全班" had. With "全班" unselected and members A selected and B
                        // unselected, all three end up selected.
                        if (peopleList.get(position).getStudentName().equals("全班")) {
                            for (int i = 0; i < peopleList.size(); i++) {
                                peopleList.get(i).setSelect(!isSelect);
                                peopleAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any other row just flips its own flag.
                            peopleList.get(position).setSelect(peopleList.get(position).isSelect() ? false : true);
                            peopleAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        groupAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (saveItem.getTitle().equals("")) {
                    // In manage mode the "添加小组" row opens group creation for result 1002, and any
                    // other row opens that group's own screen with its id and name.
                    if ("添加小组".equals(groupList.get(position).getGroupName())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ActivityId", activityId);
                        goToActivityForResult(AddGroupActivity.class, bundle, 1002);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("GroupId", groupList.get(position).getGroupId());
                        bundle.putString("GroupName", groupList.get(position).getGroupName());
                        bundle.putString("ActivityId", activityId);
                        goToActivity(ClubGroupActivity.class, bundle);
                    }
                } else if (saveItem.getTitle().equals("管理")) {
                    openEvaluate(groupList.get(position), true);//单独评价
                } else {
                    // Select mode flips the tapped group's flag. The selections are read later by
                    // hasSelected and fillEvaluateObjects.
                    if (groupList.get(position).isSelect()) {
                        groupList.get(position).setSelect(false);
                    } else {
                        groupList.get(position).setSelect(true);
                    }
                    groupAdapter.notifyDataSetChanged();
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) ClubDetailActivity.this.findViewById(radioButtonId);
                String title = rb.getText().toString();//通过radioButton对象获取查询的选项
                switch (title) {
                    case "点评多人":
                    case "查看报表":
                    case "撤销":
                    case "考勤":
                    default:
                        break;
                }
            }
        });

        commentRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isActivityEnded()) {
                    if (!commentRadio.isSelected()) {
                        commentRadio.setChecked(true);
                    }
                    // First click enters select mode: the title becomes "确定" and the adapter shows
                    // selection state. A second click restores the normal title and removes the
                    // helper row.
                    if (!allSelected) {
                        saveItem.setTitle("确定");
                        allSelected = true;
                        if (memberTypeIndex == 0) {
                            ClubDetailBean clubPeopleDetailBean = new ClubDetailBean();
                            clubPeopleDetailBean.setSelect(false);
                            clubPeopleDetailBean.setStudentName("全班");
                            // In multi-select mode the members list gets a "全班" row at index 0,
                            // and allSelected records that it is there. Every path that leaves
                            // this mode removes that row again while it is still first (a reload
                            // drops it), so it must be added only once.
                            peopleList.add(0, clubPeopleDetailBean);
                            peopleAdapter.setData(peopleList);
                            peopleAdapter.setSelectMode();
                        } else {
                            groupAdapter.setSelectMode();
                        }
                    } else {
                        saveItem.setTitle(R.string.manager);
                        allSelected = false;
                        if (memberTypeIndex == 0) {
                            removeWholeClassRow();
                            peopleAdapter.setData(peopleList);
                            peopleAdapter.setNormalMode();
                        } else {
                            groupAdapter.setNormalMode();
                        }
                    }
                }
            }
        });
        reportRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen gets the current tab's type code and an empty score bean, with
                // the index fixed to the member report type.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("activityId", activityId);
                bundle.putSerializable("scoreData", new ClubScoreBean());
                bundle.putInt("MemberType",memberType);
                bundle.putInt("index", SelectReportActivity.TYPE_MEMBER);
                goToActivity(SelectReportActivity.class, bundle);
            }
        });
        cancelRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isActivityEnded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", activityId);
                    bundle.putInt("index", 1);
                    bundle.putString("userId", user.getUserId());
                    bundle.putString("userName", user.getTrueName());
                    // Revoke opens for result 723, and an OK result reloads the list in
                    // onActivityResult. The bundle serves both as extras and as options.
                    goToActivityForResultWithOptions(RevokeActivity.class, bundle, 723, bundle);
                }
            }
        });
        attendanceRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Attendance is started without waiting for a result, so no reload follows it.
                bundle.putString("activityId", activityId);
                goToActivity(AttendanceActivity.class, bundle);
            }
        });
        setOnClick(auditButton);
    }

    /**
     * Puts the launch position and the current row count into the launching intent as the result.
     * The count is the list size as it stands, so a helper row present at that moment is counted
     * too: five members in manage mode give 6.
     */
    private void saveResult() {
        Intent intent = getIntent();
        intent.putExtra("position", position);
        intent.putExtra("person", peopleList.size());
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back sets the result first, so it is in place before super finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collects only non-empty student ids. Helper rows such as "添加成员" and "全班" have none, so they
     * are skipped.
     */
    public ArrayList<String> getStudentIds(List<ClubDetailBean> _list) {
        ArrayList<String> list = new ArrayList<String>();
        for (ClubDetailBean bean : _list) {
            if (!TextUtils.isEmpty(bean.getStudentId())) {
                list.add(bean.getStudentId());
            }
        }
        return list;
    }

    /**
     * index 1 deletes the member at position; any other index deletes a group, and only then is id
     * used. Nothing is sent until "是" is pressed.
     */
    private void showDeleteDialog(int position, int index, String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ClubDetailActivity.this);
        builder.setTitle("提示");
        builder.setMessage("是否删除" + (index == 1 ? "成员:" + peopleList.get(position).getStudentName() : "小组:" + groupList.get(position).getGroupName()));
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (index == 1) {
                    // The position is stored only on confirm, so a cancelled dialog leaves the
                    // previous value untouched.
                    deletePosition = position;
                    ClubDetailRequest request = new ClubDetailRequest();
                    request.setActivityId(activityId);
                    request.setStudentId(peopleList.get(position).getStudentId());
                    request.setId(peopleList.get(position).getId());
                    // The request code 4 comes back as reply type 4, which removes deletePosition
                    // from peopleAdapter.
                    presenter.delectClubPeople(request, 4);
                } else {
                    deletePosition = position;
                    ClubDetailRequest request = new ClubDetailRequest();
                    request.setId(id);
                    // Request code 5 comes back as reply type 5 for the group adapter.
                    presenter.delectGroup(request, 5);
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the front. Because the reply replaces the list,
        // any "全班" row or selection flags from before are dropped.
        refreshList();
    }

    /**
     * Both branches send the same activity, school and term. Only the presenter call differs, and
     * with it the reply type, 1 for members and 2 for groups.
     */
    private void refreshList() {
        request = new ClubDetailRequest();
        // The adapter is set here as well, so switching tabs also switches what the grid shows
        // before the reply arrives.
        if (memberTypeIndex == 0) {
            request.setActivityId(activityId);
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(term.getTermId());
            presenter.getPeopleScore(request, 1);
            recyclerView.setAdapter(peopleAdapter);
        } else {
            request.setActivityId(activityId);
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(term.getTermId());
            presenter.getGroupScore(request, 2);
            recyclerView.setAdapter(groupAdapter);
        }
    }

    private void loadAuditCount() {
        ClubDetailRequest countRequest = new ClubDetailRequest();
        countRequest.setActivityId(activityId);
        // Member status 1 with request code 8 asks for the pending-audit count shown on the audit
        // button.
        countRequest.setMemberStatus(1);
        presenter.getassociationmemberbyauditcount(countRequest, 8);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
        // The audit button is the only view registered through setOnClick, so every click here
        // opens the audit screen for this activity.
        if (!isActivityEnded()) {
            Bundle bundle = new Bundle();
            bundle.putString("activityId", activityId);
            goToActivity(JudgeActivity.class, bundle);
        }
    }

    /** Takes the "全班" row off the top of the member list, if it is there. */
    private void removeWholeClassRow() {
        // Only index 0 is checked, because commentRadio always inserts the row there.
        if (!peopleList.isEmpty() && "全班".equals(peopleList.get(0).getStudentName())) {
            peopleList.remove(0);
        }
    }

    /**
     * Shows the "ended" toast as a side effect on every call that finds isLate set.
     */
    private boolean isActivityEnded() {
        boolean isEnded = false;
        if (isLate) {
            ToastUtils.showLong("活动已结束!");
            isEnded = true;
        }
        return isEnded;
    }

    @Override
    public void showLoading() {
        // Skips show while the loading view is already up, so overlapping requests don't show it
        // twice.
        if (!loadingView.isShowing()) {
            loadingView.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingView.dismiss();
    }

    @Override
    public void onTitleItemClick(Object object, int type) {
        BaseBean baseBean = (BaseBean) object;
        if (type == 1) {
            // A null list from the server becomes an empty one, so the list checks later in this
            // class never see null.
            peopleList = (List<ClubDetailBean>) baseBean.getTarget();
            if (peopleList == null) {
                peopleList = new ArrayList<>();
            }
            // saveItem is null until onCreateOptionsMenu has run, so a reply that arrives earlier
            // is handled as normal mode.
            if (saveItem != null && saveItem.getTitle().equals("")) {
                // The "添加成员" row goes at the end, so deleting by position still addresses the real
                // members before it.
                ClubDetailBean clubPeopleDetailBean = new ClubDetailBean();
                clubPeopleDetailBean.setStudentName("添加成员");
                peopleList.add(clubPeopleDetailBean);
                peopleAdapter.setDeleteMode();
                auditButton.setVisibility(View.VISIBLE);
                filterMembers(peopleList);
            } else {
                auditButton.setVisibility(View.GONE);
                if (peopleAdapter != null) {
                    peopleAdapter.setNormalMode();
                }
            }
            peopleAdapter.setData(peopleList);
        } else if (type == 2) {
            auditButton.setVisibility(View.GONE);
            // The group reply always hides the audit button, which is about member applications.
            groupList = (List<ClubDetailBean>) baseBean.getTarget();
            if (groupList == null) {
                groupList = new ArrayList<>();
            }
            if (saveItem.getTitle().equals("")) {
                ClubDetailBean clubPeopleDetailBean = new ClubDetailBean();
                // Same pattern as members: in manage mode a trailing "添加小组" row opens group
                // creation.
                clubPeopleDetailBean.setGroupName("添加小组");
                groupList.add(clubPeopleDetailBean);
                groupAdapter.setDeleteMode();
            } else {
                if (groupAdapter != null) {
                    groupAdapter.setNormalMode();
                }
            }
            groupAdapter.setData(groupList);
        } else if (type == 3) {
            BaseBean base = (BaseBean) object;
            // Reply to addClubPeople: code 0 reloads so the new members appear; any other code
            // shows the server message.
            if (base.getCode() == 0) {
                refreshList();
            } else {
                ToastUtils.showLong(base.getMessage());
            }
        } else if (type == 4) {
            BaseBean base = (BaseBean) object;
            if (base.getCode() == 0) {
                // A successful delete removes the row locally from the adapter instead of
                // reloading.
                peopleAdapter.removeItem(deletePosition);
                ToastUtils.showLong("删除成功");
            } else {
                // Falls back to a fixed text when the server sends no message.
                ToastUtils.showLong(base.getMessage() == null ? "删除失败" : base.getMessage());
            }
        } else if (type == 5) {
            BaseBean base = (BaseBean) object;
            if (base.getCode() == 0) {
                groupAdapter.removeItem(deletePosition);
                ToastUtils.showLong("删除成功");
            } else {
                ToastUtils.showLong(base.getMessage() == null ? "删除失败" : base.getMessage());
            }
        } else if (type == 8) {
            BaseBean base = (BaseBean) object;
            if (base.getCode() == 0) {
                // The count arrives in the reply's target and is appended to the button label in
                // parentheses.
                auditButton.setText("审核申请加入的成员(" + base.getTarget() + ")");
            }
        }
    }

    private List<ClubDetailBean> filteredList;

    //1 过滤审核中成员
    private List<ClubDetailBean> filterMembers(List<ClubDetailBean> users) {
        filteredList = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getMemberStatus() == 1) {
                filteredList.add(users.get(i));
            }
        }
        return filteredList;
    }

    @Override
    public void onError(String e) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act; a cancelled child screen changes nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The chosen people from the picker are sent as studentInfoStr. The reply, type 3,
                // reloads on success.
                Bundle bundle = data.getExtras();
                List persons = (List) bundle.getSerializable("person"); //读出数据
                ClubDetailRequest request = new ClubDetailRequest();
                request.setTermId(term.getTermId());
                request.setActivityId(activityId);
                request.setSchoolId(user.getOrganizationId());
                request.setCreateUserId(user.getUserId());
                request.setCreateUserName(user.getTrueName());
                request.setStudentInfoStr(persons);
                presenter.addClubPeople(request, 3);
            } else if (requestCode == 1002) {
                // After a new group, an evaluation or a revoke the list is fetched again so scores
                // and rows are current.
                refreshList();
            } else if (requestCode == 1004) {
                refreshList();
            } else if (requestCode == 723) {
                refreshList();
            }
        }
    }


    @Override
    public void onDelete(String id, int position) {
        showDeleteDialog(position, 2, id);
    }

    /**
     * Returns at the first selected row. An empty list gives false.
     */
    private boolean hasSelected(List<ClubDetailBean> memberList) {
        for (ClubDetailBean clubPeopleDetailBean : memberList) {
            if (clubPeopleDetailBean.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转到评价页面
     */
    public void openEvaluate(ClubDetailBean member, boolean single) {
        ClubScoreRequest request = new ClubScoreRequest();
        ClubScoreRequest.AssociationEvaluationResultInfo info = new ClubScoreRequest.AssociationEvaluationResultInfo();
        info.setActivityId(activityId);
        info.setCollectType(1);
        info.setCreateUserId(user.getUserId());
        info.setCreateUserName(user.getTrueName());
        info.setDataSourcesType(1);
        info.setMemberType(memberType);
        info.setTermId(term.getTermId());
        info.setSchoolId(user.getOrganizationId());
        request.setAssociationEvaluationResultInfo(info);
        fillEvaluateObjects(member,single,request);
        Bundle bundle = new Bundle();
        bundle.putInt("index",1);
        bundle.putSerializable("dataRequest", request);
        if(memberTypeIndex == 0 ){
            bundle.putString("title",member.getStudentName());
        }else{
            bundle.putString("title",member.getGroupName());
        }
        bundle.putString("userId",user.getUserId());
        bundle.putString("userName",user.getTrueName());
        bundle.putString("StudentIds",member.getStudentId());
        bundle.putString("activityId",activityId);
        goToActivityForResult(ThemeEvaluateActivity.class, bundle, 1004);
    }

    /**
     * single evaluates only the given bean, using student fields on the members tab and group
     * fields on the groups tab. Otherwise the bean is ignored and every selected row of the
     * current tab's list is added, skipping "全班" by name. For [全班 selected, A selected, B not, C
     * selected] the objects are A and C.
     */
    private void fillEvaluateObjects(ClubDetailBean member, boolean single, ClubScoreRequest request) {
        if(single){
            if(memberTypeIndex==0){
                List<ClubScoreRequest.SchoolActivityEvaluationObject> objects = new ArrayList<>();
                ClubScoreRequest.SchoolActivityEvaluationObject object = new ClubScoreRequest.SchoolActivityEvaluationObject();
                object.setMemberName(member.getStudentName());
                object.setMemberId(member.getStudentId());
                object.setSchoolOrganizationId(member.getSchoolOrganizationId());
                objects.add(object);
                request.setObjectList(objects);
            }else{
                List<ClubScoreRequest.SchoolActivityEvaluationObject> objects = new ArrayList<>();
                ClubScoreRequest.SchoolActivityEvaluationObject object = new ClubScoreRequest.SchoolActivityEvaluationObject();
                object.setMemberName(member.getGroupName());
                object.setMemberId(member.getGroupId());
                object.setSchoolOrganizationId(member.getSchoolOrganizationId());
                objects.add(object);
                request.setObjectList(objects);
            }
        }else{
            List<ClubScoreRequest.SchoolActivityEvaluationObject> objects = new ArrayList<>();
            if(memberTypeIndex==0){
                for(int i=0;i<peopleList.size();i++){
                    if(peopleList.get(i).isSelect()&&!peopleList.get(i).getStudentName().equals("全班")){
                        ClubScoreRequest.SchoolActivityEvaluationObject object = new ClubScoreRequest.SchoolActivityEvaluationObject();
                        object.setMemberName(peopleList.get(i).getStudentName());
                        object.setMemberId(peopleList.get(i).getStudentId());
                        object.setSchoolOrganizationId(peopleList.get(i).getSchoolOrganizationId());
                        objects.add(object);
                    }
                }
                request.setObjectList(objects);
            }else{
                for(int i=0;i<groupList.size();i++){
                    if(groupList.get(i).isSelect()){
                        ClubScoreRequest.SchoolActivityEvaluationObject object = new ClubScoreRequest.SchoolActivityEvaluationObject();
                        object.setMemberName(groupList.get(i).getGroupName());
                        object.setMemberId(groupList.get(i).getGroupId());
                        object.setSchoolOrganizationId(groupList.get(i).getSchoolOrganizationId());
                        objects.add(object);
                    }
                }
                request.setObjectList(objects);
            }
        }
    }
}
