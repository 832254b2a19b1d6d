package com.albevik.growthcompass2.ui.fragment;

import com.albevik.growthcompass2.bean.request.IndexBeanRequest;
import com.albevik.growthcompass2.ui.JsonUtils;

import java.util.List;

/**
 * Turns the chosen indexes into the IndexIds string of an evaluation request: their json array.
 */
public class IndexIdsConverter {

    public static String toIndexIds(List<IndexBeanRequest> indexes) {
        return JsonUtils.toJson(indexes);
    }

    public static String convert(List<IndexBeanRequest> indexes) {
        return toIndexIds(indexes);
    }
}
