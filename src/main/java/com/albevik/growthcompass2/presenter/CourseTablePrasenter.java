/*
 * Turns a flat list of course-table entries into a grid of periods by weekdays for the view. Both
 * query methods call the API and, on success, pass the response through handleCourses. It fills
 * period labels, weekday labels and rows of cells, placing each entry by its count and weekDay.
 * getCourseCount and getWeekCount size the grid from the largest count and weekDay, and both sort
 * the response list in place. The grid is sent only when at least one period row was built.
 */
package com.albevik.growthcompass2.presenter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.growthcompass2.bean.BaseBean;
import com.albevik.growthcompass2.bean.request.CourseTableRequest;
import com.albevik.growthcompass2.bean.response.CourseTableBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.view.CourseTableView;
import com.albevik.growthcompass2.callback.BaseResultCallback;
import com.albevik.growthcompass2.api.CourseTableApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class CourseTablePrasenter extends BasePresenter<CourseTableView> {

    /**
     * 根据班级查询课程
     *
     * @param teacherId  老师Id
     * @param termId     学期Id
     * @param classId    班级Id
     * @param weekNo     周次
     * @param classOrgId 班级组织Id
     */
    public void getCourse(String teacherId, String termId, String classId, int weekNo
            , final String classOrgId) {
        CourseTableRequest request = new CourseTableRequest();
        request.setTeacherId(teacherId);
        request.setTermId(termId);
        request.setWeekNo(weekNo);
        // The school id comes from the last stored UserBean, so a user record has to exist in the
        // local database before this call.
        request.setSchoolId(DataSupport.findLast(UserBean.class).getOrganizationId());
        request.setClassId(classId);
        CourseTableApi api = new CourseTableApi();
        api.loadCourseTables(request, new BaseResultCallback<BaseBean<List<CourseTableBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<CourseTableBean>> result) {
                List<String> courseNumbers = new ArrayList<>();
                List<String> weekNames = new ArrayList<>();
                List<List<CourseTableBean>> courseTables = new ArrayList<>();
                // classOrgId narrows cells to entries of that class organization; an empty value
                // keeps every entry.
                handleCourses(result, courseNumbers, weekNames, courseTables, classOrgId);
                // An empty result already sent nulls from handleCourses and leaves courseNumbers
                // empty, so this second view call is skipped.
                if (mView != null && !courseNumbers.isEmpty()) {
                    mView.showCourseTables(courseNumbers, weekNames, courseTables);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });

    }

    /**
     * 查询课程表，按课程和班级组织筛选
     *
     * @param requestData
     * @param classId     班级组织Id
     * @param courseId    课程Id
     */
    public void getCourseTableEvaluated(CourseTableRequest requestData, String classId, String courseId) {
        CourseTableApi api = new CourseTableApi();

        // Unlike getCourse, the request arrives ready-made; classId and courseId only filter the
        // response on this side.
        api.loadCourseTablesByClass(requestData, new BaseResultCallback<BaseBean<List<CourseTableBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<CourseTableBean>> result) {
                List<String> courseNumbers = new ArrayList<>();
                List<String> weekNames = new ArrayList<>();
                List<List<CourseTableBean>> courseTables = new ArrayList<>();
                // A non-empty courseId keeps only the entries with that course id before the grid
                // is built.
                if (!TextUtils.isEmpty(courseId) && result.getTarget() != null) {

                    List<CourseTableBean> courseTableBeans = result.getTarget();
                    List<CourseTableBean> matchingCourses = new ArrayList<>();
                    for (CourseTableBean courseTableBean : courseTableBeans) {
                        if (courseTableBean.getCourseId().equals(courseId)) {
                            matchingCourses.add(courseTableBean);
                        }
                    }
                    // The filtered list replaces the target inside the response itself, where
                    // handleCourses reads it. If no entry matches, the target becomes empty and
                    // the view gets nulls.
                    result.setTarget(matchingCourses);
                }
                handleCourses(result, courseNumbers, weekNames, courseTables, classId);
                if (mView != null && !courseNumbers.isEmpty()) {
                    mView.showCourseTables(courseNumbers, weekNames, courseTables);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }


    /**
     * 解析课程表信息
     *
     * @param listBaseBean
     * @param courseNumbers 课程序号
     * @param weekNames     星期名称
     * @param courseTables 课程集合
     * @param classId      班级组织Id
     */
    private void handleCourses(BaseBean<List<CourseTableBean>> listBaseBean
            , List<String> courseNumbers, List<String> weekNames, List<List<CourseTableBean>> courseTables, String classId) {
        // For a null or empty target the view gets nulls. Otherwise it gets count period rows, each
        // holding 7 weekday cells, with empty beans filling the gaps.
        List<CourseTableBean> datas = listBaseBean.getTarget();
        if (datas == null || datas.size() == 0) {
            if (mView != null) {
                mView.showCourseTables(null, null, null);
            }
        } else {
            // count is the largest period number but at least 7, so a day with at most 4 periods
            // still yields 7 rows.
            int count = getCourseCount(datas);
            // Any largest weekDay from 1 to 7 gives 5 here; only a value above 7 is used as it is.
            int week = getWeekCount(datas);
            // Entries are keyed as count:weekDay. A later entry with the same key replaces an
            // earlier one, so each cell shows at most one course.
            Map<String, Object> hashMap = new HashMap<>();
            // This is the same list as datas, now sorted by weekDay, highest first, by
            // getWeekCount. The sort is stable, so entries with equal weekDay keep their
            // count-descending order, and that order decides which duplicate key wins.
            List<CourseTableBean> data = listBaseBean.getTarget();
            for (int i = 0; i < data.size(); i++) {
                hashMap.put(data.get(i).getCount() + ":" + data.get(i).getWeekDay(), data.get(i));
            }
            for (int i = 0; i < count; i++) {
                courseNumbers.add(getCourseNumber(i));
                List<CourseTableBean> row = new ArrayList<>();
                // Each row always has 7 cells, whatever week is, so rows line up with the 7
                // weekday labels.
                for (int j = 0; j < 7; j++) {
                    // The weekday labels are filled on the first row only; the size check stops
                    // duplicates on later rows. Only the first week columns get a weekday name and
                    // the rest get "". When the highest weekDay is 6, week is 5, so the last two
                    // labels are blank.
                    if (weekNames.size() < 7) {
                        weekNames.add(j < week ? getWeekName(j) : "");
                    }
                    // Cell (i, j) holds the entry whose count is i+1 and whose weekDay is j+1. For
                    // example, count 2 with weekDay 3 gives key "2:3", found at i=1, j=2.
                    if (hashMap.containsKey((i + 1) + ":" + (j + 1))) {
                        CourseTableBean courseTableBean = (CourseTableBean) hashMap.get((i + 1) + ":" + (j + 1));
                        if (TextUtils.isEmpty(classId)) {
                            row.add(courseTableBean);
                        } else {
                            // A course from another class organization leaves an empty bean in its
                            // cell, so the row keeps all 7 columns.
                            if (courseTableBean.getSchoolOrganizationId().equals(classId)) {
                                row.add(courseTableBean);
                            } else {
                                row.add(new CourseTableBean());
                            }
                        }
                    } else {
                        row.add(new CourseTableBean());
                    }
                }
                courseTables.add(row);
            }

        }
    }


    /**
     * Sorts the given list by count, highest first, in place, and reads the first element. An
     * empty list returns 0. Values of 7 or less are raised to 7: a largest count of 5 gives 7, and
     * 9 gives 9.
     */
    public int getCourseCount(List<CourseTableBean> list) {
        int count = 0;
        //降序

        Collections.sort(list, new Comparator<CourseTableBean>() {
            @Override
            public int compare(CourseTableBean lhs, CourseTableBean rhs) {
                return lhs.getCount() < rhs.getCount() ? 1 : (lhs.getCount() == rhs.getCount() ? 0 : -1);
            }

        });
        if (list != null && list.size() != 0) {
            count = list.get(0).getCount();
            if (count <= 7) {
                count = 7;
            }
        }
        return count;
    }

    /**
     * Sorts the list by weekDay, highest first, in place. The largest weekDay is returned only
     * when it is above 7; any value from 1 to 7 gives 5, so 6 also gives 5. An empty list returns
     * 0.
     */
    public int getWeekCount(List<CourseTableBean> list) {
        int count = 0;
        Collections.sort(list, new Comparator<CourseTableBean>() {
            @Override
            public int compare(CourseTableBean lhs, CourseTableBean rhs) {
                return lhs.getWeekDay() < rhs.getWeekDay() ? 1 : (lhs.getWeekDay() == rhs.getWeekDay() ? 0 : -1);
            }

        });
        if (list != null && list.size() != 0) {
            count = list.get(0).getWeekDay();
            if (count <= 7) {
                count = 5;
            }
        }
        return count;
    }


    /**
     * index must be 0 to 6; handleCourses only passes j values below 7.
     */
    private String getWeekName(int index) {
        String weeks[] = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
        return weeks[index];
    }

    private String getWeekName2(int index) {
        String weeks[] = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "", ""};
        return weeks[index];
    }

    /**
     * Indexes 0 to 9 are labelled 一 to 十; a later period is labelled with its number, 11 and on.
     */
    private String getCourseNumber(int index) {
        String numbers[] = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十",};
        return index < numbers.length ? numbers[index] : String.valueOf(index + 1);
    }
}
