/*
 * Shows the current term's electives a parent can sign a student up for, filtered by a row of
 * category chips, and sends a sign-up when a list item is tapped. initViews and initData build the
 * chip row and the paged list, and setListeners wires them up. Taps, swipes, resume and the menu
 * all end in loadData, which asks ElectiveCanSignUpPresenter for one page. showElectives then
 * replaces the list on page 1 and appends later pages. A sign-up is shown at once and logged in
 * ElectiveLogManager before the request goes out, and showPageIndex rolls that row back when the
 * presenter reports a nonzero value.
 */
package com.albevik.growthcompass2.ui.elective.parent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectiveCategoryAdapter;
import com.albevik.growthcompass2.adapter.ElectivesSigningAdapter;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.bean.response.ElectiveCategory;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveRuleContract;
import com.albevik.growthcompass2.presenter.ElectiveCanSignUpPresenter;
import com.albevik.growthcompass2.ui.fragment.BaseFragment;
import com.albevik.growthcompass2.utils.ElectiveLogManager;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 社团可报名fragment
 */
public class ElectiveSignUpFragment
        extends BaseFragment<ElectiveRuleContract.ElectiveCategoryView, ElectiveCanSignUpPresenter>
        implements ElectiveRuleContract.ElectiveCategoryView {

    /**
     * Bundle keys written by newInstance and read back in onCreate, so both sides must use these
     * same constants.
     */
    private static final String ARG_BEGIN_TIME = "beginTime";
    private static final String ARG_END_TIME = "endTime";
    private static final String ARG_CATEGORIES = "categories";

    RecyclerView categoryRecyclerView;

    SwipeRefreshLayout refreshLayout;

    RecyclerView electiveRecyclerView;

    UserBean user;
    TermBean term;

    /**
     * Categories from the arguments; initData inserts an extra "All" entry at index 0, so adapter
     * positions run one ahead of the list that was passed in.
     */
    ArrayList<ElectiveCategory> categories;
    ElectiveCategoryAdapter categoryAdapter;
    /**
     * Category filter sent with every load; it stays null until a chip is tapped.
     */
    String categoryId;

    List<ElectiveBean> electives;
    ElectivesSigningAdapter electivesAdapter;

    /**
     * Row of the last sign-up tap, kept so showPageIndex can roll back that same row; it is -1
     * until the first tap.
     */
    int selectedPosition = -1;
    /**
     * 1-based page sent to the presenter. Refresh, a category change, resume and the menu reset it
     * to 1, and pull-up adds one, so after two pull-ups page 3 is requested and appended.
     */
    int pageIndex = 1;
    String endTime;
    String beginTime;
    ElectiveLogManager signUpRecords;
    /**
     * Set from outside through setAllowSignUp; when true it lets a tap past the begin-time check.
     */
    boolean signUpAllowed;
    /**
     * Pattern for beginTime and endTime, handed to TimeUtils.compareWithNow in the tap handler.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Packs the sign-up window and categories into arguments so they come back when the system
     * recreates the fragment.
     */
    public static ElectiveSignUpFragment newInstance(String beginTime, String endTime, ArrayList<ElectiveCategory> categories) {
        ElectiveSignUpFragment fragment = new ElectiveSignUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BEGIN_TIME, beginTime);
        args.putString(ARG_END_TIME, endTime);
        args.putParcelableArrayList(ARG_CATEGORIES, categories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            endTime = getArguments().getString(ARG_END_TIME);
            beginTime = getArguments().getString(ARG_BEGIN_TIME);
            categories = getArguments().getParcelableArrayList(ARG_CATEGORIES);
        }
        // Needed so onCreateOptionsMenu is called and adds the refresh action.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elective_sign_up;
    }

    @Override
    protected void initViews() {
        categoryRecyclerView = (RecyclerView) findView(R.id.recyclerView_category);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        // These ints are Flexbox's own constant values; wrapping lets the category chips flow onto
        // extra lines instead of one scrolling row.
        layoutManager.setFlexWrap(1);
        layoutManager.setFlexDirection(0);
        layoutManager.setAlignItems(4);
        layoutManager.setJustifyContent(0);
        categoryRecyclerView.setLayoutManager(layoutManager);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up paging, which the two listeners in
        // setListeners handle.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);
        presenter.setRefreshLayout(refreshLayout);
        electiveRecyclerView = (RecyclerView) findView(R.id.recyclerView);
        electiveRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        electiveRecyclerView.addItemDecoration(new DiyDecoration(context,
                SizeUtils.dp2px(6.0F), R.color.bg_main));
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
        // categoryAdapter and electivesAdapter are created in initData, so initData has to run
        // before this.
        categoryAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new category starts again from page 1, so showElectives clears the previous
                // category's rows.
                pageIndex = 1;
                ElectiveCategory category = categoryAdapter.getItem(position);
                categoryId = category.getId();
                categoryAdapter.setSelectedPosition(position);
                loadData();
            }
        });

        electivesAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                // Rows already marked as signed up ignore the tap. Otherwise three checks run in
                // order: the begin-time comparison must be positive or signUpAllowed set, the
                // end-time comparison must be below 1, and the course must have a free seat. Each
                // failure shows its own toast and sends nothing.
                ElectiveBean elective = electives.get(position);
                if (!elective.isSignUp()) {
                    long timeSpan = TimeUtils.compareWithNow(beginTime, dateFormat);
                    if (timeSpan > 0 || signUpAllowed) {
                        long timeSpan2 = TimeUtils.compareWithNow(endTime, dateFormat);
                        if (timeSpan2 < 1) {
                            // Example: currentCount 30 with totalCount 30 fails this test and
                            // shows the course-full toast, while 29 of 30 passes.
                            if (elective.getCurrentCount() < elective.getTotalCount()) {
                                // Optimistic update: the row is marked and logged before the
                                // request, so a reload in the meantime still shows it as signed
                                // through isElectiveValid, and showPageIndex undoes both on
                                // failure.
                                selectedPosition = position;
                                elective.setSignUp(true);
                                signUpRecords.recordElective(elective.getId());
                                adapter.notifyItemChanged(selectedPosition);
                                signUp(elective.getId(), elective.getCategoryId(), elective.getTypeName());
                            } else {
                                ToastUtils.showShort("报名失败，该课程已满员！");
                            }
                        } else {
                            ToastUtils.showShort("报名已结束!");
                        }
                    } else {
                        ToastUtils.showShort("未到报名时间!");
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Shared log of local sign-ups, also read in showElectives.
        signUpRecords = ElectiveLogManager.getInstance();
        // Last stored user; loadData sends nothing while it is null.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();

        ElectiveCategory category = new ElectiveCategory();
        category.setCategoryName("全部");
        // The "All" chip is a fresh ElectiveCategory with only its name set, and adding it changes
        // the list taken from the arguments.
        categories.add(0, category);
        categoryAdapter = new ElectiveCategoryAdapter(categories);
        categoryRecyclerView.setAdapter(categoryAdapter);
        electives = new ArrayList<>();
        // Both the adapter and this fragment hold the same electives list, so every later change
        // goes through this one list.
        electivesAdapter = new ElectivesSigningAdapter(electives, beginTime, endTime);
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
        // Data is reloaded from page 1 on every resume, not in onLazyLoad.
        pageIndex = 1;
        loadData();
    }

    /**
     * May be called before initData, hence the adapter null check; the flag is stored either way
     * for the tap handler and later loads.
     */
    public void setAllowSignUp(boolean allowSignUp) {
        this.signUpAllowed = allowSignUp;
        if (electivesAdapter != null) {
            electivesAdapter.setData(electives, allowSignUp);
        }
    }

    /**
     * Sends the user's organization, student, class and gender together with the current term,
     * category filter, sign-up window and page.
     */
    public void loadData() {
        if (user != null) {
            presenter.loadCanSignUpElectives(user.getOrganizationId(), term.getTermId()
                    , user.getStudentId(), user.getClassId(), user.getStudentGender(), categoryId, beginTime, endTime, pageIndex);
        }
    }

    private void signUp(String electiveId, String curriculaId, String typeName) {
        presenter.signUp(electiveId, user.getOrganizationId(), term.getTermId()
                , user.getStudentId(), curriculaId, user.getStudentGender(), user.getClassId(), typeName);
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
        for (ElectiveBean elective : electiveList
                ) {
            // Items the local log still counts as signed up are marked so, whatever the server
            // sent for them.
            if (signUpRecords.isElectiveValid(elective)) {
                elective.setSignUp(true);
            }
            electives.add(elective);
        }
        electivesAdapter.setData(electives, signUpAllowed);
    }

    @Override
    public void showPageIndex(int pageSize) {
        // 报名未成功时移除本地报名记录
        if (pageSize != 0) {
            // Finds the row by the index saved in the tap handler, so the list must keep its order
            // between the tap and this callback.
            ElectiveBean elective = electives.get(selectedPosition);
            signUpRecords.removeElective(elective.getId());
            elective.setSignUp(false);
            electivesAdapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reuses the commit menu but gives it a refresh icon.
        inflater.inflate(R.menu.menu_commit, menu);
        menu.findItem(R.id.menu_commit).setIcon(R.drawable.icon_freshenl);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item refreshes, since the item is not checked.
        refreshCourses();
        return super.onOptionsItemSelected(item);
    }

    public void refreshCourses() {
        pageIndex = 1;
        // Shows the spinner by hand because this load does not start from a swipe.
        refreshLayout.setRefreshing(true);
        loadData();
    }
}
