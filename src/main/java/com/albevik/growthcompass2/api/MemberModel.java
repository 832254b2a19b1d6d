package com.albevik.growthcompass2.api;

import a.a.b.b_2;
import a.a.d.f;
import a.a.h.a_2;
import a.a.j;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.MemberRequest;
import com.albevik.growthcompass2.bean.response.MemberBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.Collections;
import java.util.List;

/**
 * Member lists come back sorted before they reach the callback.
 */
public class MemberModel extends BaseRepository {
    /**
     * Sorted by MemberBean's natural ordering on the client, whatever order the server returned.
     */
    public <T> void fetchSortedMembers(MemberRequest request, final BaseResultCallback<T> callback) {
        callback.onStarted();
        service.getSortedMembers(request)
                .b(a_2.b())
                .c(a_2.b())
                .a(a.a.a.b.a_2.a())
                .b(new f<BaseBean<List<MemberBean>>, BaseBean<List<MemberBean>>>() {
                    @Override
                    public BaseBean<List<MemberBean>> apply(BaseBean<List<MemberBean>> listBaseBean) {
                        List<MemberBean> targets = listBaseBean.getTarget();
                        // Sorts the list in place. setTarget below puts back the same list object.
                        Collections.sort(targets);
                        listBaseBean.setTarget(targets);
                        return listBaseBean;
                    }
                })
                .a(new j<BaseBean<List<MemberBean>>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Uses the same client-side sort as fetchSortedMembers, so both callers see one ordering.
     */
    public <T> void fetchMemberList(MemberRequest request , final BaseResultCallback<T> callback){
        callback.onStarted();
        service.getMembers(request)
                .b(a_2.b())
                .c(a_2.b())
                .a(a.a.a.b.a_2.a())
                .b(new f<BaseBean<List<MemberBean>>, BaseBean<List<MemberBean>>>() {
                    @Override
                    public BaseBean<List<MemberBean>> apply(BaseBean<List<MemberBean>> listBaseBean) {
                        List<MemberBean> targets = listBaseBean.getTarget();
                        Collections.sort(targets);
                        listBaseBean.setTarget(targets);
                        return listBaseBean;
                    }
                })
                .a(new j<BaseBean<List<MemberBean>>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFailed(t);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
