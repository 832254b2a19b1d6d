package com.albevik.growthcompass2.callback;

import com.albevik.growthcompass2.bean.request.Attachment;

import java.util.List;

/**
 * 图片文件监听事件
 */

public interface AttachmentListener {

    /**
     * 文件选择事件
     *
     * @param attachments
     */
    void onAttachmentsSelected(List<Attachment> attachments, int operation);
}
