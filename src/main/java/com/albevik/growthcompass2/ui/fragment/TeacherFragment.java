/*
 * Shows the school's teachers in a four-column grid, lets the user tick some of them, and hands
 * the ticked list back to the calling activity. The full teacher list comes from MemberPresenter
 * in one request and is kept in members; the search box then filters that local copy without going
 * back to the server. Teachers passed in through newInstance are pre-ticked when the list arrives,
 * by matching member ids. The confirm menu item writes the adapter's checked persons into the
 * activity's intent as its result and then leaves.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.StudentAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.PagerInfo;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.MemberPresenter;
import com.albevik.growthcompass2.utils.PinyinUtils;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.view.ActiveLoadContract;
import com.albevik.growthcompass2.widget.SearchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TeacherFragment extends BaseFragment<ActiveLoadContract,MemberPresenter>implements ActiveLoadContract  {

    SearchView searchView;
    RecyclerView recyclerView;
    /**
     * Full, unfiltered server list; the search filter always starts from this and never narrows
     * it, so clearing the query restores every teacher.
     */
    List<MemberBean> members;
    /**
     * Teachers ticked before this screen opened; may be null when no list was passed, and
     * showResult then skips pre-ticking.
     */
    List<MemberBean> selectedMembers;
    StudentAdapter adapter;
    /**
     * Selection mode from the arguments; initAdapter maps 33 to adapter mode 77 and 34 to 78, and
     * any other value leaves the adapter's default.
     */
    int mode;
    private UserBean user;

    /**
     * The list is cast to Serializable for the Bundle, so the caller must pass a List
     * implementation that is Serializable, such as ArrayList, or the cast fails at runtime.
     */
    public static TeacherFragment newInstance(int mode,List<MemberBean> list) {
        TeacherFragment fragment = new TeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode",mode);
        bundle.putSerializable("selectList", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mode = bundle.getInt("mode");
            // Unchecked cast back from the Bundle; it yields null if newInstance was given null.
            selectedMembers = (List<MemberBean>) bundle.getSerializable("selectList");

        }
        setHasOptionsMenu(true);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher;
    }

    @Override
    protected void initView() {
        searchView = findView(R.id.searchView);
        searchView.setIconVisible(false);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(4, 1).build();
    }

    @Override
    protected void initListener() {

        searchView.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s != null){
                    List<MemberBean> filterMembers = new ArrayList<>();
                    // Iterates members, which initAdapter sets to an empty list, so typing before
                    // the response arrives filters nothing instead of failing.
                    for (MemberBean member : members) {
                        if (PinyinUtils.getInitials(member.getMemberName()).contains(s) ||
                                member.getMemberName().contains(s)
                                || PinyinUtils.getPinyin(member.getMemberName()).contains(s) ) {
                            filterMembers.add(member);
                        }
                    }
                    adapter.setData(filterMembers);
                }else{
                    adapter.setData(members);
                }

            }
        });

    }

    @Override
    protected void initData() {
        // The stored user must exist here, because requestTeachers reads its organization id to
        // scope the request.
        user = DataSupport.findLast(UserBean.class);
        initAdapter();

    }

    protected void initAdapter() {
        // Starts the adapter on an empty list so the grid can be attached before any data is
        // loaded.
        members = new ArrayList<>();
        adapter = new StudentAdapter(members);
        switch (mode) {
            case 33:
                adapter.setSelectMode(77);
                break;
            case 34:
                adapter.setSelectMode(78);
                break;
        }
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void loadData() {
        requestTeachers();
    }

    private void requestTeachers() {

        // Asks for page 1 with a page size of 9999 and an empty search name, so one call returns
        // the whole school list and all searching happens locally.
        MemberRequest request = new MemberRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setSearchName("");
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(9999);
        request.setPagerInfo(pagerInfo);
        mPresenter.loadTeachList(request);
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
    public void showResult(Object o) {

        // Replaces the list reference, so the text filter works on the new data from here on.
        members = ((BaseBean<List<MemberBean>>) o).getTarget();
        if (selectedMembers != null) {
            // The ids are gathered once before the loop; each member's id is then checked against
            // them and ticked when found.
            List<String> ids = getSelectedIds();
            for (MemberBean member : members) {
                if (ids.contains(member.getMemberId())) {
                    member.setCheck(true);
                }
            }
        }

        adapter.setData(members);
    }

    /**
     * Requires selectedMembers to be non-null, because it iterates it without a check; showResult
     * only calls it after testing for null.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new  ArrayList<>();
        for (MemberBean member : selectedMembers) {
            ids.add(member.getMemberId());
        }
        return ids;
    }


    @Override
    public void showError(String msg) {

    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_commit);
        menuItem.setTitle("确定");
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected options item confirms the selection, because the item is not checked
        // here.
        returnSelection();
        return super.onOptionsItemSelected(item);
    }

    private void returnSelection() {
        // Puts the result into the activity's own launching intent under "person" with RESULT_OK;
        // the back press then closes the screen so the caller receives it.
        Intent intent = mActivity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", (Serializable) adapter.getCheckedPersons());
        intent.putExtras(bundle);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.onBackPressed();
    }
}
