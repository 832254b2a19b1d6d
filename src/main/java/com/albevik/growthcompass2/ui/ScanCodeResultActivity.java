/*
 * Shows, for a student identified by a scan, a grid of those functions from the stored user's
 * function menu whose code is in targetCodes, and opens the matching evaluation screen on tap.
 * loadData builds the list by walking the menu tree and then creates the adapter. setListeners
 * attaches the click handler to that adapter, so it needs loadData to have run first. The
 * student's id, name and class arrive as extras and are forwarded unchanged.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.HomeAdapter;
import com.albevik.growthcompass2.bean.response.FunctionBean;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.RqCodecapturePresenter;
import com.albevik.growthcompass2.view.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ScanCodeResultActivity extends BaseActivity<TagView,RqCodecapturePresenter>implements TagView {
    HomeAdapter adapter;
    RecyclerView recyclerView;
    List<FunctionBean> functions;
    String studentId;
    String studentName;
    String studentClass;
    private UserBean user;
    /**
     * Whitelist of function codes, matched exactly in collectClientFunctions.
     */
    String[] targetCodes = {
            "T_EvaluationPerson",
            "T_ClassroomPerformance",
    };
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle=intent.getExtras();
        if (bundle!=null){
            studentId=bundle.getString("studentId");
            studentName=bundle.getString("studentName");
            studentClass=bundle.getString("studentClass");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("选择");
        recyclerView=(RecyclerView)findView(R.id.recyclerView);
        // Three-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));

    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FunctionBean functionBean= adapter.getItem(position);
                Bundle bundle=new Bundle();
                // The click dispatch uses endsWith. Both whitelisted codes end with one of the two
                // suffixes ("T_ClassroomPerformance" and "T_EvaluationPerson"), so every item in
                // the grid matches a branch.
                if (functionBean.getCode().endsWith("ClassroomPerformance")){
                    bundle.putBoolean("master",false);
                    bundle.putString("teacherId",user.getUserId());
                    // Classroom performance goes to CourseTableActivity with evaluationType 1, and
                    // master is false.
                    bundle.putInt("evaluationType", 1);
                    bundle.putString("studentId",studentId);
                    bundle.putString("studentName",studentName);
                    bundle.putString("studentClass",studentClass);
                    bundle.putBoolean("isScan", true);
                    startActivity(CourseTableActivity.class,bundle);
                }else if (functionBean.getCode().endsWith("EvaluationPerson")){
                    // Person evaluation goes to DailyManagerActivity with evaluationType 4, and
                    // here the class id is passed under "classId".
                    bundle.putInt("evaluationType", 4);
                    bundle.putString("teacherId", user.getUserId());
                    bundle.putString("classId", studentClass);
                    bundle.putString("studentId", studentId);
                    bundle.putString("studentName", studentName);
                    bundle.putBoolean("isScan", true);
                    startActivity(DailyManagerActivity.class, bundle);
                }
            }


        });

    }




    @Override
    protected void onViewClick(View v) {

    }
    @Override
    protected void loadData() {
        user= DataSupport.findLast(UserBean.class);
        // The list must exist before loadFunctionMenu, because collectClientFunctions adds into
        // it.
        functions = new ArrayList<>();
        loadFunctionMenu();
        // The adapter also receives the user type.
        adapter=new HomeAdapter(functions,this,user.getUserType());
        recyclerView.setAdapter(adapter);
    }

    private void loadFunctionMenu() {
        List<FunctionBean> noFunctions=new ArrayList<>();
        // The menu is looked up by the last stored user's id. A missing menu or root function
        // falls back to an empty list, giving an empty grid.
        FunctionMenu menu = FunctionMenu.getFunctionMenu(DataSupport.findLast(UserBean.class).getUserId());
        FunctionBean rootFunction = null;
        if (menu != null) {
            rootFunction=menu.getFunctions();
        }
        List<FunctionBean> clientList = rootFunction != null ? rootFunction.getClientList() : noFunctions;
        collectClientFunctions(functions, clientList);
    }

    /**
     * Depth-first walk that appends matching nodes in tree order and searches every node's
     * children whether or not the node matched. Example: [A{children:[T_ClassroomPerformance]},
     * T_EvaluationPerson] yields [T_ClassroomPerformance, T_EvaluationPerson]. A code found twice
     * is added twice.
     */
    private void collectClientFunctions(List<FunctionBean> collectFunctions, List<FunctionBean> clientList) {
        if (clientList != null) {
            List<String> unRemoveCodes = Arrays.asList(targetCodes);
            for (FunctionBean functionBean : clientList) {
                if (unRemoveCodes.contains(functionBean.getCode())) {
                    collectFunctions.add(functionBean);
                }
                List<FunctionBean> subList = functionBean.getClientList();
                if (subList != null) {
                    collectClientFunctions(collectFunctions, subList);
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onData(Object t) {

    }
}
