/*
 * Base fragment that inflates its layout once, optionally wraps it in a state layout, and keeps
 * that view when its view is recreated. On first inflation initView and initData run once and then
 * initListeners; onFirstVisible runs once from onResume when the fragment is visible and that
 * first load is still pending. The hidden flag is saved and reapplied on recreate so restored
 * fragments keep their shown or hidden state. It also offers cached view lookup, click binding,
 * state-view switching and openActivity overloads that launch through the fragment and can finish
 * the host.
 */
package com.alnora.baselibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.baselibrary.widget.view.BaseLayout;

/**
 * fragment基类
 */
public abstract class AbsBaseFragment extends Fragment implements BaseLayout.ClickListener {

    protected View rootView;
    /**
     * Host cast in onAttach, so the host must be an AbsBaseActivity or the cast throws
     * ClassCastException; cleared in onDetach and onDestroy.
     */
    public AbsBaseActivity activity;
    protected BaseLayout baseLayout;

    /**
     * Cleared after the first initView and initData, so tryLazyLoad does setup at most once per
     * instance.
     */
    private boolean firstLoad = true;
    private boolean viewCreated;
    /**
     * Set only on first inflation and cleared by onResume, so onFirstVisible runs at most once.
     */
    private boolean lazyLoadPending = false;

    private boolean visibleToUser = false;
    private SparseArray<View> viewCache;

    @Override
    public void onAttach(Activity activity) {
        this.activity = (AbsBaseActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        activity = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reapplies the hidden flag saved in onSaveInstanceState under the same key, so a
            // recreated host does not show several restored fragments at once.
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", this.isHidden());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = false;
        // Recreated on each call, so after the view is reused, lookups search rootView again.
        viewCache = new SparseArray<>();
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            if (useBaseLayout()) {
                BaseLayout.Builder builder = createBaseLayoutBuilder();
                if (builder != null) {
                    // The builder uses activity, which onAttach has already set; a null builder
                    // leaves rootView unwrapped.
                    baseLayout = builder.setContent(rootView).build();
                    rootView = baseLayout;
                }
            }
            lazyLoadPending = true;
            tryLazyLoad();
            // Listeners come after the views and data they are attached to.
            initListeners();
        } else {
            // 复用已创建的View，先从原父布局中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // The kept view may still sit in its old container, and a view that has a parent
            // cannot be added again, so it is removed first.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            // Does nothing before the view exists, since tryLazyLoad needs rootView.
            tryLazyLoad();
        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs getUserVisibleHint to be true; fragments outside a pager keep the default true, so
        // they get onFirstVisible on their first resume.
        if (getUserVisibleHint() && lazyLoadPending) {
            lazyLoadPending = false;
            onFirstVisible();
        }
    }

    protected abstract void onFirstVisible();

    private void tryLazyLoad() {
        // Setup runs once, on the first load after the view has been inflated. firstLoad is
        // cleared only after setup finishes.
        if (firstLoad && rootView != null) {
            initView();
            initData();
            firstLoad = false;
        }
    }

    protected abstract int getLayoutId();

    protected BaseLayout.Builder createBaseLayoutBuilder() {
        BaseLayout.Builder builder = new BaseLayout.Builder(activity);
        builder.setClickListener(this);
        return builder;
    }

    protected boolean useBaseLayout() {
        // Off by default, unlike the activity, so showLoading and the other state methods do
        // nothing unless a subclass returns true.
        return false;
    }

    protected abstract void initView();

    protected abstract void onViewClicked(View view);

    protected abstract void initListeners();

    protected abstract void initData();

    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * 查找View
     *
     * @param id    控件的id
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            // Searches rootView, which is the BaseLayout wrapper when wrapping is on.
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return (V) view;
    }

    public <V extends View> void bindClickListener(View view) {
        // Unlike the activity's setOnClick, the view is not registered with a ClickHelper.
        view.setOnClickListener(clickListener);
    }

    /** Clicks of views bound with bindClickListener go to onClick, a protected hook (fragments override it as protected). */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AbsBaseFragment.this.onClick(v);
        }
    };

    protected void onClick(View v) {
        onViewClicked(v);
    }

    public void showLoading() {
        if (baseLayout != null) {
            baseLayout.showLoading();
        }
    }

    public void showContent() {
        if (baseLayout != null) {
            baseLayout.showContent();
        }
    }

    public void showEmpty() {
        if (baseLayout != null) {
            baseLayout.showEmpty();
        }
    }

    public void showError() {
        if (baseLayout != null) {
            baseLayout.showError();
        }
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
     * @param finishSource 是否要关闭当前Activity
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

    /**
     * 打开Activity
     *
     * @param cls          要打开的Activity
     * @param action       Intent Action
     * @param bundle       要传递到下个Activity的数据
     * @param finishSource 是否要关闭当前Activity
     */
    protected void openActivity(Class<?> cls, String action, Bundle bundle, boolean finishSource) {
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
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        // Launched through the fragment, so any result comes back to this fragment's
        // onActivityResult; no transition is played, and finishSource finishes the host activity.
        startActivityForResult(intent, requestCode);
        if (finishSource) activity.finish();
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

    /**
     * 打开Activity
     *
     * @param cls         要打开的Activity
     * @param requestCode 请求码
     */
    protected void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, null, requestCode, null, false);
    }
}
