/*
 * Sorts a list in place by calling a named no-argument method on each element through reflection
 * and comparing the returned values. Strings compare lexically, Dates by time, Integers by
 * subtraction and any other type by its toString form; reverse negates each result to give
 * descending order.
 */
package com.albevik.growthcompass2.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ListSorter<E> {

    public void sortByMethod(List<E> list, final String methodName, final boolean reverse) {
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                int ret = 0;
                try {
                    // The method is looked up on each element's runtime class for every
                    // comparison, so mixed classes work as long as each has a public method with
                    // that name.
                    Method m1 = a.getClass().getMethod(methodName);
                    Method m2 = b.getClass().getMethod(methodName);
                    Object va  = m1.invoke(a);
                    Object vb  = m2.invoke(b) ;
                    if (va == null || vb == null) {
                        // Nulls sort first: null counts 0 and non-null 1, so null against "a"
                        // gives -1 and two nulls give 0.
                        ret = (va == null ? 0 : 1) - (vb == null ? 0 : 1);
                    } else if (va instanceof String) {
                        ret = va.toString().compareTo(vb.toString()) ;
                    } else if (va instanceof Date) {
                        long diff = ((Date) va).getTime() - ((Date) vb).getTime();
                        if (diff > 0)
                            ret = 1;
                        else if (diff < 0)
                            ret = -1;
                        else
                            ret = 0;
                    } else if (va instanceof Integer) {
                        // Example: 3 against 7 gives -4, so 3 sorts first.
                        ret = (Integer) va - (Integer) vb;
                    } else {
                        // 默认当String处理
                        ret = va.toString().compareTo(vb.toString()) ;
                        System.err.println("MySortList.sortByMethod方法接受到不可识别的对象类型，转换为字符串后比较返回...") ;
                    }
                    if (reverse)
                        ret = -ret ;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // When the method is missing, not accessible or throws, the trace is printed and
                // the pair counts as equal, so the sort carries on.
                return ret;
            }
        });
    }
}
