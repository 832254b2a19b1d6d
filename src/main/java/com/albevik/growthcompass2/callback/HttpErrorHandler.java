/*
 * Base RxJava observer that turns a request error into a toast, then reports it through the
 * onError(String) overload and forces onComplete. Subclasses supply onNext, onComplete and
 * onError(String). The Throwable version here runs first and calls both, so a subclass's
 * onComplete runs after a failure as well as after success.
 */
package com.albevik.growthcompass2.callback;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.alnora.baselibrary.network.ApiException;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;

import java.net.SocketTimeoutException;

import org.json.JSONException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/***
 * api访问错误处理
 *
 */

public abstract class HttpErrorHandler<T> extends DisposableObserver<T> {
    /**
     * 未授权
     */
    private static final int UNAUTHORIZED = 401;
    /**
     * 拒绝访问
     */
    private static final int FORBIDDEN = 403;
    /**
     * 未找到
     */
    private static final int NOT_FOUND = 404;
    /**
     * 请求超时
     */
    private static final int REQUEST_TIMEOUT = 408;
    /**
     * 服务器内部错误
     */
    private static final int INTERNAL_SERVER_ERROR = 500;
    /**
     * 网关错误
     */
    private static final int BAD_GATEWAY = 502;
    /**
     * 服务器已关闭
     */
    private static final int SERVICE_UNAVAILABLE = 503;
    /**
     * 服务连接超时
     */
    private static final int GATEWAY_TIMEOUT = 504;

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e.toString());
        // As in BaseResultCallback, every HTTP status falls through to the same network error
        // toast.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            switch (code) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ToastUtils.showShort("网络错误!");
                    break;
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ToastUtils.showShort("数据解析错误!");
        } else if (e instanceof ApiException) {
            // Unlike BaseResultCallback, the message is passed to the toast even when it is null
            // or empty.
            ToastUtils.showShort(((ApiException) e).getMessage());
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showShort("链接超时!");
        }
        // Subclasses receive e.toString(), the class name plus message, not the bare message.
        onError(e.toString());
        onComplete();
    }

    public abstract void onError(String msg);
}
