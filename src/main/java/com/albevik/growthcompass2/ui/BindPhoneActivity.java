/*
 * Lets the signed-in user bind a mobile number, and re-verify the stored number first when there
 * is one. initData loads the last stored UserBean and shows one of two panels: a verify panel with
 * the current number masked, or a bind panel for entering a new number. Tapping either send-code
 * view sends a CodeRequest through the presenter and starts a 30-second countdown on that view.
 * The presenter answers through showItemResult, which keeps the returned code in verifyCode or
 * bindVerifyCode. Typed codes are checked against those stored values, and a successful bind saves
 * the new number to the local user row and closes the screen.
 */
package com.albevik.growthcompass2.ui;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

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

import com.alnora.baselibrary.utils.DeviceUtils2;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.utils.ValidateUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.BindPhoneRequest;
import com.albevik.growthcompass2.bean.request.CodeRequest;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.presenter.AccountPresenter;
import com.albevik.growthcompass2.view.ItemActionView;

import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own ItemActionView, so presenter results for both the code request and the bind
 * request arrive in showItemResult.
 */
public class BindPhoneActivity extends BaseActivity<ItemActionView, AccountPresenter> implements ItemActionView {

    /**
     * Verify panel, shown when the user already has a contact number; it and bindLayout are never
     * visible together.
     */
    LinearLayout verifyLayout;
    private TextView phoneTextView;
    private TextInputLayout verifyCodeInput;
    private EditText verifyCodeEdit;
    private TextView sendCodeView;
    private Button verifyButton;
    LinearLayout bindLayout;
    private TextInputLayout phoneInputLayout;
    private EditText phoneEditText;
    private TextInputLayout codeInputLayout;
    private EditText codeEditText;
    private TextView codeTextView;
    private Button positiveButton;

    UserBean user;
    /**
     * Code returned for the existing number; stays null until a code has been requested from the
     * verify panel, so any typed code fails the match before then.
     */
    String verifyCode;
    /**
     * Code returned for the new number, which submitBind compares with the typed code and sends
     * back in the bind request.
     */
    String bindVerifyCode;
    /**
     * Number last read from phoneEditText; showItemResult saves it to the user once the bind
     * succeeds.
     */
    String phone;

    /**
     * Keeps onResume asking for the phone-state permission until clearPermissionRequest sets this
     * to false.
     */
    boolean permissionRequired =true;
    /**
     * Length of the resend lock in seconds; startCountdown emits this value plus one ticks.
     */
    long countdownSeconds = 30L;

    /**
     * Runtime permissions exist only from API 23 (M), so older devices skip the request entirely.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&permissionRequired) {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE});
        }
    }

    /**
     * Clears the flag so that later resumes stop asking for the permission again.
     */
    @Override
    protected void clearPermissionRequest() {
        super.clearPermissionRequest();
        permissionRequired = false;
    }

    @Override
    protected void onDetach() {
        super.onDetach();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("绑定手机");
        verifyLayout = (LinearLayout) findView(R.id.ll_verify);
        phoneTextView = (TextView) findView(R.id.tv_phone);
        verifyCodeInput = (TextInputLayout) findView(R.id.input_vertify_code);
        verifyCodeEdit = (EditText) findView(R.id.et_vertify_code);
        sendCodeView = (TextView) findView(R.id.tv_vertify_code);
        verifyButton = (Button) findView(R.id.btn_vertify);
        bindLayout = (LinearLayout) findView(R.id.ll_bind);
        phoneInputLayout = (TextInputLayout) findView(R.id.input_phoneNumber);
        phoneEditText = (EditText) findView(R.id.et_phoneNumber);
        codeInputLayout = (TextInputLayout) findView(R.id.input_code);
        codeEditText = (EditText) findView(R.id.et_code);
        codeTextView = (TextView) findView(R.id.tv_code);
        positiveButton = (Button) findView(R.id.btn_positive);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(sendCodeView);
        setOnClick(verifyButton);
        setOnClick(codeTextView);
        setOnClick(positiveButton);
    }

