/*
 * Wraps a single IndexBean in EvaluationIndexCustomizeInfo; the setter stores the reference it is
 * given and the getter returns it, so later edits to that IndexBean show up in the request.
 */
package com.albevik.growthcompass2.bean.request;

import com.albevik.growthcompass2.bean.response.IndexBean;

/**
 * 文件名：com.albevik.growthcompass2.bean.request
 * 描述：指标自定义的请求bean
 */
public class CustomIndexRequest extends BaseRequest {
    IndexBean EvaluationIndexCustomizeInfo;

    public IndexBean getEvaluationIndexCustomizeInfo() {
        return EvaluationIndexCustomizeInfo;
    }

    public void setEvaluationIndexCustomizeInfo(IndexBean evaluationIndexCustomizeInfo) {
        EvaluationIndexCustomizeInfo = evaluationIndexCustomizeInfo;
    }
}
