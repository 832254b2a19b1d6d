/*
 * Base for the app's screens. It ties each activity to its presenter and runs a fixed sequence of
 * mostly empty hooks during creation. It also funnels many alias methods for titles, loading,
 * fragments, retries and navigation into one implementation each. Because aliases call each other
 * in chains, a subclass that overrides an earlier name without calling super cuts off every later
 * one. Shared state is the presenter, one loading popup and anchor view, the fragment that sees
 * key presses first, and an optional voice callback stopped on pause and reset on destroy.
 */
package com.albevik.growthcompass2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import com.alnora.baselibrary.base.AbsBaseActivity;
import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.base.BaseView;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.callback.FragmentListener;
import com.albevik.growthcompass2.ui.fragment.BaseFragment;
import com.albevik.growthcompass2.widget.popup.LoadingPopup;

/**
 * MVP activity基类：按第二个类型参数创建presenter(BasePresenter.create)并把自己attach为它的view，页面销毁时detach。
 * 创建时依次调用：读取intent(handleIntent及其别名) -> 视图(initTitle、initView、initContent、initState、
 * setupFragment、initFragment、initFragments、loadFragment、afterInitView、onViewReady、initAdapter)
 * -> 数据(initData -> loadData -> loadUser -> requestGradeList) -> afterInit、onInitState
 * -> 监听(initListeners -> initListener -> setListeners -> bindListeners)。
 * 同一个钩子的几个名字，一个调用另一个，子类覆写其中一个即可。
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AbsBaseActivity
        implements BaseView, FragmentListener {

    /**
     * Simple name of the concrete subclass, since getClass() is evaluated on the instance.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Both names hold the same presenter; the base checks for null before attaching and detaching
     * it.
     */
    protected P presenter, mPresenter;
    public Toolbar mToolbar;
    /** 加载中弹窗，几个名字指向同一个 */
    protected LoadingPopup loadingPopup, loadingDialog, loadingView;
    /** 弹窗的锚点：内容根布局，几个名字指向同一个 */
    protected View rootView, contentView, parentView, anchorView;

    /**
     * Last fragment reported through onFragmentAttached; it gets the first chance at key presses.
     */
    private BaseFragment backHandledFragment;
    private VoicePlaybackCallback voicePlaybackCallback;
    /**
     * False until the first onStart, so the reload in onStart skips the start that follows
     * creation, where init has already loaded data.
     */
    private boolean started;

    /**
     * 页面内语音播放的回调，页面暂停时停止播放，销毁时复位
     */
    public interface VoicePlaybackCallback {
        void onVoicePlaybackStart();

        void stopVoicePlayback();

        void resetVoicePlayback();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 在super.onCreate之前创建，init中的数据钩子即可使用presenter
        presenter = mPresenter = BasePresenter.create(getClass(), BaseActivity.class);
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // All alias fields are assigned together here, so each group of names refers to one
        // toolbar, one root view and one popup.
        mToolbar = toolbar;
        rootView = contentView = parentView = anchorView
                = findViewById(android.R.id.content);
        loadingPopup = loadingDialog = loadingView = new LoadingPopup(this);
        // Content is shown before any hook runs, so a hook that calls showEmpty wins over it.
        showContent();
        // Intent hooks run before every view hook, so fields read from extras are ready when
        // initView runs.
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        initTitle(savedInstanceState);
        initView(savedInstanceState);
        initContent(savedInstanceState);
        initState(savedInstanceState);
        setupFragment(savedInstanceState);
        initFragment(savedInstanceState);
        initFragments(savedInstanceState);
        loadFragment(savedInstanceState);
        afterInitView(savedInstanceState);
        // onViewReady receives the android.R.id.content root, not the root of the inflated layout.
        onViewReady(rootView);
        initAdapter();
        // 数据钩子在监听之前：子类给数据钩子里创建的adapter设置监听
        initData();
        afterInit(savedInstanceState);
        onInitState(savedInstanceState);
        initListeners();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /* ---------------------------------- intent ---------------------------------- */

    @Override
    protected void handleIntent(Intent intent) {
        // Ten alias hooks, all empty here, always run in this order; a subclass that overrides
        // several can rely on it.
        parseIntent(intent);
        readIntentExtras(intent);
        readIntent(intent);
        getIntentData(intent);
        initIntent(intent);
        initParams(intent);
        readArguments(intent);
        readExtras(intent);
        loadArguments(intent);
        parseIntentExtras(intent);
    }

    protected void parseIntent(Intent intent) {
    }

    protected void readIntentExtras(Intent intent) {
    }

    protected void readIntent(Intent intent) {
    }

    protected void getIntentData(Intent intent) {
    }

    protected void initIntent(Intent intent) {
    }

    protected void initParams(Intent intent) {
    }

    protected void readArguments(Intent intent) {
    }

    protected void readExtras(Intent intent) {
    }

    protected void loadArguments(Intent intent) {
    }

    protected void parseIntentExtras(Intent intent) {
    }

    /* ---------------------------------- 视图 ---------------------------------- */

    protected void initTitle(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Overriding initView without calling super skips both initViews overloads and
        // initData(Bundle).
        initViews(savedInstanceState);
    }

    protected void initViews(Bundle savedInstanceState) {
        initViews();
        // initData(Bundle) belongs to the view phase and runs well before the no-argument initData
        // that starts loading.
        initData(savedInstanceState);
    }

    protected void initViews() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void initState(Bundle savedInstanceState) {
    }

    protected void setupFragment(Bundle savedInstanceState) {
    }

    protected void initFragment(Bundle savedInstanceState) {
    }

    protected void initFragments(Bundle savedInstanceState) {
    }

    protected void loadFragment(Bundle savedInstanceState) {
    }

    protected void afterInitView(Bundle savedInstanceState) {
    }

    protected void onViewReady(View view) {
    }

    protected void initAdapter() {
    }

    /* ---------------------------------- 数据 ---------------------------------- */

    @Override
    protected void initData() {
        // Overriding initData, loadData or loadUser without calling super stops the chain there.
        // requestGradeList is reached only when none of them does.
        loadData();
    }

    protected void loadData() {
        loadUser();
    }

    protected void loadUser() {
        requestGradeList();
    }

    protected void requestGradeList() {
    }

    /** 数据加载之后 */
    protected void afterInit(Bundle savedInstanceState) {
    }

    /** 为true时页面每次重新可见(onStart，首次除外)都再调用loadData */
    protected boolean isLoadOnStart() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Example: at creation, onStart sees started false and only sets it. After the user
        // returns from another screen, started is true, so loadData runs if isLoadOnStart returns
        // true.
        if (started && isLoadOnStart()) {
            loadData();
        }
        started = true;
    }

    /* ---------------------------------- 监听与点击 ---------------------------------- */

    @Override
    protected void initListeners() {
        initListener();
    }

    protected void initListener() {
        setListeners();
    }

    protected void setListeners() {
        bindListeners();
    }

    protected void bindListeners() {
    }

    /** 点击：onClick -> onViewClicked -> onViewClick -> processClick -> onClickView -> handleClick */
    @Override
    protected void onViewClicked(View view) {
        onViewClick(view);
    }

    protected void onViewClick(View view) {
        processClick(view);
    }

    protected void processClick(View view) {
        onClickView(view);
    }

    protected void onClickView(View view) {
        handleClick(view);
    }

    protected void handleClick(View view) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Unchecked cast: assigning the result to the wrong view type throws ClassCastException at
        // the caller.
        return (T) getView(id);
    }

    /* ---------------------------------- 标题栏 ---------------------------------- */

    /** 标题栏开关，几个名字一个调用另一个 */
    @Override
    protected boolean hasToolbar() {
        // Result comes from the last link, isTitleBarVisible, unless a subclass overrides an
        // earlier name.
        return isToolbarEnabled();
    }

    protected boolean isToolbarEnabled() {
        return isActionBarEnabled();
    }

    protected boolean isActionBarEnabled() {
        return isTitleBarVisible();
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    /** 返回按钮：showBackButton()为false时不设置 */
    protected void setBackNavigation() {
        // With no toolbar, or when a subclass turns the back button off, nothing is set.
        if (toolbar == null || !showBackButton()) return;
        toolbar.setNavigationIcon(R.drawable.icon_nav_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through onBackPressed, not onKeyDown, so
                // backHandledFragment is not consulted for it.
                onBackPressed();
            }
        });
    }

    protected boolean showBackButton() {
        return true;
    }

    protected void initToolbar() {
        setBackNavigation();
    }

    protected void setupToolbar() {
        setBackNavigation();
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        setSubtitleText(subtitle);
    }

    public void setSubTitle(CharSequence subtitle) {
        setSubtitle(subtitle);
    }

    public void setPeriodTitle(String period) {
        setSubtitle(period);
    }

    /** 状态栏：isStatusBarEnabled()为false时不设置透明状态栏 */
    @Override
    protected void initUtils() {
        // Skipping super leaves the status bar as the base activity would have it without this
        // setup.
        if (isStatusBarEnabled()) {
            super.initUtils();
        }
    }

    protected boolean isStatusBarEnabled() {
        return isTranslucent();
    }

    protected boolean isTranslucent() {
        return true;
    }

    public void setStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary), false);
    }

    public void setStatusBarColorAlpha() {
        // Same primary colour with alpha 95, applied while showDim is in effect.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 95, false);
    }

    /** 无swipe-back与EventBus实现；这些开关保留给子类声明，基类不读取 */
    protected boolean isSwipeBackEnabled() {
        return isSwipeEnabled();
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    /** 子类在自己的onCreate之后调用，基类无额外工作 */
    protected void init() {
    }

    /* ---------------------------------- 下拉刷新 ---------------------------------- */

    public void setSwipeColors(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.swipe_color2, R.color.swipe_color3,
                R.color.swipe_color1, R.color.swipe_color4);
    }

    public void setSwipeRefreshColors(SwipeRefreshLayout layout) {
        setSwipeColors(layout);
    }

    public void initRefreshLayout(SwipeRefreshLayout layout) {
        setSwipeColors(layout);
    }

    public void bindRefreshLayout(SwipeRefreshLayout layout) {
        setSwipeColors(layout);
    }

    /* ---------------------------------- 状态页与加载 ---------------------------------- */

    @Override
    public void showLoading() {
        // The isShowing check keeps repeated showLoading calls from showing the popup a second
        // time.
        if (!loadingPopup.isShowing()) {
            loadingPopup.show(rootView);
        }
    }

    public void hideLoading() {
        loadingPopup.dismiss();
    }

    public void showEmpty() {
        // layout comes from the base activity; when it is null the call does nothing.
        if (layout != null) {
            layout.showEmpty();
        }
    }

    public void hideEmpty() {
        showContent();
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showContentView() {
        showContent();
    }

    public void showErrorView() {
        showError();
    }

    /** 请求出错：onError -> showError(String)，子类覆写其中一个 */
    public void onError(String msg) {
        // A subclass that overrides onError without calling super bypasses showError.
        showError(msg);
    }

    public void showError(String msg) {
    }

    /** 错误页点击重试 -> onErrorRetry -> onReload；空页点击 -> onEmptyRetry -> onRefresh */
    @Override
    public void onRetry() {
        onErrorRetry();
    }

    @Override
    public void onEmptyClick() {
        onEmptyRetry();
    }

    public void onErrorRetry() {
        onReload();
    }

    public void onEmptyRetry() {
        onRefresh();
    }

    public void onReload() {
    }

    public void onRefresh() {
    }

    /* ---------------------------------- 弹窗与状态栏 ---------------------------------- */

    /** 弹窗显示时状态栏加透明度，消失时恢复 */
    public void showDim() {
        setStatusBarColorAlpha();
    }

    public void clearDim() {
        setStatusBarColor();
    }

    public void onPopupShow() {
        showDim();
    }

    public void onPopupDismiss() {
        clearDim();
    }

    public void onPickerShow() {
        showDim();
    }

    public void onPickerDismiss() {
        clearDim();
    }

    public void showMask() {
        showDim();
    }

    public void hideMask() {
        clearDim();
    }

    /* ---------------------------------- fragment ---------------------------------- */

    /** 替换到容器，addStack为true时加入回退栈 */
    public void addFragment(int layoutId, Fragment fragment, boolean addStack) {
        // Every add, push, show and set variant ends in replaceFragment; none adds a fragment
        // without replacing the current one.
        replaceFragment(layoutId, fragment, addStack);
    }

    public void addFragment(int layoutId, Fragment fragment) {
        addFragment(layoutId, fragment, false);
    }

    public void pushFragment(int layoutId, Fragment fragment, boolean addStack) {
        addFragment(layoutId, fragment, addStack);
    }

    public void showFragment(int layoutId, Fragment fragment, boolean addStack) {
        addFragment(layoutId, fragment, addStack);
    }

    public void setFragment(int layoutId, Fragment fragment) {
        addFragment(layoutId, fragment);
    }

    /** 隐藏当前、显示目标 */
    public void switchFragment(int layoutId, Fragment fragment) {
        // The two-argument showFragment comes from the base activity; this path leaves the back
        // stack untouched.
        showFragment(layoutId, fragment);
    }

    /** addStack为true时替换并加入回退栈(返回键回到上一页)，否则隐藏当前、显示目标 */
    @Override
    public void switchFragment(int layoutId, Fragment fragment, boolean addStack) {
        if (addStack) {
            addFragment(layoutId, fragment, true);
        } else {
            switchFragment(layoutId, fragment);
        }
    }

    @Override
    public void onFragmentAttached(BaseFragment fragment) {
        // Only the most recent attach is kept, so the newest attached fragment handles key
        // presses.
        backHandledFragment = fragment;
    }

    /** 加载中的fragment拦截返回键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is consumed only when the fragment returns true; otherwise normal key handling
        // runs, including back.
        if (backHandledFragment != null && backHandledFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 回退栈弹出一页之前：onFragmentBack -> onFragmentPopped -> popFragment -> removeFragment -> showAttendanceTitle -> refreshTitle */
    @Override
    public void onBeforeBack() {
        onFragmentBack();
    }

    public void onFragmentBack() {
        onFragmentPopped();
    }

    public void onFragmentPopped() {
        popFragment();
    }

    public void popFragment() {
        removeFragment();
    }

    public void removeFragment() {
        showAttendanceTitle();
    }

    public void showAttendanceTitle() {
        refreshTitle();
    }

    /**
     * Empty here; subclasses restore their own title when a page is popped.
     */
    public void refreshTitle() {
    }

    /* ---------------------------------- 跳转 ---------------------------------- */

    protected void startActivity(Class<?> cls, Bundle bundle) {
        // Every navigation alias below ends in one of the base openActivity overloads.
        openActivity(cls, bundle);
    }

    protected void startActivity(Class<?> cls, Bundle bundle, boolean finishSource) {
        openActivity(cls, bundle, finishSource);
    }

    protected void navigateTo(Class<?> cls) {
        openActivity(cls);
    }

    protected void navigateTo(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    protected void goToActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    protected void jumpToActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    protected void launchActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    protected void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // The result variants all forward to openActivityForResult, with options passed only by
        // the last one.
        openActivityForResult(cls, bundle, requestCode);
    }

    protected void goToActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        openActivityForResult(cls, bundle, requestCode);
    }

    protected void startForResult(Class<?> cls, Bundle bundle, int requestCode) {
        openActivityForResult(cls, bundle, requestCode);
    }

    protected void goToActivityForResultWithOptions(Class<?> cls, Bundle bundle, int requestCode, Bundle options) {
        openActivityForResult(cls, bundle, requestCode, options);
    }

    /* ---------------------------------- 权限与生命周期 ---------------------------------- */

    /** 页面不再需要权限请求时 */
    protected void clearPermissionRequest() {
    }

    @Override
    protected void onPermissionGranted() {
        // Once permissions are granted, the page's pending request hook runs.
        clearPermissionRequest();
    }

    public void setVoicePlaybackCallback(VoicePlaybackCallback callback) {
        voicePlaybackCallback = callback;
    }

    @Override
    protected void onPause() {
        // Playback stops whenever the page pauses, not only when it is destroyed.
        super.onPause();
        if (voicePlaybackCallback != null) {
            voicePlaybackCallback.stopVoicePlayback();
        }
    }

    /** 页面销毁时：先onDetach，再detach presenter */
    protected void onDetach() {
    }

    @Override
    protected void onDestroy() {
        onDetach();
        if (voicePlaybackCallback != null) {
            voicePlaybackCallback.resetVoicePlayback();
        }
        // loadingPopup is null only if init never ran; dismissing before super.onDestroy keeps the
        // popup from outliving the activity window.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
        if (presenter != null) {
            // The presenter is detached after onDetach, so subclasses can still reach it inside
            // onDetach.
            presenter.detachView();
        }
        super.onDestroy();
    }

    /* ---------------------------------- 其他钩子 ---------------------------------- */

    protected void setCurrentIndex(int index) {
    }

    protected void showSearch(int search) {
    }
}
