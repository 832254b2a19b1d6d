/*
 * Holds one evaluation record as a mutable bean: plain fields with getters and setters, a
 * constructor that fills nine of them, an int type tag and a checked flag. Equality and hashing
 * depend on Id together with type and on nothing else, so hash-based collections treat two records
 * that share an Id but carry different type values as distinct. Natural order comes from
 * compareTo, which builds a date pattern and passes both beans' EvaluationTime strings to
 * TimeUtils.compareDate, so a sort needs every element to be of this class.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;

import com.alnora.baselibrary.utils.TimeUtils;

import java.text.SimpleDateFormat;

/**
 * Implements raw Comparable, so compareTo receives Object and must cast it; the compiler cannot
 * stop a caller from comparing this bean with an unrelated type.
 */
public class EvaluationRevokeBean implements Comparable {

    /**
     * Only Id and type take part in equals and hashCode; this field and every other data field can
     * change without affecting equality.
     */
    private String EvaluationIndexName;
    private String EvaluationName;
    private String EvaluationIndexId;
    private String EvaluationedObjectId;
    private String CreatTime;
    private String UserId;
    private String EvaluationObjectName;
    private String SchoolOrganizationId;
    private String Id;

    private String EvaluationId;
    private double EvaluationNumber;
    private String EvaluationDimensionalityId;
    private String EvaluationDimensionalityName;
    private int EvaluationType;
    /**
     * Explicitly zero, the same as the int default; the constructor leaves it untouched, so a
     * newly constructed bean has MarkType 0 until setMarkType is called.
     */
    private int MarkType = 0;
    private String UserName;
    private double ClassScore;
    /**
     * Package-private tag set by the constructor and compared in equals, so it is part of the
     * bean's identity alongside Id.
     */
    int type;
    /**
     * Selection flag, false on construction and ignored by equals and hashCode, so toggling it
     * never moves the bean inside a HashSet or HashMap.
     */
    boolean isChecked;
    /**
     * Fills Id, the evaluation, index and dimensionality ids and names, the evaluation type and
     * the type tag; every other field keeps its default of null, zero or false. Id should be
     * non-null here because equals and hashCode call methods on it.
     */
    public EvaluationRevokeBean(String id,String evaluationId,String evaluationname,int evaluateType,String evaluatedindexId,String evaluationIndexName,String evaluationDimensionalityId,String evaluationDimensionalityName,int type){
        this.Id = id;
        this.EvaluationId =evaluationId;
        this.EvaluationName = evaluationname;
        this.EvaluationType = evaluateType;
        this.EvaluationIndexId = evaluatedindexId;
        this.EvaluationIndexName = evaluationIndexName;
        this.EvaluationDimensionalityId=evaluationDimensionalityId;
        this.EvaluationDimensionalityName=evaluationDimensionalityName;
        this.type = type;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getType() {
        return type;
    }

    /**
     * type feeds hashCode, so changing it while the bean is stored in a hash-based collection
     * leaves the bean filed under its old hash, and lookups for it then miss.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return Id;
    }

    /**
     * Same rule as setType: Id feeds equals and hashCode, so change it only while the bean is
     * outside hash-based collections, and keep it non-null.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        EvaluationId = evaluationId;
    }

    public String getEvaluationName() {
        return EvaluationName;
    }

    public void setEvaluationName(String evaluationName) {
        EvaluationName = evaluationName;
    }

    public int getEvaluationType() {
        return EvaluationType;
    }

    public void setEvaluationType(int evaluationType) {
        EvaluationType = evaluationType;
    }

    public String getEvaluationIndexId() {
        return EvaluationIndexId;
    }

    public void setEvaluationIndexId(String evaluationIndexId) {
        EvaluationIndexId = evaluationIndexId;
    }

    public String getEvaluationIndexName() {
        return EvaluationIndexName;
    }

    public void setEvaluationIndexName(String evaluationIndexName) {
        EvaluationIndexName = evaluationIndexName;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public double getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(double evaluationNumber) {
        EvaluationNumber = evaluationNumber;
    }

    public String getEvaluationDimensionalityId() {
        return EvaluationDimensionalityId;
    }

    public void setEvaluationDimensionalityId(String evaluationDimensionalityId) {
        EvaluationDimensionalityId = evaluationDimensionalityId;
    }

    public String getEvaluationDimensionalityName() {
        return EvaluationDimensionalityName;
    }

    public void setEvaluationDimensionalityName(String evaluationDimensionalityName) {
        EvaluationDimensionalityName = evaluationDimensionalityName;
    }

    private int IsTypicalEvalution;
    private int ViewCount;
    private double PersonScore;
    private double GroupScore;
    private int LikeNumber;
    private String TermId;
    private String SchoolOrganizationName;
    /**
     * These fields are typed Object, so they hold whatever value was assigned with no declared
     * type; a reader has to check the runtime type and cast before using one.
     */
    private Object UserInfo;
    private Object GroupInfo;
    private Object ClassInfo;
    private Object Title;
    private Object Content;
    private int EvaluationMethod;
    private Object StudentInfo;
    private int AuditorState;
    private int CollectType;

    private Object EvaluationedObjectUserInfo;

    private Object AttachmentInfoList;
    private int DataSourceType;
    private String EvaluationTime;

    private String PEvaluationObjectId;
    private String PEvaluationObjectName;

    private int ISMaterial;
    private int ParticipationEvaluationObjectType;
    private int IndexType;
    private int EvaluationPeriodNumber;
    private Object TeacherId;
    private int EvaluationObjectType;

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: the same reference counts as equal without touching Id, so comparing
        // a bean with itself works even when its Id is null.
        if(this==o){return true;}
        // getClass instead of instanceof means a subclass instance is never equal to a plain
        // EvaluationRevokeBean, which keeps equals symmetric; a null argument returns false here
        // before the cast.
        if(o==null || this.getClass()!=o.getClass()){return false;}
        EvaluationRevokeBean that=(EvaluationRevokeBean) o;
        // type is compared first, so unequal tags return false without reading Id; for equal tags
        // a null this.Id throws NullPointerException, while a null that.Id just yields false.
        // Example: beans with Id "a" and types 1 and 2 are unequal.
        return this.type==that.type && this.Id.equals(that.Id);
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal beans get equal hashes.
        // Example: Id "a" has String hash 97, and type 2 gives 97*31+2 = 3009. A null Id throws
        // NullPointerException here.
        return Id.hashCode()*31+type;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    public String getEvaluationObjectName() {
        return EvaluationObjectName;
    }

    public void setEvaluationObjectName(String evaluationObjectName) {
        EvaluationObjectName = evaluationObjectName;
    }

    public int getEvaluationObjectType() {
        return EvaluationObjectType;
    }

    public void setEvaluationObjectType(int evaluationObjectType) {
        EvaluationObjectType = evaluationObjectType;
    }

    public String getPEvaluationObjectId() {
        return PEvaluationObjectId;
    }

    public void setPEvaluationObjectId(String pEvaluationObjectId) {
        PEvaluationObjectId = pEvaluationObjectId;
    }

    public String getPEvaluationObjectName() {
        return PEvaluationObjectName;
    }

    public void setPEvaluationObjectName(String pEvaluationObjectName) {
        PEvaluationObjectName = pEvaluationObjectName;
    }

    public String getEvaluationedObjectId() {
        return EvaluationedObjectId;
    }

    public void setEvaluationedObjectId(String evaluationedObjectId) {
        EvaluationedObjectId = evaluationedObjectId;
    }



    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }


