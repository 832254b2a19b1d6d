/*
 * Holds an entry with string codes and names, two order numbers, an owning userId and a list of
 * child entries of the same type, and persists it through LitePal's DataSupport. Before a row is
 * written, save() and saveOrUpdate() turn the child list into JSON text in childResult.
 * getClientList() parses that text back when the in-memory list is null or empty. getFunctionBeans
 * loads stored entries for a userId, and compareTo orders entries by OrderNumber.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FunctionBean extends DataSupport implements Serializable,Comparable {
    public String Name, Code, ModuleCode, NativeName, ParentCode, PermissionCode, Icon;

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    /**
     * The only value compareTo looks at; ModuleOrderNumber plays no part in sorting.
     */
    int OrderNumber;
    public List<FunctionBean> ClientList;
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChildResult() {
        return childResult;
    }

    public void setChildResult(String childResult) {
        this.childResult = childResult;
    }

    /**
     * Holds the JSON text of the child list. saveChild refreshes it before each save, and
     * getClientList falls back to it.
     */
    String childResult;


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getModuleCode() {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode) {
        ModuleCode = moduleCode;
    }

    public String getNativeName() {
        return NativeName;
    }

    public void setNativeName(String nativeName) {
        NativeName = nativeName;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public String getPermissionCode() {
        return PermissionCode;
    }

    public void setPermissionCode(String permissionCode) {
        PermissionCode = permissionCode;
    }

    public int getModuleOrderNumber() {
        return ModuleOrderNumber;
    }

    public void setModuleOrderNumber(int moduleOrderNumber) {
        ModuleOrderNumber = moduleOrderNumber;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public List<FunctionBean> getClientList() {
        // A non-null, non-empty in-memory list takes priority. Otherwise childResult is parsed on
        // every call, producing a new list each time, so edits to that list are not kept on the
        // bean. A null childResult makes fromJson return null.
        if(ClientList!=null&&ClientList.size()!=0){
            return ClientList;
        }else {
            // fall back to the children stored as JSON in the database
            Gson gson = new Gson();
            // The anonymous TypeToken subclass carries the full List<FunctionBean> type, so
            // elements come back as FunctionBean objects rather than maps.
            List<FunctionBean> details = gson.fromJson(getChildResult(), new TypeToken< List<FunctionBean>>(){}.getType());
            return details;
        }

    }

    public void setClientList(List<FunctionBean> clientList) {
        ClientList = clientList;
    }

    public int ModuleOrderNumber;

    @Override
    public synchronized boolean save() {
        // saveChild runs first so the row written by super.save() carries the current children.
        // With two children, childResult becomes a JSON array of two objects.
        saveChild();
        return super.save();
    }

    @Override
    public synchronized boolean saveOrUpdate(String... conditions) {
        saveChild();
        return super.saveOrUpdate(conditions);
    }

    private void saveChild( ){
        // Goes through getClientList, so an empty in-memory list re-serializes the previously
        // stored childResult rather than clearing it. If both are absent, Gson writes the text
        // null.
        setChildResult(new Gson().toJson(getClientList()));

    }


    public List<FunctionBean> getFunctionBeans(String userId){
        // Does not use this instance's fields. It queries the stored rows whose userId column
        // equals the argument.
        List<FunctionBean> units = DataSupport.where("userId = ?",userId).find(FunctionBean.class);
        return units;
    }

    @Override
    public String toString() {
        return "FunctionBean{" +
                "Name='" + Name + '\'' +
                ", Code='" + Code + '\'' +
                ", ModuleCode='" + ModuleCode + '\'' +
                ", NativeName='" + NativeName + '\'' +
                ", ParentCode='" + ParentCode + '\'' +
                ", PermissionCode='" + PermissionCode + '\'' +
                ", ModuleOrderNumber=" + ModuleOrderNumber +
                ", Icon='" + Icon + '\'' +
                ", ClientList=" + ClientList +
                ", userId='" + userId + '\'' +
                ", childResult='" + childResult + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Starts at 0, so equal order numbers and a null argument both compare as equal. With
        // OrderNumber 3 against 5 the result is -1, and with 5 against 3 it is 1. A
        // non-FunctionBean argument throws ClassCastException at the cast.
        int i=0;
        FunctionBean b= (FunctionBean) o;
        if (b!=null){
            if (OrderNumber < b.OrderNumber) {
                i =  -1;
            } else if (OrderNumber > b.OrderNumber) {
                i = 1;
            }
        }
        return i;
    }
}
