/*
 * Shows past family–school plans in one of two modes, chosen from the stored user. A teacher
 * (userType 1) who did not open the screen as a report sees FseListBean rows and gets a term
 * picker in the toolbar menu. Every other case sees FseListbyParentBean rows for one student,
 * taken from the intent extras in report mode or from the stored user otherwise. loadData builds
 * the adapter for the mode, the picker and the current term, then calls loadEvents, which sends
 * the matching presenter request; showResult fills that adapter. The test userType==1&&!isReport
 * is repeated in every method, so all branches must keep using the same fields.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.FamilySchoolHistroyAdapter;
import com.albevik.growthcompass2.adapter.FamilySchoolPlanAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.FseRequest;
import com.albevik.growthcompass2.bean.response.FseListBean;
import com.albevik.growthcompass2.bean.response.FseListbyParentBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.FamilySchoolHistroyPresenter;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ItemLoadContract;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FamilySchoolHistroyActivity extends BaseActivity<ItemLoadContract.ItemLoadView,FamilySchoolHistroyPresenter> implements FamilySchoolPlanAdapter.OnPlanActionListener,ItemLoadContract.ItemLoadView{
    private MenuItem addMenuItem;
    private MenuItem saveMenuItem;
    private FamilySchoolHistroyAdapter adapter;
    private FamilySchoolPlanAdapter parentAdapter;
    private RecyclerView recyclerView;
    private List<FseListBean> events;
    private List<FseListbyParentBean> parentEvents;
    UserBean user;
    /**
     * Defaults to teacher mode until initViews and loadData overwrite it from the stored UserBean.
     */
    private int userType=1;
    /**
     * Sent unchanged as getType in both the teacher request and the student request.
     */
    private int getType=3;
    private List<TermBean> terms;
    private OptionsPickerView pickerView;
    /**
     * The term the teacher request filters by; it starts as the current term in loadData and
     * changes on each picker selection.
     */
    private String selectedTermId;
    TermBean term;
    /**
     * Set from the intent; when true, even a teacher gets the student mode, and the student, class
     * and term come from the extras below rather than from the stored user.
     */
    boolean isReport;
    String studentName;
    String studentId;
    String classId;
    String extraTermId;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            isReport=bundle.getBoolean("isReport");
            studentName=bundle.getString("studentName");
            studentId=bundle.getString("studentId");
            classId=bundle.getString("classId");
            extraTermId=bundle.getString("termId");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_school_histroy;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("往期历史");
        // The last stored UserBean is taken as the signed-in user; the userType read here drives
        // the mode checks.
        user= DataSupport.findLast(UserBean.class);
        userType=user.getUserType();
        recyclerView=(RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write,menu);
        addMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // Only teacher mode shows the add item, restyled as a dropdown that opens the term picker;
        // the save item is hidden in both branches.
        if (userType==1&&!isReport){
            saveMenuItem.setVisible(false);
            addMenuItem.setIcon(R.drawable.btn_dropdown);
            addMenuItem.setVisible(true);
        }else {
            saveMenuItem.setVisible(false);
            addMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_added:
                pickerView.show();
                // Changes the status bar while the picker is open; the dismiss listener set in
                // initPicker restores it.
                setStatusBarColorAlpha();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    private void initPicker(){
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the chosen row in terms, the same list given to
                // setPicker, so row 0 selects terms.get(0); its id replaces selectedTermId and the
                // list is reloaded for that term.
                setToolbarTitle(terms.get(options1).getTermName());
                selectedTermId=terms.get(options1).getTermId();
                loadEvents();
            }
        }).setTitleText("选择学期").setContentTextSize(20).build();

        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                setStatusBarColor();
            }
        });
        // terms must already be loaded when initPicker runs, because the select callback indexes
        // into this same field.
        pickerView.setPicker(terms);
    }
    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // adapter and parentAdapter are only assigned in loadData, so this needs loadData to have
        // run; each mode wires only its own adapter.
        if (userType==1&&!isReport){
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener(){

                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle=new Bundle();
                    // A canEdit of 1 opens the editable plan detail for a result with request code
                    // 1001; any other plan opens PlaningActivity with the activity name as the
                    // title.
                    if (events.get(position).getCanEdit()==1){
                        bundle.putSerializable("data",events.get(position));
                        startActivityForResult(PlanDetailActivity.class,bundle,1001);
                    }else {
                        bundle.putString("title",events.get(position).getActivityName());
                        bundle.putSerializable("data",events.get(position));
                        startActivity(PlaningActivity.class,bundle);
                    }
                }
            });
        }else {
            parentAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener(){

                @Override
                public void onItemClick(View view, int position) {
                    Bundle bundle=new Bundle();
                    bundle.putString("id",parentEvents.get(position).getId());
                    // In report mode the name and id come from the intent extras, otherwise from
                    // the stored user, matching the student that loadEvents requested.
                    bundle.putString("title",isReport?studentName:user.getStudentName());
                    bundle.putString("studentId",isReport?studentId:user.getStudentId());

                    bundle.putString("activityName",parentEvents.get(position).getActivityName());
                    startActivity(PersionDetailActivity.class,bundle);
                }
            });
        }
    }


    private void loadEvents() {
        FseRequest requset=new FseRequest();
        // Teacher request: filters by teacher id, the selected term and the user's token.
        if (userType==1&&!isReport){
            requset.setGetType(getType);
            requset.setTeacherId(user.getUserId());
            requset.setTermId(selectedTermId);
            requset.setToken(user.getToken());
            presenter.getEventList(requset);
        }else {
            // Student request: in report mode the term, student and class come from the extras;
            // otherwise they are the current term and the stored user's student and class. The
            // school id comes from the stored user in both cases.
            requset.setTermId(isReport?extraTermId:term.getTermId());
            requset.setStudentId(isReport?studentId:user.getStudentId());
            requset.setClassId(isReport?classId:user.getClassId());
            requset.setSchoolId(user.getOrganizationId());
            requset.setGetType(getType);
            presenter.getEventListForStudent(requset);
        }
    }

    @Override
    protected void loadData() {
        // This first mode check uses the user fetched in initViews; the user and userType are read
        // again below, before loadEvents runs.
        if (user.getUserType()==1&&!isReport){
            events=new ArrayList<>();
            adapter=new FamilySchoolHistroyAdapter(events);
            recyclerView.setAdapter(adapter);
        }else {
            parentEvents = new ArrayList<>();
            parentAdapter=new FamilySchoolPlanAdapter(parentEvents);
            recyclerView.setAdapter(parentAdapter);
            parentAdapter.setListener(this);
        }
        // Terms come from TermManager and must be in place before initPicker is called.
        terms=TermManager.getInstance().getTerms();
        initPicker();
        user= DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        userType=user.getUserType();
        if (userType==1&&!isReport){
            // Teacher mode starts on the current term; the student branch ignores selectedTermId
            // and uses term or extraTermId in loadEvents.
            selectedTermId=term.getTermId();
            setToolbarTitle(term.getTermName());
        }else {
            setToolbarTitle("往期计划");
        }
        loadEvents();
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {
            // Shows the popup only if it is not already showing, so repeated calls do not show it
            // twice.
            if (!loadingPopup.isShowing()){
                loadingPopup.show(rootView);
            }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();

    }

    @Override
    public void showResult(Object object) {
        // The payload type follows the mode, matching which presenter method loadEvents called.
        if (userType==1&&!isReport){
            BaseBean<List<FseListBean>> bean= (BaseBean<List<FseListBean>>) object;
            // A null or empty target shows the empty state and returns before the adapter is
            // refreshed.
            if (bean.getTarget()==null||bean.getTarget().size()==0){
                showEmpty();
                return;
            }
            // events is replaced by the response list, so events.get(position) in the click
            // listener reads the same rows the adapter shows.
            events =bean.getTarget();
            adapter.refreshData(events);
            showContent();
        }else {
            BaseBean<List<FseListbyParentBean>> bean= (BaseBean<List<FseListbyParentBean>>) object;
            if (bean.getTarget()==null||bean.getTarget().size()==0){
                showEmpty();
                return;
            }
            parentEvents =bean.getTarget();
            parentAdapter.refreshData(parentEvents);
            showContent();

        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onPlanAction(int pos, int actionType) {
        // actionType 2 copies the plan's name, period, type, content and dates into a new
        // FseListBean and opens PlanDetailActivity with it under request code 1001, as the teacher
        // branch does for editable plans. Any other action opens the plan's detail for the
        // student.
        if (actionType==2){
            FseListBean event=new FseListBean();
            event.setActivityName(parentEvents.get(pos).getActivityName());
            event.setPeriodType(parentEvents.get(pos).getPeriodType());
            event.setPeriodCount(parentEvents.get(pos).getPeriodCount());
            event.setActivityType(parentEvents.get(pos).getActivityType());
            event.setActivityContent(parentEvents.get(pos).getActivityContent());
            event.setBeginDate(parentEvents.get(pos).getBeginDate());
            event.setEndDate(parentEvents.get(pos).getEndDate());
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",event);
            startActivityForResult(PlanDetailActivity.class,bundle,1001);
        }else {
            Bundle bundle=new Bundle();
            bundle.putString("id",parentEvents.get(pos).getId());
            bundle.putString("name",parentEvents.get(pos).getActivityName());
            bundle.putString("title",isReport?studentName:user.getStudentName());
            bundle.putString("studentId",isReport?studentId:user.getStudentId());
            bundle.putString("activityName",parentEvents.get(pos).getActivityName());
            startActivity(PersionDetailActivity.class,bundle);
        }
    }
}
