/*
 * Lists per-student reports for the logged-in user's class and current term, and lets the user
 * switch the reporting period. initData reads the user from the local LitePal store and the term
 * from TermManager, creates the adapter and calls loadReports. loadReports sends class, school,
 * term and periodType to the presenter, and showResult swaps the returned list into the adapter.
 * The options menu opens a period picker whose choice updates periodType and the subtitle, then
 * reloads. Tapping a student opens LessonReportActivity with a DailyReportRequest built from that
 * row.
 */
package com.albevik.growthcompass2.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.PersonReportAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.DailyReportRequest;
import com.albevik.growthcompass2.bean.request.PersonReportRequest;
import com.albevik.growthcompass2.bean.response.PersonReportBean;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.PersonReportListPresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.view.ActivityListContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PersonReportListActivity extends BaseActivity<ActivityListContract,PersonReportListPresenter>
        implements ActivityListContract {

    String title;
    RecyclerView recyclerView;
    private List<PersonReportBean> reportList;
    private UserBean user;
    private TermBean term;
    private PersonReportAdapter adapter;
    /**
     * periodType is the picker index plus 2, so the default 2 matches the first name, "本周", which
     * initView also puts in the subtitle.
     */
    private int periodType=2;
    String[] periodNames=new String[]{"本周","上周","本月","本期"};

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                // The title falls back to "校园有礼" only when the extras exist but lack the key; with
                // no extras at all it stays null.
                title = bundle.getString("title","校园有礼");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_report_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle(title);
        setSubtitle("本周");
        recyclerView=(RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).useGridLayout(4,1).build();
    }

    @Override
    protected void initListener() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // adapter is created in initData, so this call relies on initData having run before
        // initListener.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current data, which is the last list passed to
                // setData.
                PersonReportBean bean = adapter.getItem(position);
                openDailyReport(bean);
            }
        });

    }

    /**
     * 每日报告界面
     * @param info
     */
    private void openDailyReport(PersonReportBean info) {
        DailyReportRequest request=new DailyReportRequest();
        request.setStudentId(info.getStudentId());
        // The teacher is the logged-in user, while student and class come from the tapped row and
        // the term from TermManager.
        request.setTeacherId(user.getUserId());
        request.setTermId(term.getTermId());
        request.setClassId(info.getClassId());
        Bundle bundle=new Bundle();
        // type and evaluationType are the same fixed values for every report opened from this
        // list; only the request differs per student.
        bundle.putInt("type", 994);
        bundle.putSerializable("request",request);
        bundle.putInt("evaluationType",4);
        openActivity(LessonReportActivity.class,bundle);
    }

    @Override
    protected void initData() {
        // findLast returns the most recently stored UserBean row, used as the current user;
        // loadReports and openDailyReport both read it.
        user = DataSupport.findLast(UserBean.class);
        term= TermManager.getInstance().getTerm();

        reportList=new ArrayList<>();
        // The adapter starts on an empty list so the grid can be attached before the first
        // response arrives.
        adapter=new PersonReportAdapter(reportList);
        recyclerView.setAdapter(adapter);

        loadReports();
    }

    @Override
    protected void onViewClick(View v) {

    }

    private void loadReports() {
        PersonReportRequest request=new PersonReportRequest();
        request.setClassId(user.getClassId());
        request.setPeriodType(periodType);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        // The request carries whatever period is currently in periodType, so each picker choice
        // reloads with the new period.
        presenter.loadReportStudents(request);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showResult(Object result) {
        BaseBean bean= (BaseBean) result;
        if (bean!=null){
            // The response target is cast to the report list and handed to the adapter; a null
            // response leaves the current list shown.
            reportList= (List<PersonReportBean>) bean.getTarget();
            adapter.setData(reportList);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens the picker, because the item id is not checked.
        showPeriodPicker();
        return super.onOptionsItemSelected(item);
    }

    OptionsPickerView pickerView;	//条件选择器
    private void showPeriodPicker() {
        // The picker is built on the first menu tap and reused on later taps.
        if (pickerView == null) {
            //条件选择器
            pickerView = new OptionsPickerView.Builder(this,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // Maps the picked index to periodType: indexes 0 to 3 give 2 to 5, so
                            // "本月" at index 2 sends 4.
                            periodType=options1+2;
                            String text = periodNames[options1];
                            setSubtitle(text);
                            loadReports();
                        }
                    })
                    .setTitleText("选择周期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLACK)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            pickerView.setPicker(Arrays.asList(periodNames));
            pickerView.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    // The status bar colour changed just before show is restored when the picker
                    // closes, whether by a choice, cancel or an outside tap.
                    setStatusBarColor();
                }
            });
        }
        setStatusBarColorAlpha();
        pickerView.show();
    }

}
