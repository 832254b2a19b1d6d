package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ChoiceRoleRequest;
import com.albevik.growthcompass2.bean.response.RoleBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import a.a.b.b_2;
import a.a.j;

import static a.a.a.b.a_2.a;
import static a.a.h.a_2.b;

public class ChoiceRoleRepository extends BaseRepository {

    /**
     * Loads roles. The raw BaseResultCallback receives the whole BaseBean<List<RoleBean>>, so
     * whoever reads the payload must cast it.
     */
    public void loadRoles(ChoiceRoleRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getRoles(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<RoleBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<RoleBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onEnd is never called from here after a failure.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
