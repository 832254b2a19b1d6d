/*
 * Holds two lists, class records and course records, and each course in turn lists
 * SchoolOrganizationId and SchoolOrganizationName pairs. The class has no parsing method; the
 * element types come only from the declared generics, so a reflective mapper fills ClassList with
 * ClassListBean, CourseList with CourseListBean and each ClassInfoList with ClassInfoListBean. The
 * nested types are static, so they can be created without an enclosing ClassOrCourseBean.
 */
package com.albevik.growthcompass2.bean.response;

import java.util.List;

public class ClassOrCourseBean {
    /**
     * Either list is null until set. The class keeps no link between a class here and a course's
     * ClassInfoList entries, which carry their own ids.
     */
    private List<ClassListBean> ClassList;
    private List<CourseListBean> CourseList;

    public List<ClassListBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassListBean> ClassList) {
        this.ClassList = ClassList;
    }

    public List<CourseListBean> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseListBean> CourseList) {
        this.CourseList = CourseList;
    }

    /**
     * Repeats, field for field, the nineteen fields of ClassInfo with the same names and types, so
     * one JSON object shape fits both. A change to one class does not carry over to the other.
     */
    public static class ClassListBean {

        private String Id;
        private String Name;
        private String ParentCode;
        private String Alias;
        private int OrderNum;
        private String MatriculationYear;
        private int Israduation;
        private int Type;
        private int MultiSchoolType;
        /**
         * This field is Object-typed like its ClassInfo twin, so its runtime type follows whatever
         * the JSON value was; cast it only after checking.
         */
        private Object MultiSchoolId;
        private Object Remark;
        private int IsDelete;
        /**
         * This is the only lower-case field name here, so a key-matching mapper needs the key logo
         * in lower case.
         */
        private String logo;
        private String AreaSchoolId;
        private String AreaSchoolName;
        private String CreateUserId;
        private String CreateUserName;
        private String CreateTime;
        private int ClassNumber;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getParentCode() {
            return ParentCode;
        }

        public void setParentCode(String ParentCode) {
            this.ParentCode = ParentCode;
        }

        public String getAlias() {
            return Alias;
        }

        public void setAlias(String Alias) {
            this.Alias = Alias;
        }

        public int getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(int OrderNum) {
            this.OrderNum = OrderNum;
        }

        public String getMatriculationYear() {
            return MatriculationYear;
        }

        public void setMatriculationYear(String MatriculationYear) {
            this.MatriculationYear = MatriculationYear;
        }

        public int getIsraduation() {
            return Israduation;
        }

        public void setIsraduation(int Israduation) {
            this.Israduation = Israduation;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getMultiSchoolType() {
            return MultiSchoolType;
        }

        public void setMultiSchoolType(int MultiSchoolType) {
            this.MultiSchoolType = MultiSchoolType;
        }

        public Object getMultiSchoolId() {
            return MultiSchoolId;
        }

        public void setMultiSchoolId(Object MultiSchoolId) {
            this.MultiSchoolId = MultiSchoolId;
        }

        public Object getRemark() {
            return Remark;
        }

        public void setRemark(Object Remark) {
            this.Remark = Remark;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAreaSchoolId() {
            return AreaSchoolId;
        }

        /**
         * Unlike ClassInfo's setter, the parameter here has the field's exact name, so the this
         * qualifier is what makes the assignment reach the field.
         */
        public void setAreaSchoolId(String AreaSchoolId) {
            this.AreaSchoolId = AreaSchoolId;
        }

        public String getAreaSchoolName() {
            return AreaSchoolName;
        }

        public void setAreaSchoolName(String AreaSchoolName) {
            this.AreaSchoolName = AreaSchoolName;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getClassNumber() {
            return ClassNumber;
        }

        public void setClassNumber(int ClassNumber) {
            this.ClassNumber = ClassNumber;
        }
    }

    /**
     * Pairs a course id and name with the list of class entries under it; the list is null until
     * set.
     */
    public static class CourseListBean {

        private String CourseId;
        private String CourseName;
        /**
         * The element type is nested inside CourseListBean, so code outside names it
         * ClassOrCourseBean.CourseListBean.ClassInfoListBean.
         */
        private List<ClassInfoListBean> ClassInfoList;

        public String getCourseId() {
            return CourseId;
        }

        public void setCourseId(String CourseId) {
            this.CourseId = CourseId;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String CourseName) {
            this.CourseName = CourseName;
        }

        public List<ClassInfoListBean> getClassInfoList() {
            return ClassInfoList;
        }

        /**
         * Stores the given list reference as is, so later changes to that list show through
         * getClassInfoList.
         */
        public void setClassInfoList(List<ClassInfoListBean> ClassInfoList) {
            this.ClassInfoList = ClassInfoList;
        }

        /**
         * Carries only an id and name pair, not the full set of fields that ClassListBean has.
         */
        public static class ClassInfoListBean {

            private String SchoolOrganizationId;
            private String SchoolOrganizationName;

            public String getSchoolOrganizationId() {
                return SchoolOrganizationId;
            }

            public void setSchoolOrganizationId(String SchoolOrganizationId) {
                this.SchoolOrganizationId = SchoolOrganizationId;
            }

            public String getSchoolOrganizationName() {
                return SchoolOrganizationName;
            }

            public void setSchoolOrganizationName(String SchoolOrganizationName) {
                this.SchoolOrganizationName = SchoolOrganizationName;
            }
        }
    }
}
