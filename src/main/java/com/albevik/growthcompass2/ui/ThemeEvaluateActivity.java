/*
 * Lets the user rate a list of indicators, write a remark and attach media, then submits them as a
 * ClubScoreRequest. initData asks the presenter for the indicators with action 1, and the commit
 * button builds the request and sends it with action 2. The presenter reports back through
 * onSortItemClick, where action 1 fills the list and actions 2 and 3 show a popup that, when
 * dismissed, returns RESULT_OK to the caller and closes the screen. The options menu opens a
 * record screen, chosen by index.
 */
package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alnora.baselibrary.utils.SizeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.adapter.ThemeEvaluateAdapter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ClubScoreRequest;
import com.albevik.growthcompass2.bean.request.IndexStarBean;
import com.albevik.growthcompass2.bean.request.ThemeRequest;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.ThemeEvaluateBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.SortContract;
import com.albevik.growthcompass2.presenter.ThemeEvaluatePresenter;
import com.albevik.growthcompass2.utils.RecyclerViewHelper;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.DiyDecoration;
import com.albevik.growthcompass2.widget.UpLoadMediaRecyclerView;
import com.albevik.growthcompass2.widget.popup.EvaluationPopup;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ThemeEvaluateActivity extends BaseActivity<SortContract, ThemeEvaluatePresenter> implements SortContract {

    RecyclerView recyclerView;
    EditText contentEdit;
    UpLoadMediaRecyclerView uploadView;
    Button commitButton;

    ThemeEvaluateAdapter adapter;
    List<ThemeEvaluateBean> evaluateBeans;

    UserBean user;
    TermBean term;
    private String title;
    private String userId;
    private String userName;
    private String studentIds;
    private String activityId;

    ClubScoreRequest request;

    private int index=1;
    private int mode = 1;
    private boolean submitted=false;

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // index chooses the indicator type to load, whether a ClubScoreRequest is read, and which
        // record screen the menu opens.
        index = intent.getExtras().getInt("index",1);
        title =  intent.getExtras().getString("title","");
        userId = intent.getExtras().getString("userId","");
        userName = intent.getExtras().getString("userName","");
        studentIds = intent.getExtras().getString("StudentIds","");
        activityId = intent.getExtras().getString("activityId","");
        if (index==1){
            // Only index 1 reads the request; for other values it stays null and submitEvaluation
            // returns without sending anything.
            request = (ClubScoreRequest) intent.getExtras().getSerializable("dataRequest");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_evaluate;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("评价"+title);

        user = DataSupport.findLast(UserBean.class);
        // term supplies the begin and end days passed to the record screen when index is not 1.
        term = TermManager.getInstance().getCurrentTerm();

        contentEdit = (EditText) findView(R.id.et_info);
        uploadView = (UpLoadMediaRecyclerView) findView(R.id.uploadview);
        uploadView.bindActivityWithRequestCode(this, 596);
        commitButton = (Button) findView(R.id.btn_commit);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        RecyclerViewHelper.Builder helper = new RecyclerViewHelper.Builder(recyclerView);
        helper.useLinearLayout().setItemDecoration(new DiyDecoration(this, SizeUtils.dp2px(6), R.color.background_light)).build();

        // The adapter starts empty and is filled when the action-1 result arrives in
        // onSortItemClick.
        evaluateBeans=new ArrayList<>();
        adapter = new ThemeEvaluateAdapter(evaluateBeans);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(commitButton);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report,menu);

        MenuItem item = menu.findItem(R.id.menu_report);
        if (index==1){
            item.setTitle("查看报表");
            // With index 1 the report entry is shown only when student ids were passed, since that
            // screen is opened for those ids.
            item.setVisible(TextUtils.isEmpty(studentIds) ? false:true);
        }else{
            item.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_report:
                if (index==1){
                    Bundle bundle = new Bundle();
                    bundle.putString("title",title);
                    bundle.putString("ObjectId",studentIds);
                    bundle.putString("activityId",activityId);
                    // Index 1 opens the after-school record screen with index 4 and peroidType 2;
                    // any other index opens the evaluation record screen with index 5 and the
                    // current term's dates.
                    bundle.putInt("index", 4);
                    bundle.putInt("peroidType",2);
                    openActivity(AfterSchoolActivitiesRecordActivity.class,bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("title","");
                    bundle.putInt("index", 5);
                    bundle.putString("activityId",activityId);
                    bundle.putString("ObjectId","");
                    bundle.putString("teamId","");

                    bundle.putString("begin",term.BeginDay);
                    bundle.putString("end",term.EndDay);
                    bundle.putString("StudentId",studentIds);
                    openActivity(EvaluatRecordActivity.class,bundle);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        // A local ThemeRequest, separate from the ClubScoreRequest field; action code 1 sends the
        // result to the list branch of onSortItemClick.
        ThemeRequest request = new ThemeRequest();
        request.setIndexType(index);
        presenter.getactivityindexlist(request,1);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                // While uploads are still running, submission waits for the dialog's click
                // callback instead of going ahead at once.
                if (uploadView.hasUnfinishedUpload()){
                    uploadView.showUploadingDialog(ThemeEvaluateActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitEvaluation();
                        }
                    });
                }else{
                    submitEvaluation();
                }
                break;
        }
    }

    /**
     * Fills the shared request with the ratings, the attachments and the remark, then submits it
     * with action 2, whose result triggers the success popup.
     */
    private void submitEvaluation() {
        if (request == null) {
            return;
        }
        request.setIndexStarList(collectStarItems());
        request.setAttachmentInfoList(uploadView.getAttachments());
        ClubScoreRequest.AssociationEvaluationResultInfo resultInfo = request.getAssociationEvaluationResultInfo();
        resultInfo.setRemark(contentEdit.getText().toString());
        request.setAssociationEvaluationResultInfo(resultInfo);

        presenter.addClubComment(request,2);
    }

    /**
     * Only indicators rated above 0 are sent, and partial ratings round up, so 3.5 becomes 4 stars
     * and 0 is left out.
     */
    private List<IndexStarBean> collectStarItems() {
        List<IndexStarBean> items=new ArrayList<>();
        for (ThemeEvaluateBean bean:evaluateBeans){
            if (bean.getRatingScore()>0){
                IndexStarBean item = new IndexStarBean();
                item.setItemId(bean.getId());
                item.setItemName(bean.getIndexName());
                item.setStarNum((int) Math.ceil(bean.getRatingScore()));

                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void showLoading() {
        // Checking isShowing avoids showing the loading popup twice when calls overlap.
        if(!loadingPopup.isShowing()){
            loadingPopup.show(rootView);

        }
    }

    @Override
    public void hideLoading() {
        loadingPopup.dismiss();
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSortItemClick(Object condition, int action) {

        if (action==1){//列表
            BaseBean baseBeans = (BaseBean) condition;
            // A null or empty result keeps the current list and only shows the "暂无指标!" toast.
            if (baseBeans.getTarget()!=null&&((List<ThemeEvaluateBean>)baseBeans.getTarget()).size()!=0){
                evaluateBeans = (List<ThemeEvaluateBean>) baseBeans.getTarget();
                adapter.setData(evaluateBeans);
            }else{
                ToastUtils.showLong("暂无指标!");
            }
        }else if (action==2){
            // mode starts at 1 and is not reassigned in this class, so the popup is given 2 here.
            EvaluationPopup.show(this, rootView, mode==2?1:2, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    Intent intent = getIntent();
                    // The launching intent is returned with RESULT_OK so the caller can tell the
                    // evaluation was submitted before the screen closes.
                    setResult(RESULT_OK,intent);
                    onBackPressed();
                }
            });
        }else if (action==3){
            EvaluationPopup.show(this, rootView,mode==2?1:2, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Intent intent = getIntent();
                    setResult(RESULT_OK,intent);
                    onBackPressed();
                }
            });

        }
    }
}
