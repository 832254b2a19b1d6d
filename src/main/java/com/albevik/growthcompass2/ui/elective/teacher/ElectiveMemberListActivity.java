package com.albevik.growthcompass2.ui.elective.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveMemberAdapter;
import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveMemberSelectContract;
import com.albevik.growthcompass2.presenter.ElectiveMemeberListPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Picks students. memberType 0 (the elective's member screen): students of a grade and class open to
 * the elective, added to it within the free seats ("count"). memberType 2 (adding a group): elective
 * members handed back in "members". memberType 3 (a group's members): elective members added to the
 * group "groupId". Ids in "members" are left out of the list.
 */
public class ElectiveMemberListActivity extends BaseActivity<ElectiveMemberSelectContract.ElectiveMemberSelectView, ElectiveMemeberListPresenter>
        implements ElectiveMemberSelectContract.ElectiveMemberSelectView {

    String curriculaId;
    String categoryId;
    String categoryName;
    String classId;
    String groupId;
    int memberType;
    int count;
    ArrayList<String> memberIds;

    TextView classText;
    RecyclerView recyclerView;
    ElectiveMemberAdapter adapter;
    List<ElectiveMember> members = new ArrayList<>();
    List<GradeBean> grades = new ArrayList<>();
    OptionsPickerView<String> classPicker;

    UserBean user;
    TermBean term;

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            curriculaId = bundle.getString("curriculaId");
            categoryId = bundle.getString("categoryId");
            categoryName = bundle.getString("categoryName");
            classId = bundle.getString("classId");
            groupId = bundle.getString("groupId");
            memberType = bundle.getInt("memberType");
            count = bundle.getInt("count", Integer.MAX_VALUE);
            memberIds = bundle.getStringArrayList("members");
        }
        if (memberIds == null) {
            memberIds = new ArrayList<>();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_member_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(memberType == 0 ? "添加学生" : "选择成员");
        classText = findView(R.id.tv_class);
        classText.setVisibility(memberType == 0 ? View.VISIBLE : View.GONE);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ElectiveMemberAdapter(members);
        adapter.setChooseMode(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        setOnClick(classText);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ElectiveMember member = adapter.getItem(position);
                if (!member.isCheck() && adapter.getCheckedMembers().size() >= count) {
                    ToastUtils.showShort("最多还能添加" + count + "人");
                    return;
                }
                member.setCheck(!member.isCheck());
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void loadData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        if (memberType == 0) {
            presenter.loadJoinGrade(curriculaId, term.getTermId(), user.getOrganizationId());
        } else {
            presenter.loadElectiveMembers(curriculaId, term.getTermId(), user.getOrganizationId(), classId);
        }
    }

    @Override
    protected void onViewClick(View v) {
        showClassPicker();
    }

    private void showClassPicker() {
        if (grades.isEmpty()) {
            ToastUtils.showShort("没有可添加学生的班级");
            return;
        }
        if (classPicker == null) {
            List<String> gradeNames = new ArrayList<>();
            List<List<String>> classNames = new ArrayList<>();
            for (GradeBean grade : grades) {
                gradeNames.add(grade.getGradeName());
                List<String> names = new ArrayList<>();
                for (ClassBean clazz : grade.getClassList()) {
                    names.add(clazz.getClazzname());
                }
                classNames.add(names);
            }
            classPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    pickClass(options1, options2);
                }
            }).setTitleText("选择班级").build();
            classPicker.setPicker(gradeNames, classNames);
        }
        classPicker.show();
    }

    private void pickClass(int gradeIndex, int classIndex) {
        GradeBean grade = grades.get(gradeIndex);
        ClassBean clazz = grade.getClassList().get(classIndex);
        classId = clazz.getClassId();
        classText.setText(grade.getGradeName() + clazz.getClazzname());
        presenter.loadStudentByClass(curriculaId, categoryId, term.getTermId(), user.getOrganizationId(), classId);
    }

    @Override
    public void showNames(List<String> gradeIds) {
        // The grades open to the elective, with their classes as the school's organization lists them.
        grades.clear();
        classPicker = null;
        for (Organization organization : Organization.getOranizations()) {
            for (GradeBean grade : organization.getGradeList()) {
                if (gradeIds.contains(grade.getGradeId()) && grade.getClassList() != null && grade.getClassList().size() > 0) {
                    grades.add(grade);
                }
            }
        }
        if (grades.size() > 0) {
            pickClass(0, 0);
        } else {
            ToastUtils.showShort("没有可添加学生的班级");
        }
    }

    @Override
    public void showMembers(List<ElectiveMember> list) {
        showAssignedMembers(list);
    }

    @Override
    public void showAssignedMembers(List<ElectiveMember> list) {
        members = new ArrayList<>();
        if (list != null) {
            for (ElectiveMember member : list) {
                if (!memberIds.contains(member.getMemberId())) {
                    members.add(member);
                }
            }
        }
        adapter.setMembersInMode(members, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        menu.findItem(R.id.menu_commit).setTitle("确定");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_commit) {
            ArrayList<ElectiveMember> picked = adapter.getCheckedMembers();
            if (memberType == 0) {
                presenter.addedMemberToElective(curriculaId, term.getTermId(), user.getOrganizationId(), picked,
                        categoryId, categoryName, classId);
            } else if (memberType == 3) {
                List<String> ids = new ArrayList<>();
                for (ElectiveMember member : picked) {
                    ids.add(member.getMemberId());
                }
                presenter.addMemberToGroup(curriculaId, term.getTermId(), user.getOrganizationId(), groupId, TextUtils.join(",", ids));
            } else if (picked.isEmpty()) {
                ToastUtils.showShort("未选择要添加的成员");
            } else {
                Intent data = new Intent();
                data.putParcelableArrayListExtra("members", picked);
                setResult(RESULT_OK, data);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        loadingDialog.show(anchorView);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /** The students were added to the elective. */
    @Override
    public void onStudentsAdded() {
        setResult(RESULT_OK);
        finish();
    }

    /** The members were added to the group. */
    @Override
    public void onMembersAdded() {
        setResult(RESULT_OK);
        finish();
    }
}
