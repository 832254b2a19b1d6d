/*
 * Base presenter that holds a view reference between attachView and detachView. It also has a
 * reflective factory that builds a page's presenter from its generic superclass declaration.
 */
package com.alnora.baselibrary.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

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

    /**
     * 页面的presenter：从页面类向上到base为止，第一个带两个类型参数的父类，按第二个参数(BasePresenter的子类)创建；没有时为null
     */
    @SuppressWarnings("unchecked")
    public static <P> P create(Class<?> page, Class<?> base) {
        // Walks up from page and stops before base, so page must be base or a subclass of it; each
        // step reads the type arguments of c's declared superclass.
        for (Class<?> c = page; c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // For Page extends Base<V, P>, the second argument P is taken; a generic P<X> is
                // reduced to its raw class.
                Type arg = args.length == 2 ? args[1] : null;
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class && BasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // Needs an accessible no-argument constructor; any reflection failure
                        // comes back as a RuntimeException.
                        return (P) ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException("cannot create " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}
