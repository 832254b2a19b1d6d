/*
 * Keeps a user's function menu as a raw JSON string in a LitePal table, one userId per row, and
 * turns it into a FunctionBean with Gson when asked. getFunctionMenu reads a user's row back, and
 * getFunctions parses the stored string unless a bean was set.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import org.litepal.crud.DataSupport;

public class FunctionMenu extends DataSupport {
    String userId;
    String functionResult;
    FunctionBean functions;

    public FunctionMenu() {

    }

    public FunctionMenu(String userId, String functionResult) {
        this.userId = userId;
        this.functionResult = functionResult;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFunctionResult() {
        return functionResult;
    }

    public void setFunctionResult(String functionResult) {
        this.functionResult = functionResult;
    }

    public FunctionBean getFunctions() {
        // Parsed from the stored JSON on each call while no bean has been set
        if (functions == null) {
            return new Gson().fromJson(getFunctionResult(), FunctionBean.class);
        }
        return functions;
    }

    public void setFunctions(FunctionBean functions) {
        this.functions = functions;
    }

    /**
     * When several rows share one userId, the last one is returned; the true flag asks LitePal to
     * load associated data eagerly.
     */
    public static FunctionMenu getFunctionMenu(String userId) {
        return DataSupport.where("userId = ?", userId).findLast(FunctionMenu.class, true);
    }
}
