/*
 * Lists the evaluation indexes a user may add for the activity type passed in the intent, and
 * opens CustomIndexActivity for the one tapped. loadData creates an empty list and adapter, then
 * asks the presenter for the indexes of the stored user's class. showIndexList keeps only the
 * indexes with evaluationMethod 3. The adapter and the indexes field share one list, which the
 * click listener reads by position.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.FirstIndexAdapter;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.FirstIndexsPresenter;
import com.albevik.growthcompass2.view.IndexListContract;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FirstIndexsActivity extends BaseActivity<IndexListContract.IndexListView, FirstIndexsPresenter> implements IndexListContract.IndexListView {
    /**
     * Read from the intent; sent to the presenter as the index category and forwarded to the next
     * screen as evaluationType.
     */
    int activityType;
    RecyclerView recyclerView;
    List<IndexBean> indexes;
    FirstIndexAdapter adapter;
    UserBean user;
    String courseName;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            activityType = bundle.getInt("activityType");
            courseName = bundle.getString("courseName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_indexs;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("添加指标");
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // adapter is only created in loadData, so this needs loadData to have run first.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                IndexBean item = indexes.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title","添加指标");
                bundle.putInt("evaluationType", activityType);
                bundle.putString("courseName", courseName);
                // The tapped IndexBean is passed whole as a Serializable, along with the fixed
                // title, the evaluation type and the course name.
                bundle.putSerializable("indexBean", item);
                startActivity(CustomIndexActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        user= DataSupport.findLast(UserBean.class);
        indexes=new ArrayList<>();
        adapter=new FirstIndexAdapter(indexes);
        recyclerView.setAdapter(adapter);
        // createEmptyView supplies a full-size, centred text view as the adapter's empty view.
        adapter.setEmptyView(createEmptyView());
        // The request uses the stored user's class id and user id.
        presenter.loadFirstIndexs(activityType,user.getClassId(),user.getUserId());
    }

    private TextView createEmptyView() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText("没有可添加指标选项");
        return textView;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {
        loadingPopup.show(rootView);
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void showIndexList(List<IndexBean> indexes) {
        // A null list adds nothing. Matching entries are appended to the existing field list,
        // which is not cleared, and the adapter is then refreshed with it. For example, from three
        // indexes with methods 1, 3 and 3, only the last two are added.
        if (indexes!=null){
            for (IndexBean indexBean:indexes){
                if (indexBean.getEvaluationMethod()==3){
                    this.indexes.add(indexBean);
                }
            }
        }
        adapter.refreshData(this.indexes);
    }
}
