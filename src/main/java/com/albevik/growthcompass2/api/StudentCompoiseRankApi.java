package com.albevik.growthcompass2.api;

import a.a.b.b_2;
import a.a.j;

import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.StudentCompoiseRankRequest;
import com.albevik.growthcompass2.bean.response.StudentCompoiseRankRoot;
import com.albevik.growthcompass2.callback.ResultCallback;

/**
 * 学生综合排行接口
 */

public class StudentCompoiseRankApi extends BaseRepository {

    /**
     * 查询学生综合排行
     */
    public <T> void loadStudentCompoiseRank(StudentCompoiseRankRequest request, final ResultCallback<T> callback) {
        // No onStarted is sent here; the first callback is either onSuccess or onFailed.
        service.getStudentCompoiseRank(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<StudentCompoiseRankRoot>>() {
                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<StudentCompoiseRankRoot> result) {
                        // The cast is unchecked and erased, so a wrong T fails only where the
                        // caller uses the value.
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }



}
