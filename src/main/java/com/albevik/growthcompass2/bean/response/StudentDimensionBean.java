/*
 * Holds one dimension's scores for a student: an id and name, an EdyType code, the student's own
 * score and a grade average. Its fields are public and also have getters and setters, so they can
 * be read and written either way; there is no parsing method here.
 */
package com.albevik.growthcompass2.bean.response;

public class StudentDimensionBean {
    public String DimensionalityId;
    public String DimensionalityName;
    public int EdyType;
    public double PersonScore;
    public double GrageAverageScore;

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

    public int getEdyType() {
        return EdyType;
    }

    public void setEdyType(int edyType) {
        EdyType = edyType;
    }

    public double getPersonScore() {
        return PersonScore;
    }

    public void setPersonScore(double personScore) {
        PersonScore = personScore;
    }

    public double getGrageAverageScore() {
        return GrageAverageScore;
    }

    public void setGrageAverageScore(double grageAverageScore) {
        GrageAverageScore = grageAverageScore;
    }

    /**
     * Builds a one-line debug text of all five fields, such as
     * StudentDimensionBean{DimensionalityId='d1', DimensionalityName='Math', EdyType=1,
     * PersonScore=90.0, GrageAverageScore=85.5}. A null string prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "StudentDimensionBean{" +
                "DimensionalityId='" + DimensionalityId + '\'' +
                ", DimensionalityName='" + DimensionalityName + '\'' +
                ", EdyType=" + EdyType +
                ", PersonScore=" + PersonScore +
                ", GrageAverageScore=" + GrageAverageScore +
                '}';
    }
}
