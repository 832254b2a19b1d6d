/*
 * Describes an exchange item and its exchange records as one mutable bean that can be built from
 * JSON through objectFromData or written with Java serialization. Both mechanisms act on the
 * fields directly, private and package-private alike, so each field is filled or written whether
 * or not it has an accessor. Getters and setters only read and write fields, and no method
 * computes one value from another, so paired values such as CreditsPrice and CreditsPriceStr are
 * stored separately.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Implements Serializable, so every field here must itself be serializable; all of them are
 * Strings or primitives, which qualify.
 */
public class ExchangeBean implements Serializable {

    /**
     * Package-private and lowercase, unlike its neighbours, so Gson by default reads it from the
     * JSON key result rather than Result.
     */
    int result;
    /**
     * Score and the other fields declared without private can be read and written directly by
     * classes in this package, bypassing the setters.
     */
    double Score;
    private String Name;
    /**
     * An int, so a fractional JSON value such as 5.5 makes the Gson parse fail, while the double
     * fields CreditsPrice and Score accept it.
     */
    private int UnitPrice;
    private String ArticleCategoryId;
    private String ArticleCategoryName;
    private double CreditsPrice;
    private int TotalQuantity;
    private String  SchoolId;
    private int RepertoryNumber;
    private int TradingCount;
    private int Consumption;
    private String BeginDate;
    private String EndDate;
    private String Id;
    private String CreditsPriceStr;
    private String CreateTime;
    private String Remark;
    private String ValidityEndDate;
    private String ExchangeArticleName;
    private int ChangeNumber;
    private String ChangeTime;
    private int IsDelete;
    private int ArticleType;
    private int ArticleStatus;
    String ArticleDescription;
    String RecordId;

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    /**
     * Declared after the accessors that use them; the placement inside the class makes no
     * difference to Java or to Gson.
     */
    private String StudentName;
    private String ClassName;
    private String TermId;
    private String CreateUserId;
    private String CreateUserName;

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }

    private String RecordDate;
    String PictureUrl;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    private String StudentId;
    String ExchangeArticleId;
    /**
     * ExChangeStatus has a capital C, and Gson matches JSON keys to field names case-sensitively
     * by default, so the key must be spelled exactly the same way to fill it.
     */
    private int ExChangeStatus;

    public String getValidityEndDateStr() {
        return ValidityEndDateStr;
    }

    public void setValidityEndDateStr(String validityEndDateStr) {
        ValidityEndDateStr = validityEndDateStr;
    }

    /**
     * A String kept apart from ValidityEndDate; neither setter touches the other field, so both
     * must be set when they should agree.
     */
    private String ValidityEndDateStr;

    public String getTransactionStatusStr() {
        return TransactionStatusStr;
    }

    public void setTransactionStatusStr(String transactionStatusStr) {
        TransactionStatusStr = transactionStatusStr;
    }

    private String TransactionStatusStr;
    /**
     * Creates a new Gson per call and maps each JSON key onto the field of the same name; keys
     * with no matching field are ignored, and fields with no key keep null or 0. A null or empty
     * string gives null, and malformed JSON throws JsonSyntaxException. Example:
     * {"Name":"Pen","UnitPrice":5} yields Name Pen, UnitPrice 5 and every other field unset.
     */
    public static ExchangeBean objectFromData(String str) {
        return new Gson().fromJson(str, ExchangeBean.class);
    }

    public String getExchangeArticleId() {
        return ExchangeArticleId;
    }

    public void setExchangeArticleId(String exchangeArticleId) {
        ExchangeArticleId = exchangeArticleId;
    }

    public String getArticleDescription() {
        return ArticleDescription;
    }

    public void setArticleDescription(String articleDescription) {
        ArticleDescription = articleDescription;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    /**
     * Package-private and declared after its accessors; it is a separate field from
     * ExchangeArticleId, and nothing in this class links the two.
     */
    String ArticleId;

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getValidityEndDate() {
        return ValidityEndDate;
    }

    public void setValidityEndDate(String validityEndDate) {
        ValidityEndDate = validityEndDate;
    }

    public String getExchangeArticleName() {
        return ExchangeArticleName;
    }

    public void setExchangeArticleName(String exchangeArticleName) {
        ExchangeArticleName = exchangeArticleName;
    }

    public int getChangeNumber() {
        return ChangeNumber;
    }

    public void setChangeNumber(int changeNumber) {
        ChangeNumber = changeNumber;
    }

    public String getCreditsPriceStr() {
        return CreditsPriceStr;
    }

    public void setCreditsPriceStr(String creditsPriceStr) {
        CreditsPriceStr = creditsPriceStr;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getExChangeStatus() {
        return ExChangeStatus;
    }

    public void setExChangeStatus(int exChangeStatus) {
        ExChangeStatus = exChangeStatus;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getArticleCategoryId() {
        return ArticleCategoryId;
    }

    public void setArticleCategoryId(String articleCategoryId) {
        ArticleCategoryId = articleCategoryId;
    }

    public String getArticleCategoryName() {
        return ArticleCategoryName;
    }

    public void setArticleCategoryName(String articleCategoryName) {
        ArticleCategoryName = articleCategoryName;
    }

    public double getCreditsPrice() {
        return CreditsPrice;
    }

    public void setCreditsPrice(double creditsPrice) {
        CreditsPrice = creditsPrice;
    }

    public int getTotalQuantity() {
        return TotalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        TotalQuantity = totalQuantity;
    }

    public int getRepertoryNumber() {
        return RepertoryNumber;
    }

    public void setRepertoryNumber(int repertoryNumber) {
        RepertoryNumber = repertoryNumber;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getArticleStatus() {
        return ArticleStatus;
    }

    public void setArticleStatus(int articleStatus) {
        ArticleStatus = articleStatus;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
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

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public int getArticleType() {
        return ArticleType;
    }

    public void setArticleType(int articleType) {
        ArticleType = articleType;
    }

    public int getConsumption() {
        return Consumption;
    }

    public void setConsumption(int consumption) {
        Consumption = consumption;
    }

    public int getTradingCount() {
        return TradingCount;
    }

    public void setTradingCount(int tradingCount) {
        TradingCount = tradingCount;
    }

    public String getChangeTime() {
        return ChangeTime;
    }

    public void setChangeTime(String changeTime) {
        ChangeTime = changeTime;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
