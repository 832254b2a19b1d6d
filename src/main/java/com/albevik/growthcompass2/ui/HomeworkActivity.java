/*
 * Hosts the homework screens, picking one by the workType extra: 1 shows the add-homework
 * fragment, 2 shows the homework list for the teacherId extra, and 3 sets a title but adds no
 * fragment. From the list, a tapped homework opens a detail fragment that carries the row
 * position. When the detail reports a change, the activity hands the updated item and that
 * position back to the list so the matching row refreshes. onDateChanged shows the given date as
 * the toolbar subtitle.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.HomeworkBean;
import com.albevik.growthcompass2.view.IndexDeleteContract;
import com.albevik.growthcompass2.presenter.HomeworkPresenter;
import com.albevik.growthcompass2.ui.fragment.AddedHomeworkFragment;
import com.albevik.growthcompass2.ui.fragment.HomeworkDetailFragment;
import com.albevik.growthcompass2.ui.fragment.HomeworkListFragment;

public class HomeworkActivity extends BaseActivity<IndexDeleteContract, HomeworkPresenter> implements IndexDeleteContract, HomeworkDetailFragment.OnHomeworkChangedListener, HomeworkListFragment.HomeworkListListener {

    AddedHomeworkFragment addedFragment;
    HomeworkListFragment listFragment;
    HomeworkDetailFragment detailFragment;
    String teacherId;
    /**
     * Stays 1 when the intent has no extras; if extras exist but lack "workType", Bundle.getInt
     * yields 0, which adds no fragment and sets no title.
     */
    int workType = 1;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            workType = bundle.getInt("workType");
            teacherId = bundle.getString("teacherId");
        }
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        super.initState(savedInstanceState);

        if (workType == 1) {
            addedFragment = AddedHomeworkFragment.newInstance();
            addFragment(R.id.container_homework, addedFragment, true);
        } else if (workType == 2) {
            listFragment = HomeworkListFragment.newInstance(teacherId);
            // Registering this activity lets list taps reach onHomeworkClick.
            listFragment.setListener(this);
            addFragment(R.id.container_homework, listFragment, true);
        } else if (workType == 3) {

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_homework;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar();
        updateTitle();
    }

    private void updateTitle() {
        switch (workType) {
            case 1:
                setTitle("新增作业");
                break;
            case 2:
                setTitle("作业检查");
                break;
            case 3:
                setTitle("作业提交");
                break;
        }
    }

    @Override
    protected void initListeners() {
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onItemAction(Object target, int action) {

    }

    @Override
    public void onDateChanged(String date) {
        setSubTitle(date);
    }

    @Override
    public void onHomeworkClick(HomeworkBean homework, int position) {
        // The position travels with the detail so onHomeworkChanged can refresh the same list row.
        detailFragment = HomeworkDetailFragment.newInstance(homework, position);
        // Lets the detail fragment call back into onHomeworkChanged with the row position it was
        // created with.
        detailFragment.setListener(this);
        addFragment(R.id.container_homework, detailFragment, true);
    }

    @Override
    public void onHomeworkChanged(int position, HomeworkBean updatedItem) {
        // listFragment exists only when workType is 2, so in the other modes the change is
        // dropped.
        if (listFragment != null) {
            listFragment.refreshHomeworkItem(updatedItem, position);
        }
    }
}
