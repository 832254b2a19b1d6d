/*
 * Exposes the password-reset call as an Observable, passed through SchedulerTransformer.create(),
 * for the caller to subscribe to.
 */
package com.albevik.growthcompass2.api;

import io.reactivex.Observable;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ResetPasswordRequest;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

public class PasswordRepository extends BaseRepository {

    public Observable<BaseBean<String>> resetPassword(ResetPasswordRequest request) {
        return service.submitPasswordReset(request).compose(SchedulerTransformer.create());
    }
}
