/*
 * Body of ApiService.loadThemeName and loadThemeEvaluates; IndexType stays 0 unless set.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 主题活动指标请求
 */
public class ThemeRequest extends BaseRequest {
    private int IndexType;

    public void setIndexType(int indexType) {
        IndexType = indexType;
    }
}
