/*
 * Four-stage contract for a request: start, failure, success and end.
 */
package com.albevik.growthcompass2.callback;

/***
 * 请求api统一回调
 *
 */

public interface ResultCallback<T> {

    void onStarted();

    void onFailed(Throwable e);

    void onSuccess(T data);

    void onEnd();

}
