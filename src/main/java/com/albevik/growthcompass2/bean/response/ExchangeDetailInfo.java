/*
 * Immutable name and value pair built in code by its constructor, for example ("Points", "20") for
 * one row of details.
 */
package com.albevik.growthcompass2.bean.response;

/**
 * 兑换详情的一行：名称和值
 */
public class ExchangeDetailInfo {

    private String name;
    private String value;

    public ExchangeDetailInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
