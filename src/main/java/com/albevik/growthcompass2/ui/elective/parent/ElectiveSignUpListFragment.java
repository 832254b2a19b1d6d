/*
 * Lists the electives a student is already signed up for and lets the parent withdraw from one.
 * Loading is paged like the sign-up tab: pull-down, resume and the menu reload page 1, and pull-up
 * appends the next page, with every load going through ElectiveSignUpListPresenter. Each loaded
 * page is also passed to the local ElectiveLogManager log. A withdrawal tap remembers its row, and
 * showDetailEmpty later removes that row from the list.
 */
package com.albevik.growthcompass2.ui.elective.parent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectivesSignedAdapter;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveRuleContract;
import com.albevik.growthcompass2.presenter.ElectiveSignUpListPresenter;
import com.albevik.growthcompass2.ui.fragment.BaseFragment;
import com.albevik.growthcompass2.utils.ElectiveLogManager;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 已报名列表fragment
 */
public class ElectiveSignUpListFragment
        extends BaseFragment<ElectiveRuleContract.ElectiveDetailView, ElectiveSignUpListPresenter>
        implements ElectiveRuleContract.ElectiveDetailView {

    SwipeRefreshLayout refreshLayout;

    RecyclerView electiveRecyclerView;

    UserBean user;
    TermBean term;

    List<ElectiveBean> electives;
    ElectivesSignedAdapter electivesAdapter;

    /**
     * Row of the last withdrawal tap, read by showDetailEmpty; while it is -1 (before any tap)
     * nothing is removed.
     */
    int selectedPosition = -1;
    /**
     * 1-based page; refresh, resume and the menu reset it to 1, and pull-up raises it by one.
     */
    int pageIndex = 1;
    ElectiveLogManager signUpRecords;

    public static ElectiveSignUpListFragment newInstance() {
        ElectiveSignUpListFragment fragment = new ElectiveSignUpListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Needed so the refresh menu item is created.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elective_sign_up_list;
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
        presenter.setRefreshLayout(refreshLayout);
        electiveRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        electiveRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        electiveRecyclerView.addItemDecoration(new DiyDecoration(context,
                6, R.color.white));
    }

    @Override
    protected void setListeners() {
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                loadData();
            }
        });

        // electivesAdapter is created in initData, so initData has to run before this.
        electivesAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                ElectiveBean elective = electives.get(position);
                // Saved before the request so showDetailEmpty knows which row to drop.
                selectedPosition = position;
                signOut(elective.getId(), elective.getCategoryId(), elective.getAuditStatus());
            }
        });

    }

    @Override
    protected void initData() {
        // Same log the sign-up tab writes to when it marks a sign-up early.
        signUpRecords = ElectiveLogManager.getInstance();
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        electives = new ArrayList<>();
        electivesAdapter = new ElectivesSignedAdapter(electives);
        electiveRecyclerView.setAdapter(electivesAdapter);
    }

    @Override
    protected void onViewReady(View view) {
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded each time the fragment resumes.
        pageIndex = 1;
        loadData();
    }

    public void loadData() {
        // Sends organization, term, student, class and page; no category or time window applies
        // here.
        presenter.loadSignUpElectives(user.getOrganizationId(), term.getTermId(), user.getStudentId(), user.getClassId(), pageIndex);
    }

    private void signOut(String electiveId, String curriculaId, int status) {
        // The audit status becomes a 0/1 flag: status 6 sends 1, and any other status sends 0.
        presenter.signOut(electiveId, curriculaId, user.getOrganizationId(), term.getTermId(), user.getStudentId(), user.getClassId(), status == 6 ? 1 : 0);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showElectives(List<ElectiveBean> electiveList) {
        // Page 1 replaces the list; later pages append.
        if (pageIndex == 1) {
            electives.clear();
        }
        // The page's electives are handed to removeElectives on the local log before they are
        // shown.
        signUpRecords.removeElectives(electiveList);
        electives.addAll(electiveList);
        electivesAdapter.updateData(electives);
    }

    @Override
    public void showDetailEmpty() {
        // Removes the saved row, so the list must keep its order between the tap and this
        // callback.
        if (selectedPosition > -1) {
            electives.remove(selectedPosition);
            electivesAdapter.updateData(electives);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit, menu);
        menu.findItem(R.id.menu_commit).setIcon(R.drawable.icon_freshenl);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item triggers the refresh.
        refreshList();
        return super.onOptionsItemSelected(item);
    }

    public void refreshList() {
        // 刷新
        pageIndex = 1;
        // The spinner is shown by hand since no swipe started this load.
        refreshLayout.setRefreshing(true);
        loadData();
    }
}
