/*
 * Callback interface reporting a newly built evaluation request together with its mark, numeric
 * value and polarity.
 */
package com.albevik.growthcompass2.callback;

import com.albevik.growthcompass2.bean.request.CreateEvaluationRequest;

public interface EvaluationCreateListener {

    /**
     * 评价创建监听事件
     *
     * @param entry
     */
    void onEvaluationCreate(CreateEvaluationRequest entry, String mark, int value, boolean isPositive);
}
