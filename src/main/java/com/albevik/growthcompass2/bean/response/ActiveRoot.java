/*
 * Carries one evaluation-object record that is read from JSON by `objectFromData` and is
 * `Serializable`, so it can be passed whole. It holds the object's name, the evaluation activity
 * it belongs to, who created it and when, several integer settings, and four loosely typed fields
 * whose shape is left to the JSON parser. Every getter and setter just reads or writes its field,
 * so the class adds no checks or derived values of its own.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActiveRoot implements Serializable{

    private String Id;
    private String EvaluationObjectName;
    private String EvaluationActivityId;
    private String EvaluationActivityName;
    /**
     * The int fields below stay 0 when their key is absent from the JSON, so 0 cannot be told
     * apart from a missing value.
     */
    private int ParticipationEvaluationObjectType;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Kept as the raw text sent in the JSON; no date parsing happens in this class.
     */
    private String CreateTime;
    private int BaseNumber;
    private int IsSelectStudent;
    private int Hierarchy;
    private int IsAll;
    private int EvaluationMethod;
    private int Grade;
    /**
     * Declared as `Object`, so Gson builds generic values here: a JSON object becomes a map, an
     * array becomes a list, and a number becomes a `Double`. Callers must check the runtime type
     * before casting.
     */
    private Object CoursIds;
    private Object RoleIds;
    private Object ObjectUserTypes;
    private Object EvaluationObjectSetInfoList;

    /**
     * Uses a fresh default Gson, so field names act as the JSON keys exactly as spelled, including
     * the capital first letters; renaming a field silently stops it being filled.
     */
    public static ActiveRoot objectFromData(String str) {

        return new Gson().fromJson(str, ActiveRoot.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getEvaluationObjectName() {
        return EvaluationObjectName;
    }

    public void setEvaluationObjectName(String EvaluationObjectName) {
        this.EvaluationObjectName = EvaluationObjectName;
    }

    public String getEvaluationActivityId() {
        return EvaluationActivityId;
    }

    public void setEvaluationActivityId(String EvaluationActivityId) {
        this.EvaluationActivityId = EvaluationActivityId;
    }

    public String getEvaluationActivityName() {
        return EvaluationActivityName;
    }

    public void setEvaluationActivityName(String EvaluationActivityName) {
        this.EvaluationActivityName = EvaluationActivityName;
    }

    public int getParticipationEvaluationObjectType() {
        return ParticipationEvaluationObjectType;
    }

    public void setParticipationEvaluationObjectType(int ParticipationEvaluationObjectType) {
        this.ParticipationEvaluationObjectType = ParticipationEvaluationObjectType;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getBaseNumber() {
        return BaseNumber;
    }

    public void setBaseNumber(int BaseNumber) {
        this.BaseNumber = BaseNumber;
    }

    public int getIsSelectStudent() {
        return IsSelectStudent;
    }

    public void setIsSelectStudent(int IsSelectStudent) {
        this.IsSelectStudent = IsSelectStudent;
    }

    public int getHierarchy() {
        return Hierarchy;
    }

    public void setHierarchy(int Hierarchy) {
        this.Hierarchy = Hierarchy;
    }

    public int getIsAll() {
        return IsAll;
    }

    public void setIsAll(int IsAll) {
        this.IsAll = IsAll;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int EvaluationMethod) {
        this.EvaluationMethod = EvaluationMethod;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int Grade) {
        this.Grade = Grade;
    }

    public Object getCoursIds() {
        return CoursIds;
    }

    public void setCoursIds(Object CoursIds) {
        this.CoursIds = CoursIds;
    }

    public Object getRoleIds() {
        return RoleIds;
    }

    public void setRoleIds(Object RoleIds) {
        this.RoleIds = RoleIds;
    }

    public Object getObjectUserTypes() {
        return ObjectUserTypes;
    }

    public void setObjectUserTypes(Object ObjectUserTypes) {
        this.ObjectUserTypes = ObjectUserTypes;
    }

    public Object getEvaluationObjectSetInfoList() {
        return EvaluationObjectSetInfoList;
    }

    public void setEvaluationObjectSetInfoList(Object EvaluationObjectSetInfoList) {
        this.EvaluationObjectSetInfoList = EvaluationObjectSetInfoList;
    }
}
