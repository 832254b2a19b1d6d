/*
 * Lists the examinations of the user's school for one term and lets the user switch term or open
 * an exam. The term comes from TermManager at start and from the picker afterwards. Each change
 * rebuilds a GradeRequest with the saved user's organization id and asks the presenter for the
 * list, which returns through showResult. Tapping a row opens SelectGradeActivity with the exam's
 * name and id plus the code received in the launching intent.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.GradeManageAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GradeRequest;
import com.albevik.growthcompass2.bean.response.GradeManageBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.IndexDetailContract;
import com.albevik.growthcompass2.presenter.GradeManagePresenter;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class GradeManageActivity extends BaseActivity<IndexDetailContract.IndexDetailView, GradeManagePresenter> implements IndexDetailContract.IndexDetailView {
    private TextView teamView;
    private RecyclerView recyclerView;
    private List<GradeManageBean> list;
    private List<TermBean> termList;
    private String termId;
    private OptionsPickerView termPicker;
    private RelativeLayout termLayout;
    GradeManageAdapter adapter;
    private String examCode;
    String title;
    UserBean userBean;
    GradeRequest gradeRequest;
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle data=intent.getExtras();
        // With no extras, examCode and title both stay null.
        if (data!=null){
            examCode=data.getString("code");
            // The default title is used when extras exist but carry no "title".
            title=data.getString("title","成绩管理");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        // Most recently saved UserBean from LitePal; loadGrades reads its organization id.
        userBean = DataSupport.findLast(UserBean.class);
        teamView = findView(R.id.tv_team);
        recyclerView = findView(R.id.recyclerView);
        termLayout = findView(R.id.rl_xueqi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        teamView.setText(TermManager.getInstance().getCurrentTerm().getTermName());
        // The first load uses the current term; the picker overwrites termId later.
        termId=TermManager.getInstance().getCurrentTerm().getTermId();
        termList= TermManager.getInstance().getTermList();
        teamView.setText(TermManager.getInstance().getCurrentTerm().getTermName());

        // The adapter starts empty; showResult replaces both this field and the adapter data, so
        // item clicks index the same list the rows show.
        list=new ArrayList<>();
        adapter=new GradeManageAdapter(list);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void showSearch(int search) {
        // Always passes 0, whatever value it is given.
        super.showSearch(0);

    }
    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(termLayout);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("ExamName", list.get(position).getExamName());
                bundle.putString("ExaminationsId", list.get(position).getId());
                bundle.putString("code", examCode);
                jumpToActivity(SelectGradeActivity.class, bundle);
            }
        });


    }

    @Override
    protected void initData() {
        loadGrades();
    }

    private void loadGrades() {
        gradeRequest = new GradeRequest();
        gradeRequest.setTermId(termId);

        // The school node type is paired with the user's organization id as the area or school id.
        gradeRequest.setNodeType("school");
        gradeRequest.setAreaOrSchoolId(userBean.getOrganizationId());
        presenter.getexaminationslist(gradeRequest);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.rl_xueqi:
                // Without a term list the picker would have nothing to show, so a toast is shown
                // and the tap is ignored.
                if (termList ==null||termList.size()==0){
                    ToastUtils.showLong("未获取到学期列表");
                    return;
                }
                // The picker is rebuilt on every tap; options1 indexes termList, and choosing a
                // term updates the label and reloads the exams for that term.
                termPicker = new OptionsPickerView.Builder(GradeManageActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        teamView.setText(termList.get(options1).getPickerViewText());
                        termId = termList.get(options1).getTermId();
                        loadGrades();
                    }
                })
                        .setTitleText("选择学期")
                        .setContentTextSize(20)
                        .build();
                termPicker.setPicker(termList);
                termPicker.show();
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show(anchorView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public <T> void showResult(T result) {
        BaseBean<List<GradeManageBean>> baseBean= (BaseBean<List<GradeManageBean>>) result;
        // Only code 0 replaces the list; on any other code the rows already shown stay as they
        // are.
        if (baseBean.getCode()==0){
            list=baseBean.getTarget();
            adapter.setData(list);
        }
    }

    @Override
    public void showError(String error) {



    }
}
