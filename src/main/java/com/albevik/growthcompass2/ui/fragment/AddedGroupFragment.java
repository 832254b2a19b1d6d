/*
 * Creates a student group from a name and a set of chosen members. The add-member view opens
 * MemberActivity for a result, passing the ids of members already chosen. The returned persons are
 * appended to the adapter, and tapping a member removes it. The commit menu checks the name and
 * the members, then sends a CreateGroupRequest built from the last stored user through the
 * presenter. The reply arrives in onRankItemClick; on success the created EvaluationMember is
 * returned to the host activity and the screen closes.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.GroupStudentAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CreateGroupRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.RankContract;
import com.albevik.growthcompass2.presenter.AddedMemberPresenter;
import com.albevik.growthcompass2.ui.MemberActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AddedGroupFragment extends BaseFragment<RankContract, AddedMemberPresenter> implements RankContract {
    public static AddedGroupFragment newInstance() {
        AddedGroupFragment fragment = new AddedGroupFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    EditText groupNameEdit;
    TextView addMemberView;
    RecyclerView recyclerView;

    GroupStudentAdapter adapter;
    /**
     * List handed to GroupStudentAdapter and read by extractStudentIds and collectMemberIds when
     * opening the picker and when submitting.
     */
    List<PersonBean> members;

    /**
     * Last stored UserBean, read in initData; submitGroup takes the class id, user id and true
     * name from it.
     */
    private UserBean currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {

        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_added_group;
    }

    @Override
    protected void initViews() {
        groupNameEdit = (EditText) findView(R.id.et_group_name);
        addMemberView = (TextView) findView(R.id.tv_added_member);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        new RecyclerViewHelper.Builder(recyclerView).useGridLayout(4, 1).build();
    }

    @Override
    protected void initListeners() {
        setOnClick(addMemberView);
        // Tapping a member deletes it from the adapter, which is how a member is taken out before
        // submitting; this relies on the adapter already built in initData.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.removeItem(position);
            }
        });
    }

    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);
        members = new ArrayList<>();
        adapter = new GroupStudentAdapter(members);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_added_member:
                Bundle bundle = new Bundle();
                bundle.putInt("memberType", 121);
                bundle.putInt("mode", 34);
                // Sends the already chosen students under "joinList". Request code 245 must match
                // the check in onActivityResult, or the returned persons are never added.
                bundle.putStringArrayList("joinList", extractStudentIds(members));
                bundle.putInt("studentType", -1);
                bundle.putBoolean("hasGroupMember", true);
                startForResult(MemberActivity.class, bundle, 245);
                break;
        }
    }

    /**
     * Maps each PersonBean to its student id in list order; an empty list gives an empty result.
     */
    public ArrayList<String> extractStudentIds(List<PersonBean> memberBeans) {
        ArrayList<String> list = new ArrayList<>();
        for (PersonBean getAllStudentBean : memberBeans) {
            list.add(getAllStudentBean.getStudentId());
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Both the result code and the request code must match, and a
        // null intent is ignored.
        if (-1 == resultCode && requestCode == 245) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // Expects a serializable list of PersonBean under "person"; the cast is unchecked
                // and the list is appended to the current members.
                List<PersonBean> details = (List<PersonBean>) bundle.getSerializable("person");
                adapter.addData(details);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_commit, menu);
    }

    /**
     * Every selected menu item triggers submitGroup before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        submitGroup();
        return super.onOptionsItemSelected(item);
    }

    private void submitGroup() {
        // Checks run in order: an empty name, then a name longer than six characters, then no
        // members. For example, a seven-character name is rejected before the members are looked
        // at.
        String groupName = groupNameEdit.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showShort("小组名称不能为空!");
        } else if (groupName.length() > 6) {
            ToastUtils.showShort("小组名称不能超过6个字!");
        } else {
            CreateGroupRequest request = new CreateGroupRequest();
            request.setClassId(currentUser.getClassId());
            request.setGroupName(groupName);
            request.setCreateUserId(currentUser.getUserId());
            request.setCreateUserName(currentUser.getTrueName());
            // An empty member list joins to an empty string, which TextUtils.isEmpty reports as
            // empty, so the request is not sent.
            if (TextUtils.isEmpty(collectMemberIds())) {
                ToastUtils.showShort("至少添加一个小组成员！");
            } else {
                request.setStudentIds(collectMemberIds());
                mPresenter.createGroup(request);
            }
        }
    }

    /**
     * Joins the member ids with commas, so ids a and b give "a,b".
     */
    private String collectMemberIds() {
        List<String> ids = new ArrayList<>();
        for (PersonBean studentGroupMember : members) {
            ids.add(studentGroupMember.getId());
        }
        return TextUtils.join(",", ids);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void onRankItemClick(Object target, int action) {
        BaseBean baseBean = (BaseBean) target;
        // Code 0 is the success case: the bean's target is cast to EvaluationMember, handed back
        // to the caller, and the screen closes. Any other code only shows the returned message.
        if (baseBean.getCode() == 0) {
            EvaluationMember evaluationMember = (EvaluationMember) baseBean.getTarget();
            setResultData(evaluationMember);
            mActivity.onBackPressed();
        } else {
            ToastUtils.showShort(baseBean.getMessage());
        }
    }

    /**
     * Puts the new member under "data" and sets result code -1, which is RESULT_OK, for the caller
     * to read.
     */
    private void setResultData(EvaluationMember evaluationMember) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", evaluationMember);
        intent.putExtras(bundle);
        mActivity.setResult(-1, intent);
    }
}
