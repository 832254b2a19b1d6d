/*
 * Holds a record made of identifiers, an int status, several date strings and one nested student
 * object, all kept as plain fields for Gson to fill from JSON. The outer bean carries the record's
 * own values, and its StudentInfo field points to a StudentInfoBean that holds the student's much
 * larger set of values. Neither class computes anything: each getter returns its field and each
 * setter overwrites it, so values stay exactly as they were parsed or last set. Both classes
 * implement Serializable, so a populated record can be written with Java serialization, nested
 * student included.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.bean.BaseBean;

import java.io.Serializable;

/**
 * Extends BaseBean, so whatever BaseBean declares comes along with these fields. Serializable
 * applies to the whole object graph, which is why the nested StudentInfoBean type also implements
 * it.
 */
public class FseListbyActivityBean extends BaseBean implements Serializable {

    /**
     * Gson matches these fields to JSON keys by their exact capitalised names under its default
     * naming, so renaming a field changes which key fills it. A missing key leaves a String field
     * null, and nothing here checks for that.
     */
    private String Id;
    private String ActivityId;
    /**
     * A primitive int, so an absent key leaves 0 rather than null, and a caller cannot tell a
     * missing status from a status of 0.
     */
    private int RecordStatus;
    /**
     * Filled from a nested JSON object. It stays null when the JSON has no such object or holds
     * null there, so callers must check it before reading student fields.
     */
    private StudentInfoBean StudentInfo;
    private String Participator;
    /**
     * The date and time values are kept as the raw strings from the JSON. Nothing here parses or
     * validates them, so any formatting, comparison or conversion is left to the caller.
     */
    private String RecordDate;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    /**
     * StudentInfoBean has fields with the same names (SchoolOrganizationId, CreateUserId and
     * others). Those are separate values read from the nested object's own keys, and nothing keeps
     * the two levels in sync.
     */
    private String SchoolId;
    private String TermId;
    private String SchoolOrganizationId;
    /**
     * As strings, BeginDate and EndDate have no enforced order; the bean accepts an EndDate
     * earlier than its BeginDate.
     */
    private String BeginDate;
    private String EndDate;

    public String getId() {
        return Id;
    }

    /**
     * The parameter has the same name as the field and shadows it, so this. is what makes the
     * assignment reach the field. Without it the parameter would be assigned to itself and the
     * field would not change.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    /**
     * Returns 0 both for an explicit 0 in the JSON and for JSON that had no RecordStatus key.
     */
    public int getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(int RecordStatus) {
        this.RecordStatus = RecordStatus;
    }

    /**
     * Returns the nested object itself, not a copy. Changes made through its setters are therefore
     * seen by every holder of this record.
     */
    public StudentInfoBean getStudentInfo() {
        return StudentInfo;
    }

    /**
     * Replaces the nested student as a whole; passing null removes it.
     */
    public void setStudentInfo(StudentInfoBean StudentInfo) {
        this.StudentInfo = StudentInfo;
    }

    public String getParticipator() {
        return Participator;
    }

