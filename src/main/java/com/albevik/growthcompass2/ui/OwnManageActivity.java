/*
 * Shows a 4-column grid of the class's students with their scores for one evaluation object type,
 * and starts evaluations from it. After each load, a cell named "全班" with no id is put first.
 * Every evaluation opens OwnEvaluateOneActivity with the chosen names as the title and the ids
 * joined by commas. A RESULT_OK return reloads the grid through loadData. The menu item works in
 * two steps: the first press turns on select mode and relabels the item, and each later press
 * evaluates the checked students.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.OwnStudentAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.OwnRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.ThemeStudentBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.OwnEvaluatePresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.TaskDeleteContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 自主管理评价（个人 objType 1、班级岗位 2、学校岗位 3）：本班学生和他们本学期的得分（0分显示“未评”），
 * 第一格“全班”；菜单“选择”进入多选，勾选学生后“评价”一起评价；点“全班”评价全班；
 * 平时点一个学生：已有得分的查看评价，否则评价他。评价保存后重新加载。
 */
public class OwnManageActivity extends BaseActivity<TaskDeleteContract, OwnEvaluatePresenter> implements TaskDeleteContract {
    UserBean currentUser;
    TermBean currentTerm;
    String title;
    int objType;
    String userId;
    String userName;
    private RecyclerView recyclerView;
    private OwnStudentAdapter adapter;
    private List<ThemeStudentBean> students;
    /**
     * While true, tapping a student toggles its check instead of opening an evaluation.
     */
    private boolean selectMode;

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The defaults apply only when a key is missing. With no extras at all, title stays
            // null and objType stays 0.
            title = extras.getString("title", "自主管理");
            objType = extras.getInt("objType", 1);
            userId = extras.getString("userId", "");
            userName = extras.getString("userName", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_own_manage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        students = new ArrayList<>();
        adapter = new OwnStudentAdapter(students);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ThemeStudentBean student = students.get(position);
                // Only the inserted whole-class cell is known to have no id. This branch is tested
                // before selectMode, so tapping that cell opens a whole-class evaluation even in
                // select mode.
                if (TextUtils.isEmpty(student.getId())) {
                    // All non-empty ids are collected. For example [全班, A with id a, B with id b]
                    // sends "a,b" with evaluated false.
                    List<String> ids = new ArrayList<>();
                    for (ThemeStudentBean one : students) {
                        if (!TextUtils.isEmpty(one.getId())) {
                            ids.add(one.getId());
                        }
                    }
                    evaluate(student.getXM(), ids, false);
                } else if (selectMode) {
                    student.setSelect(!student.isSelect());
                    adapter.notifyItemChanged(position);
                } else {
                    // A score of 0 opens a new evaluation, and any other score opens the existing
                    // one for viewing.
                    evaluate(student.getXM(), Collections.singletonList(student.getId()), student.getScore() != 0);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        OwnRequest request = new OwnRequest();
        request.setClassId(currentUser.getClassId());
        request.setTermId(currentTerm.getTermId());
        request.setSCObjectType(objType);
        request.setUserId(userId);
        presenter.getsocialcommentclassstudent(request, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_own_manage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_own_select) {
            if (!selectMode) {
                selectMode = true;
                item.setTitle("评价");
                adapter.setCheckMode(true);
            } else if (checkedIds().isEmpty()) {
                ToastUtils.showShort("请选择学生");
            } else {
                List<String> names = new ArrayList<>();
                for (ThemeStudentBean student : students) {
                    if (student.isSelect()) {
                        names.add(student.getXM());
                    }
                }
                // The checked names become the title joined with "、", so A and B give "A、B", and
                // their ids go out as "a,b".
                evaluate(TextUtils.join("、", names), checkedIds(), false);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private List<String> checkedIds() {
        List<String> ids = new ArrayList<>();
        for (ThemeStudentBean student : students) {
            if (student.isSelect()) {
                ids.add(student.getId());
            }
        }
        return ids;
    }

    private void evaluate(String name, List<String> ids, boolean evaluated) {
        Bundle bundle = new Bundle();
        bundle.putInt("objType", objType);
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putString("title", name);
        // The ids travel as one comma-separated string.
        bundle.putString("studentId", TextUtils.join(",", ids));
        bundle.putBoolean("isEvaluate", evaluated);
        // Request code 1001 is the one onActivityResult checks before reloading.
        startActivityForResult(OwnEvaluateOneActivity.class, bundle, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK return reloads, so a cancelled evaluation leaves the grid as it is.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void onItemAction(Object object, int position) {
        // The field is replaced so the click handlers index the same list the adapter shows.
        students = (List<ThemeStudentBean>) ((BaseBean) object).getTarget();
        // The list is sorted by ThemeStudentBean's natural order before the whole-class cell is
        // added. That cell is inserted at index 0 after sorting, so it always stays first.
        Collections.sort(students);
        ThemeStudentBean wholeClass = new ThemeStudentBean();
        wholeClass.setXM("全班");
        students.add(0, wholeClass);
        adapter.setData(students);
    }

    @Override
    public void showLoading() {
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void showError(String msg) {

    }
}
