/*
 * Changes the signed-in user's password. A click on the submit button runs submitPassword, which
 * checks the old, new and confirm fields in turn, showing errors on their TextInputLayouts. When
 * all pass, it builds an UpdatePwdRequest with the stored username and hands it to the presenter.
 * The reply comes back through showItemResult, which on success shows a toast and leaves the
 * screen one second later. Views are looked up in initViews, so clicks and the reply handler
 * depend on it having run first.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.UpdatePwdRequest;
import com.albevik.growthcompass2.presenter.AccountPresenter;
import com.albevik.growthcompass2.view.ItemActionView;

import java.util.concurrent.TimeUnit;

/**
 * 类的用途：修改密码
 */

public class UpdatePasswordActivity extends BaseActivity<ItemActionView, AccountPresenter> implements ItemActionView {

    /**
     * Each TextInputLayout wraps the EditText declared after it and displays the error text for
     * that field.
     */
    private TextInputLayout oldPasswordLayout;
    private EditText oldPasswordEdit;
    private TextInputLayout newPasswordLayout;
    private EditText newPasswordEdit;
    private TextInputLayout confirmLayout;
    private EditText confirmEdit;
    private Button submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackNavigation();
        setTitle("修改密码");
        oldPasswordLayout = (TextInputLayout) findView(R.id.input_password);
        oldPasswordEdit = (EditText) findView(R.id.et_password);
        newPasswordLayout = (TextInputLayout) findView(R.id.input_password_new);
        newPasswordEdit = (EditText) findView(R.id.et_password_new);
        confirmLayout = (TextInputLayout) findView(R.id.input_repassword_new);
        confirmEdit = (EditText) findView(R.id.et_repassword_new);
        submitButton = (Button) findView(R.id.btn_positive);
    }

    @Override
    protected void initListeners() {
        // Registering the button sends its clicks to onViewClick, the only path that starts a
        // password update.
        setOnClick(submitButton);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Nothing is loaded when the screen opens; the only request is the one sent from
     * submitPassword.
     */
    @Override
    protected void initData() {

    }

    /**
     * Every click submits; submitButton is the only view registered.
     */
    @Override
    protected void onViewClick(View v) {
        submitPassword();
    }

    /**
     * The username comes from the "Account" preferences, not from user input.
     */
    private void submitPassword() {
        // The name is read again on each submit, so it reflects whatever is stored at that moment.
        String name=SPUtils.getInstance("Account").getString("username");
        String oldPass=oldPasswordEdit.getText().toString();
        String newPass=newPasswordEdit.getText().toString();
        String confirmPass = confirmEdit.getText().toString();
        // Checks run in order: old, new, confirm, then match. The first failure shows its error
        // and stops, so later fields keep any earlier error text.
        if (isPasswordInvalid(oldPass)){
            oldPasswordLayout.setError("密码长度有误!");
        }else {
            // Turning the error off clears any message left on this field by an earlier failed
            // attempt.
            oldPasswordLayout.setErrorEnabled(false);
            if (isPasswordInvalid(newPass)){
                newPasswordLayout.setError("密码长度有误!");
            }else {
                newPasswordLayout.setErrorEnabled(false);
                if (isPasswordInvalid(confirmPass)){
                    confirmLayout.setError("密码长度有误!");
                }else {
                    confirmLayout.setErrorEnabled(false);
                    // The match is only checked after all three lengths pass.
                    if (!newPass.equals(confirmPass)){
                        confirmLayout.setError("2次密码输入不一致!");
                    }else{
                        // Reaching this point means all four checks passed and every field's error
                        // has been cleared.
                        confirmLayout.setErrorEnabled(false);

                        UpdatePwdRequest request = new UpdatePwdRequest();
                        request.setUserName(name);
                        request.setNewPassword(newPass);
                        request.setOldPassword(oldPass);

                        // Only the reply with action 2 is acted on in showItemResult; showLoading,
                        // hideLoading and onError are empty, so no progress or error state is
                        // shown here.
                        presenter.updatePassword(request);
                    }
                }
            }
        }
    }

    /**
     * Invalid when empty or shorter than 6 characters. "abc12" (5) fails and "abc123" passes;
     * there is no upper limit.
     */
    private boolean isPasswordInvalid(String pwd) {
        return (TextUtils.isEmpty(pwd) || pwd.length()< 6 );
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void showItemResult(int action, Object item) {
        // Action 2 is the update reply. Code 0 means success; otherwise the server message is
        // shown and the screen stays open.
        if (item!=null&&action==2){
            BaseBean baseBean = (BaseBean) item;
            if (baseBean.getCode()==0){
                ToastUtils.showShort("修改成功!");
                // Observable.timer emits a single value after one second. observeOn delivers it on
                // the main thread, where onBackPressed must run.
                Observable.timer(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                onBackPressed();
                            }
                        });
            }else{
                ToastUtils.showShort(baseBean.getMessage());
            }
        }
    }
}
