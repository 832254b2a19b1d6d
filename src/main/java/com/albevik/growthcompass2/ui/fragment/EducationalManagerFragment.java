/*
 * Shows three image buttons and a cancel menu item for choosing an educational action. Taps and
 * the menu item are turned into fixed position codes for a PositionListener that the host supplies
 * through setListener, except the course button, which opens EducationalReportActivity itself. The
 * evaluation type comes from the arguments set by newInstance and is read back in onCreate.
 * initData stores the current term and week from TermManager.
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
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.WeekBean;
import com.albevik.growthcompass2.callback.PositionListener;
import com.albevik.growthcompass2.presenter.MoralEducationPresenter;
import com.albevik.growthcompass2.ui.EducationalReportActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ActiveListContract;

public class EducationalManagerFragment extends BaseFragment<ActiveListContract,MoralEducationPresenter> implements ActiveListContract {
    int evaluationType;

    private ImageView classesButton;
    private ImageView courseButton;
    private ImageView educationalButton;

    private TermBean term;
    WeekBean week;

    public EducationalManagerFragment() {
    }

    /**
     * Put the type in the arguments Bundle, not in a field, so that it survives when the system
     * recreates the fragment; onCreate reads it back under the same "evaluationType" key.
     */
    public static EducationalManagerFragment newInstance(int evaluationType) {
        EducationalManagerFragment fragment = new EducationalManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("evaluationType", evaluationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built with the bare constructor, there are no arguments and
        // evaluationType keeps its default of 0.
        if (getArguments()!=null){
            evaluationType = getArguments().getInt("evaluationType");
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_educational_manager;
    }

    @Override
    protected void initViews() {
        educationalButton = findView(R.id.btn_start_educational);
        classesButton = findView(R.id.btn_start_classes);
        courseButton  = findView(R.id.btn_start_course);

    }

    @Override
    protected void initListeners() {
        setOnClick(educationalButton);
        setOnClick(classesButton);
        setOnClick(courseButton);
    }

    @Override
    protected void initData() {
        week = TermManager.getInstance().getCurrentWeek();
        term = TermManager.getInstance().getCurrentTerm();
    }

    @Override
    protected void loadData() {

    }



    @Override
    protected void onClick(View view) {
        // The educational and classes buttons only hand a fixed code (107 or 81) to the host; this
        // fragment does nothing else for them.
        switch (view.getId()){
            case R.id.btn_start_educational:
                // listener stays null until the host calls setListener, and until then these taps
                // are silently ignored.
                if (listener!=null){
                    listener.onPositionSelected(107);
                }
                break;
            case R.id.btn_start_classes:
                if (listener!=null){
                    listener.onPositionSelected(81);
                }
                break;
            case R.id.btn_start_course:
                Bundle bundle = new Bundle();
                // The evaluation type is forwarded under the key "type" rather than
                // "evaluationType".
                bundle.putInt("type",evaluationType);
                openActivity(EducationalReportActivity.class,bundle);

                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
       menuInflater.inflate(R.menu.menu_cancle, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is never checked, so selecting any menu item sends code 481, not just the
        // inflated cancel item.
        if (listener!=null){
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

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String error) {
    }
    /**
     * Owned and set by the host; it is the only channel through which this fragment reports button
     * and menu choices.
     */
    PositionListener listener;

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

}
