/*
 * Main screen with four bottom tabs. Each tab swaps a fragment into a single container, and which
 * home fragment and tab styling appear depends on the user type stored in the last saved UserBean.
 * On start it asks the presenter for a version check (tag 557), restarts uploads recorded as
 * incomplete, and polls for new-content tips (tag 301). Both presenter results return through
 * onItemAction. Tip results are cached in the "tip" preferences, drive two badges, and reschedule
 * a repeating timer that onResume and onDestroy dispose. An update can download the new package
 * through DownloadService, asking first for install permission on Android O and above.
 */
package com.albevik.growthcompass2.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnora.baselibrary.utils.DrawableUtils;
import com.alnora.baselibrary.utils.SPUtils;
import com.alnora.baselibrary.utils.ThreadPoolUtils;
import com.alnora.baselibrary.widget.view.BadgeView;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.BrokeFileBean;
import com.albevik.growthcompass2.bean.request.TipRequest;
import com.albevik.growthcompass2.bean.response.TipBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.bean.response.VersionBean;
import com.albevik.growthcompass2.view.ActiveSubmitContract;
import com.albevik.growthcompass2.callback.PageListener;
import com.albevik.growthcompass2.presenter.MainPresenter;
import com.albevik.growthcompass2.service.DownloadService;
import com.albevik.growthcompass2.service.UploadService;
import com.albevik.growthcompass2.ui.fragment.CircleFragment;
import com.albevik.growthcompass2.ui.fragment.HomeFragment;
import com.albevik.growthcompass2.ui.fragment.InformationFragment;
import com.albevik.growthcompass2.ui.fragment.MineFragment;
import com.albevik.growthcompass2.ui.fragment.ParentHomeFragment;
import com.albevik.growthcompass2.utils.IconResolver;
import com.albevik.growthcompass2.utils.ReLoginManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.litepal.crud.DataSupport;

/*
    主页
 */
