/*
 * Models one role, with an id and a name read from the JSON keys "Id" and "RoleName", plus a
 * select flag that stays false unless a "select" key or setSelect sets it.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

public class RoleBean extends BaseBean implements Serializable {
    private String Id;
    private String RoleName;
    private boolean select;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
