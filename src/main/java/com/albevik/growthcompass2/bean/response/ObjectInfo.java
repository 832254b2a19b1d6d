/*
 * Holds one evaluation object definition tied to an evaluation activity: its name, the activity id
 * and name, a participation type, the creator, and several int settings such as BaseNumber,
 * IsSelectStudent, Hierarchy, IsAll and EvaluationMethod. Four fields are typed Object, matching
 * the sample, which shows them only as null. The class has no parser and no logic; every member is
 * a field with a getter and setter.
 */
package com.albevik.growthcompass2.bean.response;

import java.io.Serializable;

/**
 * Java serialization covers the Object-typed fields only if the values stored in them are
 * themselves Serializable; any other value makes writing the object throw
 * NotSerializableException.
 */
public class ObjectInfo implements Serializable {
    /**
     * Id : d568eb12-ee08-449e-a6e8-847f8497f04d
     * EvaluationObjectName : 学生
     * EvaluationActivityId : fe232299-3799-4573-bf87-247404ea80b2
     * EvaluationActivityName : 10月综合测评一
     * ParticipationEvaluationObjectType : 1
     * CreateUserName : admin
     * BaseNumber : 0
     * IsSelectStudent : 1
     * Hierarchy : 0
     * IsAll : 0
     * EvaluationMethod : 0
     * CoursIds : null
     * RoleIds : null
     * ObjectUserTypes : null
     * EvaluationObjectSetInfoList : null
     */

    private String Id;
    private String EvaluationObjectName;
    private String EvaluationActivityId;
    private String EvaluationActivityName;
    private int ParticipationEvaluationObjectType;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    /**
     * BaseNumber is a plain int; the sample's 0 is also what an absent key leaves behind.
     */
    private int BaseNumber;
    /**
     * IsSelectStudent, IsAll and the other flags stay ints, shown as 1 and 0 in the sample;
     * nothing here limits them to 0 or 1 or converts them to boolean.
     */
    private int IsSelectStudent;
    private int Hierarchy;
    private int IsAll;
    private int EvaluationMethod;
    /**
     * When read with Gson, these Object fields take whatever the JSON holds: null stays null, an
     * array becomes an ArrayList, an object becomes a LinkedTreeMap, and a number becomes a
     * Double, so callers must check the runtime type before casting.
     */
    private Object CoursIds;
    private Object RoleIds;
    private Object ObjectUserTypes;
    private Object EvaluationObjectSetInfoList;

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
