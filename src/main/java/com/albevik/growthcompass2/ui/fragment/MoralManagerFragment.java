/*
 * A screen with three image buttons and one options menu; two buttons and every menu item report a
 * fixed position code to a host-supplied PositionListener, and the third button opens
 * EvaluationRecordByMeActivity. newInstance stores the evaluation type in the arguments bundle,
 * and onCreate reads it back and turns on the options menu. initData takes the current term and
 * week from TermManager. Loading callbacks show and dismiss the base class popup.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.MoralTopRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.callback.PositionListener;
import com.albevik.growthcompass2.presenter.MoralEducationPresenter;
import com.albevik.growthcompass2.ui.EvaluationRecordByMeActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ActiveListContract;

/**
 * 德育管理
 */

public class MoralManagerFragment extends BaseFragment<ActiveListContract,MoralEducationPresenter> implements ActiveListContract {
    /**
     * Read from the "evaluationType" argument in onCreate; it stays 0 when the fragment has no
     * arguments.
     */
    int evaluationType;
    private ImageView startMoralButton;
    private ImageView startEvaluationsButton;
    private ImageView startResultButton;
    private TermBean currentTerm;
    WeekBean currentWeek;
    /**
     * Set by the host through setActionListener; every path that reports a code checks it for
     * null, so those taps do nothing until it is set.
     */
    PositionListener actionListener;

    /**
     * The type goes into the arguments bundle rather than a field, so the framework keeps it when
     * it recreates the fragment.
     */
    public static MoralManagerFragment newInstance(int type){
        MoralManagerFragment moralReportFragment=new MoralManagerFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("evaluationType",type);
        moralReportFragment.setArguments(bundle);
        return moralReportFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            // The key must match the one written in newInstance, or the type silently stays 0.
            evaluationType=getArguments().getInt("evaluationType");
        }
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moral_manager;
    }

    @Override
    protected void initViews() {
        startMoralButton = findView(R.id.btn_start_moral);
        startEvaluationsButton = findView(R.id.btn_start_evaluations);
        startResultButton = findView(R.id.btn_start_result);
    }

    @Override
    protected void initListeners() {
        setOnClick(startMoralButton);
        setOnClick(startEvaluationsButton);
        setOnClick(startResultButton);
    }

    @Override
    protected void initData() {
        // Both values are read only here, so a term or week change after initData is not seen by
        // this screen.
        currentWeek = TermManager.getInstance().getCurrentWeek();
        currentTerm = TermManager.getInstance().getCurrentTerm();
    }

    @Override
    protected void onPostInit() {

    }

    @Override
    protected void onViewClicked(View view) {
        // Only the three buttons registered in initListeners reach this switch; any other id falls
        // through with no action.
        switch (view.getId()){
            case R.id.btn_start_moral:
                if (actionListener!=null){
                    actionListener.onPositionSelected(107);
                }
                break;
            case R.id.btn_start_result:
                if (actionListener!=null){
                    actionListener.onPositionSelected(81);
                }
                break;
            case R.id.btn_start_evaluations:
                openActivity(EvaluationRecordByMeActivity.class);
                break;
        }
    }

    /**
     * Reads currentTerm, so it must not run before initData has set it.
     */
    public void buildMoralTopRequest(){
        MoralTopRequest request=new MoralTopRequest();
        request.setActivityType(evaluationType);
        request.setTermId(currentTerm.getTermId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        inflater.inflate(R.menu.menu_cancle,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id is checked, so any menu item reports code 481.
        if (actionListener!=null){
            actionListener.onPositionSelected(481);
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

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String msg) {

    }

    public void setActionListener(PositionListener actionListener) {
        this.actionListener = actionListener;
    }
}
