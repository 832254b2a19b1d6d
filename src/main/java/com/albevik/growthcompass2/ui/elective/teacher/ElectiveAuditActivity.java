/*
 * Lets a teacher review elective sign-up requests for one course in two tabs, pending and
 * reviewed, each paged and cached in its own list. Tab changes, pull-down refresh and pull-up
 * paging all set pageIndex and call loadAudits. showMembers clears the current tab's list on page
 * 1 and appends on later pages. On the pending tab members are ticked by tap or with the
 * select-all icon and can be searched by name or pinyin. The audit menu opens a dialog whose pass
 * or reject choice is sent for all checked members through ElectiveAuditPresenter.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveAuditAdapter;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveMemberListContract;
import com.albevik.growthcompass2.presenter.ElectiveAuditPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.PinyinUtils;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.ElectiveAuditResultDialog;
import com.albevik.growthcompass2.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 描述:老师审核
 */

public class ElectiveAuditActivity extends BaseActivity<ElectiveMemberListContract.ElectiveMemberListView, ElectiveAuditPresenter> implements ElectiveMemberListContract.ElectiveMemberListView {
    AlertDialog auditDialog;
    EditText resultEdit;
    TextView cancelButton, sureButton;
    RadioGroup resultRadioGroup;
    TabLayout tabLayout;
    View container;
    SearchView searchView;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ImageView checkIcon;
    MenuItem menuCommitItem;
    String curriculaId;
    String categoryId;
    /**
     * Page to request next; page 1 makes showMembers replace the tab's list, and higher pages are
     * appended.
     */
    int pageIndex = 1;
    TermBean term;
    UserBean user;
    /**
     * Separate caches for the two tabs, so a tab switch shows the last loaded rows at once while
     * page 1 is fetched again.
     */
    List<ElectiveMember> unauditedMembers, auditedMembers;
    ElectiveAuditAdapter auditAdapter;
    /**
     * 0 is the pending tab and 1 the reviewed tab, following the order in which initViews adds
     * them; loadAudits passes it to the presenter.
     */
    int currentTab = 0;
    /**
     * Choice made in the audit dialog: 0 means none, 2 pass and 3 reject.
     */
    int auditStatus;
    /**
     * Set by submitAudit and true only when the last submitted audit was a pass; back navigation
     * then returns RESULT_OK.
     */
    boolean resultChanged;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            curriculaId = bundle.getString("curriculaId");
            categoryId = bundle.getString("categoryId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_audit;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("申请审核");
        setBackNavigation();
        tabLayout = (TabLayout) findView(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("待审核"));
        tabLayout.addTab(tabLayout.newTab().setText("已审核"));
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        presenter.setRefreshLayout(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
        container = findView(R.id.ll_container);
        checkIcon = (ImageView) findView(R.id.iv_check);
        searchView = (SearchView) findView(R.id.searchView);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller gets RESULT_OK only after a passing audit; otherwise no result is set
                // here.
                if (resultChanged) {
                    Intent data = getIntent();
                    setResult(Activity.RESULT_OK, data);
                }
                onBackPressed();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                // Cached rows are shown at once, and the container, the checkboxes and the audit
                // menu item appear only on the pending tab; page 1 of the new tab is then
                // requested.
                if (currentTab == 0) {
                    container.setVisibility(View.VISIBLE);
                    auditAdapter.setData(unauditedMembers);
                } else {
                    container.setVisibility(View.GONE);
                    auditAdapter.setData(auditedMembers);
                }
                auditAdapter.setShowCheck(currentTab == 0);
                menuCommitItem.setVisible(currentTab == 0);
                pageIndex = 1;
                loadAudits();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setOnClick(checkIcon);
        searchView.setOnSearchClickListener(new SearchView.SearchListener() {
            @Override
            public void onSearch(String s) {
                // Search filters only the pending tab; on the reviewed tab queries are ignored.
                if (currentTab == 0) {
                    if (TextUtils.isEmpty(s)) {
                        auditAdapter.setData(unauditedMembers);
                    } else {
                        List<ElectiveMember> tmpMembers = new ArrayList<>();
                        // Filtering runs over what the adapter currently shows, so a second query
                        // narrows the previous result; an empty query restores the full pending
                        // list.
                        for (ElectiveMember member : auditAdapter.getData()) {
                            if (matchesSearch(member, s)) {
                                tmpMembers.add(member);
                            }
                        }
                        auditAdapter.setData(tmpMembers);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads from page 1, and pull-up asks for the next page, which
                // showMembers appends.
                pageIndex = 1;
                loadAudits();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                loadAudits();
            }
        });
        auditAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ElectiveMember member = auditAdapter.getItem(position);
                // On the pending tab a tap toggles selection on the model and on the row checkbox;
                // on the reviewed tab it opens the details dialog.
                if (currentTab == 0) {
                    member.setCheck(!member.isCheck());
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
                    checkBox.setChecked(member.isCheck());
                } else {
                    showAuditResult(member);
                }
            }
        });
    }

    private void showAuditResult(ElectiveMember member) {
        ElectiveAuditResultDialog dialog = new ElectiveAuditResultDialog(this);
        dialog.show();
        // The member line joins class, name and a gender label; gender 1 picks the first label and
        // any other value the second.
        dialog.setMemberInfo(member.getClazzName() + "\t\t" + member.getMemberName() + "\t\t" + (member.getGender() == 1 ? "男" : "女"));
        dialog.setSignUpDate(TimeUtils.toDateString(member.getSigUpDate()));
        dialog.setAuditDate(TimeUtils.toDateString(member.getAuditDate()));
        dialog.setAuditStatus(member.getAuditStatust());
        // An empty remark is shown as a fixed placeholder text.
        dialog.setRemark(TextUtils.isEmpty(member.getRemark()) ? "无" : member.getRemark());
    }

