/*
 * Request body for publishing a notice or announcement: sender, title, content, message type,
 * optional timed sending, recipients, school and attachments. Gson serializes it through the
 * inherited toJson, using field names as keys.
 */
package com.albevik.growthcompass2.bean.request;

/**
 * 添加通知/公告
 */

public class AddNoticeRequest extends BaseRequest{

    /**
     * UserId : 发布人Id
     * UserName : 发布人名称
     * title : 通知/公告标题
     * Content : 内容
     * LetterType : 消息类型
     * IsTimingSend : 是否定时发送
     * SendTime : 发送时间
     * SendObjectStr : 接收对象
     * SchoolId : 学校Id
     * Attachments : 附件
     */

    private String UserId;
    private String UserName;
    /**
     * The lower-case field becomes the JSON key title, unlike the capitalized keys around it.
     * Renaming it to match them would change the request.
     */
    private String title;
    private String Content;
    private int LetterType;
    /**
     * An int flag sent as 0 when unset. SendTime is serialized whenever it is non-null, whatever
     * this flag holds, because nothing here ties the two together.
     */
    private int IsTimingSend;
    private String SendTime;
    /**
     * Recipients and attachments are plain strings here, so the caller must encode any structure
     * inside them before setting.
     */
    private String SendObjectStr;
    private String SchoolId;
    private String Attachments;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getLetterType() {
        return LetterType;
    }

    public void setLetterType(int letterType) {
        LetterType = letterType;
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

    public int getIsTimingSend() {
        return IsTimingSend;
    }

    public void setIsTimingSend(int isTimingSend) {
        IsTimingSend = isTimingSend;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getSendObjectStr() {
        return SendObjectStr;
    }

    public void setSendObjectStr(String sendObjectStr) {
        SendObjectStr = sendObjectStr;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String attachments) {
        Attachments = attachments;
    }
}
