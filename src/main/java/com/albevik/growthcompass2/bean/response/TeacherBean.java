/*
 * Holds one teacher record as a plain mutable bean: each record attribute sits in its own private
 * field, with a getter that returns the field as stored and a setter that assigns it with no
 * checks, conversion or copying. Attributes typed as Object can carry any runtime type, so readers
 * must test that type before casting. Two further members, the select flag and the sendData list
 * of the same type, are touched only through their own accessors. No method calls another, so
 * calls may come in any order.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including whatever the Object fields and
 * the sendData list hold, so those values must be serializable too for it to succeed; nothing here
 * is marked transient.
 */
public class TeacherBean extends BaseBean implements Serializable {

    private String Id;
    private String GH;
    private String XM;
    /**
     * Primitive int: when a default Gson parse finds no key or a JSON null, the field keeps 0, so
     * 0 cannot be told apart from a missing value; AssistTeacher and the int flags below behave
     * the same.
     */
    private int XBM;
    private int AssistTeacher;
    private String TitleOfTechnology;
    private String TitleTime;
    private String MZM;
    private String CSRQ;
    /**
     * Typed as Object, so a default Gson parse stores whatever the JSON holds here: a String, a
     * Double for any number, a Boolean, a LinkedTreeMap for an object, an ArrayList for an array,
     * or null. The other Object fields behave the same way.
     */
    private Object SFZJH;
    private Object Qualifications;
    private Object ContactTel;
    private String ZP;
    private String Aauthorized;
    private String AreaSchoolId;
    private String AreaSchoolName;
    private String WorkTime;
    private String ToSchoolTime;
    private String InSchoolTime;
    private Object ZZMMM;
    private String PartyTime;
    private Object Democracy;
    private String DemocracyTime;
    private Object FamilyAddress;
    private Object ContactAddress;
    private Object Subject;
    private Object Remark;
    private Object FullTeacher;
    private Object TeacherAge;
    private Object Doctoral;
    /**
     * Lower-case fields are matched by their exact field names, not by capitalised accessor names
     * such as getZhiwu, because field-based mapping ignores accessors.
     */
    private Object zhiwu;
    private Object waiyu;
    private Object xinxi;
    private Object putonghua;
    private Object gugan;
    /**
     * Fields whose names mention time or date are plain Strings here; this bean parses no format,
     * unlike the day getters in TermBean.
     */
    private String gugandate;
    private Object TeacherType;
    private Object PRTitleOfTechnology;
    private String PRTitleTime;
    private Object TeacherQualificationType;
    private String zhiwuRzTime;
    private Object TeachingSubjects;
    private Object JG;
    /**
     * Plain ints with no range or allowed-value check; the setters accept any int, negatives
     * included.
     */
    private int Auditing;
    private int IsDelete;
    private int IsEdit;
    private int IsChoose;
    private int RegisterType;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private Object Email;

    /**
     * Defaults to false and changes only through setSelect; it has no link to IsChoose, so setting
     * one never updates the other.
     */
    private boolean select;
    /**
     * Holds other TeacherBean instances, so beans can nest; setSendData keeps the exact list
     * reference passed in, so later changes to that list show through getSendData, and null is
     * stored as is.
     */
    private List<TeacherBean> sendData;

    public List<TeacherBean> getSendData() {
        return sendData;
    }

    public void setSendData(List<TeacherBean> sendData) {
        this.sendData = sendData;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return Id;
    }
    /**
     * Stores the reference as given; null is accepted and getId then returns null.
     */
    public void setId(String id) {
        Id = id;
    }
    public String getGH() {
        return GH;
    }
    public void setGH(String gh) {
        GH = gh;
    }
    public String getXM() {
        return XM;
    }
    public void setXM(String xm) {
        XM = xm;
    }
    public int getXBM() {
        return XBM;
    }
    public void setXBM(int xbm) {
        XBM = xbm;
    }
    public int getAssistTeacher() {
        return AssistTeacher;
    }
    public void setAssistTeacher(int assistTeacher) {
        AssistTeacher = assistTeacher;
    }
    public String getTitleOfTechnology() {
        return TitleOfTechnology;
    }
    public void setTitleOfTechnology(String titleOfTechnology) {
        TitleOfTechnology = titleOfTechnology;
    }
    public String getTitleTime() {
        return TitleTime;
    }
    public void setTitleTime(String titleTime) {
        TitleTime = titleTime;
    }
    public String getMZM() {
        return MZM;
    }
    public void setMZM(String mzm) {
        MZM = mzm;
    }
    public String getCSRQ() {
        return CSRQ;
    }
    public void setCSRQ(String csrq) {
        CSRQ = csrq;
    }
    /**
     * Returns the raw Object; callers expecting text or a number must check with instanceof first,
     * since a cast to the wrong type throws ClassCastException.
     */
    public Object getSFZJH() {
        return SFZJH;
    }
    public void setSFZJH(Object sfzjh) {
        SFZJH = sfzjh;
    }
    public Object getQualifications() {
        return Qualifications;
    }

