/*
 * Carries one elective evaluation submission: index, teacher, curricula, school, term, class,
 * score, description, parent index and icon, plus the evaluated members and attachments. It
 * extends BaseRequest and has no logic beyond getters and setters. The capitalised field names are
 * the keys that a name-based serializer such as Gson emits, so renaming a field changes the
 * output.
 */
package com.albevik.growthcompass2.bean.request;

import com.albevik.growthcompass2.bean.response.ElectiveMember;

import java.util.List;

public class ElectiveEvaluateRequest extends BaseRequest {

    /**
     * The index fields (id, name, type, mark type, dimensionality) match those of
     * ElectiveChildIndexBean, so a chosen child index can be copied here field by field.
     */
    String IndexId;
    String IndexName;
    String TeacherId;
    String TeacherName;
    String CurriculaId;
    String CurriculaName;
    String SchoolId;
    String TermId;
    int IndexType;
    String DimensionalityId;
    String DimensionalityName;
    /**
     * Score is a double that stays 0.0 when never set, which cannot be told apart from a real zero
     * score.
     */
    double Score;
    int MarkType;
    String Description;
    String ClassId;
    /**
     * ParentIndexId and ParentIndexName match the parent fields of ElectiveIndexBean. This lets
     * one request name both the child index and the group it sits under.
     */
    String ParentIndexId;
    String ParentIndexName;
    String IndexIcon;
    /**
     * The spelling EvalautionMemberList is shared by the field, its getter and its setter. Change
     * all three together, because the field name is the serialized key.
     */
    List<ElectiveMember> EvalautionMemberList;
    /**
     * Attachment is not imported, so it resolves within this package. Both lists are stored and
     * returned as the same reference, so changes a caller makes after setting one show up in the
     * request.
     */
    List<Attachment> AttachmentPathList;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getParentIndexId() {
        return ParentIndexId;
    }

    public void setParentIndexId(String parentIndexId) {
        ParentIndexId = parentIndexId;
    }

    public String getParentIndexName() {
        return ParentIndexName;
    }

    public void setParentIndexName(String parentIndexName) {
        ParentIndexName = parentIndexName;
    }

    public String getIndexIcon() {
        return IndexIcon;
    }

    public void setIndexIcon(String indexIcon) {
        IndexIcon = indexIcon;
    }

    public List<ElectiveMember> getEvalautionMemberList() {
        return EvalautionMemberList;
    }

    public void setEvalautionMemberList(List<ElectiveMember> evalautionMemberList) {
        EvalautionMemberList = evalautionMemberList;
    }

    public List<Attachment> getAttachmentPathList() {
        return AttachmentPathList;
    }

    public void setAttachmentPathList(List<Attachment> attachmentPathList) {
        AttachmentPathList = attachmentPathList;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String indexName) {
        IndexName = indexName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getCurriculaId() {
        return CurriculaId;
    }

    public void setCurriculaId(String curriculaId) {
        CurriculaId = curriculaId;
    }

    public String getCurriculaName() {
        return CurriculaName;
    }

    public void setCurriculaName(String curriculaName) {
        CurriculaName = curriculaName;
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

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int indexType) {
        IndexType = indexType;
    }

    public String getDimensionalityId() {
        return DimensionalityId;
    }

    public void setDimensionalityId(String dimensionalityId) {
        DimensionalityId = dimensionalityId;
    }

    public String getDimensionalityName() {
        return DimensionalityName;
    }

    public void setDimensionalityName(String dimensionalityName) {
        DimensionalityName = dimensionalityName;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }
}
