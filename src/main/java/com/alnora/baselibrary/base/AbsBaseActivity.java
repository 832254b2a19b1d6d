/*
 * Base screen that registers itself in the application's activity list, wraps the subclass layout
 * in a state layout and a toolbar, and calls setup hooks in a fixed order. onCreate locks
 * portrait, makes the status bar transparent and inflates getLayoutId through the overridden
 * setContentView; init then runs showContent, handleIntent, initView, initData, onInitState and
 * initListeners. It also offers cached view lookup and click binding, fragment swapping tagged by
 * simple class name, openActivity overloads that all reach one launch method, permission-result
 * dispatch for a single request code, and back handling with transitions.
 */
package com.alnora.baselibrary.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.baselibrary.R;
import com.alnora.baselibrary.app.BaseApplication;
import com.alnora.baselibrary.listener.DebounceClickListener;
import com.alnora.baselibrary.utils.ClickHelper;
import com.alnora.baselibrary.utils.PermissionUtils;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.alnora.baselibrary.widget.view.BaseLayout;

/**
 * activity基类
 */
public abstract class AbsBaseActivity extends AppCompatActivity implements
        BaseLayout.ClickListener {

    public static String RESULT_KEY = "result";
    public Toolbar toolbar;
    protected BaseLayout layout;
    /**
     * Id-to-view cache for getView; created before setContentView so that lookups made during the
     * init hooks can use it.
     */
    private SparseArray<View> viewCache;
    ClickHelper clickHelper = new ClickHelper();
    /**
     * Fragment last passed to showFragment or switchFragment, which is hidden on the next call;
     * replaceFragment does not update it.
     */
    private Fragment currentFragment;
    boolean fragmentShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so finishAllActivities and finishActivitiesOf
        // can reach this screen while it lives.
        BaseApplication.addActivity(this);
        viewCache = new SparseArray<>();
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initUtils();
        // Goes through the overridden setContentView, so the content is wrapped and the toolbar
        // and layout fields are set before init runs.
        setContentView(getLayoutId());
        init(savedInstanceState);
    }

    protected void setOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }

    protected void init(Bundle savedInstanceState) {
        Log.e(RESULT_KEY, "init:当前activity==> " + getClass().getSimpleName());
        // showContent comes first so a BaseLayout starts on its content view; listeners are
        // attached last, after the views and data exist.
        showContent();
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        initView(savedInstanceState);
        initData();
        onInitState(savedInstanceState);
        initListeners();
    }

    /**
     * 初始化状态
     */
    protected void onInitState(Bundle savedInstanceState) {

    }

    protected abstract int getLayoutId();

    protected void handleIntent(Intent intent) {

    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void onViewClicked(View view);

    protected abstract void initListeners();

    protected abstract void initData();

    /** Clicks of views bound with setOnClick go to onClick, a protected hook (screens override it as protected). */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AbsBaseActivity.this.onClick(v);
        }
    };

    protected void onClick(View v) {
        onViewClicked(v);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A missing id is stored as null, and because the cache then returns null for it, it is
        // looked up again on every later call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return (V) view;
    }

    public <V extends View> void setOnClick(View view) {
        // Clicks then reach onClick and, unless a subclass overrides it, onViewClicked; the view
        // is also registered with clickHelper.
        view.setOnClickListener(clickListener);
        clickHelper.register(view);
    }

    /**
     * replace 加载 fragment
     *
     * @param layoutId fragment 加载到 layout ID
     * @param fragment 需要加载的fragment
     */
    public void replaceFragment(int layoutId, Fragment fragment, boolean isclip) {
        // Set even when the transaction below is skipped.
        fragmentShown = true;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        String className = fragment.getClass().getSimpleName();
        // The tag is the simple class name, so a second fragment of the same class is ignored
        // while one with that tag is found, even if it is a different instance.
        if (fm.findFragmentByTag(className) == null) {
            transaction.replace(layoutId, fragment, className);
            if (isclip) {
                // Only back-stacked replacements add to the count that onBackPressed checks.
                transaction.addToBackStack(className);
            }
            transaction.commit();
        }
    }

    public void showFragment(int layoutId, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.slide_fade_right_enter, R.anim.slide_left_exit,
                R.anim.slide_fade_left_enter, R.anim.slide_right_exit);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        String name = fragment.getClass().getSimpleName();
        // When a fragment with this tag exists, the passed instance is shown instead of being
        // added again; otherwise it is added under the tag.
        if (fm.findFragmentByTag(name) != null) {
            transaction.show(fragment);
        } else {
            transaction.add(layoutId, fragment, name);
        }
        // commitAllowingStateLoss lets this run after the activity's state is saved without
        // throwing, though the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public void switchFragment(int layoutId, Fragment fragment, boolean isHide) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.slide_fade_right_enter, R.anim.slide_left_exit,
                R.anim.slide_fade_left_enter, R.anim.slide_right_exit);
        // With isHide false the current fragment stays visible alongside the new one.
        if (currentFragment != null && isHide) {
            transaction.hide(currentFragment);
        }
        String name = fragment.getClass().getSimpleName();
        if (fm.findFragmentByTag(name) != null) {
            transaction.show(fragment);
        } else {
            transaction.add(layoutId, fragment, name);
        }
        // Unlike showFragment, a plain commit, which throws if it is called after the activity's
        // state has been saved.
        transaction.commit();
        currentFragment = fragment;
    }

    protected void initUtils() {
        StatusBarUtils.setTransparentStatusBar(this);
    }

    /******************************************* 设置ContentView 相关 *********************************************************/

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        setContentWrapped(view);
    }

    @Override
    public void setContentView(View view) {
        setContentWrapped(view);
    }

    private void setContentWrapped(View view) {
        // BaseLayout wraps the content first and the toolbar layout wraps that, giving toolbar
        // layout around BaseLayout around content; each step is skipped when its hook returns
        // false.
        view = wrapWithBaseLayout(view);
        view = wrapWithToolbar(view);
        super.setContentView(view);
    }

    private View wrapWithToolbar(View view) {
        if (hasToolbar()) {
            // Content goes into content_container of base_view_base_layout, and the toolbar from
            // that layout becomes the support action bar.
            View wrappedView = LayoutInflater.from(this).inflate(R.layout.base_view_base_layout, null);
            toolbar = wrappedView.findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ViewGroup contentContainer = wrappedView.findViewById(R.id.content_container);
            contentContainer.addView(view);
            view = wrappedView;
        }
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Uses the support action bar, which this class sets only when hasToolbar returns true.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        getSupportActionBar().setTitle(titleId);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setSubtitleText(CharSequence subtitle) {
        getSupportActionBar().setSubtitle(subtitle);
    }

    private View wrapWithBaseLayout(View view) {
        if (useBaseLayout()) {
            BaseLayout.Builder builder = new BaseLayout.Builder(this);
            builder.setClickListener(this);
            builder.setContent(view);
            // layout stays null when useBaseLayout returns false, which turns showLoading,
            // showContent and showError into no-ops.
            layout = builder.build();
            view = layout;
        }
        return view;
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean useBaseLayout() {
        return true;
    }

    public void showLoading() {
        if (layout != null) {
            layout.showLoading();
        }
    }

    public void showContent() {
        if (layout != null) {
            layout.showContent();
        }
    }

    public void showError() {
        if (layout != null) {
            layout.showError();
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onEmptyClick() {

    }

    private static final int REQUEST_CODE_PERMISSION = 2020; //权限运行的请求码

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_CODE_PERMISSION is handled here; results for other codes go only to the
        // superclass.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (!allGranted(grantResults)){
                onPermissionDenied();
            }else {
                onPermissionGranted();
            }
        }
    }

    protected void onPermissionGranted() {

    }

    protected void onPermissionDenied() {
        PermissionUtils.showPermissionDialog(this);
    }

    private boolean allGranted(int[] grantResults) {
        // An empty grantResults array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // Every entry must be granted; for example GRANTED followed by DENIED returns false at the
        // second entry.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开Activity
     *
     * @param cls 要打开的Activity
     */
    protected void openActivity(Class<?> cls) {
        openActivity(cls, false);
    }

    /**
     * 打开Activity
     *
     * @param cls          要打开的Activity
     * @param finishSource 是否要关闭Activity
     */
    protected void openActivity(Class<?> cls, boolean finishSource) {
        openActivity(cls, null, null, finishSource);
    }

    /**
     * 打开Activity
     *
     * @param cls    要打开的Activity
     * @param bundle 要传递到下个Activity的数据
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, null, bundle, false);
    }

    protected void openActivity(Class<?> cls, Bundle bundle, boolean finishSource) {
        openActivity(cls, null, bundle, finishSource);
    }

    /**
     * 打开Activity
     *
     * @param cls          要打开的Activity
     * @param action       Intent Action
     * @param bundle       要传递到下个Activity的数据
     * @param finishSource 是否要关闭Activity
     */
    protected void openActivity(Class<?> cls, String action, Bundle bundle, boolean finishSource) {
        // requestCode -1 makes this a plain start, since the platform returns a result only for
        // codes of 0 or more.
        openActivityForResult(cls, action, bundle, -1, null, finishSource);
    }

    /**
     * 打开Activity
     *
     * @param cls         要打开的Activity
     * @param action      Intent Action
     * @param bundle      要传递到下个Activity的数据
     * @param requestCode 请求码
     * @param options     参数
     */
    protected void openActivityForResult(Class<?> cls, String action, Bundle bundle, int requestCode, Bundle options,
                                         boolean finishSource) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        // Every open plays transition 0 right after starting, and finishes this screen afterwards
        // when finishSource is set.
        startActivityForResult(intent, requestCode);
        playTransitionAnim(0);
        if (finishSource) finish();
    }

    /**
     * 打开Activity
     *
     * @param cls         要打开的Activity
     * @param bundle      要传递到下个Activity的数据
     * @param requestCode 请求码
     */
    protected void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        openActivityForResult(cls, null, bundle, requestCode, null, false);
    }

    protected void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode, Bundle options) {
        openActivityForResult(cls, null, bundle, requestCode, options, false);
    }

    /**
     * 打开Activity
     *
     * @param cls         要打开的Activity
     * @param requestCode 请求码
     */
    protected void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, null, requestCode, null, false);
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // More than one back-stack entry pops the top one after onBeforeBack; with one or none the
        // activity finishes, so a single stacked fragment is not popped first.
        if (count > 1) {
            onBeforeBack();
            getSupportFragmentManager().popBackStack();
        } else {
            // Picks transition 0 to 3 at random: 0.73 gives 7.3, and 7.3 % 4 = 3.3, which casts to
            // 3; values in [0, 10) modulo 4 always stay below 4.
            playTransition((int) (Math.random() * 10 % 4));
            finish();
        }
    }

    public void onBeforeBack() {

    }

    protected void playTransition(int transition) {
        // Values outside 0 to 3 leave the default transition.
        switch (transition) {
            case 0:
                overridePendingTransition(R.anim.slide_fade_right_enter, R.anim.slide_left_exit);
                break;
            case 1:
                overridePendingTransition(R.anim.slide_fade_left_enter, R.anim.slide_right_exit);
                break;
            case 2:
                overridePendingTransition(R.anim.slide_fade_top_enter, R.anim.slide_bottom_exit);
                break;
            case 3:
                overridePendingTransition(R.anim.slide_fade_bottom_enter, R.anim.slide_top_exit);
                break;
        }
    }

    private void playTransitionAnim(int transition) {
        switch (transition) {
            case 0:
                overridePendingTransition(R.anim.slide_fade_right_enter, R.anim.slide_left_exit);
                break;
            case 1:
                overridePendingTransition(R.anim.slide_fade_left_enter, R.anim.slide_right_exit);
                break;
            case 2:
                overridePendingTransition(R.anim.slide_fade_top_enter, R.anim.slide_bottom_exit);
                break;
            case 3:
                overridePendingTransition(R.anim.slide_fade_bottom_enter, R.anim.slide_top_exit);
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            int size = menu.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                // A new listener is set each time the menu is prepared, so the one-second window
                // restarts then; an accepted click returns false and normal menu handling
                // proceeds.
                item.setOnMenuItemClickListener(new DebounceClickListener());
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
