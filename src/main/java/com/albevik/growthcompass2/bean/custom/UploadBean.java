/*
 * Carries one chunk of a file upload request, written to JSON by the inherited toJson and rebuilt
 * from JSON by objectFromData. A chunk names the file through FileKey and FileExten, gives its
 * position through Offset and FileStatus, and holds content in FileBaseString or the FileBytes
 * array. It also carries class, school and area ids and an attachment type. Gson uses each field
 * name as the JSON key, so renaming a field changes what the server receives.
 */
package com.albevik.growthcompass2.bean.custom;

import com.google.gson.Gson;
import com.albevik.growthcompass2.bean.request.BaseRequest;

/**
 * 文件上传-请求实体
 */

public class UploadBean extends BaseRequest {

    /**
     * FileBaseString : uaYhe4ake7pd==
     * Offset : 2
     * FileExten : .jpg
     * AttachType : 1000
     * FileBytes : [66,34,12]
     */

    private long Offset;
    private String FileExten;
    private int AttachType;
    private String FileKey;
    /**
     * Serialized as a JSON array of numbers such as [66,34,12], one int per element. It is stored
     * by reference, so later edits to the array reach the JSON.
     */
    private int[] FileBytes;

    /**
     * Parses with a fresh Gson and matches JSON keys to the capitalized field names exactly.
     * Absent keys leave fields at null or 0, and unknown keys are ignored.
     */
    public static UploadBean objectFromData(String str) {

        return new Gson().fromJson(str, UploadBean.class);
    }

    private String ClassId;
    private String FileBaseString;
    //文件上传状态 0- 开始 1- 中间 2-结束
    private int FileStatus;
    private String AreaId;
    private String SchoolId;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getFileKey() {
        return FileKey;
    }

    public void setFileKey(String fileKey) {
        FileKey = fileKey;
    }

    public String getFileBaseString() {
        return FileBaseString;
    }

    public void setFileBaseString(String fileBaseString) {
        FileBaseString = fileBaseString;
    }

    public String getFileExten() {
        return FileExten;
    }

    public void setFileExten(String fileExten) {
        FileExten = fileExten;
    }

    public int getFileStatus() {
        return FileStatus;
    }

    public void setFileStatus(int fileStatus) {
        FileStatus = fileStatus;
    }

    public String getAreaId() {
        return AreaId;
    }

    public void setAreaId(String areaId) {
        AreaId = areaId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public long getOffset() {
        return Offset;
    }

    public void setOffset(long offset) {
        Offset = offset;
    }

    public int getAttachType() {
        return AttachType;
    }

    public void setAttachType(int attachType) {
        AttachType = attachType;
    }

    public int[] getFileBytes() {
        return FileBytes;
    }

    public void setFileBytes(int[] fileBytes) {
        FileBytes = fileBytes;
    }
}
