/*
 * Lets the user choose which roles enter, audit and manage an activity, then adds these
 * supervisors to the request and opens AddPromotionActivity. initData asks the presenter for the
 * organization's roles, and onRoles fills three FlexLayouts from copies of that one list. Extra
 * entries are added for a designated teacher and, in the entry list only, a parent. Tapping the
 * designated-teacher entry opens SelectTeachActivity, and its result is kept in separate lists
 * that buildSupervisors appends for entry or audit. The next button does nothing until roles have
 * arrived, then requires an entry and a manager selection before forwarding the request and
 * permission code.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.RoleFlexAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ChoiceRoleRequest;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.bean.response.RoleBean;
import com.albevik.growthcompass2.bean.response.TeacherBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.RoleContract;
import com.albevik.growthcompass2.presenter.ChoiceRolePresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ChoiceRoleActivity extends BaseActivity<RoleContract.RoleView, ChoiceRolePresenter> implements RoleContract.RoleView {
    NonClubRequest request;
    UserBean user;
    TermBean term;
    FlexLayout entryLayout;
    FlexLayout auditLayout;
    FlexLayout managerLayout;
    private List<RoleBean> entryRoles;
    private List<RoleBean> auditRoles;
    private List<RoleBean> managerRoles;
    private RoleFlexAdapter entryAdapter;
    private RoleFlexAdapter auditAdapter;
    private RoleFlexAdapter managerAdapter;
    /**
     * Teachers picked for the entry role through request 1001. buildSupervisors appends them to
     * every entry list it builds, and the list starts empty so building works before any pick.
     */
    private List<NonClubRequest.SchoolActivitySuperVisors> designatedSupervisors = new ArrayList<>();
    /**
     * Teachers picked for the audit role through request 1002, appended by buildSupervisors to
     * every audit list.
     */
    private List<NonClubRequest.SchoolActivitySuperVisors> auditSupervisors = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_role;
    }

    private String permissionCode;

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        Bundle bundle = intent.getExtras();
        request = (NonClubRequest) bundle.getSerializable("data");
        permissionCode = bundle.getString("permissionCode");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(request.getActivityName() + "");
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();

        entryLayout = (FlexLayout) findViewById(R.id.fl_luru);
        entryLayout.setMulitType(274);
        auditLayout = (FlexLayout) findViewById(R.id.fl_audit);
        auditLayout.setMulitType(274);
        managerLayout = (FlexLayout) findViewById(R.id.fl_manger);
        managerLayout.setMulitType(274);
    }

    @Override
    protected void initListener() {
        setOnClick(findView(R.id.btn_next));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        entryLayout.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                // Matching is by display name, so only the designated-teacher entry added in
                // onRoles opens the teacher picker. Request code 1001 routes the result into
                // designatedSupervisors, and selectId is sent as an empty string.
                if (entryRoles.get(position).getRoleName().equals("指定老师")) {
                    Intent intent = new Intent(ChoiceRoleActivity.this, SelectTeachActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("selectId", "");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1001);

                }
            }
        });

        auditLayout.setOnItemClickListener(new FlexLayout.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                // Works like the entry listener but uses request code 1002, whose result fills
                // auditSupervisors. The manager list has no designated-teacher entry and no such
                // listener.
                if (auditRoles.get(position).getRoleName().equals("指定老师")) {
                    Intent intent = new Intent(ChoiceRoleActivity.this, SelectTeachActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("selectId", "");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);

                }
            }
        });


    }

    @Override
    protected void initData() {
        // Asks for the roles of the logged-in user's organization. The answer arrives in onRoles,
        // which creates all three adapters.
        ChoiceRoleRequest request = new ChoiceRoleRequest();
        request.setId(user.getOrganizationId());
        request.setAreaType(2);
        request.setRoleType(2);
        presenter.getRole(request);
    }

    @Override
    protected void onClick(View v) {
        // The adapters exist only after onRoles has run, so taps before the role list arrives, or
        // after a load that never succeeds, are ignored.
        if (entryAdapter == null || auditAdapter == null || managerAdapter == null) {
            return;
        }
        // The entry list counts as chosen when it has selected roles or designated teachers,
        // because buildSupervisors appends the teachers. The manager list needs a selected role of
        // its own.
        if (buildSupervisors(entryAdapter.getSelectedRoles(), 1) != null && buildSupervisors(entryAdapter.getSelectedRoles(), 1).size() != 0) {
            if (hasSelectedRole(managerAdapter.getSelectedRoles())) {
                // Supervisors are joined in the order entry (type 1), manager (type 3), audit
                // (type 2), and audit may be empty. For example, two entry roles plus one
                // designated teacher, one manager and no audit choice give four entries.
                List<NonClubRequest.SchoolActivitySuperVisors> supervisors = new ArrayList<>();
                supervisors.addAll(buildSupervisors(entryAdapter.getSelectedRoles(), 1));
                supervisors.addAll(buildSupervisors(managerAdapter.getSelectedRoles(), 3));
                supervisors.addAll(buildSupervisors(auditAdapter.getSelectedRoles(), 2));
                request.setSchoolActivitySuperVisor(supervisors);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", request);
                bundle.putString("permissionCode", permissionCode);
                openActivity(AddPromotionActivity.class, bundle);
            } else {
                ToastUtils.showShort("请选择管理人员");
            }
        } else {
            ToastUtils.showShort("请选择录入人");
        }

    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(rootView);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    private boolean hasSelectedRole(List<RoleBean> roles) {
        // Returns true at the first role whose select flag is set. An empty list gives false.
        boolean hasSelected = false;
        for (int i = 0; i < roles.size(); i++) {
            if (roles.get(i).isSelect()) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    // rule is the super type: 1 entry, 2 audit, 3 manager
    private List<NonClubRequest.SchoolActivitySuperVisors> buildSupervisors(List<RoleBean> roles, int rule) {
        // Each role becomes one supervisor tagged with the given super type. The parent entry is
        // sent with an empty attend id, member type 2 and the name "家长". Every other role uses its
        // own id and name with member type 1.
        List<NonClubRequest.SchoolActivitySuperVisors> ruleBeans = new ArrayList<>();
        for (int i = 0; i < roles.size(); i++) {
            NonClubRequest.SchoolActivitySuperVisors bean = new NonClubRequest.SchoolActivitySuperVisors();
            if (roles.get(i).getRoleName().equals("家长(需审核)")) {
                bean.setAttendId("");
                bean.setMemberType(2);
                bean.setAttendName("家长");
            } else {
                bean.setAttendId(roles.get(i).getId());
                bean.setMemberType(1);
                bean.setAttendName(roles.get(i).getRoleName());
            }
            bean.setSuperType(rule);
            ruleBeans.add(bean);
        }
        // Designated teachers, which carry member type 3, are appended only for entry and audit,
        // never for manager. For example, one role plus two picked teachers under rule 1 gives
        // three entries.
        if (rule == 1) {
            ruleBeans.addAll(designatedSupervisors);
        } else if (rule == 2) {
            ruleBeans.addAll(auditSupervisors);
        }

        return ruleBeans;
    }

    @Override
    public void onRoles(BaseBean<List<RoleBean>> response) {
        // Each layout gets its own list, so the extra roles added below appear only where they are
        // added, and the manager list gets neither.
        entryRoles = new ArrayList<>(response.getTarget());
        managerRoles = new ArrayList<>(response.getTarget());
        auditRoles = new ArrayList<>(response.getTarget());
        // These two roles have only a name, and both the click listeners and buildSupervisors
        // recognize them by that name.
        RoleBean designatedTeacherRole = new RoleBean();
        designatedTeacherRole.setRoleName("指定老师");

        RoleBean parentRole = new RoleBean();
        parentRole.setRoleName("家长(需审核)");

        entryRoles.add(designatedTeacherRole);
        entryRoles.add(parentRole);

        // The audit list offers the designated teacher but not the parent.
        auditRoles.add(designatedTeacherRole);

        entryAdapter = new RoleFlexAdapter(entryRoles);
        entryLayout.setAdapter(entryAdapter);

        auditAdapter = new RoleFlexAdapter(auditRoles);
        auditLayout.setAdapter(auditAdapter);

        managerAdapter = new RoleFlexAdapter(managerRoles);
        managerLayout.setAdapter(managerAdapter);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // A non-empty teacher list from the picker replaces any earlier designated entry
        // supervisors, while a cancelled result or an empty list keeps the previous picks. Each
        // teacher becomes one supervisor with its id, its getXM value as name, super type 1 and
        // member type 3.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK && mIntent != null) {
                TeacherBean userListBean = (TeacherBean) mIntent.getSerializableExtra("sendData");
                if (userListBean != null && userListBean.getSendData() != null && userListBean.getSendData().size() != 0) {
                    designatedSupervisors = new ArrayList<>();
                    for (int i = 0; i < userListBean.getSendData().size(); i++) {
                        NonClubRequest.SchoolActivitySuperVisors bean = new NonClubRequest.SchoolActivitySuperVisors();
                        bean.setAttendId(userListBean.getSendData().get(i).getId());
                        bean.setAttendName(userListBean.getSendData().get(i).getXM());
                        bean.setSuperType(1);
                        bean.setMemberType(3);
                        designatedSupervisors.add(bean);
                    }

                }
            }
        } else if (requestCode == 1002) {
            // The audit picker result is handled the same way but with super type 2, and it
            // replaces auditSupervisors.
            if (resultCode == RESULT_OK && mIntent != null) {
                TeacherBean userListBean = (TeacherBean) mIntent.getSerializableExtra("sendData");
                if (userListBean != null && userListBean.getSendData() != null && userListBean.getSendData().size() != 0) {
                    auditSupervisors = new ArrayList<>();
                    for (int i = 0; i < userListBean.getSendData().size(); i++) {
                        NonClubRequest.SchoolActivitySuperVisors bean = new NonClubRequest.SchoolActivitySuperVisors();
                        bean.setAttendId(userListBean.getSendData().get(i).getId());
                        bean.setAttendName(userListBean.getSendData().get(i).getXM());
                        bean.setSuperType(2);
                        bean.setMemberType(3);
                        auditSupervisors.add(bean);
                    }

                }
            }
        }
    }
}
