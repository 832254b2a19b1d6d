package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ProblemFeedBean;
import com.albevik.growthcompass2.bean.request.ProblemRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.ProblemFeedPresenter;
import com.albevik.growthcompass2.view.ListDataView;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;

import org.litepal.crud.DataSupport;

/**
 * 意见与反馈：标题、问题描述和附件
 */
public class ProblemFeedActivity extends BaseActivity<ListDataView, ProblemFeedPresenter> implements ListDataView {

    EditText titleEdit;
    EditText infoEdit;
    UpLoadRecyclerView uploadView;
    UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_feed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("意见与反馈");
        setBackNavigation();
        user = DataSupport.findLast(UserBean.class);
        titleEdit = findView(R.id.et_title);
        infoEdit = findView(R.id.et_info);
        uploadView = findView(R.id.uploadview);
        uploadView.bindActivity(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_commit) {
            if (uploadView.hasPendingUploads()) {
                uploadView.showUploadWarning(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                });
            } else {
                submit();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            ToastUtils.showShort("请输入标题!");
            return;
        }
        if (TextUtils.isEmpty(infoEdit.getText().toString())) {
            ToastUtils.showShort("请输入问题描述!");
            return;
        }
        ProblemFeedBean info = new ProblemFeedBean();
        info.setTitle(titleEdit.getText().toString());
        info.setDescription(infoEdit.getText().toString());
        info.setCreateUserId(user.getUserId());
        info.setCreateUserName(user.getTrueName());
        info.setUserType(user.getUserType());
        ProblemRequest request = new ProblemRequest();
        request.setProblemFeedbackInfo(info);
        request.setAttachmentList(uploadView.getAttachments());
        presenter.commitProblem(request);
    }

    @Override
    public void onData(Object data) {
        if (((BaseBean) data).getCode() == 0) {
            ToastUtils.showShort("提交成功");
            finish();
        } else {
            ToastUtils.showShort(((BaseBean) data).getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