    public void setQualifications(Object qualifications) {
        Qualifications = qualifications;
    }
    public Object getContactTel() {
        return ContactTel;
    }
    public void setContactTel(Object contactTel) {
        ContactTel = contactTel;
    }
    public String getZP() {
        return ZP;
    }
    public void setZP(String zp) {
        ZP = zp;
    }
    public String getAauthorized() {
        return Aauthorized;
    }
    public void setAauthorized(String aauthorized) {
        Aauthorized = aauthorized;
    }
    public String getWorkTime() {
        return WorkTime;
    }
    public void setWorkTime(String workTime) {
        WorkTime = workTime;
    }
    public String getToSchoolTime() {
        return ToSchoolTime;
    }
    public void setToSchoolTime(String toSchoolTime) {
        ToSchoolTime = toSchoolTime;
    }
    public String getInSchoolTime() {
        return InSchoolTime;
    }
    public void setInSchoolTime(String inSchoolTime) {
        InSchoolTime = inSchoolTime;
    }
    public Object getZZMMM() {
        return ZZMMM;
    }
    public void setZZMMM(Object zzmmm) {
        ZZMMM = zzmmm;
    }
    public String getPartyTime() {
        return PartyTime;
    }
    public void setPartyTime(String partyTime) {
        PartyTime = partyTime;
    }
    public Object getDemocracy() {
        return Democracy;
    }
    public void setDemocracy(Object democracy) {
        Democracy = democracy;
    }
    public String getDemocracyTime() {
        return DemocracyTime;
    }
    public void setDemocracyTime(String democracyTime) {
        DemocracyTime = democracyTime;
    }
    public Object getFamilyAddress() {
        return FamilyAddress;
    }
    public void setFamilyAddress(Object familyAddress) {
        FamilyAddress = familyAddress;
    }
    public Object getContactAddress() {
        return ContactAddress;
    }
    public void setContactAddress(Object contactAddress) {
        ContactAddress = contactAddress;
    }
    public Object getSubject() {
        return Subject;
    }
    public void setSubject(Object subject) {
        Subject = subject;
    }
    public Object getRemark() {
        return Remark;
    }
    public void setRemark(Object remark) {
        Remark = remark;
    }
    public Object getFullTeacher() {
        return FullTeacher;
    }
    public void setFullTeacher(Object fullTeacher) {
        FullTeacher = fullTeacher;
    }
    public Object getTeacherAge() {
        return TeacherAge;
    }
    public void setTeacherAge(Object teacherAge) {
        TeacherAge = teacherAge;
    }
    public Object getDoctoral() {
        return Doctoral;
    }
    public void setDoctoral(Object doctoral) {
        Doctoral = doctoral;
    }
    public Object getZhiwu() {
        return zhiwu;
    }
    public void setZhiwu(Object zhiwu) {
        this.zhiwu = zhiwu;
    }
    public Object getWaiyu() {
        return waiyu;
    }
    public void setWaiyu(Object waiyu) {
        this.waiyu = waiyu;
    }
    public Object getXinxi() {
        return xinxi;
    }
    public void setXinxi(Object xinxi) {
        this.xinxi = xinxi;
    }
    public Object getPutonghua() {
        return putonghua;
    }
    public void setPutonghua(Object putonghua) {
        this.putonghua = putonghua;
    }
    public Object getGugan() {
        return gugan;
    }
    public void setGugan(Object gugan) {
        this.gugan = gugan;
    }
    public String getGugandate() {
        return gugandate;
    }
    public void setGugandate(String gugandate) {
        this.gugandate = gugandate;
    }
    public Object getTeacherType() {
        return TeacherType;
    }
    public void setTeacherType(Object teacherType) {
        TeacherType = teacherType;
    }
    public Object getPRTitleOfTechnology() {
        return PRTitleOfTechnology;
    }
    public void setPRTitleOfTechnology(Object PRTitleOfTechnology) {
        this.PRTitleOfTechnology = PRTitleOfTechnology;
    }
    public String getPRTitleTime() {
        return PRTitleTime;
    }
    public void setPRTitleTime(String PRTitleTime) {
        this.PRTitleTime = PRTitleTime;
    }
    public Object getTeacherQualificationType() {
        return TeacherQualificationType;
    }
    public void setTeacherQualificationType(Object TeacherQualificationType) {
        this.TeacherQualificationType = TeacherQualificationType;
    }
    public String getZhiwuRzTime() {
        return zhiwuRzTime;
    }
    public void setZhiwuRzTime(String zhiwuRzTime) {
        this.zhiwuRzTime = zhiwuRzTime;
    }
    public Object getTeachingSubjects() {
        return TeachingSubjects;
    }
    public void setTeachingSubjects(Object TeachingSubjects) {
        this.TeachingSubjects = TeachingSubjects;
    }
    public Object getJG() {
        return JG;
    }
    public void setJG(Object JG) {
        this.JG = JG;
    }
    public int getAuditing() {
        return Auditing;
    }
    public void setAuditing(int auditing) {
        Auditing = auditing;
    }
    public int getIsDelete() {
        return IsDelete;
    }
    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }
    public int getIsEdit() {
        return IsEdit;
    }
    public void setIsEdit(int isEdit) {
        IsEdit = isEdit;
    }
    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int registerType) {
        RegisterType = registerType;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }
    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }
    public String getCreateUserName() {
        return CreateUserName;
    }
    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }
    public String getCreateTime() {
        return CreateTime;
    }
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String areaSchoolId) {
        AreaSchoolId = areaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String areaSchoolName) {
        AreaSchoolName = areaSchoolName;
    }

    public Object getEmail(){
        return Email;
    }
    public void setEmail(Object email){
        Email=email;
    }

    /**
     * Any int is stored and returned unchanged; the bean gives no value a meaning of its own.
     */
    public int getIsChoose() {
        return IsChoose;
    }

    public void setIsChoose(int isChoose) {
        IsChoose = isChoose;
    }

}
