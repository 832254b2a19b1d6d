/*
 * A school-type node holding its grades, stored per user in LitePal and filtered by isAll. Grades
 * arrive from the JSON key GradeInformationModelList. setChildResult also keeps a JSON text copy
 * in childResult, and getGradeList falls back to that copy when the list is null or empty. The
 * static queries return the rows for the newest stored user whose isAll equals ALL or MINE.
 */
package com.albevik.growthcompass2.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.albevik.growthcompass2.annotations.WheelLabel;
import com.albevik.growthcompass2.bean.response.UserBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class Organization extends BaseBean<Organization>{

    @WheelLabel
    private String MultiSchoolTypeName;

    /**
     * JSON text of a grade list, written only by setChildResult, whose setter takes a list rather
     * than a string.
     */
    private String childResult;
    @SerializedName("GradeInformationModelList")
    private List<GradeBean> gradeList;
    boolean select;
    int isAll;//是否全部
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIsAll() {
        return isAll;
    }

    public void setIsAll(int isAll) {
        this.isAll = isAll;
    }

    public String getMultiSchoolTypeName() {
        return MultiSchoolTypeName;
    }

    public void setMultiSchoolTypeName(String MultiSchoolTypeName) {
        this.MultiSchoolTypeName = MultiSchoolTypeName;
    }


    public List<GradeBean> getGradeList() {
        // When the list is null or empty, the JSON in childResult is parsed instead. If
        // childResult is null too, Gson returns null, so callers can get null.
        if (gradeList == null || gradeList.size() == 0) {
            return new Gson().fromJson(getChildResult(), new TypeToken<List<GradeBean>>() {
            }.getType());
        } else {
            return gradeList;
        }
    }


    public void setGradeList(List<GradeBean> GradeList) {
        this.gradeList = GradeList;
    }

    public String getChildResult() {
        return childResult;
    }

    public void setChildResult(List<GradeBean> gradeList) {
        // setGradeList and setChildResult do not update each other, so both must be called to keep
        // the list and its JSON copy in step.
        this.childResult = new Gson().toJson(gradeList);
    }

    @Override
    public String toString() {
        return "Organization{" +
                "MultiSchoolTypeName='" + MultiSchoolTypeName + '\'' +
                ", GradeInformationModelList=" + gradeList +
                '}';
    }

    /**
     * Compared against the int isAll column as string arguments, so getOranizationsByMe queries
     * isAll = "2".
     */
    public static final String MINE = "2";
    public static final String ALL = "1";

    public static List<Organization> getOranizations() {
        return getOranization(ALL);
    }

    public static List<Organization> getOranizationsByMe() {
        return getOranization(MINE);
    }

    public static List<Organization> getOranization(String isAll) {
        // At least one UserBean must be stored. Otherwise findLast returns null and this call
        // throws NullPointerException.
        String userId = DataSupport.findLast(UserBean.class).getUserId();
        // Returns an empty list when no row matches both the flag and the user.
        List<Organization> organizations = DataSupport.where("isAll = ? and userId = ?", isAll, userId)
                .find(Organization.class);
        return organizations;
    }
}