    public void setParticipator(String Participator) {
        this.Participator = Participator;
    }

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String RecordDate) {
        this.RecordDate = RecordDate;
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

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    /**
     * Declared static, so an instance needs no enclosing FseListbyActivityBean and can be created
     * and parsed on its own. It implements Serializable so that serializing the outer bean can
     * also write this field.
     */
    public static class StudentInfoBean implements Serializable {

        /**
         * String fields in this class receive JSON strings as they are. A missing key or a JSON
         * null leaves them null.
         */
        private String Id;
        /**
         * Gson reads the JSON key Code into the field CodeX, so the Java name and its accessors
         * can change without affecting the key. Without the annotation, Gson would look for a key
         * named CodeX instead.
         */
        @SerializedName("Code")
        private Object CodeX;
        private String XM;
        private String XH;
        /**
         * The int fields take JSON numbers. A missing key leaves 0, and a value Gson cannot read
         * as an int, such as a JSON object, makes the whole parse fail rather than just this
         * field.
         */
        private int XBM;
        private String CSRQ;
        /**
         * The Is... values are ints, not booleans. A JSON true or false here would not parse, and
         * nothing in this class limits the value to 0 or 1.
         */
        private int IsCivilian;
        private int IsSoldier;
        private String AreaSchoolId;
        private String AreaSchoolName;
        private int IsMartyrSun;
        private int IsTeacherChild;
        private String SchoolOrganizationId;
        private String SchoolOrganizationName;
        private String JoinDateTime;
        private int DegreeInGovernmentPurchases;
        private int IsPreschoolEducation;
        private int IsChildrenLeftBehind;
        private int IsNeedApplyDunding;
        private int IsEnjoyAComplement;
        private int IsOrphan;
        /**
         * Fields typed Object take whatever Gson's default handling produces: a String for a JSON
         * string, a Double for a number, a Map for an object, a List for an array, and null for
         * null. Readers have to check the runtime type before casting.
         */
        private Object GradeId;
        private Object GradeName;
        private Object WayGoSchool;
        private int IsTakeSchoolBus;
        private Object SFZJYXQ;
        private Object TypeOfDisability;
        private String ZP;
        /**
         * Kept as the raw int from the JSON. This class neither acts on it nor hides records
         * because of it.
         */
        private int IsDelete;
        private int Auditing;
        private int IsWithClass;
        private int IsResidentStudent;
        /**
         * Because the field is typed Object, a number arrives as a Double. A JSON value of 3 is
         * read back as 3.0, and casting it to Integer would throw.
         */
        private Object DistanceToSchool;
        /**
         * These fields are filled only from keys inside the nested student object. The outer
         * bean's creator fields of the same names are unaffected by them.
         */
        private String CreateUserId;
        private String CreateUserName;
        private String CreateTime;
        private Object XJH;
        private Object XXM;
        private Object SFZJH;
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
        private int SFLDRK;
        private Object CivilianAddress;
        private Object GATQWM;
        private Object JoinType;
        private Object JoinMode;
        private Object StudyType;
        private Object StudentStatus;
        private Object PoliticsNo;
        /**
         * Typed String while most neighbouring fields are Object. A JSON number here is read as
         * its text, but a JSON object or array would make the parse fail.
         */
        private String JoinPoliticsDate;
        private Object MidExamNo;
        private Object HuiExamNo;
        private Object XMPY;
        private Object CYM;
        private Object TC;
        /**
         * Declared as Object, so a JSON array here becomes a List of Maps rather than a list of
         * typed beans. Each element's keys have to be read out of the map by name.
         */
        private Object EvaluationContentInfoList;
        private Object XYZJM;
        private Object YZBM;
        private Object ZZMMM;
        private Object DZXX;
        private Object ZYDZ;
        private Object Parents;
        private Object BirthPlaceDivisionCode;
        private Object HKXZM;
        /**
         * Like the other ints here, this stays 0 when the key is absent.
         */
        private int DSZYBZ;
        private Object XZZ;
        private Object XSLBM;
        private int RegisterType;
        /**
         * GroupId and GroupName are independent strings; nothing requires both to be present or to
         * match.
         */
        private String GroupId;
        private String GroupName;

        public String getId() {
            return Id;
        }

        /**
         * The this. prefix is needed for the same shadowing reason as in the outer bean's setters.
         */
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

        /**
         * Returns the stored Object unchanged, with whatever runtime type Gson or the last setter
         * call gave it.
         */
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

        /**
         * If the JSON held a number here, this returns a Double, so calling toString on the result
         * gives 12.0 for an input of 12.
         */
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

        /**
         * Returns the raw string from the JSON, unparsed.
         */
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
         * Exposes the value read from the JSON key Code. The accessor name follows the field name,
         * not the key.
         */
        public Object getCodeX() {
            return CodeX;
        }

        /**
         * A value set here is written out under the key Code when Gson serializes the bean,
         * because the annotation applies in both directions.
         */
        public void setCodeX(Object CodeX) {
            this.CodeX = CodeX;
        }

        /**
         * Returns the string exactly as received; nothing here checks its content or format.
         */
        public String getZP() {
            return ZP;
        }

        public void setZP(String ZP) {
            this.ZP = ZP;
        }

        /**
         * Returns the int as parsed. Skipping or hiding records according to this value, if
         * needed, is done elsewhere.
         */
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
         * The result is typically a List of Maps when parsed from a JSON array, or null when the
         * key was missing or null.
         */
        public Object getEvaluationContentInfoList() {
            return EvaluationContentInfoList;
        }

        /**
         * Accepts any object without a type check. After this call, readers may see a different
         * runtime type than Gson would have produced.
         */
        public void setEvaluationContentInfoList(Object EvaluationContentInfoList) {
            this.EvaluationContentInfoList = EvaluationContentInfoList;
        }
    }
}
