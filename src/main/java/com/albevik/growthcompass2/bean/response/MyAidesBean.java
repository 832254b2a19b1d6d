/*
 * Holds one parsed record as plain data: Gson fills the top-level fields and the nested
 * StudentInfoBean and TeacherInfoBean objects by matching JSON keys to field names, and an
 * annotation renames one key in StudentInfoBean. Every getter and setter only reads or writes its
 * field, with no checks, copies or conversions, so callers see exactly what parsing or the last
 * setter stored. The two WheelBean lists have no link to any other field here and stay null until
 * set or filled from matching keys. All three classes implement Serializable, so a record and its
 * nested objects can go through Java serialization as one graph.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.custom.WheelBean;

import java.io.Serializable;
import java.util.List;

public class MyAidesBean extends BaseBean implements Serializable {

    /**
     * Stored as received; nothing here checks it against CourseId, which is kept as a separate
     * field and can disagree with it.
     */
    private String CourseName;
    /**
     * Only the top-level Id key fills this field; the Id fields inside StudentInfoBean and
     * TeacherInfoBean are separate values and are never copied from or compared with it.
     */
    private String Id;
    private String UserId;
    /**
     * Null when the key is missing or its value is JSON null, so callers must test for null before
     * reading any StudentInfoBean field through it.
     */
    private StudentInfoBean StudentInfo;
    /**
     * As a primitive int, this stays 0 when the key is absent or null, so a 0 here cannot be told
     * apart from a missing value. A quoted whole number such as "3" still parses to 3, but text or
     * a fraction such as 2.5 makes Gson throw JsonSyntaxException and fails the whole parse.
     */
    private int PermissionType;
    /**
     * Kept apart from TeacherInfo; when both arrive, nothing compares this value with the Id
     * inside TeacherInfo.
     */
    private String TeacherId;
    /**
     * Null when the key is missing or JSON null, in the same way as StudentInfo, so reads through
     * it need a null check.
     */
    private TeacherInfoBean TeacherInfo;
    private String SchoolOrganizationId;
    private String CourseId;
    /**
     * Kept as raw text; no date parsing or time zone handling happens in this class, so ordering
     * or comparing records by time requires the caller to parse it first.
     */
    private String CreateTime;
    private String CreateUserId;
    private String CreateUserName;
    private String SchoolId;
    /**
     * Like PermissionType, an absent or null key leaves 0, and any whole number is stored
     * unchecked, negatives included.
     */
    private int PermissionStatus;
    /**
     * This is the only top-level field name that starts in lowercase. With default naming its key
     * must be scoresRecordingType exactly, so a ScoresRecordingType key would be skipped and this
     * would stay 0.
     */
    private int scoresRecordingType;
    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives: null stays null, text becomes a
     * String, true or false a Boolean, an object a map, an array a list, and by default a number
     * becomes a Double. For example, 7 arrives as 7.0, and toString gives "7.0", not "7".
     */
    private Object ExamId;

    /**
     * Package-private with no modifier, so code in the same package can read or replace it without
     * the setter. Gson fills it from a data1 key if present and builds each element as a WheelBean
     * from the field's generic type.
     */
    List<WheelBean> data1;
    /**
     * A list of lists, where each inner list is its own object. Nothing here keeps the number of
     * inner lists in step with the size of data1, so code that indexes both by the same position
     * must check both sizes.
     */
    List<List<WheelBean>> data2;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public StudentInfoBean getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(StudentInfoBean StudentInfo) {
        this.StudentInfo = StudentInfo;
    }

    public int getPermissionType() {
        return PermissionType;
    }

    public void setPermissionType(int PermissionType) {
        this.PermissionType = PermissionType;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public TeacherInfoBean getTeacherInfo() {
        return TeacherInfo;
    }

    public void setTeacherInfo(TeacherInfoBean TeacherInfo) {
        this.TeacherInfo = TeacherInfo;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getPermissionStatus() {
        return PermissionStatus;
    }

    public void setPermissionStatus(int PermissionStatus) {
        this.PermissionStatus = PermissionStatus;
    }

    /**
     * Returns the stored value as its declared Object type, so callers must test it with
     * instanceof before casting. After parsing, a numeric exam id is a Double, not an Integer or a
     * String.
     */
    public Object getExamId() {
        return ExamId;
    }

    /**
     * Accepts any object. If the bean is later written with Java serialization, the value stored
     * here must itself be Serializable, or writing throws NotSerializableException.
     */
    public void setExamId(Object ExamId) {
        this.ExamId = ExamId;
    }

    /**
     * Returns the live list, not a copy, so adding to or clearing the result changes this bean.
     * The result is null if nothing was set or parsed.
     */
    public List<WheelBean> getData1() {
        return data1;
    }

    /**
     * Stores the caller's reference as is, so later changes the caller makes to that list also
     * show up through getData1.
     */
    public void setData1(List<WheelBean> data1) {
        this.data1 = data1;
    }

    /**
     * Returns the live outer list; both the outer list and each inner list can be changed through
     * the result and are shared with this bean.
     */
    public List<List<WheelBean>> getData2() {
        return data2;
    }

    /**
     * Keeps the given reference without checking its size against data1 or checking inner lists
     * for null.
     */
    public void setData2(List<List<WheelBean>> data2) {
        this.data2 = data2;
    }

    /**
     * Returns 0 when the response had no scoresRecordingType key, the same as an explicit 0.
     */
    public int getScoresRecordingType() {
        return scoresRecordingType;
    }

    public void setScoresRecordingType(int scoresRecordingType) {
        this.scoresRecordingType = scoresRecordingType;
    }

    /**
     * Static, so Gson and Java serialization can create it without an enclosing MyAidesBean
     * instance. It implements Serializable itself, because the outer bean holds one in TeacherInfo
     * and serializing the outer bean would otherwise throw NotSerializableException. With no
     * constructor declared, the implicit no-argument one is the one Gson uses.
     */
    public static class TeacherInfoBean implements Serializable {

        /**
         * This Id is parsed only from the nested object's own key and is independent of the outer
         * TeacherId, even though callers may expect the two to match.
         */
        private String Id;
        private String GH;
        private String XM;
        /**
         * An int field like this one stays 0 when its key is absent or null, and takes any whole
         * number without a range check.
         */
        private int XBM;
        private int AssistTeacher;
        private String TitleOfTechnology;
        private String TitleTime;
        private String MZM;
        private String CSRQ;
        /**
         * Declared as Object, so its runtime type depends on the JSON sent: a String for text, a
         * Double for a bare number, or null.
         */
        private Object SFZJH;
        private Object Qualifications;
        /**
         * A bare JSON number here turns into a Double and can change form when printed. For
         * example, 13800000000 becomes 1.38E10 through toString, so any value meant to be shown
         * digit for digit only survives as a String if it arrives quoted.
         */
        private Object ContactTel;
        /**
         * A String field, so a bare JSON number for this key is still read as text rather than
         * rejected, while a JSON object or array for it fails the parse.
         */
        private String ZP;
        private String Aauthorized;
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
        private Object zhiwu;
        private Object waiyu;
        private Object xinxi;
        private Object putonghua;
        private Object gugan;
        /**
         * This name is in lowercase, unlike most fields in this class, so the JSON key has to be
         * gugandate exactly for it to be filled.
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
         * Stored as received; nothing in this class reads it or changes behavior based on its
         * value.
         */
        private int Auditing;
        /**
         * Holds any int; nothing here limits it to 0 or 1, so callers testing it should decide how
         * to treat other values.
         */
        private int IsDelete;
        private int IsEdit;
        private int RegisterType;
        private String CreateUserId;
        private String CreateUserName;
        /**
         * Raw text, independent of the outer bean's CreateTime field with the same name; the two
         * are parsed from different JSON objects.
         */
        private String CreateTime;
        private String AreaSchoolId;
        private String AreaSchoolName;
        private Object Email;
        /**
         * This is the only field with its setter used for changing state after parsing, if at all;
         * the class itself never changes it, and it starts at 0 when the key is missing.
         */
        private int IsChoose;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getGH() {
            return GH;
        }

        public void setGH(String GH) {
            this.GH = GH;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public int getXBM() {
            return XBM;
        }

        public void setXBM(int XBM) {
            this.XBM = XBM;
        }

        public int getAssistTeacher() {
            return AssistTeacher;
        }

        public void setAssistTeacher(int AssistTeacher) {
            this.AssistTeacher = AssistTeacher;
        }

        public String getTitleOfTechnology() {
            return TitleOfTechnology;
        }

        public void setTitleOfTechnology(String TitleOfTechnology) {
            this.TitleOfTechnology = TitleOfTechnology;
        }

        public String getTitleTime() {
            return TitleTime;
        }

        public void setTitleTime(String TitleTime) {
            this.TitleTime = TitleTime;
        }

        public String getMZM() {
            return MZM;
        }

        public void setMZM(String MZM) {
            this.MZM = MZM;
        }

        public String getCSRQ() {
            return CSRQ;
        }

        public void setCSRQ(String CSRQ) {
            this.CSRQ = CSRQ;
        }

        /**
         * Returns the value as Object. Casting straight to String throws ClassCastException when
         * the JSON held a number, so check the type first or use String.valueOf.
         */
        public Object getSFZJH() {
            return SFZJH;
        }

        public void setSFZJH(Object SFZJH) {
            this.SFZJH = SFZJH;
        }

        public Object getQualifications() {
            return Qualifications;
        }

        public void setQualifications(Object Qualifications) {
            this.Qualifications = Qualifications;
        }

        /**
         * May return a Double, a String or null depending on the response, so display code should
         * handle all three.
         */
        public Object getContactTel() {
            return ContactTel;
        }

        public void setContactTel(Object ContactTel) {
            this.ContactTel = ContactTel;
        }

        public String getZP() {
            return ZP;
        }

        public void setZP(String ZP) {
            this.ZP = ZP;
        }

        public String getAauthorized() {
            return Aauthorized;
        }

        public void setAauthorized(String Aauthorized) {
            this.Aauthorized = Aauthorized;
        }

        public String getWorkTime() {
            return WorkTime;
        }

        public void setWorkTime(String WorkTime) {
            this.WorkTime = WorkTime;
        }

        public String getToSchoolTime() {
            return ToSchoolTime;
        }

        public void setToSchoolTime(String ToSchoolTime) {
            this.ToSchoolTime = ToSchoolTime;
        }

        public String getInSchoolTime() {
            return InSchoolTime;
        }

        public void setInSchoolTime(String InSchoolTime) {
            this.InSchoolTime = InSchoolTime;
        }

        public Object getZZMMM() {
            return ZZMMM;
        }

        public void setZZMMM(Object ZZMMM) {
            this.ZZMMM = ZZMMM;
        }

        public String getPartyTime() {
            return PartyTime;
        }

        public void setPartyTime(String PartyTime) {
            this.PartyTime = PartyTime;
        }

        public Object getDemocracy() {
            return Democracy;
        }

        public void setDemocracy(Object Democracy) {
            this.Democracy = Democracy;
        }

        public String getDemocracyTime() {
            return DemocracyTime;
        }

        public void setDemocracyTime(String DemocracyTime) {
            this.DemocracyTime = DemocracyTime;
        }

        public Object getFamilyAddress() {
            return FamilyAddress;
        }

        public void setFamilyAddress(Object FamilyAddress) {
            this.FamilyAddress = FamilyAddress;
        }

        public Object getContactAddress() {
            return ContactAddress;
        }

        public void setContactAddress(Object ContactAddress) {
            this.ContactAddress = ContactAddress;
        }

        public Object getSubject() {
            return Subject;
        }

        public void setSubject(Object Subject) {
            this.Subject = Subject;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public Object getFullTeacher() {
            return FullTeacher;
        }

        public void setFullTeacher(Object FullTeacher) {
            this.FullTeacher = FullTeacher;
        }

        public Object getTeacherAge() {
            return TeacherAge;
        }

        public void setTeacherAge(Object TeacherAge) {
            this.TeacherAge = TeacherAge;
        }

        public Object getDoctoral() {
            return Doctoral;
        }

        public void setDoctoral(Object Doctoral) {
            this.Doctoral = Doctoral;
        }

        /**
         * Returns null both when the key was absent and when it was explicitly null, so the two
         * cases cannot be told apart here.
         */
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

        /**
         * Returns the raw text or null; no date parsing happens here.
         */
        public String getGugandate() {
            return gugandate;
        }

        public void setGugandate(String gugandate) {
            this.gugandate = gugandate;
        }

        public Object getTeacherType() {
            return TeacherType;
        }

        public void setTeacherType(Object TeacherType) {
            this.TeacherType = TeacherType;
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

        public void setAuditing(int Auditing) {
            this.Auditing = Auditing;
        }

        /**
         * Returns the int as stored, 0 when the key was absent.
         */
        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getIsEdit() {
            return IsEdit;
        }

        public void setIsEdit(int IsEdit) {
            this.IsEdit = IsEdit;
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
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

        /**
         * Declared as Object, so a caller expecting text must check for String and handle null.
         */
        public Object getEmail() {
            return Email;
        }

        public void setEmail(Object Email) {
            this.Email = Email;
        }

        public int getIsChoose() {
            return IsChoose;
        }

        /**
         * Changes only this in-memory object; the value is kept through Java serialization, but
         * nothing here sends it anywhere.
         */
        public void setIsChoose(int IsChoose) {
            this.IsChoose = IsChoose;
        }
    }

    /**
     * Static and Serializable for the same reasons as TeacherInfoBean, since the outer bean holds
     * one in StudentInfo. It has no link to TeacherInfoBean; fields that share names, such as Id,
     * ZP, JG or SFZJH, are separate values and can even differ in type, as JG and MZM do.
     */
    public static class StudentInfoBean implements Serializable {

        private String Id;
        private String XM;
        /**
         * Primitive int, so an absent or null key gives 0, and a non-numeric value fails the whole
         * parse with JsonSyntaxException.
         */
        private int XBM;
        private String XH;
        /**
         * Parsed on its own; nothing ensures it matches the outer bean's SchoolOrganizationId or
         * pairs with SchoolOrganizationName below.
         */
        private String SchoolOrganizationId;
        /**
         * Typed Object like most optional fields in this class; its runtime type follows the JSON
         * value and may be null.
         */
        private Object XSLBM;
        private String JoinDateTime;
        private Object JoinType;
        private Object JoinMode;
        private Object StudyType;
        private Object StudentStatus;
        private Object XJH;
        private Object SFZJH;
        private String CSRQ;
        private Object XXM;
        private Object JG;
        private Object MZM;
        private Object GJDQM;
        private Object JKZKM;
        private Object FamilyAddress;
        private Object LXDH;
        private Object TXDZ;
        private Object ResidenceType;
        private Object HKSZD;
        private Object CSDM;
        private Object GraduateSchool;
        private Object GraduateSchoolNo;
        private Object JoinNo;
        private Object BH;
        private Object StudyLanguage;
        /**
         * An int like the Is... fields below; 0 is both the default and a value the response can
         * send, so a missing key reads the same as an explicit 0.
         */
        private int SFLDRK;
        private Object CivilianAddress;
        private int IsCivilian;
        private int IsSoldier;
        private Object GATQWM;
        private int IsTeacherChild;
        private Object ZZMMM;
        private Object PoliticsNo;
        private String JoinPoliticsDate;
        private Object MidExamNo;
        private Object HuiExamNo;
        private Object XMPY;
        private Object CYM;
        private Object TC;
        private Object XYZJM;
        private Object YZBM;
        private Object DZXX;
        private Object ZYDZ;
        /**
         * If the response sends an array of objects here, Gson builds a List of Map entries, not
         * typed beans, so callers must cast each element to Map and read keys by name.
         */
        private Object Parents;
        private Object BirthPlaceDivisionCode;
        private Object HKXZM;
        private int DSZYBZ;
        private int IsPreschoolEducation;
        private int IsChildrenLeftBehind;
        private int IsNeedApplyDunding;
        private int IsEnjoyAComplement;
        private int IsOrphan;
        private Object DistanceToSchool;
        private Object WayGoSchool;
        private int IsTakeSchoolBus;
        private Object SFZJYXQ;
        private Object TypeOfDisability;
        private int DegreeInGovernmentPurchases;
        private int IsWithClass;
        private int IsMartyrSun;
        private Object XZZ;
        /**
         * Gson reads and writes this field under the JSON key Code, not CodeX, so the getter and
         * setter names have no effect on the key. Without this annotation Gson would look for a
         * CodeX key and leave the field null.
         */
        @SerializedName("Code")
        private Object CodeX;
        private String ZP;
        private int IsDelete;
        private int Auditing;
        private int IsResidentStudent;
        /**
         * Stored apart from SchoolOrganizationId; nothing here checks that the name and the id
         * describe the same entry.
         */
        private String SchoolOrganizationName;
        private int RegisterType;
        private String CreateUserId;
        private String CreateUserName;
        private String CreateTime;
        private Object GradeId;
        private Object GradeName;
        private String GroupId;
        private String GroupName;
        private String AreaSchoolId;
        private String AreaSchoolName;
        /**
         * Typed Object, so a JSON array arrives as a List, and any objects in it arrive as Maps
         * keyed by their JSON names. Reading items needs casts and checks on each element.
         */
        private Object EvaluationContentInfoList;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public int getXBM() {
            return XBM;
        }

        public void setXBM(int XBM) {
            this.XBM = XBM;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
        }

        public String getSchoolOrganizationId() {
            return SchoolOrganizationId;
        }

        public void setSchoolOrganizationId(String SchoolOrganizationId) {
            this.SchoolOrganizationId = SchoolOrganizationId;
        }

        public Object getXSLBM() {
            return XSLBM;
        }

        public void setXSLBM(Object XSLBM) {
            this.XSLBM = XSLBM;
        }

        public String getJoinDateTime() {
            return JoinDateTime;
        }

        public void setJoinDateTime(String JoinDateTime) {
            this.JoinDateTime = JoinDateTime;
        }

        public Object getJoinType() {
            return JoinType;
        }

        public void setJoinType(Object JoinType) {
            this.JoinType = JoinType;
        }

        public Object getJoinMode() {
            return JoinMode;
        }

        public void setJoinMode(Object JoinMode) {
            this.JoinMode = JoinMode;
        }

        public Object getStudyType() {
            return StudyType;
        }

        public void setStudyType(Object StudyType) {
            this.StudyType = StudyType;
        }

        public Object getStudentStatus() {
            return StudentStatus;
        }

        public void setStudentStatus(Object StudentStatus) {
            this.StudentStatus = StudentStatus;
        }

        public Object getXJH() {
            return XJH;
        }

        public void setXJH(Object XJH) {
            this.XJH = XJH;
        }

        public Object getSFZJH() {
            return SFZJH;
        }

        public void setSFZJH(Object SFZJH) {
            this.SFZJH = SFZJH;
        }

        public String getCSRQ() {
            return CSRQ;
        }

        public void setCSRQ(String CSRQ) {
            this.CSRQ = CSRQ;
        }

        public Object getXXM() {
            return XXM;
        }

        public void setXXM(Object XXM) {
            this.XXM = XXM;
        }

        public Object getJG() {
            return JG;
        }

        public void setJG(Object JG) {
            this.JG = JG;
        }

        public Object getMZM() {
            return MZM;
        }

        public void setMZM(Object MZM) {
            this.MZM = MZM;
        }

        public Object getGJDQM() {
            return GJDQM;
        }

        public void setGJDQM(Object GJDQM) {
            this.GJDQM = GJDQM;
        }

        public Object getJKZKM() {
            return JKZKM;
        }

        public void setJKZKM(Object JKZKM) {
            this.JKZKM = JKZKM;
        }

        public Object getFamilyAddress() {
            return FamilyAddress;
        }

        public void setFamilyAddress(Object FamilyAddress) {
            this.FamilyAddress = FamilyAddress;
        }

        public Object getLXDH() {
            return LXDH;
        }

        public void setLXDH(Object LXDH) {
            this.LXDH = LXDH;
        }

        public Object getTXDZ() {
            return TXDZ;
        }

        public void setTXDZ(Object TXDZ) {
            this.TXDZ = TXDZ;
        }

        public Object getResidenceType() {
            return ResidenceType;
        }

        public void setResidenceType(Object ResidenceType) {
            this.ResidenceType = ResidenceType;
        }

        public Object getHKSZD() {
            return HKSZD;
        }

        public void setHKSZD(Object HKSZD) {
            this.HKSZD = HKSZD;
        }

        public Object getCSDM() {
            return CSDM;
        }

        public void setCSDM(Object CSDM) {
            this.CSDM = CSDM;
        }

        public Object getGraduateSchool() {
            return GraduateSchool;
        }

        public void setGraduateSchool(Object GraduateSchool) {
            this.GraduateSchool = GraduateSchool;
        }

        public Object getGraduateSchoolNo() {
            return GraduateSchoolNo;
        }

        public void setGraduateSchoolNo(Object GraduateSchoolNo) {
            this.GraduateSchoolNo = GraduateSchoolNo;
        }

        public Object getJoinNo() {
            return JoinNo;
        }

        public void setJoinNo(Object JoinNo) {
            this.JoinNo = JoinNo;
        }

        public Object getBH() {
            return BH;
        }

        public void setBH(Object BH) {
            this.BH = BH;
        }

        public Object getStudyLanguage() {
            return StudyLanguage;
        }

        public void setStudyLanguage(Object StudyLanguage) {
            this.StudyLanguage = StudyLanguage;
        }

        /**
         * Returns the stored int; there is no boolean view, so callers compare the number
         * themselves.
         */
        public int getSFLDRK() {
            return SFLDRK;
        }

        public void setSFLDRK(int SFLDRK) {
            this.SFLDRK = SFLDRK;
        }

        public Object getCivilianAddress() {
            return CivilianAddress;
        }

        public void setCivilianAddress(Object CivilianAddress) {
            this.CivilianAddress = CivilianAddress;
        }

        public int getIsCivilian() {
            return IsCivilian;
        }

        public void setIsCivilian(int IsCivilian) {
            this.IsCivilian = IsCivilian;
        }

        public int getIsSoldier() {
            return IsSoldier;
        }

        public void setIsSoldier(int IsSoldier) {
            this.IsSoldier = IsSoldier;
        }

        public Object getGATQWM() {
            return GATQWM;
        }

        public void setGATQWM(Object GATQWM) {
            this.GATQWM = GATQWM;
        }

        public int getIsTeacherChild() {
            return IsTeacherChild;
        }

        public void setIsTeacherChild(int IsTeacherChild) {
            this.IsTeacherChild = IsTeacherChild;
        }

        public Object getZZMMM() {
            return ZZMMM;
        }

        public void setZZMMM(Object ZZMMM) {
            this.ZZMMM = ZZMMM;
        }

        public Object getPoliticsNo() {
            return PoliticsNo;
        }

        public void setPoliticsNo(Object PoliticsNo) {
            this.PoliticsNo = PoliticsNo;
        }

        public String getJoinPoliticsDate() {
            return JoinPoliticsDate;
        }

        public void setJoinPoliticsDate(String JoinPoliticsDate) {
            this.JoinPoliticsDate = JoinPoliticsDate;
        }

        public Object getMidExamNo() {
            return MidExamNo;
        }

        public void setMidExamNo(Object MidExamNo) {
            this.MidExamNo = MidExamNo;
        }

        public Object getHuiExamNo() {
            return HuiExamNo;
        }

        public void setHuiExamNo(Object HuiExamNo) {
            this.HuiExamNo = HuiExamNo;
        }

        public Object getXMPY() {
            return XMPY;
        }

        public void setXMPY(Object XMPY) {
            this.XMPY = XMPY;
        }

        public Object getCYM() {
            return CYM;
        }

        public void setCYM(Object CYM) {
            this.CYM = CYM;
        }

        public Object getTC() {
            return TC;
        }

        public void setTC(Object TC) {
            this.TC = TC;
        }

        public Object getXYZJM() {
            return XYZJM;
        }

        public void setXYZJM(Object XYZJM) {
            this.XYZJM = XYZJM;
        }

        public Object getYZBM() {
            return YZBM;
        }

        public void setYZBM(Object YZBM) {
            this.YZBM = YZBM;
        }

        public Object getDZXX() {
            return DZXX;
        }

        public void setDZXX(Object DZXX) {
            this.DZXX = DZXX;
        }

        public Object getZYDZ() {
            return ZYDZ;
        }

        public void setZYDZ(Object ZYDZ) {
            this.ZYDZ = ZYDZ;
        }

        /**
         * Returns null, a String, a List or a Map depending on the response shape; callers need an
         * instanceof check before using it.
         */
        public Object getParents() {
            return Parents;
        }

        public void setParents(Object Parents) {
            this.Parents = Parents;
        }

        public Object getBirthPlaceDivisionCode() {
            return BirthPlaceDivisionCode;
        }

        public void setBirthPlaceDivisionCode(Object BirthPlaceDivisionCode) {
            this.BirthPlaceDivisionCode = BirthPlaceDivisionCode;
        }

        public Object getHKXZM() {
            return HKXZM;
        }

        public void setHKXZM(Object HKXZM) {
            this.HKXZM = HKXZM;
        }

        public int getDSZYBZ() {
            return DSZYBZ;
        }

        public void setDSZYBZ(int DSZYBZ) {
            this.DSZYBZ = DSZYBZ;
        }

        public int getIsPreschoolEducation() {
            return IsPreschoolEducation;
        }

        public void setIsPreschoolEducation(int IsPreschoolEducation) {
            this.IsPreschoolEducation = IsPreschoolEducation;
        }

        public int getIsChildrenLeftBehind() {
            return IsChildrenLeftBehind;
        }

        public void setIsChildrenLeftBehind(int IsChildrenLeftBehind) {
            this.IsChildrenLeftBehind = IsChildrenLeftBehind;
        }

        public int getIsNeedApplyDunding() {
            return IsNeedApplyDunding;
        }

        public void setIsNeedApplyDunding(int IsNeedApplyDunding) {
            this.IsNeedApplyDunding = IsNeedApplyDunding;
        }

        public int getIsEnjoyAComplement() {
            return IsEnjoyAComplement;
        }

        public void setIsEnjoyAComplement(int IsEnjoyAComplement) {
            this.IsEnjoyAComplement = IsEnjoyAComplement;
        }

        public int getIsOrphan() {
            return IsOrphan;
        }

        public void setIsOrphan(int IsOrphan) {
            this.IsOrphan = IsOrphan;
        }

        public Object getDistanceToSchool() {
            return DistanceToSchool;
        }

        public void setDistanceToSchool(Object DistanceToSchool) {
            this.DistanceToSchool = DistanceToSchool;
        }

        public Object getWayGoSchool() {
            return WayGoSchool;
        }

        public void setWayGoSchool(Object WayGoSchool) {
            this.WayGoSchool = WayGoSchool;
        }

        public int getIsTakeSchoolBus() {
            return IsTakeSchoolBus;
        }

        public void setIsTakeSchoolBus(int IsTakeSchoolBus) {
            this.IsTakeSchoolBus = IsTakeSchoolBus;
        }

        public Object getSFZJYXQ() {
            return SFZJYXQ;
        }

        public void setSFZJYXQ(Object SFZJYXQ) {
            this.SFZJYXQ = SFZJYXQ;
        }

        public Object getTypeOfDisability() {
            return TypeOfDisability;
        }

        public void setTypeOfDisability(Object TypeOfDisability) {
            this.TypeOfDisability = TypeOfDisability;
        }

        public int getDegreeInGovernmentPurchases() {
            return DegreeInGovernmentPurchases;
        }

        public void setDegreeInGovernmentPurchases(int DegreeInGovernmentPurchases) {
            this.DegreeInGovernmentPurchases = DegreeInGovernmentPurchases;
        }

        public int getIsWithClass() {
            return IsWithClass;
        }

        public void setIsWithClass(int IsWithClass) {
            this.IsWithClass = IsWithClass;
        }

        public int getIsMartyrSun() {
            return IsMartyrSun;
        }

        public void setIsMartyrSun(int IsMartyrSun) {
            this.IsMartyrSun = IsMartyrSun;
        }

        public Object getXZZ() {
            return XZZ;
        }

        public void setXZZ(Object XZZ) {
            this.XZZ = XZZ;
        }

        /**
         * Returns the value parsed from the JSON key Code; a bare number arrives as a Double, so 5
         * reads back as 5.0.
         */
        public Object getCodeX() {
            return CodeX;
        }

        /**
         * Writing through this setter changes the value Gson would output under the key Code, not
         * under CodeX.
         */
        public void setCodeX(Object CodeX) {
            this.CodeX = CodeX;
        }

        public String getZP() {
            return ZP;
        }

        public void setZP(String ZP) {
            this.ZP = ZP;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public int getAuditing() {
            return Auditing;
        }

        public void setAuditing(int Auditing) {
            this.Auditing = Auditing;
        }

        public int getIsResidentStudent() {
            return IsResidentStudent;
        }

        public void setIsResidentStudent(int IsResidentStudent) {
            this.IsResidentStudent = IsResidentStudent;
        }

        /**
         * Returns the raw name text, or null if the key was missing.
         */
        public String getSchoolOrganizationName() {
            return SchoolOrganizationName;
        }

        public void setSchoolOrganizationName(String SchoolOrganizationName) {
            this.SchoolOrganizationName = SchoolOrganizationName;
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public Object getGradeId() {
            return GradeId;
        }

        public void setGradeId(Object GradeId) {
            this.GradeId = GradeId;
        }

        public Object getGradeName() {
            return GradeName;
        }

        public void setGradeName(Object GradeName) {
            this.GradeName = GradeName;
        }

        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String GroupId) {
            this.GroupId = GroupId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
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

        /**
         * Returns the live parsed object; changing a list or map obtained here changes this bean's
         * state as well.
         */
        public Object getEvaluationContentInfoList() {
            return EvaluationContentInfoList;
        }

        /**
         * Accepts any object. For Java serialization to succeed, whatever is stored here, and
         * every element inside it, must be Serializable.
         */
        public void setEvaluationContentInfoList(Object EvaluationContentInfoList) {
            this.EvaluationContentInfoList = EvaluationContentInfoList;
        }
    }
}
