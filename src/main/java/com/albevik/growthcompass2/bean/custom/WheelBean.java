/*
 * Option model shared by wheel pickers and pop-up lists. getPickerViewText and getItemText both
 * return name, so both widgets show the same text, while id and code stay with the item for the
 * caller. The no-argument constructor and the setters allow it to be built field by field.
 */
package com.albevik.growthcompass2.bean.custom;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.albevik.growthcompass2.callback.ItemTextProvider;

import java.io.Serializable;

/**
 * 滚轮、弹出列表的选项：id 为键，name 为显示文字，code 为附带标记
 */
public class WheelBean implements IPickerViewData, ItemTextProvider, Serializable {
    private String id;
    private String name;
    private String code;

    public WheelBean() {
    }

    public WheelBean(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String getItemText() {
        return name;
    }
}
