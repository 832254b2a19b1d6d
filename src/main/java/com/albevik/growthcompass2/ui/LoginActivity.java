/*
 * Login screen that fills the username and password fields, either from launch extras or from
 * stored account preferences, and submits them through the presenter. If stored credentials exist,
 * it either goes straight to the main screen or logs in again automatically. A successful login
 * stores the credentials and the login time, which later launches check. When the presenter
 * reports error tag 202, the credentials and an optional last-known location go to the school
 * picker. A layout listener slides the form up while the soft keyboard is open, and a permission
 * flow fetches a cached location fix.
 */
package com.albevik.growthcompass2.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.utils.TimeUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.view.GenericContract;
import com.albevik.growthcompass2.presenter.LoginPresenter;
import com.albevik.growthcompass2.utils.ViewAnimHelper;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity<GenericContract.GenericView, LoginPresenter>
        implements GenericContract.GenericView {
    ImageView logoView;
    ScrollView scrollView;
    private View contentView;
    EditText usernameEdit;
    EditText passwordEdit;
    CheckBox visibleCheckBox;
    Button loginButton;
    TextView forgetPasswordView;

    /**
     * Stays 0 unless initData finds a visible navigation bar. It is added back to the upward
     * slide, so the form rises that much less.
     */
    int navigationBarHeight;
    /**
     * Preferences file "Account". initData opens it, and showResult writes to it, so showResult
     * relies on initData having run first.
     */
    SPUtils accountPrefs;
    /**
     * Despite the name, this is a threshold. A change in the scroll view's bottom edge larger than
     * this counts as the keyboard opening or closing. initView sets it to 2/5 of the screen
     * height, for example 1920 * 2 / 5 = 768 px.
     */
    private int keyboardHeight = 0;
    public int minKeyboardHeight = 100;

    /**
     * The launch extras fill these first and initView copies them into the fields. initData then
     * replaces them with the values stored in preferences.
     */
    String savedUserName, savedPassword;
    Location lastLocation;
    LocationManager locationManager;
    /**
     * Stays true until location is read with permission held, or until permission is denied. While
     * true, every onResume asks for permission or location again.
     */
    boolean needLocation = true;

    @Override
    protected void handleIntent(Intent intent) {
        // The extras are read with the keys "userName" and "password". The bundle built for error
        // tag 202 uses "username" instead.
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            savedUserName = bundle.getString("userName", null);
            savedPassword = bundle.getString("password", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From Android M on, permissions are requested at runtime. Below M they are granted at
        // install time, so location can be read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (needLocation) {
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        } else {
            if (needLocation) {
                requestLocation();
            }
        }
    }

    public void requestLocation() {
        // needLocation is cleared only when permission is held. A call made without permission
        // leaves it true, so a later onResume tries again.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (hasLocationPermission()) {
            needLocation = false;
            boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // The GPS provider is preferred when enabled, otherwise the network provider. Either
            // may return null when no cached fix exists, and the null check below covers that.
            if (gpsEnable)
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            else
                lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (lastLocation != null)
                LogUtils.d("经度：" + lastLocation.getLongitude() + "\n" + "维度：" + lastLocation.getLatitude());

        }
    }

    private boolean hasLocationPermission() {
        // Always true below M. On M and above, both fine and coarse location must be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }


    @Override
    protected void onPermissionDenied() {
        super.onPermissionDenied();
        // Clearing the flag keeps onResume from showing the permission request again after a
        // denial.
        needLocation = false;
    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        //权限获取成功，定位
        requestLocation();

    }

    private View rootView;

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean useBaseLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootView = findViewById(R.id.rl);
        loadingView.setText("登录中");

        logoView = (ImageView) getView(R.id.iv_logo);
        scrollView = (ScrollView) getView(R.id.scrollView);
        contentView = getView(R.id.ll_content);
        usernameEdit = (EditText) getView(R.id.et_username);
        passwordEdit = (EditText) getView(R.id.et_password);
        usernameEdit.setText(savedUserName);
        passwordEdit.setText(savedPassword);

        visibleCheckBox = (CheckBox) getView(R.id.cb_visible);
        loginButton = (Button) getView(R.id.btn_login);
        forgetPasswordView = (TextView) getView(R.id.tv_forget_password);
        // Sets the keyboard threshold from the screen height. The threshold drives both branches
        // of the layout listener.
        keyboardHeight = getResources().getDisplayMetrics().heightPixels * 2 / 5;
    }

    @Override
    protected void initListeners() {
        // Returning true consumes every touch, so the user can never scroll the scroll view. Only
        // the translation animations move the form.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The visible bottom shrank by more than the threshold, so the keyboard opened.
                // Zero bottoms from the first layout pass are skipped. dist is how far the form's
                // bottom sits below the new visible edge. For example, a form bottom of 1500
                // against a new bottom of 900 gives dist 600; with a 120 px navigation bar, the
                // form slides to translationY -480.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardHeight) {
                    int dist = contentView.getBottom() - bottom;
                    if (dist > 0) {
                        forgetPasswordView.setVisibility(View.INVISIBLE);
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(contentView, "translationY", 0.0f, -dist + navigationBarHeight);
                        LogUtils.d(RESULT_KEY, "onLayoutChange: navigationHeight=" + navigationBarHeight);
                        LogUtils.d(RESULT_KEY, "onLayoutChange: dist=" + dist);
                        LogUtils.d(RESULT_KEY, "onLayoutChange: keyHeight=" + keyboardHeight);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();

                        ViewAnimHelper.animateView(logoView, 0, -dist, 1, 0);
                    }
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardHeight) {
                    int dist = contentView.getBottom() - oldBottom;
                    if (dist > 0) {
                        forgetPasswordView.setVisibility(View.VISIBLE);
                        ObjectAnimator mAnimatorTranslateY = ObjectAnimator.ofFloat(contentView, "translationY", contentView.getTranslationY(), 0);
                        mAnimatorTranslateY.setDuration(300);
                        mAnimatorTranslateY.setInterpolator(new LinearInterpolator());
                        mAnimatorTranslateY.start();
                        ViewAnimHelper.animateView(logoView, logoView.getTranslationY(), 0, 0, 1);
                    }


                }
            }
        });
        visibleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text. Unchecked masks it again.
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        setOnClick(loginButton);
        setOnClick(forgetPasswordView);
    }

    @Override
    protected void initData() {
        accountPrefs = SPUtils.getInstance("Account");

        savedUserName = accountPrefs.getString("username");
        savedPassword = accountPrefs.getString("password");


        long loginTime = accountPrefs.getLong("logintime");
        long nowTime = TimeUtils.getNowMills();
        // Auto-login runs only when both a username and a password are stored. Within 25 minutes
        // (25 * 60 * 1000 = 1,500,000 ms) of the last stored login time, it opens MainActivity and
        // skips the network call. Otherwise it calls login again with the stored values.
        if (!TextUtils.isEmpty(savedUserName) && !TextUtils.isEmpty(savedPassword)) {
            usernameEdit.setText(savedUserName);
            passwordEdit.setText(savedPassword);
            if (nowTime - loginTime < 25 * 60 * 1000) {
                openActivity(MainActivity.class, true);
                // Returning early also skips the navigation-bar measurement, but this screen is
                // being replaced at that point anyway.
                return;
            }
            presenter.login(usernameEdit.getText().toString(), passwordEdit.getText().toString());
        }

        if (StatusBarUtils.isNavigationBarShown(this)) {
            navigationBarHeight = StatusBarUtils.getNavigationBarHeight(this);

        }
    }


    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login://登录
                // The keyboard is hidden first, so its closing layout change restores the form
                // before the loading view appears.
                KeyboardUtils.hideSoftInput(this);
                presenter.login(usernameEdit.getText().toString(), passwordEdit.getText().toString());
                break;
            case R.id.tv_forget_password:
                openActivity(ForgetPasswordActivity.class);
                break;
        }
    }

    @Override
    public void hideLoading() {
        loadingView.hide();
    }

    @Override
    public void showResult(Object o) {
        // Saves the credentials and the login time. initData reads them on the next launch to
        // decide whether to auto-login.
        accountPrefs.put("username", usernameEdit.getText().toString());
        accountPrefs.put("password", passwordEdit.getText().toString());
        accountPrefs.put("logintime", TimeUtils.getNowMills());
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack.
        finish();
    }

    @Override
    public void showItemError(int tag, String desc) {
        switch (tag) {
            case 1:
                ToastUtils.showShort(desc);
                break;
            // For tag 202, the typed credentials go to the school picker. The location is attached
            // only if permission is still held and a fix was found; otherwise "hasLocation" is
            // left unset.
            case 202:
                Bundle bundle = new Bundle();
                bundle.putString("username", usernameEdit.getText().toString());
                bundle.putString("password", passwordEdit.getText().toString());
                if (hasLocationPermission() && lastLocation != null) {
                    LogUtils.d("经度：" + lastLocation.getLongitude() + "\n" + "维度：" + lastLocation.getLatitude());

                    bundle.putBoolean("hasLocation", true);
                    bundle.putDouble("longitude", lastLocation.getLongitude());
                    bundle.putDouble("latitude", lastLocation.getLatitude());
                }
                openActivity(SchoolPickAcitvity.class, bundle);
                break;
            case 101:
                ToastUtils.showShort(desc);
                break;
            // Any unknown tag is logged as an error and also shown to the user.
            default:
                LogUtils.e(desc);
                ToastUtils.showShort(desc);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The loading overlay is anchored to the root layout found in initView.
        loadingView.show(rootView);
    }
}
