/*
 * Lets the user pick up to nine photos in the upload widget. When the toolbar's upload item is
 * tapped, it hands their paths back to the calling screen as a String list under the "picture"
 * extra, with RESULT_OK. If uploads are still running, the widget's warning dialog is shown first,
 * and returnPictures runs only from that dialog's listener.
 */
package com.albevik.growthcompass2.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.presenter.AlbumUploadPresenter;
import com.albevik.growthcompass2.view.PlainView;
import com.albevik.growthcompass2.widget.UpLoadRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传照片：选择照片并上传，把上传后的路径("picture")交还给班级相册
 */
public class AlbumUploadActivity extends BaseActivity<PlainView, AlbumUploadPresenter> implements PlainView {

    UpLoadRecyclerView uploadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_upload;
    }

    /**
     * Overriding initView directly means the base initViews and initData(Bundle) hooks never run
     * for this screen.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("上传照片");
        setBackNavigation();
        uploadView = findView(R.id.uploadview);
        uploadView.setMaxPhotos(9);
        uploadView.bindActivity(this);
    }

    /**
     * Empty override: the base chain loadData -> loadUser -> requestGradeList never runs here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_commit, menu);
        // Reuses the shared commit menu and only relabels its item.
        menu.findItem(R.id.menu_commit).setTitle("上传");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_commit) {
            // With uploads still pending, returning the paths is deferred to the dialog's
            // listener; otherwise they go back at once.
            if (uploadView.hasPendingUploads()) {
                uploadView.showUploadWarning(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnPictures();
                    }
                });
            } else {
                returnPictures();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void returnPictures() {
        List<Attachment> attachments = uploadView.getAttachments();
        // Only a null list stops here; an empty list is returned as an empty "picture" list.
        if (attachments == null) {
            ToastUtils.showShort("请选择照片!");
            return;
        }
        ArrayList<String> pictures = new ArrayList<>();
        for (Attachment attachment : attachments) {
            pictures.add(attachment.getPath());
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("picture", pictures);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Both loading hooks are empty, so no loading popup appears on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
