/*
 * Lets the user pick which grades take part in an activity, then passes the activity request on to
 * the role-picking screen. The NonClubRequest and the permission code arrive in the launching
 * intent's extras. The organizations and their grade items are shown in a RecyclerView. The next
 * button gathers every grade whose select flag is set, stores them on the request and forwards it
 * with the same permission code, or shows a toast when nothing is picked.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.SelectSendeeAdapter;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.request.NonClubRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ConfirmView;
import com.albevik.growthcompass2.presenter.ChoiceGradePresenter;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ChoiceGradeActivity extends BaseActivity<ConfirmView, ChoiceGradePresenter> implements ConfirmView {

    RecyclerView recyclerView;
    SelectSendeeAdapter sendeeAdapter;
    List<Organization> organizations;
    UserBean user;
    TermBean term;

    /**
     * Request built by the previous screen, carried forward to ChoiceRoleActivity with the chosen
     * grades added.
     */
    NonClubRequest request;
    private String permissionCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_grade;
    }

    @Override
    protected void getIntentData(Intent intent) {
        super.getIntentData(intent);
        Bundle bundle = intent.getExtras();
        // Both extras are read without checks, so the launching screen must supply a bundle with
        // the request under "data". initView dereferences request for the title, so it needs this
        // method to have run first.
        request = (NonClubRequest) bundle.getSerializable("data");
        permissionCode = bundle.getString("permissionCode");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // Concatenating with an empty string shows a null activity name as the text "null" instead
        // of failing.
        setTitle(request.getActivityName() + "");
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // The empty list gives the adapter something to bind until initData replaces it.
        organizations = new ArrayList<>();
        sendeeAdapter = new SelectSendeeAdapter(organizations);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sendeeAdapter);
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
        sendeeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initData() {
        // The field is reassigned and handed to the adapter, so onClick reads the same grade
        // objects whose select flags the list displays.
        organizations = Organization.getOranizations();
        sendeeAdapter.setData(organizations);
    }

    @Override
    protected void onClick(View v) {
        //选择年级
        List<NonClubRequest.SchoolActivitiesJoinOrganizationApp> selectGrades = new ArrayList<>();
        // Walks every organization's grade list and turns each selected grade into one join entry.
        // For example, two selected grades in one organization and one in another yield three
        // entries.
        for (int i = 0; i < organizations.size(); i++) {
            for (int j = 0; j < organizations.get(i).getGradeList().size(); j++) {
                if (organizations.get(i).getGradeList().get(j).isSelect()) {
                    NonClubRequest.SchoolActivitiesJoinOrganizationApp schoolGradeStr = new NonClubRequest.SchoolActivitiesJoinOrganizationApp();
                    schoolGradeStr.setGradeCode(organizations.get(i).getGradeList().get(j).getGradeId());
                    schoolGradeStr.setGradeName(organizations.get(i).getGradeList().get(j).getGradeName());
                    // The segment name maps to a type code: "小学段" gives 1, "中学段" gives 2, and any
                    // other name leaves the type unset on that entry.
                    if (organizations.get(i).getMultiSchoolTypeName().equals("小学段")) {
                        schoolGradeStr.setMultiSchoolType(1);
                    } else if (organizations.get(i).getMultiSchoolTypeName().equals("中学段")) {
                        schoolGradeStr.setMultiSchoolType(2);
                    }
                    selectGrades.add(schoolGradeStr);
                }
            }
        }

        // Only a non-empty selection moves on. The request is changed in place and put into a new
        // bundle together with the unchanged permission code.
        if (selectGrades != null && selectGrades.size() != 0) {
            request.setSchoolGradeStrs(selectGrades);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", request);
            bundle.putString("permissionCode", permissionCode);
            openActivity(ChoiceRoleActivity.class, bundle);
        } else {
            ToastUtils.showShort("请选择参与年级");
        }

    }

    @Override
    public void showLoading() {
        // Shows the loading dialog only once; hideLoading dismisses it again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(rootView);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

}
