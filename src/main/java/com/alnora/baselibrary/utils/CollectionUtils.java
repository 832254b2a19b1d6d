/*
 * True only for a non-null collection holding at least one element.
 */
package com.alnora.baselibrary.utils;

import java.util.Collection;

/**
 * 集合工具类
 */
public final class CollectionUtils {
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
