/*
 * Shows the signed-in user's profile and lets the user change the photo, name, sex and address, or
 * go to phone binding when no number is stored. The profile is read once from the local LitePal
 * store into `user`, and the views are filled from it. Each edit first changes a view, then sends
 * an update through the presenter. `onExportItemClick` copies the result back into `user` and
 * saves it locally. The photo path picks an image, compresses it, Base64-encodes it and uploads
 * it, while the original file is shown right away as a preview.
 */
package com.albevik.growthcompass2.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.UploadBean;
import com.albevik.growthcompass2.bean.request.UpdateUserInfoRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.ExportContract;
import com.albevik.growthcompass2.presenter.UserInfoPresenter;
import com.albevik.growthcompass2.utils.AlbumPicker;
import com.albevik.growthcompass2.utils.ImageLoadUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

import top.zibin.luban.Luban;

public class UserInfoActivity extends BaseActivity<ExportContract.ExportView,UserInfoPresenter> implements ExportContract.ExportView {
    /**
     * Newest stored profile row. It supplies the ids for every request, and onExportItemClick
     * writes confirmed changes back into it.
     */
    private UserBean user;
    private TextView nameView,sexView,phoneView,addressView;
    private CircleImageView iconView;

    /**
     * Kept apart from sexView so the dialog preselection and the update request use the numeric
     * code, not the displayed label.
     */
    private int gender=1; // （性别1-男，2-女）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData(Bundle bundle) {
        setBackNavigation();
        // findLast returns the most recently stored UserBean. Every later step dereferences it, so
        // a stored user must exist before this screen opens.
        user= DataSupport.findLast(UserBean.class);
        setTitle("个人信息");
        nameView= (TextView) findView(R.id.tv_name);
        sexView= (TextView) findView(R.id.tv_sex);
        addressView= (TextView) findView(R.id.tv_address);
        phoneView= (TextView) findView(R.id.tv_phone);
        iconView= (CircleImageView) findView(R.id.uv_icon);
        nameView.setText(user.getTrueName());
        // A null number is shown as the 未绑定 text; the click handler uses the same null check to
        // decide whether binding is offered.
        phoneView.setText(user.getContactTel()==null?"未绑定":user.getContactTel());
        addressView.setText(user.getContactAddress());
        ImageLoadUtils.loadImage(this,user.getPhotoURL(),R.drawable.icon_default_head,iconView);
        // Any stored sex other than 1 is shown as 女 and normalised to gender 2, so a stored 0 also
        // becomes 2.
        sexView.setText(user.getSex()==1?"男":"女");
        gender=user.getSex()==1?1:2;
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(iconView);
        setOnClick(findView(R.id.rl_editName));
        setOnClick(findView(R.id.rl_sex));
        setOnClick(findView(R.id.rl_address));
        setOnClick(findView(R.id.rl_phone));

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void showLoading() {/*暂不实现*/}

