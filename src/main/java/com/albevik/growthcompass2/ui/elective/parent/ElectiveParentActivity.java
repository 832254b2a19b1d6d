/*
 * Lists the electives for the user's student in one term, page by page, and opens a report for a
 * tapped elective. With the "history" extra the screen shows past terms. It hides the sign-up
 * button and drops the options menu, and it removes the current term from the list, starting on
 * the first term that remains and letting the picker switch terms. pageIndex ties the parts
 * together: pull-down and term changes reset it to 1, pull-up raises it, and showElectives
 * replaces the list on page 1 and appends otherwise. The options menu reopens this same activity
 * in history mode.
 */
package com.albevik.growthcompass2.ui.elective.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.albevik.growthcompass2.view.ElectiveListContract;
import com.albevik.growthcompass2.presenter.ElectiveParentPresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ElectiveParentActivity extends BaseActivity<ElectiveListContract.ElectiveListView, ElectiveParentPresenter>
        implements ElectiveListContract.ElectiveListView {

    /**
     * Read from the extras; Bundle.getBoolean yields false when the key is absent, which gives the
     * current-term mode.
     */
    boolean history;
    String title;
    LinearLayout termLayout;
    TextView termText;
    RecyclerView electiveList;
    SwipeRefreshLayout refreshLayout;
    Button signUpButton;

    UserBean user;
    List<TermBean> terms;
    TermBean currentTerm;
    String termId;

    List<ElectiveBean> electives;
    ElectivesByTeacherAdapter adapter;

    OptionsPickerView<TermBean> termPicker;
    /**
     * A 1-based page number sent with each request and read by showElectives to decide between
     * replacing and appending.
     */
    int pageIndex = 1;


    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                history = bundle.getBoolean("history");
                title = bundle.getString("title");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_elective_parent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        termLayout = findView(R.id.ll_term);
        termText = findView(R.id.tv_term);
        electiveList = findView(R.id.recyclerView);
        // Separates items with 6dp gaps in the bg_main color.
        new RecyclerViewHelper.Builder(electiveList)
                .setItemDecoration(new DiyDecoration(this, SizeUtils.dp2px(6.0F), R.color.bg_main))
                .build();
        refreshLayout = findView(R.id.refreshLayout);
        // BOTH mode matches the two listeners bound below: pull-down reloads from page 1 and
        // pull-up loads the next page.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        bindRefreshLayout(refreshLayout);
        presenter.setRefreshLayout(refreshLayout);
        signUpButton = findView(R.id.btn_sign_up);
        if (history) {
            signUpButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElectiveParentActivity.this.onBackPressed();
            }
        });
        setOnClick(termLayout);
        setOnClick(termText);
        setOnClick(signUpButton);

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 1 makes showElectives clear the list before adding the
                // reply.
                pageIndex = 1;
                loadElectives();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page is raised before the request, so the request asks for the next page and
                // its items are appended.
                pageIndex++;
                loadElectives();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The report screen gets the elective's id and name, the student's id and name
                // from the stored user, the fixed value 5, and the term currently shown.
                ElectiveBean current = adapter.getItem(position);
                ElectiveStudentReportActivity.start(ElectiveParentActivity.this,
                        current.getId(), current.getName(), user.getStudentId(), user.getStudentName(),
                        5, currentTerm.getTermId());
            }
        });

    }

    @Override
    protected void loadData() {
        terms = TermManager.getInstance().getTerms();
        TermBean current = TermManager.getInstance().getCurrentTerm();
        // In history mode the current term is removed and the first remaining term is shown; if
        // none remains, no term is set and termId stays null.
        if (history) {
            termLayout.setVisibility(View.VISIBLE);
            terms.remove(current);
            if (terms.size() > 0) {
                setCurrentTerm(terms.get(0));
            }
        } else {
            termLayout.setVisibility(View.GONE);
            setCurrentTerm(current);
        }

        // The user and adapter are set here and used by the request and by the click listener
        // bound in bindListeners.
        user = DataSupport.findLast(UserBean.class);
        electives = new ArrayList<>();
        adapter = new ElectivesByTeacherAdapter(electives);
        electiveList.setAdapter(adapter);
        loadElectives();
    }

    /**
     * Keeps three values in step: currentTerm for the report screen, termId for requests and for
     * the picker's same-term check, and the visible label.
     */
    private void setCurrentTerm(TermBean term) {
        currentTerm = term;
        termId = term.getTermId();
        termText.setText(term.getTermName());
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.ll_term:
            case R.id.tv_term:
                showTermPicker();
                break;

            case R.id.btn_sign_up:
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                openActivity(ElectiveSignUpActivity.class, bundle);
                break;

        }
    }

    private void showTermPicker() {
        // With a single term there is nothing to switch to, so a toast is shown instead of the
        // picker.
        if (terms.size() == 1) {
            ToastUtils.show("没有更多学期!");
            return;
        }
        // Built only once, so it keeps showing the terms list it was given on first use.
        if (termPicker == null) {
            termPicker = (new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    TermBean term = terms.get(options1);
                    // Picking the term already shown only closes the picker; a different term
                    // resets to page 1 and reloads.
                    if (!termId.equals(term.getTermId())) {
                        setCurrentTerm(term);
                        pageIndex = 1;
                        loadElectives();
                    }
                    termPicker.dismiss();
                }
            })).setTitleText("选择学期").setContentTextSize(20).build();
            termPicker.setPicker(terms);
            termPicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    hideMask();
                }
            });
        }

        // The mask goes up before the picker and is removed by the dismiss listener set above.
        showMask();
        termPicker.show();
    }

    private void loadElectives() {
        presenter.loadElectives(user.getOrganizationId(), termId, user.getStudentId(),
                user.getClassId(), pageIndex);
    }

    @Override
    public void showElectives(List<ElectiveBean> electiveList) {
        // Example: page 1 returns 10 items and a pull-up adds page 2's 10, giving 20. A pull-down
        // then shows only the new page 1.
        if (pageIndex == 1) {
            electives.clear();
        }
        electives.addAll(electiveList);
        adapter.setData(electives);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The "往期活动" item exists only outside history mode, so a history screen cannot open
        // another history screen from the menu.
        if (!history) {
            getMenuInflater().inflate(R.menu.menu_commit, menu);
            menu.findItem(R.id.menu_commit).setTitle("往期活动");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ignores which item was chosen and opens this activity again in history mode, passing the
        // title along.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("history", true);
        openActivity(ElectiveParentActivity.class, bundle);

        return super.onOptionsItemSelected(item);
    }
}
