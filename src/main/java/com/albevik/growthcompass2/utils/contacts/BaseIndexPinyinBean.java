/*
 * Abstract base for entries in a pinyin-indexed list. Subclasses supply only getTarget, and
 * IndexBar and SuspensionDecoration work from the two derived fields.
 */
package com.albevik.growthcompass2.utils.contacts;

/**
 * 按拼音索引的条目基类：子类给出参与排序的文字
 */
public abstract class BaseIndexPinyinBean {
    // 由 IndexBar 根据 getTarget() 填写：全拼和索引字母（A-Z，其余为 #）
    private transient String baseIndexPinyin;
    /**
     * Null until IndexBar.setSourceData runs; SuspensionDecoration treats a null tag as no group
     * and draws nothing for it.
     */
    private transient String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
