/*
 * Holds the signed-in account as the server returns it: login identity, personal and contact
 * details, organisation, grade and class, the linked student, file-server paths, a token and a
 * permissions string. Gson fills it by field name except where @SerializedName sets the key, so
 * renaming an unannotated field stops it from being filled without any error. Every method is a
 * plain accessor apart from toString, which prints a subset of the fields.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.bean.BaseBean;

/**
 * Unlike several sibling beans, this class does not declare Serializable itself, so whether it can
 * be serialized depends on BaseBean.
 */
public class UserBean extends BaseBean {
    private String Email;
    /**
     * Gson reads the photo from photoUrl, ZP or PhotoURL, whichever appears; if several appear,
     * the last one parsed wins. On output it is always written under photoUrl.
     */
    @SerializedName(value = "photoUrl",alternate = {"ZP","PhotoURL"})
    private String PhotoURL;
    private String FileServerApiPath;
    private String WebFilePath;
    private String WebHtml5Path;
    /**
     * RegisterType, Sex and MultiSchoolType are int codes. An absent key gives 0, which callers
     * cannot tell apart from a real 0.
     */
    private int RegisterType;
    private int Sex;
    private String ContactAddress;
    private String ContactTel;
    private String StudentGroupId;
    private String StudentGroupName;
    private int MultiSchoolType;
    /**
     * IsHeadMaster is text rather than a boolean, so checks must compare the string the server
     * sends. IsActivity and IsMultiStudent are likewise ints, not booleans.
     */
    private String IsHeadMaster;
    private String CellPhone;
    /**
     * StudentGroupId : cabbed205d0c53711c13a78271c719798
     * StudentGroupName : 首经期
     * MultiSchoolType : 1
     * IsHeadMaster : 否
     */
    @SerializedName("Id")
    private String userId;
    private String UserName;
    private String Password;
    private String TrueName;
    private int UserType;
    private int IsActivity;
    private int Logins;

    /**
     * Prints userId through StudentName in declaration order. Contact, photo, path, group, token,
     * permission and linked-student photo fields are left out, so two accounts that differ only in
     * those fields print the same text.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "userId='" + userId + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Password='" + Password + '\'' +
                ", TrueName='" + TrueName + '\'' +
                ", UserType=" + UserType +
                ", IsActivity=" + IsActivity +
                ", Logins=" + Logins +
                ", EndLoginTime='" + EndLoginTime + '\'' +
                ", OrganizationId='" + OrganizationId + '\'' +
                ", OrganizationName='" + OrganizationName + '\'' +
                ", GradeId='" + GradeId + '\'' +
                ", GradeName='" + GradeName + '\'' +
                ", ClassId='" + ClassId + '\'' +
                ", ClassName='" + ClassName + '\'' +
                ", JoinSchoolTime='" + JoinSchoolTime + '\'' +
                ", StudentId='" + StudentId + '\'' +
                ", StudentName='" + StudentName + '\'' +
                '}';
    }

    private String EndLoginTime;
    private String OrganizationId;
    private String OrganizationName;
    private String GradeId;
    private String GradeName;
    private String ClassId;
    private String ClassName;
    private String JoinSchoolTime;
    private String StudentId;
    private String StudentName;
    private int IsMultiStudent;
    /**
     * token and permissions use lower-case keys, so Gson expects JSON keys spelled exactly token
     * and permissions. permissions stays a single string and is not split here.
     */
    private String token;
    String permissions;

    /**
     * StudentGender and StudentPhotoURL belong to the linked student and are kept apart from the
     * account's own Sex and PhotoURL. A missing key leaves 0 or null.
     */
    int StudentGender;
    private String StudentPhotoURL;

    public int getStudentGender() {
        return StudentGender;
    }

    public void setStudentGender(int studentGender) {
        StudentGender = studentGender;
    }

    public String getStudentPhotoURL() {
        return StudentPhotoURL;
    }

    public void setStudentPhotoURL(String studentPhotoURL) {
        StudentPhotoURL = studentPhotoURL;
    }

    /**
     * Reads IsCoureTeacher, which is declared below these accessors. Gson binds it from the key
     * IsCoureTeacher and leaves it false when the key is absent.
     */
    public boolean isCoureTeacher() {
        return IsCoureTeacher;
    }

    public void setCoureTeacher(boolean coureTeacher) {
        IsCoureTeacher = coureTeacher;
    }

    boolean IsCoureTeacher;


    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    /**
     * Returns the value Gson read from the key Id, because the field is annotated that way.
     * Writing this bean back to JSON emits the key Id as well.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public int getIsActivity() {
        return IsActivity;
    }

    public void setIsActivity(int IsActivity) {
        this.IsActivity = IsActivity;
    }

    public int getLogins() {
        return Logins;
    }

    public void setLogins(int Logins) {
        this.Logins = Logins;
    }

    public String getEndLoginTime() {
        return EndLoginTime;
    }

    public void setEndLoginTime(String EndLoginTime) {
        this.EndLoginTime = EndLoginTime;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String OrganizationName) {
        this.OrganizationName = OrganizationName;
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

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    /**
     * The getter for ClassName is named getClazzName, while its setter is setClassName, so callers
     * must use getClazzName. Gson is unaffected because it binds the field directly.
     */
    public String getClazzName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getJoinSchoolTime() {
        return JoinSchoolTime;
    }

    public void setJoinSchoolTime(String JoinSchoolTime) {
        this.JoinSchoolTime = JoinSchoolTime;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public int getIsMultiStudent() {
        return IsMultiStudent;
    }

    public void setIsMultiStudent(int IsMultiStudent) {
        this.IsMultiStudent = IsMultiStudent;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    /**
     * Returns whichever of photoUrl, ZP or PhotoURL was parsed last. StudentPhotoURL is a separate
     * value.
     */
    public String getPhotoURL() {
        return PhotoURL;
    }

    public void setPhotoURL(String PhotoURL) {
        this.PhotoURL = PhotoURL;
    }

    public String getWebFilePath() {
        return WebFilePath;
    }

    public void setWebFilePath(String WebFilePath) {
        this.WebFilePath = WebFilePath;
    }

    public String getFileServerApiPath() {
        return FileServerApiPath;
    }

    public void setFileServerApiPath(String FileServerApiPath) {
        this.FileServerApiPath = FileServerApiPath;
    }

    public String getWebHtml5Path() {
        return WebHtml5Path;
    }

    public void setWebHtml5Path(String WebHtml5Path) {
        this.WebHtml5Path = WebHtml5Path;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int RegisterType) {
        this.RegisterType = RegisterType;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getContactAddress() {
        return ContactAddress;
    }

    public void setContactAddress(String ContactAddress) {
        this.ContactAddress = ContactAddress;
    }

    public String getContactTel() {
        return ContactTel;
    }

    public void setContactTel(String ContactTel) {
        this.ContactTel = ContactTel;
    }

    public String getStudentGroupId() {
        return StudentGroupId;
    }

    public void setStudentGroupId(String StudentGroupId) {
        this.StudentGroupId = StudentGroupId;
    }

    public String getStudentGroupName() {
        return StudentGroupName;
    }

    public void setStudentGroupName(String StudentGroupName) {
        this.StudentGroupName = StudentGroupName;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public String getIsHeadMaster() {
        return IsHeadMaster;
    }

    public void setIsHeadMaster(String IsHeadMaster) {
        this.IsHeadMaster = IsHeadMaster;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String CellPhone) {
        this.CellPhone = CellPhone;
    }



}
