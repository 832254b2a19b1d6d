package com.albevik.growthcompass2.api;

import a.a.g_2;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.ResetPasswordRequest;
import com.albevik.growthcompass2.utils.SchedulerTransformer;

public class PasswordRepository extends BaseRepository {

    /**
     * Returns the chain with SchedulerTransformer applied. The caller subscribes and handles both
     * success and failure.
     */
    public g_2<BaseBean<String>> resetPassword(ResetPasswordRequest request) {
        return service.submitPasswordReset(request).a(SchedulerTransformer.create());
    }
}
