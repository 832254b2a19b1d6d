/*
 * Lists the current user's custom indexes in a four-column grid and deletes one after a long-press
 * and confirmation. loadData builds the adapter and asks the presenter for the list. The presenter
 * replies through showItemResult for both requests: flag -1 carries the list, and any other flag
 * is the grid position of a delete. The adapter must exist before initListeners registers the
 * long-click listener on it.
 */
package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.LessonsAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.IndexRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ItemResultView;
import com.albevik.growthcompass2.presenter.DailyManagerPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CustomIndexManagerActivity extends BaseActivity<ItemResultView,DailyManagerPresenter>implements ItemResultView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_index_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("删除自定义指标");
        initToolbar();
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).useGridLayout(4,1).build();
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        lessonsAdapter.setOnItemLongClickListener(new BaseRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View v, int position) {
                final IndexBean indexBean = lessonsAdapter.getItem(position);
                showDeleteDialog(indexBean, position);
                return true;
            }
        });
    }

    private void showDeleteDialog(final IndexBean indexBean, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除\""+indexBean.getZBMC()+"\"这个指标?")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position captured at long-press time travels with the delete request
                        // and comes back as the flag used to remove that row.
                        deleteIndex(indexBean.getId(),position);
                    }
                });
        builder.create().show();
    }

    RecyclerView recyclerView;
    LessonsAdapter lessonsAdapter;
    List<IndexBean> indexList;
    private int evaluationType;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // evaluationType defaults to 1 when the extra is missing, and stays 0 when there are
            // no extras at all.
            evaluationType = bundle.getInt("evaluationType",1);
        }
    }

    private UserBean currentUser;
    @Override
    protected void loadData() {
        currentUser = DataSupport.findLast(UserBean.class);
        indexList = new ArrayList<>();
        lessonsAdapter = new LessonsAdapter(indexList);
        recyclerView.setAdapter(lessonsAdapter);
        // The list reply comes back into showItemResult with flag -1.
        presenter.loadCustomIndex(currentUser.getUserId(), evaluationType);
    }


    private void deleteIndex(String indexId, int position) {
        IndexRequest indexRequest = new IndexRequest();
        indexRequest.setId(indexId);
        // Passing the position as the request flag lets the reply remove the right row. Example:
        // deleting the item at position 3 ends in showItemResult(3, result) and then
        // removeItem(3).
        presenter.deleteCustomIndex(indexRequest, position);
    }

    @Override
    protected void onViewClick(View view) {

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
    public void showItemResult(int flag, Object data) {
        // Grid positions start at 0, so -1 cannot collide with a delete reply.
        if(flag==-1) {
            BaseBean<List<IndexBean>> indexResult = (BaseBean<List<IndexBean>>) data;
            indexList = indexResult.getTarget();
            lessonsAdapter.setData(indexList);
        }else{
            BaseBean baseBean=(BaseBean)data;
            // Code 0 means the delete succeeded. Otherwise the server message is shown and the row
            // stays.
            if(baseBean.getCode()==0){
                lessonsAdapter.removeItem(flag);
            }else{
                ToastUtils.showShort(baseBean.getMessage());
            }
        }
    }
}
