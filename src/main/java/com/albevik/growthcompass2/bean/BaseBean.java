/*
 * A generic response envelope holding a result code, a message, a typed payload Target and paging
 * info. It extends DataSupport, so it and its subclasses can be stored through LitePal. The fields
 * have no annotations, so Gson matches JSON keys spelled exactly like these capitalised names.
 */
package com.albevik.growthcompass2.bean;

import com.albevik.growthcompass2.bean.custom.PagerInfo;

import org.litepal.crud.DataSupport;

public class BaseBean<T> extends DataSupport{
    int Code;
    String Message;
    T Target;
    PagerInfo PagerInfo;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public T getTarget() {
        return Target;
    }

    public void setTarget(T target) {
        Target = target;
    }

    public PagerInfo getPagerInfo() {
        return PagerInfo;
    }

    public void setPagerInfo(PagerInfo pagerInfo) {
        PagerInfo = pagerInfo;
    }

    @Override
    public synchronized boolean saveOrUpdate(String... conditions) {
        // Synchronized, so concurrent calls on the same instance run one at a time. LitePal saves
        // a new row, or updates the rows that match the given conditions.
        boolean b =super.saveOrUpdate(conditions);
        return b;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "Code=" + Code +
                ", Message='" + Message + '\'' +
                ", Target=" + Target +
                ", PagerInfo=" + PagerInfo +
                '}';
    }
}
