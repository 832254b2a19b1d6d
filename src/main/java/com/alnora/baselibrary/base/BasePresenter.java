package com.alnora.baselibrary.base;

/**
 * MVP中Presenter的基类, 持有View的引用; 页面销毁时detachView, 回调中先判断mView是否为null
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isAttached() {
        return mView != null;
    }
}
