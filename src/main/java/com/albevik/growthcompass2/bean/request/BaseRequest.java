/*
 * Base for request bodies. It adds optional paging info and a toJson that serializes the whole
 * object.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;
import com.alnora.baselibrary.base.TokenCarrier;
import com.albevik.growthcompass2.bean.custom.PagerInfo;

/**
 * 请求实体基类
 */

public class BaseRequest extends TokenCarrier {
    PagerInfo pagerInfo;

    public PagerInfo getPagerInfo() {
        return pagerInfo;
    }

    public void setPagerInfo(PagerInfo pagerInfo) {
        this.pagerInfo = pagerInfo;
    }

    /**
     * 返回json字符串
     */
    public String toJson() {
        // Gson reads the runtime class, so subclass fields, pagerInfo and inherited fields are all
        // included. Null fields are left out, and a fresh Gson is built on each call.
        return new Gson().toJson(this);
    }
}