    /**
     * The stored contact number chooses the panel: empty goes straight to bind, otherwise the old
     * number must be verified first.
     */
    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        if (TextUtils.isEmpty(user.getContactTel())) {
            verifyLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
        } else {
            verifyLayout.setVisibility(View.VISIBLE);
            bindLayout.setVisibility(View.GONE);
            phoneTextView.setText(maskPhone(user.getContactTel()));
        }

    }


    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vertify_code:
                // Requests a code for the number already stored on the user, not for anything
                // typed on screen.
                requestVerifyCode(sendCodeView,user.getContactTel());
                break;
            case R.id.btn_vertify:
                // Compares the input with the stored verifyCode; on a match, the slide animations
                // are set before the visibility changes so they run on that change.
                if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
                    ToastUtils.showShort("请输入验证码!");
                } else if (verifyCodeEdit.getText().toString().equals(verifyCode)) {
                    bindLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_fade_right_enter));
                    verifyLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_fade_left_exit));
                    bindLayout.setVisibility(View.VISIBLE);
                    verifyLayout.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort("验证码不正确!");
                }
                break;
            case R.id.tv_code:
                phone = phoneEditText.getText().toString();
                // validatePhone returns true when the number fails, so a code is requested only
                // for a non-empty, well-formed number.
                if(!validatePhone(phone)){
                    requestVerifyCode(codeTextView,phone);
                }

                break;
            case R.id.btn_positive:
                submitBind();
                break;
        }
    }

    /**
     * The countdown starts before the request is sent and runs whatever the result, so the view
     * cannot be tapped again for countdownSeconds.
     */
    private void requestVerifyCode(TextView textView,String phoneNumber) {
        CodeRequest request = new CodeRequest();
        request.setPhoneNumber(phoneNumber);
        request.setSource(DeviceUtils2.getDeviceId());
        request.setUserId(user.getUserId());
        startCountdown(textView);
        presenter.getCode(request);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * A type of 1 carries a requested code in getTarget; any other type is read as the bind
     * result, where code 0 means success.
     */
    @Override
    public void showItemResult(int type, Object data) {
        if (data != null) {
            BaseBean bean = (BaseBean) data;
            if (type == 1) {
                // With no stored number, only the bind panel exists, so the code belongs to the
                // new number. Otherwise the panel that is showing decides which field receives it.
                if(TextUtils.isEmpty(user.getContactTel())){
                    bindVerifyCode = (String) bean.getTarget();
                }else if(verifyLayout.getVisibility() == View.VISIBLE){
                    verifyCode = (String) bean.getTarget();
                }else{
                    bindVerifyCode = (String) bean.getTarget();
                }
            } else if (bean.getCode() == 0) {
                // phone still holds the value that submitBind read, which is the number the server
                // just bound.
                user.setContactTel(phone);
                // Updates the row whose userId matches, so later screens that load the user from
                // the database see the new number.
                user.saveOrUpdate("userId = ?", user.getUserId());
                onBackPressed();
                ToastUtils.showShort("绑定成功!");
            }else{
                ToastUtils.showShort(bean.getMessage());
            }
        }
    }

    /**
     * Locks the view and shows a countdown on it. interval emits 0, 1, 2, … one second apart, and
     * take(31) stops after 30. The map turns these into 30 down to 0, so the text reads 30 first,
     * after one second, and 0 last. Completion then restores the resend text and re-enables taps.
     */
    private void startCountdown(final TextView textView) {
        textView.setClickable(false);
        Observable.interval(1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long integer) {
                        return countdownSeconds - integer;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long along) {
                        LogUtils.debug(along);
                        textView.setText(along+"秒后重试");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.debug(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        textView.setText("重新获取");
                        textView.setClickable(true);
                    }
                });
    }

    /**
     * Runs three checks in order: the phone format, then the typed code against bindVerifyCode,
     * and only then the bind request.
     */
    private void submitBind() {
         phone = phoneEditText.getText().toString();
        if (validatePhone(phone)) {

        } else if (!codeEditText.getText().toString().equals(bindVerifyCode)) {
            codeInputLayout.setError("验证码输入有误!");
        } else {
            codeInputLayout.setErrorEnabled(false);
            BindPhoneRequest request = new BindPhoneRequest();
            request.setPhoneNumber(phone);
            request.setUserId(user.getUserId());
            request.setUserType(user.getUserType());
            request.setVerifyCode(bindVerifyCode);
            presenter.bindPhone(request);
        }
    }

    /**
     * Returns true on failure and sets the matching error on phoneInputLayout. It returns false,
     * with the error cleared, only for a non-empty number that ValidateUtils accepts.
     */
    private boolean validatePhone(String phone) {

        if (TextUtils.isEmpty(phone)) {
            phoneInputLayout.setError("手机号不能为空!");
            return true;
        } else {
            phoneInputLayout.setErrorEnabled(false);
            if (!ValidateUtils.isPhoneNumber(phone)) {
                phoneInputLayout.setError("请输入正确的手机号!");
                return true;
            } else {
                phoneInputLayout.setErrorEnabled(false);
            }
        }
        return false;
    }

    /**
     * Hides the digits at indexes 3 through 6 of any number longer than 6 characters; the char
     * literals compare as the numbers 3 and 6. For example, 12345678901 becomes 123****8901. Empty
     * or short input is returned unchanged.
     */
    private String maskPhone(String phone) {
        try {
            //1.验证手机号
            if (!TextUtils.isEmpty(phone)) {
                if (phone.length() > 6) {
                    StringBuilder buileder = new StringBuilder();
                    for (int k = 0; k < phone.length(); k++) {
                        char temp = phone.charAt(k);
                        if (k >= '\003' && k <= '\006') {
                            buileder.append('*');
                        } else {
                            buileder.append(temp);
                        }
                    }

                    phone = buileder.toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return phone;
    }
}