    /**
     * Matches the raw name case-sensitively, or its pinyin case-insensitively; if
     * PinyinUtils.toPinyin gives "lilei", the query "Li" lowercases to "li" and matches.
     */
    private boolean matchesSearch(ElectiveMember member, String query) {
        String name = member.getMemberName();
        String pinyin = PinyinUtils.toPinyin(name).toLowerCase();
        return name.contains(query) || pinyin.contains(query.toLowerCase());
    }

    @Override
    protected void loadUser() {
        // Creates both lists and the adapter that initListeners registers listeners on, and loads
        // page 1 of the pending tab.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        unauditedMembers = new ArrayList<>();
        auditedMembers = new ArrayList<>();
        auditAdapter = new ElectiveAuditAdapter(unauditedMembers);
        recyclerView.setAdapter(auditAdapter);
        auditAdapter.setShowCheck(currentTab == 0);
        loadAudits();
    }

    private void loadAudits() {
        // Every request carries the organization, the term, the course, the current tab and the
        // page.
        presenter.loadElectiveAudits(user.getOrganizationId(), term.getTermId(), curriculaId, currentTab, pageIndex);
    }

    @Override
    protected void onViewClick(View v) {
        // checkIcon is the only registered click view, and select-all acts only on the pending
        // tab.
        switch (v.getId()) {
            case R.id.iv_check:
                if (currentTab == 0) {
                    auditAdapter.toggleSelectAll();
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        menuCommitItem = menu.findItem(R.id.menu_commit);
        menuCommitItem.setTitle("审核");
        // Visibility follows the current tab, so a menu built after a tab change matches that tab.
        menuCommitItem.setVisible(currentTab == 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item selection opens the audit dialog; toolbar navigation is handled by its
        // own listener.
        showAuditDialog();
        return super.onOptionsItemSelected(menuItem);
    }

    private void showAuditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_elective_audit, null);
        builder.setView(root);
        // The dialog fields are replaced by the new views each time, so the listeners and
        // submitAudit always use the latest dialog.
        initDialogViews(root);
        // A new dialog and new views are built each time, and auditStatus starts again at 0.
        auditStatus = 0;
        auditDialog = builder.create();
        auditDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        auditDialog.show();
    }

    private void initDialogViews(View root) {
        resultRadioGroup = (RadioGroup) root.findViewById(R.id.radio);
        resultEdit = (EditText) root.findViewById(R.id.et_result);
        // The reason field stays hidden until reject is chosen.
        resultEdit.setVisibility(View.INVISIBLE);
        cancelButton = (TextView) root.findViewById(R.id.tv_cancle);
        sureButton = (TextView) root.findViewById(R.id.tv_sure);
        bindDialogListeners();
    }


    private void bindDialogListeners() {
        resultRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Pass sets 2 and hides the reason field, and reject sets 3 and shows it; text
                // typed before switching stays in the field and is still sent.
                if (i == R.id.rbtn_pass) {
                    auditStatus = 2;
                    resultEdit.setVisibility(View.INVISIBLE);
                } else if (i == R.id.rbtn_unpass) {
                    auditStatus = 3;
                    resultEdit.setVisibility(View.VISIBLE);
                }
            }
        });
        resultEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focusability is switched on at click time; gaining focus then opens the soft
                // keyboard through the focus listener.
                resultEdit.setFocusable(true);
                resultEdit.setFocusableInTouchMode(true);
                resultEdit.requestFocus();
            }
        });
        resultEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtils.showSoftInput(resultEdit);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditDialog.dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAudit();
                // The dialog closes after every confirm tap, including one where submitAudit only
                // showed the prompt to choose.
                auditDialog.dismiss();
            }
        });
    }

    private void submitAudit() {
        String result = resultEdit.getText().toString();
        // 0 means no pass or reject choice has been made in this dialog yet.
        if (auditStatus == 0) {
            ToastUtils.showShort("请选择审核情况");
        } else {
            // A reject after a pass sets the flag back to false.
            resultChanged = auditStatus == 2;
            // All checked members are sent with the same status and text; for a pass the text is
            // whatever the hidden field holds.
            presenter.audit(user.getOrganizationId(), term.getTermId(), curriculaId, categoryId, auditAdapter.getCheckedMembers(), auditStatus, result);
            KeyboardUtils.hideSoftInput(this);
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

    @Override
    public void showMembers(List<ElectiveMember> members) {
        if (currentTab == 0) {
            // Page 1 replaces the tab's list and later pages append; 20 rows from page 1 and 20
            // from page 2 give 40 rows shown.
            if (pageIndex == 1) {
                unauditedMembers.clear();
            }
            unauditedMembers.addAll(members);
            auditAdapter.setShowCheck(true);
            auditAdapter.setData(unauditedMembers);
        } else {
            if (pageIndex == 1) {
                auditedMembers.clear();
            }
            auditedMembers.addAll(members);
            auditAdapter.setShowCheck(false);
            auditAdapter.setData(auditedMembers);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the current tab from page 1.
        pageIndex = 1;
        loadAudits();
    }
}
