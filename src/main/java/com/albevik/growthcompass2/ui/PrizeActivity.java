/*
 * Hosts the prize screens in one container and picks the first fragment from the extras. A
 * "prizeId" opens the detail view; otherwise "vertify" opens the review list and "isAdd" opens the
 * add form. Type 5 opens the search list, and anything else opens the prize list. Fragments report
 * back through the activity's callbacks: an item chosen in a list arrives as onFilterApplied and
 * opens the detail fragment, a saved form arrives as onCommitSuccess, and a review done in the
 * detail view removes the row from the review list. updateTitle, onCreateOptionsMenu,
 * onOptionsItemSelected and onFragmentPopped keep the title and the add and commit menu items in
 * step with the visible fragment.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.PrizeBean;
import com.albevik.growthcompass2.view.SimpleView;
import com.albevik.growthcompass2.callback.FilterListener;
import com.albevik.growthcompass2.presenter.PrizePresenter;
import com.albevik.growthcompass2.ui.fragment.PrizeAddedFragment;
import com.albevik.growthcompass2.ui.fragment.PrizeDetailFragment;
import com.albevik.growthcompass2.ui.fragment.PrizeListFragment;
import com.albevik.growthcompass2.ui.fragment.PrizeSearchListFragment;
import com.albevik.growthcompass2.ui.fragment.PrizeVertifyFragment;

public class PrizeActivity extends BaseActivity<SimpleView, PrizePresenter>
        implements SimpleView, FilterListener, PrizeAddedFragment.CommitCallback, PrizeDetailFragment.VertifyCallback {
    PrizeListFragment listFragment;
    PrizeAddedFragment addedFragment;
    PrizeDetailFragment detailFragment;
    PrizeVertifyFragment vertifyFragment;
    PrizeSearchListFragment searchFragment;
    /**
     * Chooses the fragment variant and the default title, with 5 meaning search; it is also passed
     * to every fragment.
     */
    int type;
    boolean vertify;
    boolean isPersion;
    boolean isAdd;
    String permissionCode;
    String prizeId;
    /**
     * When not empty, updateTitle uses it in place of the title derived from type.
     */
    String title;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            vertify =  bundle.getBoolean("vertify");
            isPersion = bundle.getBoolean("isPersion");
            isAdd = bundle.getBoolean("isAdd");
            permissionCode = bundle.getString("permissionCode");
            prizeId = bundle.getString("prizeId");
            title = bundle.getString("title");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prize;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // The order of checks matters: prizeId wins over vertify, vertify over isAdd, and isAdd
        // over the type 5 check.
        if (TextUtils.isEmpty(prizeId)) {
            if (vertify) {
                vertifyFragment = PrizeVertifyFragment.newInstance(type);
                vertifyFragment.setOnItemClickListener(this);
                showFragment(R.id.container_prize, vertifyFragment, true);
            } else {
                // Created in every non-review case, not only when isAdd is set, and registered for
                // the success callback.
                addedFragment = PrizeAddedFragment.newInstance(type, permissionCode);
                addedFragment.setOnCommitSuccessCallback(this);
                if (isAdd) {
                    showFragment(R.id.container_prize, addedFragment, true);
                } else {
                    if (type == 5) {
                        searchFragment = PrizeSearchListFragment.newInstance();
                        searchFragment.setOnItemClickListener(this);
                        showFragment(R.id.container_prize, searchFragment, true);
                    } else {
                        listFragment = PrizeListFragment.newInstance(type, permissionCode);
                        listFragment.setOnItemClickListener(this);
                        showFragment(R.id.container_prize, listFragment, true);
                    }
                }
            }
        } else {
            // Opens the detail directly with an empty title, no review, and state -1.
            showDetail(prizeId,"",false,-1);
        }

    }

    /**
     * Called from initContent and from onFilterApplied.
     */
    private void showDetail(String id,String title,boolean vertify,int state) {
        detailFragment = PrizeDetailFragment.newInstance(id,title,vertify,state, type);
        detailFragment.setOnVertifyCallback(this);
        showFragment(R.id.container_prize, detailFragment, true);
        setTitle("获奖详情");
        if (menuAdded != null) { // opened with a prizeId the menu is not made yet: onCreateOptionsMenu hides both
            menuAdded.setVisible(false);
            menuCommit.setVisible(false);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        updateTitle(false);
    }

    /**
     * After going back from a detail or the add form, restores the list title. The add item is
     * shown only outside review mode.
     */
    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        updateTitle(false);
        if (vertify) {
            menuAdded.setVisible(false);
            menuCommit.setVisible(false);
        } else {
            menuAdded.setVisible(true);
            menuCommit.setVisible(false);
        }

    }

    /**
     * Example: with an empty title, type 3 and isAdded true, the title becomes "添加教师个人获奖". An
     * explicit title also gets the "添加" prefix when isAdded is true.
     */
    private void updateTitle(boolean isAdded) {
        String prizeStr = title;
        if (TextUtils.isEmpty(title)) {
            switch (type) {
                case 1://学生个人获奖
                    prizeStr = "学生个人获奖";
                    break;
                case 2://班级获奖
                    prizeStr = "班级获奖";
                    break;
                case 3://教师个人获奖
                    prizeStr = "教师个人获奖";
                    break;
                case 4://团体获奖
                    prizeStr = "团体获奖";
                    break;
                case 5://获奖查询
                    prizeStr = "获奖查询";
                    break;
                default:
                    break;
            }
        }

        setTitle((isAdded ? "添加" : "") + prizeStr);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prize, menu);
        menuAdded = menu.findItem(R.id.menu_added);
        menuCommit = menu.findItem(R.id.menu_commit);
        // Later checks override earlier ones: isAdd shows commit unless in vertify mode, and type 5
        // hides both regardless.
        menuCommit.setVisible(false);
        if (vertify) {
            menuAdded.setVisible(false);
            menuCommit.setVisible(false);
        }
        if (isAdd && !vertify) {
            menuCommit.setVisible(true);
            menuAdded.setVisible(false);
        }
        if (type == 5 || !TextUtils.isEmpty(prizeId)) {
            menuAdded.setVisible(false);
            menuCommit.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_commit:
                // Delegates to the add form. Success comes back through onCommitSuccess.
                addedFragment.onSubmit();
                break;
            case R.id.menu_added:
                // Opens a new add form each time and replaces the earlier reference, so commit
                // always targets the visible form.
                addedFragment = PrizeAddedFragment.newInstance(type, permissionCode);
                addedFragment.setOnCommitSuccessCallback(this);
                showFragment(R.id.container_prize, addedFragment, true);
                menuAdded.setVisible(false);
                menuCommit.setVisible(true);
                updateTitle(true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCommitSuccess(PrizeBean bean) {
        // Restores the list title and menu, pops the form, then reloads the list. listFragment is
        // null when the screen opened into review, add, search or detail, so the reload is skipped
        // there.
        updateTitle(false);
        menuAdded.setVisible(true);
        menuCommit.setVisible(false);
        onBackPressed();
        if (listFragment != null) {
            listFragment.loadPrizeList();
        }
    }

    @Override
    public void onFilterApplied(String id,String title,boolean isAudit,int state) {
        showDetail(id,title,isAudit,state);
    }

    @Override
    public void onVertified(int position) {
        // The position comes from the detail fragment; nothing is removed unless the review list
        // was created.
        if (vertifyFragment != null) {
            vertifyFragment.removeItem(position);
        }
    }


    /**
     * Null until onCreateOptionsMenu runs; showDetail checks for that, while the other handlers
     * assume the menu exists.
     */
    MenuItem menuAdded, menuCommit;
}
