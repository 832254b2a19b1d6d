/*
 * Manages the members of one group in a four-column grid whose last cell is an empty PersonBean
 * that acts as an "add" tile. onLoad asks the presenter for the group's students. The presenter
 * returns every reply through onRankItemClick, and the type code tells them apart: 502 for a
 * delete, 478 for an add, and anything else for the initial load. Tapping a member's child view
 * requests its deletion. Tapping the add tile opens MemberActivity with request code 205, and
 * onActivityResult sends the picked students to the presenter. The adapter changes only after the
 * presenter replies.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.GroupMemberAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GroupMemberRequest;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.response.EvaluationMember;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.RankContract;
import com.albevik.growthcompass2.presenter.AddedMemberPresenter;
import com.albevik.growthcompass2.ui.MemberActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我的小组
 */
public class GroupMemberFragment extends BaseFragment<RankContract, AddedMemberPresenter> implements RankContract {

    RecyclerView recyclerView;

    GroupMemberAdapter adapter;

    /**
     * List that backs the adapter; it starts with only the placeholder add tile.
     */
    List<PersonBean> persons;

    EvaluationMember member;

    private UserBean user;
    List<PersonBean> selectedPersons;
    /**
     * 移除选中的成员
     */
    private int selectedPosition = 9999;

    public static GroupMemberFragment newInstance(EvaluationMember member) {
        GroupMemberFragment fragment = new GroupMemberFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", member);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            member = (EvaluationMember) getArguments().getSerializable("param1");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_member;
    }

    @Override
    protected void initViews() {
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).useGridLayout(4,1).build();

    }

    @Override
    protected void setListeners() {
        // Uses the adapter created in initData. The item stays visible until onRankItemClick
        // receives type 502; only the position is stored now.
        adapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                selectedPosition = position;
                PersonBean bean = (PersonBean) adapter.getItem(position);
                GroupMemberRequest request = new GroupMemberRequest();
                request.setGroupId(member.getId());
                request.setStudentId(bean.getId());
                presenter.deleteGroupStudent(request, 502);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PersonBean bean = adapter.getItem(position);
                // Only the last item with an empty id opens the picker. For example, with three
                // students plus the tile, size is 4 and the tile is at position 3, so 3 + 1 == 4.
                if (TextUtils.isEmpty(bean.getId()) && position+1 == persons.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("memberType", 121);
                    bundle.putInt("mode", 34);
                    // The ids of everyone already listed, including the tile's, are passed so the
                    // picker can tell who has already joined.
                    ArrayList<String> joinList = new ArrayList<>();
                    for (PersonBean person : persons) {
                        joinList.add(person.getId());
                    }
                    bundle.putStringArrayList("joinList", joinList);
                    bundle.putInt("studentType", -1);
                    bundle.putBoolean("hasGroupMember", true);
                    // Request code 205 is the one matched in onActivityResult.
                    openActivityForResult(MemberActivity.class, bundle, 205);
                }

            }
        });
    }

    /**
     * Wraps each person's id in its own MemberBean and returns them inside one container bean
     * through setData.
     */
    public MemberBean toMemberBean(List<PersonBean> persons) {
        List<MemberBean> memberBeanList = new ArrayList<>();
        for (PersonBean person : persons) {
            MemberBean bean = new MemberBean();
            bean.setStudentId(person.getId());
            memberBeanList.add(bean);
        }
        MemberBean bean = new MemberBean();
        bean.setData(memberBeanList);
        return bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled pickers are ignored.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 205:
                    if (data != null) {
                        // Remembered so onRankItemClick can add these same people once the server
                        // confirms.
                        selectedPersons = (List<PersonBean>) data.getExtras().getSerializable("person");
                        List<String> ids = new ArrayList<>();
                        for (PersonBean person : selectedPersons) {
                            ids.add(person.getId());
                        }
                        GroupMemberRequest request = new GroupMemberRequest();
                        request.setGroupId(member.getId());
                        // The ids are sent as one comma-joined string, for example "a,b,c".
                        request.setStudentIds(TextUtils.join(",", ids));
                        // When nothing was picked, the request is discarded and the presenter is
                        // not called.
                        if (selectedPersons == null || ids.size() == 0) {
                            return;
                        }
                        presenter.addStudent(request, 478);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        persons = new ArrayList<>();
        // Empty PersonBean used as the add tile; later inserts go to index 0 so it stays last.
        persons.add(new PersonBean());
        adapter = new GroupMemberAdapter(persons);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLoad() {
        GroupMemberRequest request = new GroupMemberRequest();
        // The group's id is sent as the organization id for the member lookup.
        request.setOrganizationId(member.getId());
        request.setSchoolId(user.getOrganizationId());
        // Code 366 is neither 502 nor 478, so its reply goes to the loading branch of
        // onRankItemClick.
        presenter.getGroupStudent(request, 366);
    }

    @Override
    protected void onClick(View v) {

    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onRankItemClick(Object o, int type) {
        if (type == 502) {
            // Skips the sentinel and stale positions. The position is reset after removal so a
            // repeated reply cannot remove another item.
            if (selectedPosition < persons.size()) {
                adapter.remove(selectedPosition);
                selectedPosition = 9999;
            }
        } else if (type == 478) {
            BaseBean bean = (BaseBean) o;
            if (bean.getCode() == 0) {
                // Code 0 means success: the picked people are inserted at the front, ahead of the
                // add tile. Any other code shows the server's message.
                adapter.addData(0, selectedPersons);
            } else {
                ToastUtils.showShort(bean.getMessage());
            }
        } else {
            BaseBean bean = (BaseBean) o;
            // Loaded students are inserted at index 0, so the add tile stays at the end.
            adapter.addData(0, (Collection) bean.getTarget());
        }

    }
}
