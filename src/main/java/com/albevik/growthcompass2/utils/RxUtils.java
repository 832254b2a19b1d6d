package com.albevik.growthcompass2.utils;

import io.reactivex.ObservableTransformer;

/**
 * Rx helpers for the models.
 */
public class RxUtils {

    /**
     * The same scheduling as SchedulerTransformer.create().
     */
    public static <T> ObservableTransformer<T, T> transformer() {
        return SchedulerTransformer.create();
    }
}
