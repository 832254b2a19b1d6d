/*
 * MVP fragment base that builds a presenter from the subclass's type arguments, attaches itself as
 * the view in onCreate and detaches it in onDestroy. Lifecycle callbacks inherited from
 * AbsBaseFragment run through chains of alias hooks, where each name calls the next and only the
 * last link is empty. Data loading runs once per root view, either right after the view is first
 * built or on first visibility. State, click and navigation helpers are thin aliases over
 * inherited methods such as showContent, bindClickListener and openActivity.
 */
package com.alnora.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * MVP fragment基类：按第二个类型参数创建presenter(BasePresenter.create)并把自己attach为它的view。
 * 创建时依次调用：initView(initViews、onViewReady、setupView) -> initData(initAdapter)
 * -> initListeners(initListener、setListeners、bindListeners) -> loadData(onLoad、onPostInit)；
 * isLazyLoad()为true时loadData推迟到第一次可见，第一次可见时还会调用lazyLoad(onLazyLoad)。
 * 同一个钩子的几个名字，一个调用另一个，子类覆写其中一个即可。
 */
public abstract class IBaseFragment<V extends BaseView, T extends BasePresenter<V>> extends AbsBaseFragment {

    /**
     * Both fields hold the same presenter instance.
     */
    protected T presenter, mPresenter;
    protected Context context;
    protected AbsBaseActivity mActivity;
    /** 根布局(创建完成后) */
    protected View contentView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // context is the attaching activity itself. mActivity copies the inherited activity field
        // only after super.onAttach has run.
        context = activity;
        mActivity = this.activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so anything that super call
        // reaches already sees it. A null result skips attaching and leaves both fields null.
        presenter = mPresenter = BasePresenter.create(getClass(), IBaseFragment.class);
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null rootView before the super call marks the first creation. When the root view is
        // kept and reused, contentView is not reassigned and loadData is not repeated.
        boolean creating = rootView == null;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (creating) {
            contentView = rootView;
            if (!isLazyLoad()) {
                loadData();
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Detaching happens before the inherited teardown runs.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /** 用BaseLayout包裹，showEmptyView、showErrorView等才有界面 */
    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    /* ---------------------------------- 钩子 ---------------------------------- */

    @Override
    protected void initView() {
        // A subclass that overrides a middle link such as initViews without calling super cuts off
        // the later hooks onViewReady and setupView.
        initViews();
    }

    protected void initViews() {
        onViewReady(rootView);
    }

    protected void onViewReady(View view) {
        setupView(view);
    }

    protected void setupView(View view) {
    }

    @Override
    protected void initData() {
        initAdapter();
    }

    protected void initAdapter() {
    }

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

    /**
     * Called from onCreateView when lazy loading is off, otherwise from onFirstVisible; either way
     * the chain ends in onPostInit.
     */
    protected void loadData() {
        onLoad();
    }

    protected void onLoad() {
        onPostInit();
    }

    protected void onPostInit() {
    }

    /** true时loadData在第一次可见时才调用 */
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void onFirstVisible() {
        // lazyLoad runs on first visibility whatever isLazyLoad returns. With lazy loading on,
        // loadData runs first, so onPostInit comes before onLazyLoad.
        if (isLazyLoad()) {
            loadData();
        }
        lazyLoad();
    }

    protected void lazyLoad() {
        onLazyLoad();
    }

    protected void onLazyLoad() {
    }

    /** 点击：onClick -> onViewClicked -> onViewClick -> processClick -> handleClick */
    @Override
    protected void onViewClicked(View view) {
        onViewClick(view);
    }

    protected void onViewClick(View view) {
        processClick(view);
    }

    protected void processClick(View view) {
        handleClick(view);
    }

    protected void handleClick(View view) {
    }

    /* ---------------------------------- 状态 ---------------------------------- */

    @Override
    public void onRetry() {
        // The inherited retry callbacks are redirected to onErrorRetry and onEmptyRetry, which by
        // default only return to the content state.
        onErrorRetry();
    }

    @Override
    public void onEmptyClick() {
        onEmptyRetry();
    }

    /** 错误页点击重试，默认回到内容 */
    public void onErrorRetry() {
        showContent();
    }

    /** 空页点击重试，默认回到内容 */
    public void onEmptyRetry() {
        showContent();
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void hideEmptyView() {
        showContent();
    }

    public void showErrorView() {
        showError();
    }

    public void showContentView() {
        showContent();
    }

    /** 加载中状态；showLoading由子类作为view方法覆写，这里不调用它 */
    public void showProgress() {
        // Without a baseLayout there is no loading state to show, so the call does nothing.
        if (baseLayout != null) {
            baseLayout.showLoading();
        }
    }

    public void hideProgress() {
        showContent();
    }

    /* ---------------------------------- 视图与点击 ---------------------------------- */

    public <E extends View> E findView(int id) {
        return getView(id);
    }

    public View findViewById(int id) {
        return getView(id);
    }

    public void setOnClick(View view) {
        // All five click aliases do the same thing: they pass the view to the inherited
        // bindClickListener.
        bindClickListener(view);
    }

    public void setClickListener(View view) {
        bindClickListener(view);
    }

    public void bindClick(View view) {
        bindClickListener(view);
    }

    public void setClick(View view) {
        bindClickListener(view);
    }

    public void addClickListener(View view) {
        bindClickListener(view);
    }

    /* ---------------------------------- 跳转 ---------------------------------- */

    protected void goActivity(Class<?> cls) {
        // The navigation aliases differ only in name. Each forwards to the inherited openActivity
        // or openActivityForResult with the same arguments.
        openActivity(cls);
    }

    protected void goActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    protected void goActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, requestCode);
    }

    protected void goActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        openActivityForResult(cls, bundle, requestCode);
    }

    protected void startForResult(Class<?> cls, Bundle bundle, int requestCode) {
        openActivityForResult(cls, bundle, requestCode);
    }

    protected void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        openActivityForResult(cls, bundle, requestCode);
    }
}
