/*
 * Turns raw request outcomes into user feedback and a fixed sequence of template hooks that
 * subclasses implement as the underscore methods. The public ResultCallback methods log failures
 * and may show a toast. They then follow the outcome hook with _onEnd, so onSuccess and onFailed
 * each finish the request cycle themselves. onEnd also calls _onEnd, so a caller that calls onEnd
 * after onSuccess triggers it twice.
 */
package com.albevik.growthcompass2.callback;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.alnora.baselibrary.network.ApiException;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;

import org.json.JSONException;

import retrofit2.HttpException;

/***
 * 请求api统一回调
 */

public abstract class BaseResultCallback<T> implements ResultCallback<T> {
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
    public void onStarted() {
        _onStarted();
    }

    @Override
    public void onFailed(Throwable e) {
        // Every failure is logged before any toast is chosen.
        LogUtils.e(e.toString());
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            // Every listed code falls through to default, so any HTTP status, e.g. 401 or 503,
            // yields the same network error toast.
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
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            ToastUtils.showShort("数据解析错误!");
        } else if (e instanceof ApiException) {
            String msg=((ApiException) e).getMessage();
            // An ApiException with a null or empty message shows no toast. Exceptions of other
            // unmatched types show none either, yet still reach _onFailed.
            if(!TextUtils.isEmpty(msg))
            {
                ToastUtils.showShort(msg);
            }
        }
        // _onEnd follows _onFailed directly, so a subclass ends its cycle even though RxJava sends
        // no onComplete after an error.
        _onFailed(e);
        _onEnd();
    }

    @Override
    public void onSuccess(T data) {
        _onSuccess(data);
        _onEnd();
    }

    @Override
    public void onEnd() {
        _onEnd();
    }

    protected abstract void _onStarted();

    protected abstract void _onEnd();

    protected abstract void _onFailed(Throwable e);

    protected abstract void _onSuccess(T data);

}