public class MainActivity extends BaseActivity<ActiveSubmitContract.ActiveSubmitView, MainPresenter>
        implements ActiveSubmitContract.ActiveSubmitView, PageListener {


    RadioGroup tabGroup;
    RadioButton homeTab;
    RadioButton friendsTab;
    RadioButton messageTab;
    RadioButton mineTab;

    HomeFragment homeFragment;
    ParentHomeFragment parentHomeFragment;
    CircleFragment circleFragment;
    InformationFragment informationFragment;
    MineFragment mineFragment;
    /**
     * Read once in initData. requestTip uses it without a null check.
     */
    UserBean currentUser;

    SPUtils tipPrefs;
    /**
     * Non-null while a polling timer is running. scheduleTipRefresh checks it to avoid starting a
     * second timer.
     */
    Disposable tipSubscription;
    BadgeView cliqueBadge, messageBadge;

    /**
     * Kept so onDestroy can stop the download service started by downloadUpdate.
     */
    Intent downloadIntent;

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
        return R.layout.activity_main;
    }

    @Override
    protected void onInitState(Bundle savedInstanceState) {
        super.onInitState(savedInstanceState);
        // All fragments are created before the views exist, so showFragment can place the first
        // one at once. circleFragment and informationFragment get this activity as their
        // PageListener.
        homeFragment = HomeFragment.newInstance();
        circleFragment = CircleFragment.newInstance();
        circleFragment.setCallback(this);
        informationFragment = InformationFragment.newInstance();
        informationFragment.setCallback(this);
        mineFragment = MineFragment.newInstance();
        try {
            UserBean currentUserBean = DataSupport.findLast(UserBean.class);
            // User type 1 gets homeFragment; any other type gets parentHomeFragment, which is only
            // created here. If the lookup throws, for example when no user row exists,
            // homeFragment is the fallback.
            if (currentUserBean.getUserType() != 1) {
                parentHomeFragment = ParentHomeFragment.newInstance();
                showFragment(R.id.container_main, parentHomeFragment);
            } else
                showFragment(R.id.container_main, homeFragment);
        } catch (Exception e) {
            e.printStackTrace();
            showFragment(R.id.container_main, homeFragment);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabGroup = (RadioGroup) getView(R.id.rg_main);
        homeTab = (RadioButton) getView(R.id.rbtn_home);
        homeTab.setChecked(true);
        friendsTab = (RadioButton) getView(R.id.rbtn_friends);
        messageTab = (RadioButton) getView(R.id.rbtn_message);
        mineTab = (RadioButton) getView(R.id.rbtn_mine);

        UserBean currentUserBean = DataSupport.findLast(UserBean.class);
        // Teacher styling is applied only to user type 1. User type 2 also loses the friends tab.
        boolean isTeacher = currentUserBean != null && currentUserBean.getUserType() == 1;
        setTeacherStyle(isTeacher);
        if (currentUserBean != null && currentUserBean.getUserType() == 2)
            friendsTab.setVisibility(View.GONE);
        initBadges();
    }


    private void setTeacherStyle(boolean isTeacher) {
        if (isTeacher) {
            homeTab.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.selector_home_teacher), null, null);
            homeTab.setBackgroundResource(R.drawable.select_radio_bg_teacher);
            homeTab.setTextColor(ContextCompat.getColorStateList(this, R.color.color_select_teacher));

            friendsTab.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.selector_circle_teacher), null, null);
            friendsTab.setBackgroundResource(R.drawable.select_radio_bg_teacher);
            friendsTab.setTextColor(ContextCompat.getColorStateList(this, R.color.color_select_teacher));
            messageTab.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.selector_information_teacher), null, null);
            messageTab.setBackgroundResource(R.drawable.select_radio_bg_teacher);
            messageTab.setTextColor(ContextCompat.getColorStateList(this, R.color.color_select_teacher));
            mineTab.setCompoundDrawables(null, DrawableUtils.getDrawable(this, R.drawable.selector_mine_teacher), null, null);
            mineTab.setBackgroundResource(R.drawable.select_radio_bg_teacher);
            mineTab.setTextColor(ContextCompat.getColorStateList(this, R.color.color_select_teacher));


        }
    }


    @Override
    protected void initListeners() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_home:
                        // This repeats the user-type check from onInitState, so the fragment
                        // picked here matches the one created there. The lookup is not
                        // null-checked.
                        if (DataSupport.findLast(UserBean.class).getUserType() != 1)
                            showFragment(R.id.container_main, parentHomeFragment);
                        else
                            showFragment(R.id.container_main, homeFragment);
                        break;
                    case R.id.rbtn_friends:
                        showFragment(R.id.container_main, circleFragment);
                        break;
                    case R.id.rbtn_message:

                        showFragment(R.id.container_main, informationFragment);
                        break;
                    case R.id.rbtn_mine:
                        showFragment(R.id.container_main, mineFragment);
                        break;
                }
            }
        });
    }

    private ReLoginManager versionChecker;

    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);

        versionChecker = ReLoginManager.getInstance();
        // The tag 557 comes back in onItemAction and routes the result to the update check.
        presenter.checkVersion(557);
        versionChecker.reLogin(this);

        IconResolver iconResolver = IconResolver.getInstance();
        if (currentUser != null) {
            iconResolver.init(this, currentUser.getUserType());
        }
        uploadBrokenFiles();

    }

    private void uploadBrokenFiles() {
        // Records flagged complete (isComplete == 1) are skipped. Each remaining one restarts its
        // upload with its stored path, media type and duration, submitted together to a
        // ThreadPoolUtils built with (1, 3).
        List<BrokeFileBean> brokeFileBeanList = DataSupport.findAll(BrokeFileBean.class);
        if (brokeFileBeanList.size() != 0) {
            ThreadPoolUtils threadPoolUtils = new ThreadPoolUtils(1, 3);
            List<Runnable> list = new ArrayList<>();
            for (int i = 0; i < brokeFileBeanList.size(); i++) {
                final BrokeFileBean brokeFileBean = brokeFileBeanList.get(i);
                if (brokeFileBean.getIsComplete() == 1)
                    continue;
                list.add(new Runnable() {
                    @Override
                    public void run() {
                        UploadService.startUpload(MainActivity.this
                                , brokeFileBean.getPath(), -1
                                , brokeFileBean.getMediaType(), brokeFileBean.getDuration());
                    }
                });
            }
            threadPoolUtils.executeAll(list);
        }
    }

    private void loadTipState() {
        tipPrefs = SPUtils.getInstance("tip");
        // tipTime is in seconds and lastTime in milliseconds, as saveTip writes them. If the last
        // tip is still inside its window, the cached badge states are shown and polling resumes.
        // For example, with a timer of 60 and a last fetch 20 s ago, 20000 < 60000 uses the cache.
        // Otherwise a fresh request is sent.
        int timer = tipPrefs.getInt("tipTime");
        long lastTime = tipPrefs.getLong("lastTime");
        if (System.currentTimeMillis() - lastTime < timer * 1000) {
            if (cliqueBadge != null)
                cliqueBadge.showBadge(tipPrefs.getBoolean("clique"));
            if (messageBadge != null)
                messageBadge.showBadge(tipPrefs.getBoolean("message"));
            scheduleTipRefresh(timer);
        } else {
            requestTip();
        }
    }

    private void requestTip() {
        // Can run from the timer before loadTipState, so preferences are opened on demand. The
        // stored cliqueId and msgId are sent back with the user's class, grade, school, id and
        // type.
        if (tipPrefs == null) tipPrefs = SPUtils.getInstance("tip");
        String cliqueId = tipPrefs.getString("cliqueId");
        String msgId = tipPrefs.getString("msgId");
        TipRequest request = new TipRequest();
        request.setClassId(currentUser.getClassId());
        request.setGradeId(currentUser.getGradeId());
        request.setSchoolId(currentUser.getOrganizationId());
        request.setUserId(currentUser.getUserId());
        request.setUserType(currentUser.getUserType());
        request.setSrc_CliqueId(cliqueId);
        request.setSrc_MsgId(msgId);

        presenter.loadTip(request, 301);
    }

    private void scheduleTipRefresh(int delaySeconds) {
        // Only one timer runs at a time. Each tip response calls this method again, and without
        // the guard each one would add another interval. The interval first fires after
        // delaySeconds and then every delaySeconds on the main thread. A later response with a
        // different timer does not change the running period until onResume restarts polling.
        if (tipSubscription == null) {
            Observable.interval(delaySeconds, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            tipSubscription = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            onTimerTick(aLong);
                        }

                        public void onTimerTick(Long aLong) {
                            requestTip();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void initBadges() {
        // The badges are attached to the btn_2 and btn_3 views. They are separate from the radio
        // buttons above.
        Button cliqueTab = (Button) getView(R.id.btn_2);
        Button messageTab = (Button) getView(R.id.btn_3);

        cliqueBadge = createBadge();
        cliqueBadge.setTargetView(cliqueTab);

        messageBadge = createBadge();
        messageBadge.setTargetView(messageTab);
    }

    private BadgeView createBadge() {
        BadgeView badge = new BadgeView(this);
        badge.setText("1");
        // The text and background share the same color.
        badge.setTextColor(Color.parseColor("#d3321b"));
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
        badge.setPadding(5, 0, 5, 0);
        badge.setBackground(6, Color.parseColor("#d3321b"));
        badge.setBadgeMargin(0, 8, 16, 0);
        return badge;
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops any running timer, so loadTipState can restart polling with the period it
        // currently has cached.
        if (tipSubscription != null && !tipSubscription.isDisposed()) {
            tipSubscription.dispose();
            tipSubscription = null;
        }
        loadTipState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On teardown, releases the relogin helper, stops the tip timer and stops any update
        // download this activity started.
        if (versionChecker != null)
            versionChecker.release();
        if (tipSubscription != null) tipSubscription.dispose();

        if (downloadIntent != null) stopService(downloadIntent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemAction(Object result, int tag) {
        if (tag == 557) {
            // The result is cast without a check. The tag alone decides whether it is a version or
            // a tip payload.
            VersionBean versionBean = ((BaseBean<VersionBean>) result).getTarget();
            showUpdateIfNeeded(versionBean);
        } else if (tag == 301) {
            TipBean tipBean = ((BaseBean<TipBean>) result).getTarget();
            // A tip response without a payload leaves the badges and timer as they are.
            if (tipBean == null)
                return;
            saveTip(tipBean);
            if (cliqueBadge != null)
                cliqueBadge.showBadge(tipBean.isHasNewClique());
            if (messageBadge != null)
                messageBadge.showBadge(tipBean.isHasNewMsg());

            scheduleTipRefresh(tipBean.getTimer());
        }
    }

    private void saveTip(TipBean tipBean) {
        SPUtils tipPrefs = SPUtils.getInstance("tip");
        // The same keys loadTipState reads, so the cached badges stay valid for tipTime seconds
        // from now.
        tipPrefs.put("tipTime", tipBean.getTimer());
        tipPrefs.put("lastTime", System.currentTimeMillis());
        tipPrefs.put("message", tipBean.isHasNewMsg());
        tipPrefs.put("clique", tipBean.isHasNewClique());
    }

    @Override
    public void showError(String desc) {

    }

    private void showUpdateIfNeeded(final VersionBean versionBean) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            // An update is offered only when the server's version number is greater than the
            // installed versionCode.
            if (versionCode < versionBean.getVersion()) {
                showUpdateDialog(versionBean.getDescription(), versionBean.getUrl());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void showUpdateDialog(String description, final String url) {
        new AlertDialog.Builder(this)
                .setTitle("检测到有新版本!")
                .setMessage(description + "\n是否下载更新?")
                .setPositiveButton("马上下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // On Android O and above, installing a downloaded package needs
                            // permission to install from this source. If that is refused, the URL
                            // is kept in pendingUrl and the system settings page for this package
                            // opens with request code 1.
                            if (!getPackageManager().canRequestPackageInstalls())
                                new RxPermissions(MainActivity.this).request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) {
                                                if (aBoolean)
                                                    downloadUpdate(url);
                                                else {
                                                    pendingUrl = url;
                                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                                    startActivityForResult(intent, 1);
                                                }
                                            }
                                        });
                            else downloadUpdate(url);
                        } else {
                            downloadUpdate(url);
                        }

                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }

    String pendingUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the settings page started with request code 1 resumes the
        // pending download.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            downloadUpdate(pendingUrl);
        }
    }

    private void downloadUpdate(String apkName) {
        // The value passed in is appended to the user's webFilePath, for example a path "files/"
        // and a name "app.apk" give "files/app.apk". It is passed to DownloadService as "downUrl".
        // The user lookup is not null-checked.
        UserBean currentUser = DataSupport.findLast(UserBean.class);
        String downloadUrl = currentUser.getWebFilePath();
        downloadIntent = new Intent(MainActivity.this, DownloadService.class);
        downloadIntent.putExtra("downUrl", downloadUrl + apkName);
        startService(downloadIntent);
    }

    @Override
    public void onPageSelected(int position) {
        // The fragments call this when a page opens. Position 1 clears the clique badge and
        // position 2 clears the message badge. The cached tip flags are not cleared, so
        // loadTipState can show them again.
        switch (position) {
            case 1:
                if (cliqueBadge != null)
                    cliqueBadge.showBadge(false);
                break;
            case 2:
                if (messageBadge != null)
                    messageBadge.showBadge(false);
                break;
        }
    }


}
