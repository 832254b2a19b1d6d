/*
 * Lists the classes of one grade so the user can pick a class to evaluate for a given activity.
 * The grade tree arrives as a serialized extra. initData hands it to PickerHelper, which fills
 * three nested levels of wheel items, and shows the classes for the first pair of choices. Tapping
 * the header opens that picker, and a selection swaps the shown class list and header text.
 * Tapping a class opens EvaluateActivity in team mode with the class and activity ids.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ClassEvaluateAdapter;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.TimeView;
import com.albevik.growthcompass2.presenter.ClassEvaluatePresenter;
import com.albevik.growthcompass2.utils.PickerHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 班级评价
 */
public class ClassEvaluateActivity extends BaseActivity<TimeView, ClassEvaluatePresenter> implements TimeView {

    /** 年级/班级jsonBean */
    NonClubOrganizationBean gradeData;
    /** 年级列表 */
    List<NonClubOrganizationBean> gradeList;
    /** 当前年级班级列表 */
    List<WheelBean> currentWheelList;

    private RecyclerView recyclerView;
    private ClassEvaluateAdapter adapter;
    private RelativeLayout selectLayout;
    private TextView titleText;

    /** 年级班级选择器 */
    OptionsPickerView picker;

    /**
     * Filled by PickerHelper.createYearPicker. For picker choice (i, j), level2Items[i][j] gives
     * the header label and level3Items[i][j] the class list shown below it.
     */
    final List<WheelBean> level1Items = new ArrayList<>();
    final List<List<WheelBean>> level2Items = new ArrayList<>();
    final List<List<List<WheelBean>>> level3Items = new ArrayList<>();
    private String activityId;
    private String activityName;

    UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_evaluate;
    }

    @Override
    protected void readIntent(Intent intent) {
        super.readIntent(intent);
        // Requires extras holding a gradeData entry; its getData() list is what the picker is
        // built from.
        Bundle bundle = intent.getExtras();
        activityId = bundle.getString("activityId", "");
        activityName = bundle.getString("activityName", "");
        gradeData = (NonClubOrganizationBean) bundle.getSerializable("gradeData");
        gradeList = gradeData.getData();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(activityName+"--班级评价");

        user = DataSupport.findLast(UserBean.class);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectLayout = (RelativeLayout) findView(R.id.rl_select);
        titleText = (TextView) findView(R.id.tv_title);

        currentWheelList = new ArrayList<>();
        // The adapter starts over an empty list; initData and the picker callback swap in real
        // class lists through setData.
        adapter = new ClassEvaluateAdapter(currentWheelList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setOnClick(selectLayout);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 选择
                Bundle bundle = new Bundle();
                // Reads the name and id from the list currently on screen, so the position lines
                // up with the most recent setData call.
                bundle.putString("title", currentWheelList.get(position).getName());
                bundle.putString("id", currentWheelList.get(position).getId());
                bundle.putString("activityId", activityId);
                bundle.putInt("index", EvaluateActivity.TYPE_TEAM);
                navigateTo(EvaluateActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // With no grades the picker is never created, which is why onViewClick repeats this check
        // before picker.show().
        if (gradeList == null || gradeList.size() == 0) {
            return;
        }
        initPicker(gradeList);

        // Starts on choice (0, 0); this expects PickerHelper to produce at least one second-level
        // entry for a non-empty grade list.
        currentWheelList = level3Items.get(0).get(0);
        adapter.setData(currentWheelList);
        titleText.setText(level2Items.get(0).get(0).getPickerViewText());
    }

    @Override
    protected void onViewClick(View v) {
        if (gradeList == null || gradeList.size() == 0) {
            return;
        }
        picker.show();
    }

    @Override
    public void showLoading() {
        // The guard keeps the dialog from being shown again while it is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(anchorView);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }


    /**
     *
     * 初始化班级选项数据
     */
    private void initPicker(List<NonClubOrganizationBean> datas) {
        picker = PickerHelper.createYearPicker(this, datas, level1Items, level2Items, level3Items, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first two wheel indices pick the data; options3 is not used.
                titleText.setText(level2Items.get(options1).get(options2).getPickerViewText());
                currentWheelList = level3Items.get(options1).get(options2);
                adapter.setData(currentWheelList);
            }
        });
        picker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                onPopupDismiss();
            }
        });
    }

}
