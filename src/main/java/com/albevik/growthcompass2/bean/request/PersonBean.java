/*
 * Describes a person, mainly a student, with id, name, gender, photo and organization. Gson's
 * SerializedName annotations let the name, gender and photo be read from either the primary key or
 * an alternate key, while writing always uses the primary key.
 */
package com.albevik.growthcompass2.bean.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonBean implements Serializable {
    /**
     * The Java field is lower-case id, but the annotation makes Gson read and write it under the
     * key Id.
     */
    @SerializedName(value = "Id")
    public String id;

    public PersonBean() {
    }

    /**
     * The argument order does not follow the field order: id comes last. For example, new
     * PersonBean("s1", "n", 1, "p", "o1", "Org", "x") sets StudentId to s1 and id to x.
     */
    public PersonBean(String studentId, String studentName, int gender, String photograph, String schoolOrganizationId, String schoolOrganizationName, String id) {
        StudentId = studentId;
        StudentName = studentName;
        Gender = gender;
        Photograph = photograph;
        SchoolOrganizationId = schoolOrganizationId;
        SchoolOrganizationName = schoolOrganizationName;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String StudentId;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getPhotograph() {
        return Photograph;
    }

    public void setPhotograph(String photograph) {
        Photograph = photograph;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    /**
     * Accepts StudentName or XM on input. If both keys appear in one JSON object, Gson keeps the
     * value of the one processed last; output always uses StudentName.
     */
    @SerializedName(
            value = "StudentName",
            alternate = {"XM"}
    )
    public String StudentName;

    /**
     * Gender is an int read from Gender or XBM, and it stays 0 when neither key is present.
     */
    @SerializedName(
            value = "Gender",
            alternate = {"XBM"}
    )
    public int Gender;
    @SerializedName(
            value = "Photograph",
            alternate = {"ZP"}
    )
    public String Photograph;
    public String SchoolOrganizationId;
    public String SchoolOrganizationName;
}
