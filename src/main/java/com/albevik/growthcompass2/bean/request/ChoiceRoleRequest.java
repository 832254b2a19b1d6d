/*
 * Request body for choosing a role for a teacher: teacher id, role type and area type.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 选择角色-请求
 */

public class ChoiceRoleRequest extends BaseRequest {

    /**
     * Id : 教师Id
     * RoleType : 角色Id
     * AreaType : 区域类型
     */

    String Id;
    /**
     * Both types are ints, so an unset one is sent as 0 rather than omitted.
     */
    int RoleType;
    int AreaType;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getRoleType() {
        return RoleType;
    }

    public void setRoleType(int roleType) {
        RoleType = roleType;
    }

    public int getAreaType() {
        return AreaType;
    }

    public void setAreaType(int areaType) {
        AreaType = areaType;
    }
}
