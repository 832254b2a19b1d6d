/*
 * Builds a named group of members for one elective course class and submits it. The intent extras
 * give the course, category and class ids. Tapping the people row opens ElectiveMemberListActivity
 * for a result, and the members it returns are appended to the list shown in a four-column grid.
 * The confirm menu item checks the name, puts the comma-joined member ids, the current term and
 * the user's organization into a ClubDetailRequest, and hands it to AddGroupPresenter. On result
 * code 0 the screen returns RESULT_OK and closes.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveAddGroupAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CommonActionContract;
import com.albevik.growthcompass2.presenter.AddGroupPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 描述:添加小组
 */

public class ElectiveAddGroupActivity extends BaseActivity<CommonActionContract.CommonActionView, AddGroupPresenter> implements CommonActionContract.CommonActionView {
    private EditText nameEdit;
    private RelativeLayout peopleLayout;
    private RecyclerView recyclerView;
    private MenuItem addMenuItem, saveMenuItem;
    String classId;
    String curriculaId;
    String curriculaName;
    String categoryId;
    String categoryName;
    private ClubDetailRequest request;
    private ElectiveAddGroupAdapter adapter;
    /**
     * Selected members, given to the adapter at creation and appended to in onActivityResult;
     * getMemberIds reads the ids from this list.
     */
    List<ElectiveMember> members;
    TermBean term;
    UserBean user;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        // Without an intent every id and name field stays null and is passed on as null to the
        // request and to the picker bundle.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            curriculaId = bundle.getString("curriculaId");
            curriculaName = bundle.getString("curriculaName");
            categoryId = bundle.getString("categoryId");
            categoryName = bundle.getString("categoryName");
            classId = bundle.getString("classId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_add_group;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("添加小组");
        nameEdit = (EditText) findViewById(R.id.et_name);
        // The current term is read once here, and its id goes into every submitted request.
        term = TermManager.getInstance().getCurrentTerm();
        peopleLayout = (RelativeLayout) findViewById(R.id.rl_people);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        members = new ArrayList<>();
        adapter = new ElectiveAddGroupAdapter(members);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // The shared menu_write menu is reused: its add item is hidden and the save item is
        // retitled, so menu_save is the only action handled in onOptionsItemSelected.
        saveMenuItem.setTitle(R.string.sure);
        addMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                submitGroup();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListeners() {
        // peopleLayout is the only view registered for clicks, so onViewClick opens the member
        // picker without checking the view id.
        setOnClick(peopleLayout);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.remove(position);
            }
        });
    }

    private void submitGroup() {
        // A fresh request is built on each confirm, and nothing is sent while the name is empty.
        request = new ClubDetailRequest();
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLong("小组名称不能为空!");
            return;
        }
        // For members with ids "12", "" and "30", getMemberIds yields ["12", "30"] and the request
        // gets "12,30"; with no members it gets an empty string.
        request.setIds(TextUtils.join(",", getMemberIds()));
        request.setActivityId(curriculaId);
        request.setGraoupName(name);
        request.setClassId(classId);
        // The activity type comes from a static field of ElectiveMemberActivity, not from this
        // screen's extras.
        request.setActivityType(ElectiveMemberActivity.activityType);
        request.setTermId(term.getTermId());
        request.setSchoolId(user.getOrganizationId());
        presenter.addGroup(request);
    }

    @Override
    protected void loadUser() {
        // findLast returns the most recently saved UserBean row in the LitePal database, whose
        // organization id becomes the school id on submit.
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void onViewClick(View v) {
        openMemberList();
    }

    /**
     * Passes the course and class context and the ids already chosen to the member list screen
     * under request code 226, which onActivityResult matches; memberType is fixed at 2.
     */
    private void openMemberList() {
        Bundle bundle = new Bundle();
        bundle.putString("curriculaId", curriculaId);
        bundle.putString("curriculaName", curriculaName);
        bundle.putString("categoryName", categoryName);
        bundle.putString("categoryId", categoryId);
        bundle.putString("classId", classId);
        bundle.putInt("memberType", 2);
        bundle.putStringArrayList("members", getMemberIds());
        openActivityForResult(ElectiveMemberListActivity.class, bundle, 226);
    }

    /**
     * Collects ids in list order; TextUtils.isEmpty skips both null and empty ids.
     */
    private ArrayList<String> getMemberIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (ElectiveMember member : members) {
            if (!TextUtils.isEmpty(member.getMemberId())) {
                ids.add(member.getMemberId());
            }
        }
        return ids;
    }

    @Override
    public void showLoading() {
        // The dialog is shown only when it is not already visible, so repeated calls do not show
        // it twice.
        if (!loadingDialog.isShowing())
            loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showResult(Object result) {
        // The result is cast to BaseBean, and code 0 counts as success; any other code only shows
        // a failure toast and keeps the screen open.
        if (((BaseBean) result).getCode() == 0) {
            ToastUtils.showLong("添加成功");
            // -1 is Activity.RESULT_OK, and the caller gets its own launching intent back.
            setResult(-1, getIntent());
            onBackPressed();
        } else {
            ToastUtils.showLong("添加失败");
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 226 with RESULT_OK are used; the returned members are appended
        // to the current ones instead of replacing them, and the adapter then gets the combined
        // list.
        if (requestCode == 226 && resultCode == -1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                ArrayList<ElectiveMember> tmpMembers = bundle.getParcelableArrayList("members");
                members.addAll(tmpMembers);
                adapter.setData(members);
            }
        }
    }
}
