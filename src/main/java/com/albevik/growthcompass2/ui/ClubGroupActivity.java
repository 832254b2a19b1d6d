/*
 * Shows the members of one group in a four-column grid and lets the user add or remove members.
 * readIntent takes the group id, group name and activity id from the launching intent, and
 * loadData asks the presenter for the members with tag 1. onStatusItemClick receives each
 * presenter result and tells them apart by that tag. Tapping a member sends a delete (tag 2), and
 * tapping the trailing placeholder opens MemberActivity, whose result reaches onActivityResult and
 * is sent as an add (tag 3). A successful delete or add reloads the whole list from the server
 * rather than editing the grid in place.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SelectPeoplAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.response.ClubDetailBean;
import com.albevik.growthcompass2.view.StatusContract;
import com.albevik.growthcompass2.presenter.ClubGroupPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClubGroupActivity extends BaseActivity<StatusContract.StatusView, ClubGroupPresenter>
        implements StatusContract.StatusView {
    private RecyclerView recyclerView;
    /**
     * Backing list for memberAdapter. Each load replaces it with a new list, so the adapter is
     * handed that list through setData each time.
     */
    private List<ClubDetailBean> members;
    private SelectPeoplAdapter memberAdapter;
    private String groupId;
    private String groupName;
    /**
     * Comma-joined ids of the people picked in MemberActivity, rebuilt on each picker result.
     */
    private String memberIds;
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_group;
    }

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        Bundle extras = intent.getExtras();
        // Each key defaults to an empty string, so a missing extra gives a blank title or group id
        // rather than null; the extras bundle itself must be present.
        groupId = extras.getString("GroupId", "");
        groupName = extras.getString("GroupName", "");
        activityId = extras.getString("ActivityId", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        // Uses the group name read in readIntent as the screen title.
        setTitle(groupName);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        members = new ArrayList<>();
        memberAdapter = new SelectPeoplAdapter(members);
        recyclerView.setAdapter(memberAdapter);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        memberAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the trailing placeholder item opens the member picker, any other item removes that member
                if (members.get(position).getStudentName().equals("添加成员")) {
                    // These extras configure MemberActivity. 1001 is the request code that
                    // onActivityResult checks before it reads the picked people.
                    Bundle bundle = new Bundle();
                    bundle.putInt("memberType", 121);
                    bundle.putInt("mode", 34);
                    bundle.putString("activityId", activityId);
                    bundle.putBoolean("hasGroupMember", true);
                    openActivityForResult(MemberActivity.class, bundle, 1001);
                } else {
                    // The delete uses the tapped member's own id, and tag 2 routes the reply to
                    // the delete branch of onStatusItemClick.
                    ClubDetailRequest request = new ClubDetailRequest();
                    request.setId(members.get(position).getId());
                    presenter.delectMemberForGroup(request, 2);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadMembers();
    }

    /**
     * Called on the first load and after every successful add or delete; tag 1 makes
     * onStatusItemClick rebuild the grid from the reply.
     */
    private void loadMembers() {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setGroupId(groupId);
        presenter.getMemberForGroup(request, 1);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {
        // Keeps the dialog from being shown a second time while it is already up, for example when
        // a reload starts right after a delete.
        if (loadingDialog.isShowing())
            return;
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onStatusItemClick(Object data, int index) {
        // index is the tag given to the presenter call: 1 is a load, 2 a delete and 3 an add.
        if (index == 1) {
            members = (List<ClubDetailBean>) ((BaseBean) data).getTarget();
            // A null target means the group has no members. An empty list still gets the
            // placeholder, so the add tile appears even when there are no members.
            if (members == null) {
                members = new ArrayList<>();
            }
            // Placeholder tile that the click listener recognises by this exact name. It carries
            // no id, and taps on it go to the picker branch instead of the delete branch.
            ClubDetailBean defaultMember = new ClubDetailBean();
            defaultMember.setStudentName("添加成员");
            members.add(defaultMember);
            memberAdapter.setData(members);
            memberAdapter.setDeleteMode();
        } else if (index == 2) {
            // Only code 0 counts as success. Any other code leaves the list unchanged and shows no
            // message.
            if (((BaseBean) data).getCode() == 0) {
                ToastUtils.showLong("删除成功");
                loadMembers();
            }
        } else if (index == 3) {
            if (((BaseBean) data).getCode() == 0) {
                ToastUtils.showLong("添加成功");
                loadMembers();
            }
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only a non-null intent and request code 1001 matter.
        if (data != null && requestCode == 1001) {
            List<PersonBean> personBeans = (List<PersonBean>) data.getExtras().getSerializable("person");
            if (personBeans != null && personBeans.size() != 0) {
                ClubDetailRequest request = new ClubDetailRequest();
                // Builds the id string. For example, picked ids 7 and 9 give "7,9,", and the
                // substring below drops the trailing comma to give "7,9".
                memberIds = "";
                for (int i = 0; i < personBeans.size(); i++) {
                    memberIds += personBeans.get(i).getId() + ",";
                }
                if (!TextUtils.isEmpty(memberIds)) {
                    memberIds = memberIds.substring(0, memberIds.length() - 1);
                    request.setIds(memberIds);
                    request.setGroupId(groupId);
                    presenter.addMemberForGroup(request, 3);
                } else {
                    ToastUtils.showLong("请先添加成员!");
                }
            }
        }
    }
}
