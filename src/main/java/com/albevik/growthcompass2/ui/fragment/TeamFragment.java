/*
 * Lists the school's activities for the current term in a three-column grid and returns the one
 * the user taps to the calling activity. initData loads the stored user and the current term from
 * TermManager. requestActivities sends them to SchoolBasedPresenter. The response arrives through
 * onStateItemClick and replaces the adapter's data. A tap wraps the chosen activity in a
 * one-element PersonBean list and returns it under the same "person" extra that the teacher picker
 * uses.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.TeamAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.PersonBean;
import com.albevik.growthcompass2.bean.request.SbaListRequest;
import com.albevik.growthcompass2.bean.response.SbaListBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.SchoolBasedPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.StateContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TeamFragment extends BaseFragment<StateContract.StateView,SchoolBasedPresenter> implements StateContract.StateView {
    UserBean user;
    TermBean term;
    private RecyclerView recyclerView;
    private TeamAdapter adapter;
    private List<SbaListBean> items;
    /**
     * Kept as a field, but it is rebuilt on every call to requestActivities.
     */
    private SbaListRequest request;
    public TeamFragment() {
    }

    public static TeamFragment newInstance() {
        TeamFragment fragment = new TeamFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(3, 1)
                .build();
    }

    @Override
    protected void initListener() {
        // The adapter is created in initData, so it must exist before this listener is attached.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<PersonBean> list = new ArrayList<>();
                SbaListBean item = adapter.getItem(position);
                // Only the id, activity name and logo are carried over; the other PersonBean
                // fields are filled with -1 and nulls.
                list.add(new PersonBean(item.getId(), item.getActivityName(), -1, item.getLogo(), null, null, null));
                Intent intent = mActivity.getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("person", (Serializable) list);
                intent.putExtras(bundle);
                // The result goes into the activity's own intent with RESULT_OK, and the back
                // press closes the screen so the caller receives it.
                mActivity.setResult(Activity.RESULT_OK,intent);
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();

        items = new ArrayList<>();
        adapter = new TeamAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestActivities();
    }

    private void requestActivities() {
        request = new SbaListRequest();

        // The request is scoped to the current term, the user's school and user id, with the
        // user's token and the schoolActivity flag set to 1.
        request.setTermId(term.getTermId());
        request.setToken(user.getToken());
        request.setSchoolActivity(1);
        request.setSchoolId(user.getOrganizationId());
        request.setUserId(user.getUserId());
        mPresenter.getTeachActivity(request);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }


    @Override
    public void onStateItemClick(Object o, int type) {
        // The type argument is ignored; any response is treated as the activity list.
        items = ((BaseBean<List<SbaListBean>>) o).getTarget();

        adapter.setData(items);
    }

    @Override
    public void onError(String msg) {

    }
}
