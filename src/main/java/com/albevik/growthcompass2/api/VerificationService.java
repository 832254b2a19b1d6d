package com.albevik.growthcompass2.api;

import a.a.b.b_2;
import a.a.j;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.VertifyRequest;
import com.albevik.growthcompass2.callback.BaseResultCallback;

/**
 * Checks a user name through the verification endpoint.
 */
public class VerificationService extends BaseRepository {

    /**
     * 检测用户名
     */
    public <T> void getUserNameVertify(String userName,BaseResultCallback<T> callback) {
        // onStarted fires before the request object is even built.
        callback.onStarted();
        VertifyRequest vertifyRequest=new VertifyRequest();
        vertifyRequest.setUserNameOrPhoneNumber(userName);
        service.getUserNameVertify(vertifyRequest)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<VertifyRequest>>() {

                    @Override
                    public void onSubscribe(b_2 disposable) {}

                    @Override
                    public void onNext(BaseBean<VertifyRequest> vertifyRequestBaseBean) {
                        // The response payload is a VertifyRequest, the same type as the outgoing
                        // request.
                        callback.onSuccess(vertifyRequestBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed check ends here; onEnd follows only a successful completion.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
