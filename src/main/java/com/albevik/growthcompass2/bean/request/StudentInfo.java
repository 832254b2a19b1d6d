/*
 * Holds one student's profile as twenty-four private fields, twenty strings and four ints, and can
 * be filled from a JSON string through Gson. StudentRequest wraps an instance of it. Gson binds
 * JSON keys to field names exactly and case-sensitively, so renaming any field, including the
 * short upper-case ones, changes which JSON key fills it, and old keys are then silently ignored.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.Gson;

public class StudentInfo {

    /**
     * The upper-case short names stay as they are because objectFromData matches JSON keys to
     * them; the accessors mirror them as getXM, setXM and so on.
     */
    private String XM;
    private String ZP;
    /**
     * AreaSchoolId/AreaSchoolName, GradeId/GradeName and
     * SchoolOrganizationId/SchoolOrganizationName come in pairs, but each setter changes only its
     * own field, so an id and its name can fall out of step.
     */
    private String AreaSchoolId;
    private String AreaSchoolName;
    private String GradeId;
    private String GradeName;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    /**
     * Auditing, XBM, IsDelete and RegisterType are ints that read 0 when never set or when the
     * JSON leaves them out.
     */
    private int Auditing;
    private int XBM;
    private String SFZJH;
    private int IsDelete;
    private String CreateUserId;
    private String CreateUserName;
    private String XH;
    private String XJH;
    private String MZM;
    private String LXDH;
    /**
     * JoinDateTime is a raw string that nothing here parses or checks for format.
     */
    private String JoinDateTime;
    private String JG;
    private String FamilyAddress;
    private String StudyType;
    private String IDCode;
    private int RegisterType;

    /**
     * Each call makes a new Gson and maps matching keys onto fields, skipping unknown keys. A null
     * argument gives null, and malformed JSON, or a non-numeric value for one of the int fields,
     * throws JsonSyntaxException.
     */
    public static StudentInfo objectFromData(String str) {

        return new Gson().fromJson(str, StudentInfo.class);
    }

    public String getXM() {
        return XM;
    }

    /**
     * Setters here name their parameter after the field, so the this. prefix is required; dropping
     * it would assign the parameter to itself and leave the field unchanged.
     */
    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int RegisterType) {
        this.RegisterType = RegisterType;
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

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String AreaSchoolId) {
        this.AreaSchoolId = AreaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String AreaSchoolName) {
        this.AreaSchoolName = AreaSchoolName;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String GradeId) {
        this.GradeId = GradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public int getAuditing() {
        return Auditing;
    }

    public void setAuditing(int Auditing) {
        this.Auditing = Auditing;
    }

    public int getXBM() {
        return XBM;
    }

    public void setXBM(int XBM) {
        this.XBM = XBM;
    }

    public String getSFZJH() {
        return SFZJH;
    }

    public void setSFZJH(String SFZJH) {
        this.SFZJH = SFZJH;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getXJH() {
        return XJH;
    }

    public void setXJH(String XJH) {
        this.XJH = XJH;
    }

    public String getMZM() {
        return MZM;
    }

    public void setMZM(String MZM) {
        this.MZM = MZM;
    }

    public String getLXDH() {
        return LXDH;
    }

    public void setLXDH(String LXDH) {
        this.LXDH = LXDH;
    }

    public String getJoinDateTime() {
        return JoinDateTime;
    }

    public void setJoinDateTime(String JoinDateTime) {
        this.JoinDateTime = JoinDateTime;
    }

    public String getJG() {
        return JG;
    }

    public void setJG(String JG) {
        this.JG = JG;
    }

    public String getFamilyAddress() {
        return FamilyAddress;
    }

    public void setFamilyAddress(String FamilyAddress) {
        this.FamilyAddress = FamilyAddress;
    }

    public String getStudyType() {
        return StudyType;
    }

    public void setStudyType(String StudyType) {
        this.StudyType = StudyType;
    }

    /**
     * IDCode is a separate string from SFZJH, and nothing here relates the two.
     */
    public String getIDCode() {
        return IDCode;
    }

    public void setIDCode(String IDCode) {
        this.IDCode = IDCode;
    }

    public String getZP() {
        return ZP;
    }

    /**
     * ZP is declared second but its accessors come last; the order of fields and methods has no
     * effect on how Gson matches keys.
     */
    public void setZP(String ZP) {
        this.ZP = ZP;
    }
}
