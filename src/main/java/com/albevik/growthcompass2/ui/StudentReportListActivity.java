/*
 * Shows the students of the stored user's class in a four-column grid, requesting one page of up
 * to 100 members and sorting the result before display. initData reads the terms, the current term
 * and the user, builds the term picker and adapter, then calls loadStudents. The presenter answers
 * through onTabSelect. Tapping a student opens the growth screen with that student's ids and the
 * user's class. Choosing a term in the picker stores its id and reloads the list.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StudentReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.TabContract;
import com.albevik.growthcompass2.presenter.StudentReportListPresenter;
import com.albevik.growthcompass2.ui.growthreport.StudentGrowthActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class StudentReportListActivity extends BaseActivity<TabContract, StudentReportListPresenter> implements TabContract {


    RecyclerView recyclerView;
    List<MemberBean> memberList;
    StudentReportAdapter adapter;
    String termId;
    String title;
    private UserBean user;
    private List<TermBean> termList;
    OptionsPickerView termPicker;

    String[] sortOptions = new String[]{"由高到低","由低到高"};

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("title", "学生报表");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_report_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Four columns per row in the grid.
        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(4, 1)
                .build();
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is resolved against the adapter's current data, which onTabSelect
                // replaces with the sorted list.
                MemberBean bean = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("studentId",bean.getMemberId());
                bundle.putString("studentName",bean.getMemberName());
                // The class comes from the stored user, not from the row, because the list always
                // holds the user's own class.
                bundle.putString("classId",user.getClassId());
                bundle.putString("className",user.getClazzName());
                bundle.putString("headUrl",bean.getPhotoUrl());
                openActivity(StudentGrowthActivity.class,bundle);
            }
        });
    }

    @Override
    protected void initData() {
        termList = TermManager.getInstance().getTerms();
        termId = TermManager.getInstance().getCurrentTerm().getTermId();
        // The user must be loaded before loadStudents, which reads its class id.
        user = DataSupport.findLast(UserBean.class);
        initTermPicker();
        memberList = new ArrayList<>();
        adapter = new StudentReportAdapter(memberList);
        recyclerView.setAdapter(adapter);
        loadStudents();


    }

    private void initTermPicker() {
        // options1 indexes termList, which is the same list given to setPicker below, so the
        // positions line up.
        termPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options2, View v) {

                TermBean termBean = termList.get(options1);
                termId = termBean.getTermId();
                // The status bar color is reapplied on selection and again on dismiss.
                setStatusBarColor();
                loadStudents();
            }
        }).setTitleText("学期列表")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubmitColor(-16776961)
                .setCancelColor(-16777216)
                .setContentTextSize(20)
                .isDialog(true)
                .build();
        termPicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                setStatusBarColor();
            }
        });
        // TermBean items are shown directly as picker options.
        termPicker.setPicker(termList);

    }

    @Override
    protected void onClick(View v) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only page 1 with a size of 100 is requested, so students past the first 100 are not fetched.
     */
    private void loadStudents() {
        MemberRequest request = new MemberRequest();
        request.setClassId(user.getClassId());
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(100);
        request.setPagerInfo(pagerInfo);


        presenter.loadStudents(request, 809);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onTabSelect(int position, Object data) {
        // Any position other than 68 is treated as a member-list response and cast accordingly.
        if (position != 68) {
            BaseBean<List<MemberBean>> baseBean = (BaseBean<List<MemberBean>>) data;
            memberList = baseBean.getTarget();
            if (memberList != null) {
                // Sorting needs MemberBean to be Comparable; the order comes from its compareTo.
                Collections.sort(memberList);
            }
            // On a null or empty list the server message is shown as a toast, and the adapter
            // keeps its previous rows.
            if (memberList != null && memberList.size() != 0) {
                adapter.setData(memberList);
            } else {
                ToastUtils.showShort(baseBean.getMessage());
            }
        }
    }

    @Override
    public void onError(String msg) {

    }
}
