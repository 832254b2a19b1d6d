/*
 * Describes one feed item or pushed message. Numeric type constants 1 to 11 name the feature
 * kinds, and the fields cover content (Remark, UserName, ContentDetail, Attachments) and push
 * delivery (channel, alert, title, message type, status, cast type). Attachments are kept as JSON
 * text: getAttachment and setAttachment read and write that text, and getAttachments parses it
 * into a list. The push fields are public, so callers can bypass the getters.
 */
package com.albevik.growthcompass2.bean.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

public class FeatureRoot {

    /**
     * The constants run 1 through 11 with no gaps, and no field in this class is compared against
     * them, so whichever code reads a type value decides which field it matches.
     */
    public static final int TYPE_LESSON = 1; // 课堂表现
    public static final int TYPE_MORAL = 2; // 德育目标
    public static final int TYPE_CLASS = 3; // 班级活动
    public static final int TYPE_PERSON = 4; // 个人进步
    public static final int TYPE_EDU = 5; // 教育活动
    public static final int TYPE_COLLECTIVE = 6;// 集体活动
    public static final int TYPE_AFTER_SCHOOL = 7; // 课后服务
    public static final int TYPE_THEME = 8; // 主题活动
    public static final int TYPE_HONOR = 9; // 荣誉获得
    public static final int TYPE_HOMEWORK = 10; // 作业
    public static final int TYPE_NOTIFY = 11; // 班级通知


    /**
     * Remark, UserName, Attachments and ContentDetail are package-private, unlike the public
     * fields below, so code outside the package must use the accessors for them.
     */
    String Remark;
    String UserName; //昵称

    // 附件列表的 JSON 字符串
    String Attachments;
    String ContentDetail; // 主要内容
    /**
     * Each public field from here on can be read or written directly, and doing so matches calling
     * its getter or setter because those accessors add no logic.
     */
    public String Id;
    public String UserId; // 用户
    public String UserAlias;// 用户别名
    public String UserTag;// 用户标签
    /**
     * A bare int: a missing value reads as 0, the same as an explicit platform code 0.
     */
    public int Platform;// 推送平台
    public String ChannelId; // 推送ChannelId
    public String Alert; // 推送消息体
    public String Title; // 消息标题
    public String MsgContent; // 消息内容
    /**
     * The Java default of 0 applies when no value is given; no mapping to the TYPE_ constants is
     * made here.
     */
    public int MessageType; // 消息类型
    public String Extras; //扩展参数
    public String CreateTime; //	创建时间
    public int Status; // 状态
    public String MessageResponse; // 回执返回信息
    public int CastType; // 播送类型

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Returns the raw JSON text; getAttachments, one letter longer, returns the parsed list.
     */
    public String getAttachment() {
        return Attachments;
    }

    /**
     * Decodes the JSON on each call into a new list, so changes to that list are not stored back.
     * A null field returns null, and malformed text throws JsonSyntaxException.
     */
    public List<Attachment> getAttachments() {
        return new Gson().fromJson(Attachments, new TypeToken<List<Attachment>>() {
        }.getType());
    }

    /**
     * Whatever string is passed in is stored as the Attachments JSON, so it must be a JSON array
     * of attachments for getAttachments to parse it.
     */
    public void setAttachment(String pictureUrl) {
        Attachments = pictureUrl;
    }

    public String getContentDetail() {
        return ContentDetail;
    }

    public void setContentDetail(String contentDetail) {
        ContentDetail = contentDetail;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserAlias() {
        return UserAlias;
    }

    public void setUserAlias(String userAlias) {
        UserAlias = userAlias;
    }

    public String getUserTag() {
        return UserTag;
    }

    public void setUserTag(String userTag) {
        UserTag = userTag;
    }

    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public String getAlert() {
        return Alert;
    }

    public void setAlert(String alert) {
        Alert = alert;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getExtras() {
        return Extras;
    }

    public void setExtras(String extras) {
        Extras = extras;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMessageResponse() {
        return MessageResponse;
    }

    public void setMessageResponse(String messageResponse) {
        MessageResponse = messageResponse;
    }

    public int getCastType() {
        return CastType;
    }

    public void setCastType(int castType) {
        CastType = castType;
    }
}