    @Override
    public void hideLoading() {/*暂不实现*/}
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.uv_icon:
                AlbumPicker.selectImage(this, 1002, new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> alFs) {
                        // Only the first picked file is used.
                        String path=alFs.get(0).getPath();
                        File file=new File(path);
                        try {
                            // Luban compresses the picture synchronously and returns the
                            // compressed file. An IOException here skips the preview and the
                            // upload entirely.
                            File mFile= Luban.with(UserInfoActivity.this).load(file).get();
                            UploadBean bean=new UploadBean();
                            bean.setClassId(user.getClassId());
                            bean.setFileStatus(5);
                            // The extension is taken from the original path and keeps its dot, so
                            // a path ending in photo.png gives .png.
                            bean.setFileExten(path.substring(path.lastIndexOf(".")));
                            // The compressed copy is what gets uploaded.
                            bean.setFileBaseString(encodeFileToBase64(mFile));
                            // The preview shows the original, uncompressed file and appears before
                            // any server reply.
                            ImageLoadUtils.loadLocalImage(UserInfoActivity.this
                                    ,file.getAbsolutePath(),R.drawable.icon_default_head,iconView);
                            // The trailing 1 matches the type 1 branch of onExportItemClick, which
                            // stores the returned photo URL.
                            presenter.updateHead(bean,user.getUserId(),user.getUserType(),1);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.rl_editName:
                showEditDialog(1);
                break;
            case R.id.rl_sex:
                final String items[] = {"男","女"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);     //通过AlertDialog.Builder这个类来实例化我们的一个AlertDialog的对象
                builder.setTitle("选择性别");    //设置标题
                builder.setIcon(android.R.drawable.ic_dialog_info);  //设置图标，图片id即可
                // The stored code is turned into a list index for the preselected row: gender 1
                // selects index 0 (男), and gender 2 selects index 1 (女).
                builder.setSingleChoiceItems(items, gender==1?0:1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sexView.setText(""+items[which]);
                        // The chosen label is mapped back to its code, so index 1 gives gender 2.
                        if (items[which].equals("男")) {
                            gender = 1;
                        }else {
                            gender=2;
                        }
                        // The whole profile is sent as soon as a row is tapped; there is no
                        // separate confirm step.
                        updateUserInfo();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            case R.id.rl_phone:
                // A number can only be bound here when none is stored. Tapping a row that already
                // shows a number does nothing.
                if (user.getContactTel()==null||TextUtils.isEmpty(user.getContactTel())){
                    openActivity(BindPhoneActivity.class);
                }
                break;
            case R.id.rl_address:
                showEditDialog(2);
                break;
        }

    }
    /**
     * Type 1 edits the name, and any other value edits the address. The field starts empty rather
     * than holding the current text.
     */
    private void showEditDialog(final int type){
        final EditText input=new EditText(this);
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(type==1?"请输入姓名":"请输入地址");    //设置标题
        builder.setIcon(android.R.drawable.ic_dialog_info);  //设置图标，图片id即可
        builder.setView(input);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type==1){
                    // The view is updated before the request because updateUserInfo reads its
                    // values back from the views.
                    nameView.setText(input.getText().toString());
                }else {
                    addressView.setText(input.getText().toString());
                }
                // Empty input is accepted and sent as an empty string.
                updateUserInfo();
            }
        });
        // Cancel only closes the dialog and leaves the views and the server untouched.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();

    }
    /**
     * Builds the request from the current views and the gender field, so every single edit sends
     * the full set of name, address and gender.
     */
    private void updateUserInfo(){
        UpdateUserInfoRequest request=new UpdateUserInfoRequest();
        request.setContractAdress(addressView.getText().toString());
        request.setGender(gender);
        request.setName(nameView.getText().toString());
        request.setUserId(user.getUserId());
        request.setUserType(user.getUserType());
        // The 2 matches the type 2 branch of onExportItemClick, which saves these same view values
        // locally.
        presenter.updateUserInfo(request,2);
    }

    @Override
    public void onExportItemClick(Object data, int type) {
        if (type==1){
            // The unchecked cast expects a BaseBean wrapping a UserBean. Only the photo URL is
            // taken from it.
            UserBean bean=((BaseBean<UserBean>)data).getTarget();
            user.setPhotoURL(bean.getPhotoURL());
            // LitePal's saveOrUpdate updates the rows whose userId matches, or inserts the record
            // when none match.
            user.saveOrUpdate("userId = ?",user.getUserId());
        }else if (type==2){
            // The values are copied from the views, not from the response, so the local row
            // mirrors what was sent.
            user.setContactAddress(addressView.getText().toString());
            user.setSex(gender);
            user.setTrueName(nameView.getText().toString());
            user.saveOrUpdate("userId = ?",user.getUserId());
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Reads the whole file into a buffer sized from file.length() and encodes it with
     * Base64.DEFAULT, which inserts line breaks into the output. If opening the file throws, the
     * zero-length buffer is encoded, and no exception reaches the caller.
     */
    private String encodeFileToBase64(File file) {
        String base64 = "";
        byte[] buffer = new byte[0];
        try {
            FileInputStream stream = new FileInputStream(file);
            buffer = new byte[(int) file.length()];
            stream.read(buffer);
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
        return base64;
    }
}
