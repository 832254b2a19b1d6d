/*
 * Holds the fields of an exchange request on top of BaseRequest, with one plain getter and setter
 * per field except StudnetId, which has no accessor of its own and is written only by
 * setStudentId. The fields are package-private, so code in the same package can also read or write
 * them directly, bypassing the setters. Unset String fields stay null and unset numeric fields
 * stay 0 or 0.0, so an explicit zero status cannot be told apart from one that was never set.
 */
package com.albevik.growthcompass2.bean.request;

public class ExchangeRequest extends BaseRequest {

    /**
     * SearchName is stored exactly as given, with no trimming or case change.
     */
    String SearchName;
    String ClassId;
    String ClassName;
    String CreateUserId;
    String CreateUserName;
    /**
     * BeginTime and EndTime are plain strings, so no format or ordering check is made, and a begin
     * later than the end is kept unchanged.
     */
    String BeginTime;
    String EndTime;
    /**
     * TransactionStatus, CancelStatus, ExChangeStatus and ValidityEndStatus are plain ints with no
     * range check, so any value, negatives included, is stored as passed.
     */
    int TransactionStatus;
    int CancelStatus;
    String SchoolId;
    String TermId;
    /**
     * Has no getter or setter of its own. It stays null until setStudentId runs, and from then on
     * it matches StudentId unless package code assigns either field directly.
     */
    String StudnetId;
    String StudentId;
    String RecordId;
    String TeacherId;
    String TeacherName;
    String StudentName;
    /**
     * ExchangeArticleId and ArticleId are separate fields, and no setter links them, so setting
     * one leaves the other as it was.
     */
    String ExchangeArticleId;
    /**
     * ChangeNumber accepts any int, including 0 or negatives, with no check.
     */
    int ChangeNumber;
    /**
     * Price and ScoreMatch are doubles, so a value such as 12.5 keeps its fraction, though values
     * like 0.1 are not exact in binary.
     */
    double Price;
    String CategoryId;
    String ArticleId;
    int ExChangeStatus;
    /**
     * ExchangeId is independent of RecordId, and each must be set through its own setter.
     */
    String ExchangeId;

    String ExchangeArticleName;
    String PictureUrl;
    double ScoreMatch;
    int ValidityEndStatus;

    public int getValidityEndStatus() {
        return ValidityEndStatus;
    }

    public void setValidityEndStatus(int validityEndStatus) {
        ValidityEndStatus = validityEndStatus;
    }

    public int getCancelStatus() {
        return CancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        CancelStatus = cancelStatus;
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

    public int getTransactionStatus() {
        return TransactionStatus;
    }

    public void setTransactionStatus(int transactionStatus) {
        TransactionStatus = transactionStatus;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getExchangeArticleId() {
        return ExchangeArticleId;
    }

    public void setExchangeArticleId(String exchangeArticleId) {
        ExchangeArticleId = exchangeArticleId;
    }

    public int getChangeNumber() {
        return ChangeNumber;
    }

    public void setChangeNumber(int changeNumber) {
        ChangeNumber = changeNumber;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getExchangeArticleName() {
        return ExchangeArticleName;
    }

    public void setExchangeArticleName(String exchangeArticleName) {
        ExchangeArticleName = exchangeArticleName;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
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

    public String getStudentId() {
        return StudentId;
    }

    // also fills the misspelled StudnetId field sent to the server
    public void setStudentId(String studentId) {
        // Both fields receive the same reference, so setStudentId("s1") makes getStudentId()
        // return "s1" with StudnetId also "s1", and setStudentId(null) clears both.
        StudentId = studentId;
        StudnetId=studentId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }

    public double getScoreMatch() {
        return ScoreMatch;
    }

    public void setScoreMatch(double scoreMatch) {
        ScoreMatch = scoreMatch;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public int getExChangeStatus() {
        return ExChangeStatus;
    }

    public void setExChangeStatus(int exChangeStatus) {
        ExChangeStatus = exChangeStatus;
    }

    public String getExchangeId() {
        return ExchangeId;
    }

    public void setExchangeId(String exchangeId) {
        ExchangeId = exchangeId;
    }
}
