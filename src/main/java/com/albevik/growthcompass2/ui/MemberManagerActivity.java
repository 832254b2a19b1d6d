/*
 * Shows the members passed in, as students (type 1) or groups (type 3), in a four-column grid, and
 * lets the user remove entries after a confirm dialog and, for groups, save the current order.
 * Removals and the order update go through the presenter, which answers in showItemResult with
 * code 740 for a deletion and 3 for the order save. hasChanged records any successful server
 * change, and finishWithResult sends the list back to the caller only when it is set. setListeners
 * dereferences adapter, which initViews creates, so initViews must run first.
 */
package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseItemDragAdapter;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.callback.DefaultItemTouchHelperCallback;
import com.alnora.baselibrary.widget.helper.DefaultItemTouchHelper;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.MemberManagerAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GroupMemberRequest;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.view.ActiveCountContract;
import com.albevik.growthcompass2.presenter.MemberManagerPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生与小组管理
 */
public class MemberManagerActivity extends BaseActivity<ActiveCountContract, MemberManagerPresenter> implements ActiveCountContract {

    /**
     * Holds the list from the intent; for students, a leading entry with an empty id has already
     * been dropped.
     */
    List<EvaluationMember> members;
    /**
     * 1 学生 3 小组
     */
    int type;
    /**
     * 小组管理者
     */
    boolean groupManager;
    RecyclerView recyclerView;
    MemberManagerAdapter adapter;
    boolean hasChanged;
    /**
     * Position of the member waiting for deletion, or -1 when none is pending.
     */
    int selectedPosition = -1;

    @Override
    protected void readExtras(Intent intent) {
        super.readExtras(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // type defaults to 1 (students) when the key is missing.
            type = extras.getInt("type", 1);
            groupManager = extras.getBoolean("groupManager");
            members = (List<EvaluationMember>) extras.getSerializable("members");
            // Only position 0 is checked: [{id:""}, {id:"a"}] becomes [{id:"a"}], while an empty
            // id anywhere else stays in the list.
            if (type == 1 && members != null && members.size() > 0) {
                if (TextUtils.isEmpty(members.get(0).getId())) {
                    members.remove(0);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_manager;
    }

    @Override
    protected void initTitle(Bundle bundle) {
        // Any type other than 3 gets the student title.
        setTitle(type == 3 ? "小组管理" : "学生管理");
        setBackNavigation();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The layout manager is set here, and the adapter is attached later in initViews.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through finishWithResult so that changes made here reach
                // the caller.
                finishWithResult();
            }
        });
        //成员移除
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // The dialog does not block, so selectedPosition is stored before the user
                // answers; showItemResult removes that row only after a 740 success.
                EvaluationMember member = (EvaluationMember) adapter.getItem(position);
                confirmRemoveMember(member);
                selectedPosition = position;
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Group rows open AddedMemberActivity with memberType 628 only for a group
                // manager; student rows do nothing on a plain click.
                if (type == 3 && groupManager) {
                    EvaluationMember member = adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", member.getName());
                    bundle.putInt("memberType", 628);
                    bundle.putSerializable("group", member);
                    openActivity(AddedMemberActivity.class, bundle);
                }
            }
        });
    }


    @Override
    protected void initViews() {
        adapter = new MemberManagerAdapter(members);
        recyclerView.setAdapter(adapter);
        // Delete mode is on exactly when the user is not a group manager.
        adapter.setDeleteMode(!groupManager);
        // Swipes are ignored, and onItemMoved returns true, which allows every drag move.
        adapter.setOnItemTouchCallbackListener(new BaseItemDragAdapter.ItemTouchCallback() {
            @Override
            public void onItemSwiped(int pos) {

            }

            @Override
            public boolean onItemMoved(int fromPos, int toPos) {
                return true;
            }
        });
        DefaultItemTouchHelperCallback callback = new DefaultItemTouchHelperCallback(adapter);
        DefaultItemTouchHelper helper = new DefaultItemTouchHelper(callback);
        if (type == 3) {

        }
        helper.attachToRecyclerView(recyclerView);

    }

    @Override
    protected void onViewClicked(View v) {

    }

    private void confirmRemoveMember(final EvaluationMember member) {
        new AlertDialog.Builder(this).setMessage("是否将" + member.getName() + "移除该班级?").setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Type 1 deletes a student and any other type deletes a group; both
                        // requests use code 740, so showItemResult treats them the same way.
                        if (type == 1) {
                            presenter.deleteStudent(member.getId(), 740);
                        } else {
                            presenter.deleteGroup(member.getId(), 740);
                        }
                    }
                }).create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        MenuItem item = menu.findItem(R.id.menu_commit).setTitle("完成");
        // The commit item is visible only for the group list.
        if (type == 3) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item starts saveOrder, not only the commit item.
        saveOrder();
        return super.onOptionsItemSelected(item);
    }


    /**
     * 保存成员列表到服务器
     */
    private void saveOrder() {
        GroupMemberRequest request = new GroupMemberRequest();
        // An empty list finishes at once without a request. Otherwise collectMemberIds is called a
        // second time to fill the request.
        if (collectMemberIds().size() == 0) {
            finishWithResult();
        } else {
            request.setIds(collectMemberIds());
            // Code 3 selects the order branch in showItemResult, which finishes the screen only
            // when the server returns code 0.
            presenter.updateGroupStudentOrder(request, 3);
        }
    }

    private List<String> collectMemberIds() {
        List<String> list = new ArrayList<>();
        // Ids follow the current order of members, which is the order saved to the server.
        for (EvaluationMember member : members) {
            list.add(member.getId());
        }
        return list;
    }

    private void finishWithResult() {
        // The result is set only after a server change. Otherwise the caller gets the default
        // result and no list.
        if (hasChanged) {
            // The launching intent is reused, so its original extras travel back with the members
            // entry replaced.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("members", (Serializable) members);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        onBackPressed();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showItemResult(int type, Object result) {
        // A 740 callback counts as a successful deletion without looking at the result object.
        if (type == 740) {
            hasChanged = true;
            // The -1 reset stops a later 740 callback from removing the same row again.
            if (selectedPosition > -1) {
                adapter.remove(selectedPosition);
                selectedPosition=-1;
            }
        }else if (type== 3){
            BaseBean response = (BaseBean) result;
            // Only a non-null response with code 0 marks a change and closes the screen; any other
            // code leaves it open.
            if (response!=null&&response.getCode()==0){
                hasChanged=true;
                finishWithResult();
            }
        }
    }

}
