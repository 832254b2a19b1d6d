/*
 * Drives a two-step password reset. The user enters a username, and the presenter verifies it as
 * request type 1; the result swaps the verify panel for an update panel that shows the name and a
 * masked phone number. Tapping the code label starts a 30-second countdown and asks the presenter
 * to send a code to the stored phone as type 2, keeping the returned code in verifyCode.
 * Submitting checks the typed code against that value, checks both passwords, and sends an update
 * as type 3. The integer types tie each presenter call to its branch in showItemResult and
 * showItemError, so contactTel is only filled once type 1 has succeeded.
 */
package com.albevik.growthcompass2.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.StringUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.UpdatePwdRequest;
import com.albevik.growthcompass2.bean.request.VertifyRequest;
import com.albevik.growthcompass2.view.IndexStateContract;
import com.albevik.growthcompass2.presenter.ForgetPasswordPresenter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordActivity extends BaseActivity<IndexStateContract.IndexStateView, ForgetPasswordPresenter>
        implements IndexStateContract.IndexStateView {
    LinearLayout verifyLayout;
    TextInputLayout usernameLayout;
    EditText usernameInput;
    Button verifyButton;
    LinearLayout updateLayout;
    TextView nameView;

    TextView phoneView;
    TextInputLayout codeLayout;
    EditText codeInput;
    TextInputLayout passwordLayout;
    EditText passwordInput;
    TextInputLayout confirmPasswordLayout;
    EditText confirmPasswordInput;

    TextView codeView;
    Button updateButton;
    /**
     * Handle for the running countdown, set in onSubscribe; showItemResult disposes it when a code
     * request fails so the label can be reset at once.
     */
    Disposable disposable;

    /**
     * Raw phone number from the type 1 result, null until verification succeeds; this unmasked
     * value is what getCode sends.
     */
    String contactTel;
    /**
     * Holds the code returned by a successful type 2 request; submitPasswordUpdate compares the
     * user's input with it and also sends it in the update request.
     */
    String verifyCode ="";
    /**
     * Stays true until onPermissionGranted clears it, so onResume asks for READ_PHONE_STATE again
     * on every resume while it is not granted.
     */
    boolean needPhonePermission=true;
    /**
     * Length of the countdown in seconds; the label counts from this value down to 0.
     */
    long countdownSeconds = 30;
    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permission requests only exist from Android 6.0 (M); older versions grant
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (needPhonePermission) {
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE});
            }
        }
    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        needPhonePermission=false;

    }

    @Override
    protected void onPermissionDenied() {
        // needPhonePermission is left true here, so the next onResume asks again.
        super.onPermissionDenied();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        setTitle("忘记密码");
        verifyLayout=findView(R.id.ll_verify);
        usernameLayout=findView(R.id.input_username);
        usernameInput=findView(R.id.et_username);
        verifyButton=findView(R.id.btn_verify);
        updateLayout=findView(R.id.ll_update);
        nameView=findView(R.id.tv_name);
        phoneView=findView(R.id.et_phoneNumber);

        codeView=findView(R.id.tv_code);
        codeLayout=findView(R.id.input_code);
        codeInput=findView(R.id.et_code);

        passwordLayout=findView(R.id.input_password);
        passwordInput=findView(R.id.et_password);
        confirmPasswordLayout=findView(R.id.input_password2);
        confirmPasswordInput=findView(R.id.et_password2);
        updateButton=findView(R.id.btn_update);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setOnClick(verifyButton);
        setOnClick(codeView);
        setOnClick(updateButton);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                startCountdown();
                break;
            case R.id.btn_verify:
                // Type 1 routes the reply to the first branch of showItemResult, or to the first
                // branch of showItemError on failure.
                presenter.verifyUserName(1, usernameInput.getText().toString());
                break;
            case R.id.btn_update:
                submitPasswordUpdate();
                break;
        }
    }

    private void startCountdown() {
        // The label stays unclickable until onComplete or a failed code request re-enables it, so
        // repeated taps cannot start overlapping countdowns.
        codeView.setClickable(false);


        // interval emits 0, 1, 2, … once a second, with the first tick after one second; take(31)
        // stops after 31 ticks, and the map turns tick n into 30 - n, so the label reads 30 down
        // to 0 before onComplete resets it.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds+1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long along) throws Exception {
                        return countdownSeconds - along;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtils.debug(aLong);
                        codeView.setText(aLong + "秒后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.debug(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        codeView.setText("重新获取");
                        codeView.setClickable(true);
                    }
                });
        // The code request goes out right after the countdown starts, using the contactTel saved
        // from the verification step.
        presenter.getCode(2,contactTel);
    }

    private void submitPasswordUpdate() {
        String code = codeInput.getText().toString();
        String password = passwordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        // Later checks run only when the earlier ones pass, and each clears its own error only on
        // success, so at most one new error appears per tap.
        if (!verifyCode.equals(code)) {
            codeLayout.setError("验证码输入有误!");
        } else {
            codeLayout.setErrorEnabled(false);
            if (StringUtils.isEmpty(password) || password.length() < 6) {
                passwordLayout.setError("密码长度至少6位!");
            } else {
                passwordLayout.setErrorEnabled(false);
                if (StringUtils.isEmpty(confirmPassword) || confirmPassword.length() < 6) {
                    confirmPasswordLayout.setError("密码长度至少6位!");
                } else {
                    confirmPasswordLayout.setErrorEnabled(false);
                    if (!password.equals(confirmPassword)) {
                        confirmPasswordLayout.setError("2次密码不一致!");
                    } else {
                        confirmPasswordLayout.setErrorEnabled(false);
                        UpdatePwdRequest updatePwdRequest = new UpdatePwdRequest();
                        updatePwdRequest.setUserName(usernameInput.getText().toString());
                        updatePwdRequest.setNewPassword(password);
                        updatePwdRequest.setOldPassword(password);
                        updatePwdRequest.setVerifyCode(verifyCode);
                        presenter.updatePassword(3,updatePwdRequest);
                    }
                }
            }
        }

    }
    // Replaces the characters at positions 3 to 6 with '*'.
    private String maskPhone(String phone){
        try {

            // Only strings longer than 6 characters are masked; null, empty or short input is
            // returned unchanged. Example: "0123456789" has indices 3 to 6 replaced and becomes
            // "012****789".
            if (!TextUtils.isEmpty(phone)&&phone.length()>6){
                StringBuilder stringBuilder=new StringBuilder();
                for (int i = 0; i <phone.length(); i++) {

                    char c = phone.charAt(i);
                        if (i >= 3 && i <= 6) {
                            stringBuilder.append( '*');
                        } else {
                            stringBuilder.append(c);
                        }


                }
                phone=stringBuilder.toString();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return phone;
    }



    @Override
    public void showLoading() {

    }

    @Override
    public <T> void showItemResult(int type, T result) {
        // The type is the number passed to the presenter call, and the unchecked casts below rely
        // on the presenter returning the matching BaseBean for each type.
        switch (type){

            case 1:
                BaseBean<VertifyRequest> vertifyRequestBaseBean= (BaseBean<VertifyRequest>) result;
                // The animations are attached before the visibility changes, so the verify panel
                // slides out while the update panel slides in.
                verifyLayout.setAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_fade_left_exit));
                updateLayout   .setAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_fade_right_enter));
                verifyLayout.setVisibility(View.GONE);
                updateLayout.setVisibility(View.VISIBLE);
                nameView.setText(vertifyRequestBaseBean.getTarget().getUserName());
                phoneView.setText(maskPhone(vertifyRequestBaseBean.getTarget().getContactTel()));
                // The masked form is used only for display; the raw number is kept for getCode.
                contactTel=vertifyRequestBaseBean.getTarget().getContactTel();
                break;
            case 2:


                BaseBean<String> baseBean= (BaseBean<String>) result;
                // A code of 0 means success. On any other code the countdown is disposed, so
                // onComplete will not run; the label is therefore reset here so the user can ask
                // again without waiting.
                if (baseBean.getCode()==0){
                    verifyCode=baseBean.getTarget();
                }else {
                    ToastUtils.showShort(baseBean.getMessage());
                    disposable.dispose();
                    codeView.setText("重新获取");
                    codeView.setClickable(true);
                }
                break;
            case 3:
                BaseBean<VertifyRequest> vertifyStudentRequestBaseBean= (BaseBean<VertifyRequest>) result;
                if (vertifyStudentRequestBaseBean.getCode()==0){
                    ToastUtils.showShort("修改成功!");
                    // Waits one second before leaving so the success toast can be seen.
                    Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            onBackPressed();
                        }
                    });
                }else {
                    ToastUtils.showShort(vertifyStudentRequestBaseBean.getMessage());
                }
                break;

        }
    }

    @Override
    public void showItemError(int type, String error) {
        // Type 2 has no branch here, so a failed code request leaves the countdown running to its
        // end. Type 1 shows a fixed message whatever the error text is.
        switch (type){
            case 1:
                ToastUtils.showShort("未绑定手机号!");
                break;
            case 3:
                ToastUtils.showShort(error);
                break;

        }
    }

    @Override
    public void hideLoading() {

    }
}
