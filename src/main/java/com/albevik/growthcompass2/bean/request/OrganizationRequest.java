/*
 * Holds paging info, an int params type, a params string and an int user type. objectFromData can
 * rebuild the object from JSON, with each key matching a field name exactly.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.custom.PagerInfo;

public class OrganizationRequest extends BaseRequest {

    /**
     * This field shares its name with its type. Type positions still resolve PagerInfo to the
     * class, but inside this class a bare PagerInfo used in an expression refers to this field.
     */
    private PagerInfo PagerInfo;

    public int getParamsType() {
        return ParamsType;
    }

    public void setParamsType(int paramsType) {
        ParamsType = paramsType;
    }

    private int ParamsType;

    public String getParamsObject() {
        return ParamsObject;
    }

    public void setParamsObject(String paramsObject) {
        ParamsObject = paramsObject;
    }

    private String ParamsObject;


    private int UserType;

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }


    /**
     * Creates a new Gson on every call. A null string yields null, and malformed JSON throws a
     * JsonSyntaxException.
     */
    public static OrganizationRequest objectFromData(String str) {
        return new Gson().fromJson(str, OrganizationRequest.class);
    }

    public PagerInfo getPagerInfo() {
        return PagerInfo;
    }

    public void setPagerInfo(PagerInfo PagerInfo) {
        this.PagerInfo = PagerInfo;
    }

}
