package com.albevik.growthcompass2.utils.contacts;

/**
 * 按拼音索引的条目基类：子类给出参与排序的文字
 */
public abstract class BaseIndexPinyinBean {

    public abstract String getTarget();
}
