/*
 * Holds one class album picture with class, school, term and creator details, a `type` code and a
 * checked flag. `equals` treats two entries as the same when both `Id` and `type` match.
 * `compareTo` sorts by creation day, newest first, then by the pinyin of the creator's name, using
 * two date formats that it creates lazily on first use. Sort order and equality use different
 * fields, so a `compareTo` of 0 does not imply `equals`.
 */
package com.albevik.growthcompass2.bean.response;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alnora.baselibrary.utils.TimeUtils;
import com.albevik.growthcompass2.utils.PinyinUtils;

import java.text.SimpleDateFormat;

public class AlbumBean implements Comparable{
    String Id;
    String ClassId;
    String ClassName;
    String Picture;
    String SchoolId;
    String TermId;
    String CreateTime;
    String UpdateTime;
    String CreateUserId;
    String CreateUserName;
    int IsDel;
    /**
     * Together with `Id`, decides equality in `equals`, so the same id under two types counts as
     * two entries.
     */
    int type;
    boolean isChecked;
    /**
     * Created on first `compareTo` and kept per instance. Marking them `transient` keeps them out
     * of Java serialization and out of Gson's default JSON mapping.
     */
    transient SimpleDateFormat fromFormat;
    transient SimpleDateFormat toFormat;

    public AlbumBean() {
    }

    public AlbumBean(String id, String classId, String className, String picture, String schoolId, String termId, String createTime, String updateTime, String createUserId, String createUserName) {
        Id = id;
        ClassId = classId;
        ClassName = className;
        Picture = picture;
        SchoolId = schoolId;
        TermId = termId;
        CreateTime = createTime;
        UpdateTime = updateTime;
        CreateUserId = createUserId;
        CreateUserName = createUserName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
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

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    /**
     * Newest day first; within the same day, by the pinyin of the creator's name.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        // A cast of a null argument yields null, which the check below handles by returning 0; a
        // non-`AlbumBean` argument throws `ClassCastException`.
        AlbumBean that = (AlbumBean) o;
        if (that != null) {
            if (fromFormat == null) {
                // The source pattern expects ISO-style creation times with a literal 'T' and no
                // time zone or fraction.
                fromFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            }
            if (toFormat == null) {
                toFormat = new SimpleDateFormat("yyyy-MM-dd");
            }
            // Both times are reduced to day-only strings, so two albums created at different hours
            // of the same day compare by creator name instead.
            String d1 = TimeUtils.convertFormat(this.CreateTime, fromFormat, toFormat);
            String d2 = TimeUtils.convertFormat(that.CreateTime, fromFormat, toFormat);
            if (TimeUtils.compareDate(d1, d2, toFormat) == 0) {
                // If either creator name is empty, the two albums rank as equal within that day.
                if (!TextUtils.isEmpty(this.CreateUserName) && !TextUtils.isEmpty(that.CreateUserName)) {
                    return PinyinUtils.getPinyin(this.CreateUserName).compareTo(PinyinUtils.getPinyin(that.CreateUserName));
                }
                return 0;
            }
            // Negated so a later day sorts before an earlier one.
            return -TimeUtils.compareDate(d1, d2, toFormat);
        }
        return 0;
    }

    /**
     * Casts without a type check and calls `equals` on `Id`, so `Id` must be non-null and the
     * argument must be an `AlbumBean`.
     */
    @Override
    public boolean equals(Object obj) {
        AlbumBean that = (AlbumBean) obj;
        return this.Id.equals(that.getId())&&this.type==that.getType();
    }
}
