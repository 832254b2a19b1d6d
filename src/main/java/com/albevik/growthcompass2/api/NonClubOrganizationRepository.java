package com.albevik.growthcompass2.api;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.NonClubOrganizationRequest;
import com.albevik.growthcompass2.bean.response.NonClubOrganizationBean;
import com.albevik.growthcompass2.callback.BaseResultCallback;

import java.util.List;

import a.a.b.b_2;
import a.a.j;

import static a.a.a.b.a_2.a;
import static a.a.h.a_2.b;

public class NonClubOrganizationRepository extends BaseRepository {
    /**
     * Loads non-club organizations. The raw callback receives the
     * BaseBean<List<NonClubOrganizationBean>> as it arrives, with no sorting or filtering.
     */
    public void loadNonClubOrganizations(NonClubOrganizationRequest request, final BaseResultCallback callback) {
        callback.onStarted();
        service.getNonClubOrganizations(request)
                .b(b())
                .c(b())
                .a(a())
                .a(new j<BaseBean<List<NonClubOrganizationBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<NonClubOrganizationBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onEnd follows only onComplete, not onFailed.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

}
