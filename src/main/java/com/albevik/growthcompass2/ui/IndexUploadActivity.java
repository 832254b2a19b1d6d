/*
 * Collects a title and uploaded attachments for one evaluation index and submits them inside a
 * CreateEvaluationRequest prepared by the caller. handleIntent reads that request and the
 * IndexBean from the extras. The menu commit item leads to submitEvaluation, which snapshots the
 * attachments. handleIndexBean then either asks for a score in a dialog or commits straight away.
 * commitIndex wraps the index in a one-item list, stores it in the request and hands it to the
 * presenter. On success showItemResult returns RESULT_OK with popType to the caller.
 */
package com.albevik.growthcompass2.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;
import com.albevik.growthcompass2.bean.request.IndexBeanRequest;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ItemResultView;
import com.albevik.growthcompass2.presenter.DailyManagerPresenter;
import com.albevik.growthcompass2.widget.UpLoadMediaRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class IndexUploadActivity extends BaseActivity<ItemResultView, DailyManagerPresenter> implements ItemResultView {

    UpLoadMediaRecyclerView uploadView;

    private CreateEvaluationRequest request;
    IndexBean indexBean;
    /**
     * 2 when the index's mark type is 1, otherwise 1; sent back to the caller in the result
     * intent.
     */
    int popType;
    EditText titleEdit;
    String title;
    /**
     * Taken from the upload view only when submitting, so commitIndex must run after
     * submitEvaluation.
     */
    List<Attachment> attachments;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            request = (CreateEvaluationRequest) bundle.getSerializable("request");
            indexBean = (IndexBean) bundle.getSerializable("indexBean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_upload;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("添加附件");
        setBackNavigation();

        uploadView = findView(R.id.uploadview);
        uploadView.bindActivity(this);

        titleEdit = findView(R.id.index_title);
        titleEdit.setText(title);
    }

    @Override
    protected void initListener() {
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_commit);
        menuItem.setTitle("评价");

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While uploads are still running, submission is deferred to the dialog's button listener;
        // otherwise it runs at once.
        if (uploadView.hasUnfinishedUpload()) {
            uploadView.showUploadingDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitEvaluation();
                }
            });
        } else {
            submitEvaluation();
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitEvaluation() {
        attachments = uploadView.getAttachments();

        handleIndexBean(indexBean);
    }


    private void handleIndexBean(IndexBean indexBean) {
        // Without an index bean from the intent nothing can be sent, so the screen closes after a
        // toast.
        if (indexBean == null){
            ToastUtils.showShort("数据获取异常!");
            onBackPressed();
            return;
        }

        if (indexBean.getMarkType() == 1){
            popType = 2;
        }else {
            popType = 1;
        }

        // Evaluation method 1 needs a score typed in the dialog; any other method commits the
        // score already on the bean.
        if (indexBean.getEvaluationMethod() == 1){

            showScoreDialog(indexBean);
        }else {
            commitIndex(indexBean);
        }
    }

    private void showScoreDialog(final IndexBean indexBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_evaluation, null);
        TextView scoreText = view.findViewById(R.id.tip_text);
        // The shown maximum is fullScore, or the bean's current score when fullScore is 0. For
        // example, fullScore 0 with score 5 gives "0~5".
        scoreText.setText("请输入分数(0~" + (indexBean.getFullScore() == 0 ? indexBean.getScore() : indexBean.getFullScore()) + "分)");
        final EditText scoreEdit = view.findViewById(R.id.et_score);
        scoreEdit.setHint("请输入分数，不超过(" +  (indexBean.getFullScore() == 0 ? indexBean.getScore() : indexBean.getFullScore()) + "分");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String scoreStr = scoreEdit.getText().toString();
                        double score;
                        try {
                            // On non-numeric input the toast shows and nothing is sent. The
                            // AlertDialog still closes on its button, so the user has to press the
                            // menu item again.
                            score = Double.parseDouble(scoreStr);
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort("请输入正确的分数!");
                            return;
                        }
                        // Only an upper bound is checked, and only when fullScore is nonzero. With
                        // fullScore 10, an input of 12 is rejected and 8 is accepted; with
                        // fullScore 0 any number passes.
                        if (indexBean.getFullScore() != 0 &&  score > indexBean.getFullScore()){
                            ToastUtils.showShort("输入分数不能超过最大分数!");
                        }else {
                            // The typed score is written into the bean so commitIndex sends it.
                            indexBean.setScore(score);
                            commitIndex(indexBean);
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The dialog takes 60% of the screen width, for example 648 px on a 1080 px display.
        attributes.width = (int) (width * 0.6);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        dialog.show();
    }

    private void commitIndex(IndexBean indexBean) {
        // The request always carries exactly one index entry, built from this bean.
        List<IndexBeanRequest> requestList = new ArrayList<>();
        IndexBeanRequest indexRequest = new IndexBeanRequest();
        indexRequest.setCollectType(1);
        indexRequest.setIndexId(indexBean.getId());
        indexRequest.setIndexScourceType(indexBean.getIndexScourceType());

        indexRequest.setScore(indexBean.getScore());
        // Each attachment is tagged with this index's id before the list is attached.
        setAttachmentIndexId(indexBean.getId());
        indexRequest.setAttachmentList(attachments);
        indexRequest.setContent(titleEdit.getText().toString());
        requestList.add(indexRequest);

        // The list is turned into a string by JsonUtils.toJson and placed on the caller's request,
        // which must have come in the extras. The school id comes from the last stored user.
        request.setIndexIds(JsonUtils.toJson(requestList));
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        presenter.commitEvaluation(request);
    }

    private void setAttachmentIndexId(String indexId) {
        for (Attachment attachment : attachments) {
            attachment.setIndexId(indexId);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Any success result closes the screen and hands popType back through the launching intent.
     */
    @Override
    public void showItemResult(int type, Object o) {
        Intent intent = getIntent();
        intent.putExtra("popType", popType);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void showError(String msg) {

    }


}