    public int getIsTypicalEvalution() {
        return IsTypicalEvalution;
    }

    public void setIsTypicalEvalution(int isTypicalEvalution) {
        IsTypicalEvalution = isTypicalEvalution;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public double getPersonScore() {
        return PersonScore;
    }

    public void setPersonScore(double personScore) {
        PersonScore = personScore;
    }



    public double getGroupScore() {
        return GroupScore;
    }

    public void setGroupScore(double groupScore) {
        GroupScore = groupScore;
    }

    public int getLikeNumber() {
        return LikeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        LikeNumber = likeNumber;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }


    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    public Object getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(Object userInfo) {
        UserInfo = userInfo;
    }

    public Object getGroupInfo() {
        return GroupInfo;
    }

    public void setGroupInfo(Object groupInfo) {
        GroupInfo = groupInfo;
    }

    public Object getClassInfo() {
        return ClassInfo;
    }

    public void setClassInfo(Object classInfo) {
        ClassInfo = classInfo;
    }

    public Object getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(Object studentInfo) {
        StudentInfo = studentInfo;
    }

    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int collectType) {
        CollectType = collectType;
    }

    public Object getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(Object attachmentInfoList) {
        AttachmentInfoList = attachmentInfoList;
    }

    public int getDataSourceType() {
        return DataSourceType;
    }

