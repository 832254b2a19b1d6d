package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.callback.ResultCallback;

import java.util.List;

public class MemberRepository extends BaseRepository {

    /**
     * Calls onStarted before the request. The reply reaches onSuccess as
     * BaseBean<List<MemberBean>>, and T does not constrain it.
     */
    public <T> void getMembers(MemberRequest memberRequest, final ResultCallback<T> callback) {
        callback.onStarted();
        service.a(memberRequest).b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new a.a.j<BaseBean<List<MemberBean>>>() {
                    @Override
                    public void onSubscribe(a.a.b.b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> value) {
                        // The list is passed on with no null or empty check.
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends at onFailed; onEnd follows only completion.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
