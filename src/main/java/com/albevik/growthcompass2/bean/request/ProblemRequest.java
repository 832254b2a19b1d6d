/*
 * Wraps one ProblemFeedBean as ProblemFeedbackInfo together with a list of Attachment objects,
 * without extending BaseRequest; both fields stay null until their setters run.
 */
package com.albevik.growthcompass2.bean.request;

import java.util.List;

public class ProblemRequest {

    ProblemFeedBean ProblemFeedbackInfo;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show up
     * here.
     */
    List<Attachment> AttachmentList;

    public ProblemFeedBean getProblemFeedbackInfo() {
        return ProblemFeedbackInfo;
    }

    public void setProblemFeedbackInfo(ProblemFeedBean problemFeedbackInfo) {
        ProblemFeedbackInfo = problemFeedbackInfo;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }
}
