/*
 * Attaches uploaded material and a description to one indicator, then submits that evaluation.
 * ElectiveEvaluateActivity passes the course, class, members, chosen indicator and its parent
 * group as extras, and initData loads the user and term. The "评价" menu item may first ask about
 * unfinished uploads, then takes the attachments, copies the description onto each, and sends one
 * request through the presenter. When the presenter calls onRetry, popType goes back to the caller
 * with RESULT_OK and this screen closes. The caller then shows the result popup.
 */
package com.albevik.growthcompass2.ui.elective.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.ElectiveChildIndexBean;
import com.albevik.growthcompass2.bean.request.ElectiveEvaluateRequest;
import com.albevik.growthcompass2.bean.request.ElectiveIndexBean;
import com.albevik.growthcompass2.bean.response.ElectiveMember;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ElectiveIndexContract;
import com.albevik.growthcompass2.presenter.ElectiveUploadEvaluatePresenter;
import com.albevik.growthcompass2.ui.BaseActivity;
import com.albevik.growthcompass2.utils.TermManager;
import com.albevik.growthcompass2.widget.UpLoadMediaRecyclerView;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 上传材料并评价
 */

public class ElectiveIndexUploadActivity extends BaseActivity<ElectiveIndexContract.ElectiveIndexRetryView, ElectiveUploadEvaluatePresenter> implements ElectiveIndexContract.ElectiveIndexRetryView {
    String indexTitle;
    /**
     * Indicator chosen on the previous screen; null makes validateAndSubmit close the screen with
     * an error toast.
     */
    ElectiveChildIndexBean indexBean;
    String curriculaId;
    String curriculaName;
    String classId;
    List<ElectiveMember> members;
    /**
     * Snapshot of the upload view's attachments, taken when submitting starts.
     */
    List<Attachment> attachments;
    /**
     * Parent group of the chosen indicator; when null the request carries no parent ids.
     */
    ElectiveIndexBean parentIndex;
    UpLoadMediaRecyclerView uploadView;
    EditText titleEdit;
    UserBean user;
    TermBean term;

    /**
     * Returned to the caller in onRetry: 2 when markType is 1, otherwise 1.
     */
    int popType;
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle extras = intent.getExtras();
        if(extras != null){
            curriculaId = extras.getString("curriculaId");
            curriculaName =extras.getString("curriculaName");
            classId = extras.getString("classId");
            members = extras.getParcelableArrayList("members");
            indexBean =extras.getParcelable("indexBean");
            parentIndex = extras.getParcelable("parentIndex");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_upload;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("添加附件");
        initToolbar();
        uploadView = findView(R.id.uploadview);
        // The upload widget needs the activity before it can pick and upload media.
        uploadView.init(this);
        titleEdit = findView(R.id.index_title);
        titleEdit.setText(indexTitle);
    }

    @Override
    protected void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit,menu);
        menu.findItem(R.id.menu_commit).setTitle("评价");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While uploads are still running, saving waits for the user to confirm in the widget's
        // dialog.
        if(uploadView.isUploading()){
            uploadView.showUploadingDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveEvaluation();
                }
            });
        }else {
            saveEvaluation();
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveEvaluation() {
        // Checks again at the moment of saving; the attachment list is read only after any
        // confirmation.
        if(uploadView.isUploading()){
            uploadView.showUploadingDialog(ElectiveIndexUploadActivity.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reads attachments inside the callback so files finished while the dialog was
                    // open are included.
                    attachments = uploadView.getAttachments();
                    validateAndSubmit(indexBean);
                }
            });
        }else {
            attachments = uploadView.getAttachments();
            validateAndSubmit(indexBean);
        }
    }

    private void validateAndSubmit(ElectiveChildIndexBean indexBean) {
        // Without an indicator no request can be built, so the screen closes.
        if(indexBean == null){
            ToastUtils.showShort("数据获取异常!");
            onBackPressed();
            return;
        }
        if (indexBean.getMarkType() == 1) {
            popType = 2;
        }else {
            popType =1;
        }
        // Every attachment gets the same description text as the request itself.
        for (Attachment attachment : attachments) {
            attachment.setDescription(titleEdit.getText().toString());
        }
        submitEvaluate(indexBean);
    }

    private void submitEvaluate(ElectiveChildIndexBean indexBean) {
        if (indexBean.getMarkType() == 1) {
            popType = 2;
        }else {
            popType =1;
        }
        ElectiveEvaluateRequest evaluateRequest = new ElectiveEvaluateRequest();
        evaluateRequest.setDescription(titleEdit.getText().toString());
        // Attachment paths travel in the same request as the evaluation, so one call records both.
        evaluateRequest.setAttachmentPathList(attachments);
        evaluateRequest.setEvalautionMemberList(members);
        evaluateRequest.setTermId(term.getTermId());
        evaluateRequest.setSchoolId(user.getOrganizationId());
        evaluateRequest.setCurriculaId(curriculaId);
        evaluateRequest.setCurriculaName(curriculaName);
        evaluateRequest.setDimensionalityId(indexBean.getDimensionalityId());
        evaluateRequest.setDimensionalityName(indexBean.getDimensionalityName());
        evaluateRequest.setIndexId(indexBean.getIndexId());
        evaluateRequest.setIndexName(indexBean.getIndexName());
        evaluateRequest.setIndexType(indexBean.getIndexType());
        evaluateRequest.setMarkType(indexBean.getMarkType());
        evaluateRequest.setScore(indexBean.getScore());
        evaluateRequest.setTeacherId(user.getUserId());
        evaluateRequest.setTeacherName(user.getTrueName());
        // Parent ids come from the group that was selected on the previous screen.
        if(parentIndex!= null){
            evaluateRequest.setParentIndexId(parentIndex.getParentIndexId());
            evaluateRequest.setParentIndexName(parentIndex.getParentIndexName());
        }
        evaluateRequest.setClassId(classId);
        // The result comes back through onRetry.
        presenter.evaluate(evaluateRequest);
    }

    @Override
    public void onRetry() {
        Intent intent = getIntent();
        // Read by ElectiveEvaluateActivity.onActivityResult, which defaults to 2 if this extra is
        // missing.
        intent.putExtra("popType",popType);
        setResult(RESULT_OK,intent);
        onBackPressed();
    }
}
