/*
 * Describes a notice to send, with a title, content, letter type, sender, timed-send settings,
 * recipients and attachments. It extends `BaseRequest`, so it inherits whatever common request
 * fields that class adds. Recipients are held as a list of the nested `SendObjectStr` id and name
 * pairs. Attachments reuse the request-side `Attachment` type.
 */
package com.albevik.growthcompass2.bean.response;

import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.request.BaseRequest;

import java.util.List;

public class AddNoticeBean extends BaseRequest{

    /**
     * This field is lowercase while the rest start with a capital, so under name-based mapping its
     * key is "title" but the others are "Content", "UserId" and so on.
     */
    private String title;
    private String Content;
    private int LetterType;
    private String UserId;
    private String UserName;
    private int IsTimingSend;
    private String SendTime;
    /**
     * The field shares its name with its nested element type; each element carries one recipient's
     * id and name.
     */
    private List<SendObjectStr> SendObjectStr;
    private List<Attachment> Attachments;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getLetterType() {
        return LetterType;
    }

    public void setLetterType(int LetterType) {
        this.LetterType = LetterType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getIsTimingSend() {
        return IsTimingSend;
    }

    public void setIsTimingSend(int IsTimingSend) {
        this.IsTimingSend = IsTimingSend;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String SendTime) {
        this.SendTime = SendTime;
    }

    public List<Attachment> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<Attachment> Attachments) {
        this.Attachments = Attachments;
    }

    /**
     * Static nested class, so it can be created and parsed without an `AddNoticeBean` instance;
     * its keys are lowercase "id" and "name".
     */
    public static class SendObjectStr {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
