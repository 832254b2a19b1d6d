/*
 * Shows the clubs passed in through the intent in a four-column grid, lets the user toggle them
 * one at a time or all together, and sends the selected ones as a single application. Selection
 * lives in each SbaListBean's select flag, in the same list that the adapter displays, so each
 * toggle is followed by notifyDataSetChanged. The apply button builds a ClubDetailRequest from the
 * selected ids, the stored user and the current term. On a response with code 0, the screen
 * returns RESULT_OK and closes.
 */
package com.albevik.growthcompass2.ui;

import android.app.Activity;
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
import com.albevik.growthcompass2.adapter.SelectClubAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubDetailRequest;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.DetailContract;
import com.albevik.growthcompass2.presenter.SelectClubPresenter;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SelectClubActivity extends BaseActivity<DetailContract.DetailView, SelectClubPresenter> implements DetailContract.DetailView {

    private List<SbaListBean> clubs;
    private SelectClubAdapter adapter;
    private RecyclerView recyclerView;
    private SbaListBean clubListBean;
    private boolean allSelected = false;
    private MenuItem addedItem;
    UserBean user;
    TermBean term;
    private MenuItem saveItem;
    private ClubDetailRequest request;
    /**
     * Rebuilt on each apply press as the comma-joined ids of the selected clubs.
     */
    private String selectedIds = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_club;
    }

    /**
     * Only btn_apply is registered for clicks, so this runs for the apply button and does nothing
     * when there are no clubs.
     */
    @Override
    protected void onViewClick(View v) {
        if (clubs == null || clubs.size() == 0) {
            return;
        }
        selectedIds = "";
        for (int i = 0; i < clubs.size(); i++) {
            if (clubs.get(i).isSelect()) {
                selectedIds += clubs.get(i).getId() + ",";
            }
        }

        if (!TextUtils.isEmpty(selectedIds)) {
            // Removes the trailing comma; for example, selected ids 3 and 7 give "3,7," and then
            // "3,7".
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
            request = new ClubDetailRequest();
            request.setActivityIds(selectedIds);
            request.setStudentId(user.getStudentId());
            request.setCreateUserId(user.getUserId());
            request.setCreateUserName(user.getTrueName());
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(term.getTermId());
            presenter.applyClub(request);
        } else {
            ToastUtils.showLong("请选择要加入社团!");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("选择社团");
        // Uses the last UserBean stored through LitePal and the term from TermManager; both fill
        // the request fields in onViewClick.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        Bundle extras = intent.getExtras();
        // Requires a "data" extra holding a serialized SbaListBean, and the list it carries
        // becomes the adapter's data.
        clubListBean = (SbaListBean) extras.getSerializable("data");
        clubs = clubListBean.getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedItem = menu.findItem(R.id.menu_added);
        saveItem = menu.findItem(R.id.menu_save);
        saveItem.setVisible(false);
        addedItem.setIcon(R.drawable.select_btn);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_added:
                // The flag flips whatever the individual selections are, so the first press always
                // selects every club even if some were already selected by hand.
                allSelected = !allSelected;
                for (int i = 0; i < clubs.size(); i++) {
                    clubs.get(i).setSelect(allSelected);
                }
                adapter.notifyDataSetChanged();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a cell flips that club's select flag, and redrawing the whole list shows
                // the new state.
                if (clubs.get(position).isSelect()) {
                    clubs.get(position).setSelect(false);
                } else {
                    clubs.get(position).setSelect(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        setOnClick(findViewById(R.id.btn_apply));
    }

    @Override
    protected void initData() {
        // The adapter is created here from the list read in readIntent, so initListener needs this
        // to have run before it registers the item click.
        adapter = new SelectClubAdapter(clubs);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        // The check keeps repeated loading calls from showing the popup a second time.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onData(Object data) {
        BaseBean baseBean = (BaseBean) data;
        // A code of 0 counts as success, and the caller receives RESULT_OK with the intent that
        // started this screen.
        if (baseBean.getCode() == 0) {
            ToastUtils.showLong("申请成功,等待审核!");
            setResult(Activity.RESULT_OK, getIntent());
            onBackPressed();
        } else {
            ToastUtils.showLong("申请失败");
        }
    }

    @Override
    public void onError(String responseText) {

    }
}
