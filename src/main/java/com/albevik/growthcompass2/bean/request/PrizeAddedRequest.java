/*
 * Pairs one PrizeBean, stored under the field name StudentTitlesInfo, with a list of Attachment
 * records. Both are null until set, and the setters keep the caller's references.
 */
package com.albevik.growthcompass2.bean.request;

import com.albevik.growthcompass2.bean.response.PrizeBean;

import java.util.List;

public class PrizeAddedRequest extends BaseRequest {
    private PrizeBean StudentTitlesInfo;
    private List<Attachment> Attachments;

    public PrizeBean getStudentTitlesInfo() {
        return StudentTitlesInfo;
    }

    public void setStudentTitlesInfo(PrizeBean studentTitlesInfo) {
        StudentTitlesInfo = studentTitlesInfo;
    }

    public List<Attachment> getAttachments() {
        return Attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        Attachments = attachments;
    }
}