    public void setDataSourceType(int dataSourceType) {
        DataSourceType = dataSourceType;
    }

    public int getISMaterial() {
        return ISMaterial;
    }

    public void setISMaterial(int iSMaterial) {
        ISMaterial = iSMaterial;
    }

    public int getParticipationEvaluationObjectType() {
        return ParticipationEvaluationObjectType;
    }

    public void setParticipationEvaluationObjectType(int participationEvaluationObjectType) {
        ParticipationEvaluationObjectType = participationEvaluationObjectType;
    }

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int indexType) {
        IndexType = indexType;
    }

    public Object getAuditorId() {
        return AuditorId;
    }

    public void setAuditorId(Object auditorId) {
        AuditorId = auditorId;
    }

    public Object getAuditorName() {
        return AuditorName;
    }

    public void setAuditorName(Object auditorName) {
        AuditorName = auditorName;
    }

    public String getAuditorDateTime() {
        return AuditorDateTime;
    }

    public void setAuditorDateTime(String auditorDateTime) {
        AuditorDateTime = auditorDateTime;
    }

    public int getAuditorState() {
        return AuditorState;
    }

    public void setAuditorState(int auditorState) {
        AuditorState = auditorState;
    }

    public Object getIntercessorIdState() {
        return IntercessorIdState;
    }

    public void setIntercessorIdState(Object intercessorIdState) {
        IntercessorIdState = intercessorIdState;
    }

    public Object getClassTeacherAuditorSate() {
        return ClassTeacherAuditorSate;
    }

    public void setClassTeacherAuditorSate(Object classTeacherAuditorSate) {
        ClassTeacherAuditorSate = classTeacherAuditorSate;
    }




    public double getClassScore() {
        return ClassScore;
    }

    public void setClassScore(double classScore) {
        ClassScore = classScore;
    }

    /**
     * Declared after the getters and setters that use them; Java resolves fields across the whole
     * class, so their position has no effect.
     */
    private Object AuditorId;
    private Object AuditorName;
    private String AuditorDateTime;

    private Object IntercessorIdState;

    private Object ClassTeacherAuditorSate;

    private int TermYear;
    private int TermType;

    public Object getEvaluationedObjectUserInfo() {
        return EvaluationedObjectUserInfo;
    }

    public void setEvaluationedObjectUserInfo(Object evaluationedObjectUserInfo) {
        EvaluationedObjectUserInfo = evaluationedObjectUserInfo;
    }

    public Object getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(Object teacherId) {
        TeacherId = teacherId;
    }

    public int getTermYear() {
        return TermYear;
    }

    public void setTermYear(int termYear) {
        TermYear = termYear;
    }

    public int getTermType() {
        return TermType;
    }

    public void setTermType(int termType) {
        TermType = termType;
    }




    public Object getTitle() {
        return Title;
    }

    public void setTitle(Object title) {
        Title = title;
    }

    public Object getContent() {
        return Content;
    }

    public void setContent(Object content) {
        Content = content;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int evaluationMethod) {
        EvaluationMethod = evaluationMethod;
    }


    public int getEvaluationPeriodNumber() {
        return EvaluationPeriodNumber;
    }

    public void setEvaluationPeriodNumber(int evaluationPeriodNumber) {
        EvaluationPeriodNumber = evaluationPeriodNumber;
    }

    // Compares by EvaluationTime, with the other bean's time passed first.
    @Override
    public int compareTo(@NonNull Object o) {
        // The cast throws ClassCastException when o is any other type, and a null o passes the
        // cast but then fails with NullPointerException when its EvaluationTime is read; @NonNull
        // is only an annotation and does not stop that.
        EvaluationRevokeBean evaluationRevokeBean = (EvaluationRevokeBean) o;
        // A new SimpleDateFormat is built on each call because that class keeps internal parse
        // state and is not thread-safe; the cost is one allocation per comparison, which a sort of
        // n beans repeats about n log n times. The pattern expects a literal T between date and
        // time, with no fraction or zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return TimeUtils.compareDate(evaluationRevokeBean.EvaluationTime, this.EvaluationTime, format);

    }
}
