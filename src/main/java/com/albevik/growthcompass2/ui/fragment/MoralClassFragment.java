/*
 * Class page of the moral education area: lists evaluation items for one wheel chosen in a linked
 * picker, which opens from a toolbar action. Tapping an item asks the presenter to load that
 * activity. The result is then passed to a registered `ActiveLoadListener` together with the
 * chosen item and wheel ids.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ClassEvaluateAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;
import com.albevik.growthcompass2.bean.response.ActiveRoot;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ActiveListContract;
import com.albevik.growthcompass2.presenter.MoralEducationPresenter;
import com.albevik.growthcompass2.utils.PickerHelper;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 德育——班级
 */

public class MoralClassFragment extends BaseFragment<ActiveListContract, MoralEducationPresenter> implements ActiveListContract {
    RecyclerView recyclerView;

    UserBean user;


    /**
     * Read from the arguments in `onCreate` and sent with every activity load. It stays 0 if no
     * arguments were set.
     */
    int evaluationType;


    public static MoralClassFragment newInstance(int evaluationType) {
        MoralClassFragment fragment = new MoralClassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("evaluationType", evaluationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            evaluationType = getArguments().getInt("evaluationType");
        }

        // Needed so `onCreateOptionsMenu` is called and the filter action appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moral_class;
    }

    @Override
    protected void initView() {
        recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));
        new RecyclerViewHelper.Builder(recyclerView).useLinearLayout().build();
    }

    @Override
    protected void initListeners() {
        // Records the tapped item so that `showResult` can report its id and name once the load
        // finishes.
        classAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedActive = classAdapter.getItem(position);
                // Uses `selectedWheel`, which is set only by preselection in `initData` or by a
                // picker choice.
                presenter.loadActive(user.getUserId(), evaluationType,selectedWheel.getId());
            }
        });
    }

    ClassEvaluateAdapter classAdapter;

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);

        // Both lists are handed to the picker as its option data, and the preselection below reads
        // them. `optionsFirstLevel` supplies the selected wheel, and `optionsTree` supplies the
        // items under it at the same indices.
        optionsTree = new ArrayList<>();
        optionsFirstLevel = new ArrayList<>();

        pickerView = PickerHelper.createLinkedPicker(context,
                optionsFirstLevel, optionsTree, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // A choice of first index i and second index j selects wheel
                        // `optionsFirstLevel[i][j]` and item list `optionsTree[i][j]`, then swaps
                        // the adapter's data.
                        selectedWheel = optionsFirstLevel.get(options1).get(options2);
                        evaluateItems = optionsTree.get(options1).get(options2);
                        classAdapter.setData(evaluateItems);
                    }
                });

        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                onPickerOptionsChanged();
            }
        });

        // Preselects the first wheel and its items when entries exist. Otherwise the list starts
        // empty and `selectedWheel` stays null.
        if (optionsTree != null && optionsTree.size() > 0) {
            evaluateItems = optionsTree.get(0).get(0);
            selectedWheel = optionsFirstLevel.get(0).get(0);
        } else {
            evaluateItems = new ArrayList<>();
        }
        classAdapter = new ClassEvaluateAdapter(evaluateItems);

        recyclerView.setAdapter(classAdapter);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onViewClick(View v) {
    }

    WheelBean selectedWheel;
    WheelBean selectedActive;
    List<WheelBean> evaluateItems;
    List<List<List<WheelBean>>> optionsTree;
    List<List<WheelBean>> optionsFirstLevel;
    OptionsPickerView pickerView;


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter_grade, menu);
        final MenuItem filterItem = menu.findItem(R.id.menu_filter_grade);

        // With a custom action view, the item's own click no longer reaches
        // `onOptionsItemSelected`, so this listener forwards it by hand.
        filterItem.setActionView(R.layout.layout_menu_text);
        filterItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(filterItem);
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item routed here opens the picker; the item id is not checked.
        pickerView.show();
        showPicker();
        return super.onOptionsItemSelected(item);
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
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object activeData) {
        if (activeData != null) {
            // `selectedActive` and `selectedWheel` are read here, so this result must follow an
            // item tap. Without a listener, the loaded data is dropped.
            ActiveRoot activeRoot = (ActiveRoot) ((BaseBean) activeData).getTarget();
            if (listener != null) {
                listener.onActiveLoaded(activeRoot, selectedActive.getId(), selectedActive.getName(), selectedWheel.getId());
            }
        }
    }

    /**
     * Receives the loaded activity tree with the tapped item's id and name and the selected
     * wheel's id as `type`.
     */
    public interface ActiveLoadListener {
        void onActiveLoaded(ActiveRoot activeRoot, String code, String name, String type);
    }

    ActiveLoadListener listener;

    /**
     * Despite its name, this registers the activity-loaded listener; only one is held, and a new
     * call replaces it.
     */
    public void setOnItemClickListener(ActiveLoadListener listener) {
        this.listener = listener;
    }
}
