/*
 * Wraps a province name so the pickerview library can list it; getPickerViewText returns the name
 * unchanged.
 */
package com.albevik.growthcompass2.bean.custom;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 省份选择项
 */
public class ProvinceBean implements IPickerViewData {
    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
