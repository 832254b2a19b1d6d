/*
 * Lists the elective courses a teacher runs in one term, loads them page by page through the
 * presenter into a RecyclerView, and opens a course's member screen when one is tapped. In history
 * mode the current term is removed from the term list, the first remaining term is preselected,
 * and a picker lets the teacher switch terms. Otherwise the current term is fixed, the term row is
 * hidden, and a menu item forwards to a MenuCommitListener. Pull-down refresh and term changes
 * reset pageIndex to 1, pull-up increments it, and showElectives uses the same counter to decide
 * between replacing and appending. initListener uses electivesAdapter, so initData must have run
 * before it.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ElectivesByTeacherAdapter;
import com.albevik.growthcompass2.bean.response.ElectiveBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveBeanContract;
import com.albevik.growthcompass2.presenter.ElectiveTeacherPresenter;
import com.albevik.growthcompass2.ui.fragment.BaseFragment;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ElectiveTeacherFragment
        extends BaseFragment<ElectiveBeanContract.ElectiveBeanView, ElectiveTeacherPresenter>
        implements ElectiveBeanContract.ElectiveBeanView {

    /**
     * Bundle key for the history flag; newInstance and onCreate must use the same key.
     */
    private static final String ARG_IS_HISTORY = "param1";
    private boolean isHistory;

    public static ElectiveTeacherFragment newInstance(boolean isHistory) {
        ElectiveTeacherFragment fragment = new ElectiveTeacherFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_HISTORY, isHistory);
        fragment.setArguments(args);
        return fragment;
    }

    public ElectiveTeacherFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the history flag before any view setup, and it stays false when there are no
     * arguments. setHasOptionsMenu is needed for onCreateOptionsMenu to run, so the menu item can
     * appear in current-term mode.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isHistory = getArguments().getBoolean(ARG_IS_HISTORY);
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_elective_teacher;
    }

    LinearLayout llTerm;
    TextView tvTerm;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    @Override
    protected void initView() {
        llTerm = (LinearLayout) findViewById(R.id.ll_term);
        tvTerm = (TextView) findViewById(R.id.tv_term);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Adds only a 6dp spacing decoration in bg_main between items; the adapter is attached
        // later, in initData.
        new RecyclerViewHelper.Builder(recyclerView)
                .setItemDecoration(new DiyDecoration(context, SizeUtils.dp2px(6.0F),R.color.bg_main))
                .build();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up load-more, the two listeners registered in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        setSwipeColors(refreshLayout);

        // Gives the presenter the same layout whose listeners start its loads.
        presenter.setRefreshLayout(refreshLayout);
    }

    @Override
    protected void initListener() {
        addClickListener(llTerm);
        addClickListener(tvTerm);

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down starts again from page 1, which makes showElectives clear the list
                // before adding the response.
                pageIndex = 1;
                loadElectives();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-up asks for the next page, and showElectives appends it because pageIndex
                // is now above 1.
                pageIndex++;
                loadElectives();
            }
        });

        // Passes what the member screen needs from the tapped course, plus the row position so its
        // result can target the same row. isHistory is put only when true, so in current-term mode
        // the extra is absent rather than false.
        electivesAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ElectiveBean elective = electivesAdapter.getItem(position);
                Bundle args = new Bundle();
                if (isHistory) {
                    args.putBoolean("isHistory", isHistory);
                }
                args.putString("curriculaId", elective.getId());
                args.putString("curriculaName", elective.getName());
                args.putString("categoryName", elective.getTypeName());
                args.putString("categoryId", elective.getCategoryId());
                args.putString("termId", termId);
                args.putInt("joinType", elective.getMemberJoinType());
                args.putString("beginTime", elective.getBeginTime());
                args.putString("endTime", elective.getEndTime());
                args.putInt("position", position);
                args.putInt("totalCount", elective.getTotalCount());
                // Request code 647 is matched again in onActivityResult.
                openActivityForResult(ElectiveMemberActivity.class, args, 647);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 647 that carries data is used, and a "number" of 0 or the
        // -1 default leaves the row untouched. Example: position 2 with number 15 sets item 2's
        // current count to 15 and redraws only that row.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 647 && data != null) {
                int position = data.getIntExtra("position", -1);
                int number = data.getIntExtra("number", -1);
                if (number > 0) {
                    ElectiveBean elective = electives.get(position);
                    elective.setCurrentCount(number);
                    electivesAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    List<TermBean> termList;
    TermBean term;
    String termId;
    UserBean user;
    List<ElectiveBean> electives;
    ElectivesByTeacherAdapter electivesAdapter;
    @Override
    protected void initData() {
        // termList and the current term both come from TermManager. In history mode the current
        // term is taken out with remove, which depends on TermBean equality, and the first
        // remaining term is shown. If no term remains, setTerm is not called and termId stays
        // null.
        termList = TermManager.getInstance().getTerms();
        TermBean current = TermManager.getInstance().getCurrentTerm();
        if (isHistory) {
            llTerm.setVisibility(View.VISIBLE);
            termList.remove(current);
            if (termList.size() > 0) {
                setTerm(termList.get(0));
            }
        } else {
            llTerm.setVisibility(View.GONE);
            setTerm(current);
        }

        // The user is the last UserBean row stored by LitePal; its organization id and user id are
        // sent with every load.
        user = DataSupport.findLast(UserBean.class);
        // electives is the one list the adapter is built on; showElectives and onActivityResult
        // change it in place.
        electives = new ArrayList<>();
        electivesAdapter = new ElectivesByTeacherAdapter(electives);
        recyclerView.setAdapter(electivesAdapter);
    }

    /**
     * Keeps term, termId and the label in step; termId is what loadElectives sends and what the
     * picker compares against.
     */
    private void setTerm(TermBean bean) {
        term = bean;
        termId = bean.getTermId();
        tvTerm.setText(bean.getTermName());
    }

    /**
     * Page counter shared by both refresh listeners, the term picker and showElectives; it starts
     * at 1.
     */
    int pageIndex = 1;
    @Override
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_term:
            case R.id.tv_term:
                showTermPicker();
                break;
        }
    }

    OptionsPickerView<TermBean> termPicker;
    private void showTermPicker() {
        // With only one term there is nothing to switch to, so only a toast is shown. The picker
        // is built on the first open and kept in termPicker for later opens.
        if (termList.size() == 1) {
            ToastUtils.showShort("没有更多学期!");
        } else {
            if (null == termPicker) {
                termPicker = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Picking the term already shown does not reload. Any other term becomes
                        // current and reloads from page 1.
                        TermBean bean = termList.get(options1);
                        if (!termId.equals(bean.getTermId())) {
                            setTerm(bean);
                            pageIndex = 1;
                            loadElectives();
                        }
                        termPicker.dismiss();
                    }
                })
                        .setTitleText("选择学期")
                        .setContentTextSize(20)
                        .build();
                termPicker.setPicker(termList);

                // The status bar is switched to its alpha style just before show and put back to
                // the default whenever the picker closes.
                termPicker.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        setDefaultStatusBar();
                    }
                });
            }
            setStatusBarWithAlpha();
            termPicker.show();
        }
    }

    /**
     * The first load uses the term that initData chose and the current pageIndex.
     */
    @Override
    protected void loadData() {
        loadElectives();
    }

    private void loadElectives() {
        presenter.loadElectives(user.getOrganizationId(),termId, user.getUserId(), pageIndex);
    }

    /**
     * Example: page 1 returns 10 items and page 2 returns 10 more, giving 20 rows; a pull-down
     * then resets to page 1 and leaves only the new 10.
     */
    @Override
    public void showElectives(List<ElectiveBean> electives) {
        if (pageIndex == 1) {
            this.electives.clear();
        }
        this.electives.addAll(electives);
        electivesAdapter.setData(this.electives);
    }

    /**
     * Only the current-term fragment shows the menu item, with its title replaced on the
     * menu_commit entry.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!isHistory) {
            inflater.inflate(R.menu.menu_commit, menu);
            menu.findItem(R.id.menu_commit).setTitle("往期活动");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item selected outside history mode notifies the listener the host set through
        // setMenuListener, because the item id is not checked. With no listener set, nothing extra
        // happens.
        if (null != menuListener && !isHistory) {
            menuListener.onMenuCommit();
        }
        return super.onOptionsItemSelected(item);
    }

    MenuCommitListener menuListener;
    public void setMenuListener(MenuCommitListener menuListener) {
        this.menuListener = menuListener;
    }
    /**
     * Callback the host registers to handle the current-term menu item.
     */
    public interface MenuCommitListener {
        void onMenuCommit();
    }
}
