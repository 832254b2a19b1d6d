/*
 * Edits one IndexBean's content text and attachments and hands the edited bean back through an
 * UploadCallback. newInstance stores the bean and its group and child positions in the arguments,
 * onCreate reads them back, and initData fills the title field and the upload view from the bean.
 * The options-menu confirm item calls saveIndex, after a warning dialog when uploads are still
 * pending. saveIndex writes the field values into the bean and passes it to the callback with the
 * positions unchanged.
 */
package com.albevik.growthcompass2.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.IndexBean;
import com.albevik.growthcompass2.view.ActiveListContract;
import com.albevik.growthcompass2.presenter.MoralEducationPresenter;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;

public class IndexUploadFragment extends BaseFragment<ActiveListContract, MoralEducationPresenter> implements ActiveListContract {


    EditText titleEdit;
    UpLoadRecyclerView uploadView;
    RadioGroup statusGroup;
    IndexBean indexBean;
    int groupPosition;
    int childPosition;
    int activityType;
    //1 为公开，2为不公开
    int isPublic = 2;
    UploadCallback callback;

    public static IndexUploadFragment newInstance(IndexBean indexBean, int groupPosition, int childPosition, int activityType) {
        IndexUploadFragment fragment = new IndexUploadFragment();
        Bundle args = new Bundle();
        args.putSerializable("indexBean", indexBean);
        args.putInt("groupPosition", groupPosition);
        args.putInt("childPosition", childPosition);
        args.putInt("activityType", activityType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            indexBean = (IndexBean) arguments.getSerializable("indexBean");
            groupPosition = arguments.getInt("groupPosition");
            childPosition = arguments.getInt("childPosition");
            activityType = arguments.getInt("activityType");
        }
        // Needed for onCreateOptionsMenu to be called, so that the 确定 confirm item appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemt_index_upload;
    }

    @Override
    protected void initView() {
        titleEdit = findView(R.id.index_title);
        uploadView = findView(R.id.uploadview);
        uploadView.bindFragment(this);
        statusGroup = findView(R.id.index_group);
        // With the group hidden the user cannot pick an option, so isPublic keeps its default of 2
        // unless a button is checked in code.
        statusGroup.setVisibility(View.GONE);
        findView(R.id.tv_tip).setVisibility(View.GONE);

    }


    @Override
    protected void initListener() {
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the open button, including the value reported when no button
                // is checked, maps to 2.
                switch (checkedId) {
                    case R.id.index_rbtn_open:
                        isPublic = 1;
                        break;
                    case R.id.index_rbtn_unopen:
                        isPublic = 2;
                        break;
                    default:
                        isPublic = 2;
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        titleEdit.setText(indexBean.getContent());
        uploadView.setAttachments(indexBean.getAttachmentList());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onClick(View view) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit, menu);
        MenuItem item = menu.findItem(R.id.menu_commit);
        item.setTitle("确定");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With uploads still pending, saving waits for the dialog: its listener runs saveIndex
        // only when that button is clicked, and the bean is left unchanged otherwise.
        if (uploadView.hasPendingUploads()) {
            uploadView.showUploadWarning(context, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    saveIndex();
                }
            });
        } else {
            saveIndex();
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveIndex() {
        // Overwrites the bean's fields in place from the current UI state; the callback then
        // receives that same bean object.
        indexBean.setContent(titleEdit.getText().toString());
        indexBean.setAttachmentList(uploadView.getAttachments());
        indexBean.setIsPublic(isPublic);
        // Without a callback the edits stay only in the bean and nothing else is notified.
        if (callback != null) {
            callback.save(indexBean, groupPosition, childPosition);
        }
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
    public void showResult(Object o) {
    }

    @Override
    public void showError(String msg) {

    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by whoever calls setCallback; groupPosition and childPosition arrive exactly as
     * they were given to newInstance.
     */
    public interface UploadCallback {
        void save(IndexBean indexBean, int groupPosition, int childPosition);
    }

}
