/*
 * Shows the ranking for one evaluation type in a three-column grid, with buttons to start an
 * evaluation or view results. The type from the arguments chooses the button text, the background
 * image and an adapter setting. onLoad sends a request for the current term and school to the
 * presenter, and showResult puts the returned list into the adapter. Button clicks and any
 * options-menu choice are not handled here. They are reported as integer codes to a
 * PositionListener that the host sets through setEvaluationListener.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.MoralTopAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MoralTopRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.view.ActiveListContract;
import com.albevik.growthcompass2.callback.PositionListener;
import com.albevik.growthcompass2.presenter.MoralEducationPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 开启评价及排行
 */
public class GreenAndPersonalFragment extends BaseFragment<ActiveListContract, MoralEducationPresenter> implements ActiveListContract {
    ImageView ivBackground;
    RecyclerView recyclerView;
    MoralTopAdapter adapter;
    /**
     * Activity type from the arguments; it drives the layout choices and is sent as the request's
     * activity type.
     */
    int evaluationType;
    private TermBean term;
    private Button startMoralButton, startResultButton;
    /**
     * Receives the navigation codes; clicks are dropped while it is null.
     */
    PositionListener listener;
    WeekBean week;

    public static GreenAndPersonalFragment newInstance(int evaluationType) {
        GreenAndPersonalFragment fragment = new GreenAndPersonalFragment();
        Bundle args = new Bundle();
        args.putInt("evaluationType", evaluationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            evaluationType = getArguments().getInt("evaluationType");
        }
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_green_and_personal;
    }

    @Override
    protected void initViews() {
        ivBackground = findView(R.id.iv_bg);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .useGridLayout(3, 1)
                .build();
        startMoralButton = findView(R.id.btn_start_moral);
        startResultButton = findView(R.id.btn_start_result);
        // Types 2, 4, 5 and 6 each set their own button text and background. Any other type keeps
        // what the layout defines.
        switch (evaluationType) {
            case 2:
                //德教评价
                startMoralButton.setText("开启德教评价");
                ivBackground.setImageResource(R.drawable.pic_classranking);
                break;
            case 4:
                startMoralButton.setText("开启个人评价");
                ivBackground.setImageResource(R.drawable.pic_preranking);
                break;
            case 5:
                startMoralButton.setText("开启教务评价");
                ivBackground.setImageResource(R.drawable.pic_classranking);
                break;
            case 6:
                startMoralButton.setText("开启班级评价");
                ivBackground.setImageResource(R.drawable.pic_preranking);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListeners() {
        setOnClick(startMoralButton);
        setOnClick(startResultButton);
    }

    @Override
    protected void initData() {
        week = TermManager.getInstance().getCurrentWeek();
        term = TermManager.getInstance().getCurrentTerm();
        // The adapter starts with no data until showResult fills it. Type 4 passes 792 and every
        // other type passes 189.
        adapter = new MoralTopAdapter(null, evaluationType == 4 ? 792 : 189);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onLoad() {
        // Uses term, which initData sets, so initData must run before onLoad.
        loadTopData();
    }

    @Override
    protected void onClick(View v) {
        // The start button sends 107 and the result button sends 81 to the listener.
        switch (v.getId()) {
            case R.id.btn_start_moral:
                if (listener != null) {
                    listener.onPositionSelected(107);
                }
                break;
            case R.id.btn_start_result:
                if (listener != null) {
                    listener.onPositionSelected(81);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the ranking request from the activity type, the current term's id and the school id
     * of the last stored user, and hands it to the presenter.
     */
    public void loadTopData() {
        MoralTopRequest request = new MoralTopRequest();
        request.setActivityType(evaluationType);
        request.setTermId(term.getTermId());
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        presenter.getTop(request);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_cancle, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the cancel entry, sends 481 before the default handling runs.
        if (listener != null) {
            //取消
            listener.onPositionSelected(481);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        showPopup();
    }

    @Override
    public void hideLoading() {
        dismissPopup();
    }

    /**
     * The result's target is treated as the ranking list and replaces the adapter data; a null
     * result is ignored.
     */
    @Override
    public void showResult(Object o) {
        if (o != null) {
            List activityList = (List) ((BaseBean) o).getTarget();
            adapter.setNewData(activityList);
        }
    }

    @Override
    public void showError(String message) {

    }

    /**
     * The host must call this to receive the button and menu codes.
     */
    public void setEvaluationListener(PositionListener listener) {
        this.listener = listener;
    }
}
