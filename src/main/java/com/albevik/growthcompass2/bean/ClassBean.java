/*
 * A class record (id, name, matriculation year) that is parsed from JSON with Gson, can be stored
 * through LitePal and is shown in picker wheels by its name. classId and clazzname are read from
 * the keys Id and ClassName. The WheelKey and WheelLabel annotations mark the id and label fields.
 * Equality and hashing use only the id and name.
 */
package com.albevik.growthcompass2.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.albevik.growthcompass2.annotations.WheelKey;
import com.albevik.growthcompass2.annotations.WheelLabel;
import com.bigkoo.pickerview.model.IPickerViewData;

import org.litepal.crud.DataSupport;

public class ClassBean extends DataSupport implements IPickerViewData {

    @WheelKey
    @SerializedName("Id")
    private String classId;
    @WheelLabel
    @SerializedName("ClassName")
    private String clazzname;
    /**
     * There is no SerializedName here, so Gson fills this only from a key spelled exactly
     * MatriculationYear.
     */
    private String MatriculationYear;
    public ClassBean(){}
    public ClassBean(String classId,String clazzname){
        this.classId=classId;
        this.clazzname=clazzname;
    }
    /**
     * Parses a single JSON object. Gson throws JsonSyntaxException on malformed text and ignores
     * unknown keys.
     */
    public static ClassBean objectFromData(String str) {
        return new Gson().fromJson(str, ClassBean.class);

    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClazzname() {
        return clazzname;
    }

    public void setClazzname(String clazzname) {
        this.clazzname = clazzname;
    }

    /** A picker wheel shows the class name. */
    @Override
    public String getPickerViewText() {
        return clazzname;
    }

    public String getMatriculationYear() {
        return MatriculationYear;
    }

    public void setMatriculationYear(String MatriculationYear) {
        this.MatriculationYear = MatriculationYear;
    }

    @Override
    public String toString() {
        return "ClassBean{" +
                "classId='" + classId + '\'' +
                ", clazzname='" + clazzname + '\'' +
                ", MatriculationYear='" + MatriculationYear + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClassBean classBean = (ClassBean) o;

        // Two beans are equal when their classId and clazzname each match or are both null. The
        // year is ignored, so ("1","A") from one year equals ("1","A") from another.
        if (classId != null ? !classId.equals(classBean.classId) : classBean.classId != null)
            return false;
        return clazzname != null ? clazzname.equals(classBean.clazzname) : classBean.clazzname == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null field counts as 0, and the result is 31 times the id hash
        // plus the name hash.
        int result = classId != null ? classId.hashCode() : 0;
        result = 31 * result + (clazzname != null ? clazzname.hashCode() : 0);
        return result;
    }
}
