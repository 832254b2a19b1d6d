package com.albevik.growthcompass2.api;

import a.a.b.b_2;
import a.a.h.a_2;
import a.a.j;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.GroupMemberRequest;
import com.albevik.growthcompass2.callback.ResultCallback;

/**
 * Submits group members and reports the server reply.
 */
public class GroupMemberModel extends BaseRepository {
    /**
     * The BaseBean<String> reply is cast unchecked to BaseBean<T>. The caller's T must be String.
     */
    public <T> void submitGroupMember(GroupMemberRequest request, final ResultCallback<T> resultCallback) {
        resultCallback.onStarted();
        service.submitGroupMember(request)
                .b(a_2.b())
                .c(a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        resultCallback.onSuccess((BaseBean<T>) stringBaseBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        resultCallback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        resultCallback.onEnd();
                    }
                });
    }

}
