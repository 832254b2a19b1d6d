/*
 * Stores organization and term data for the report tests, in the form the app reads after login.
 * grades parses compact strings into GradeBean and ClassBean objects under a whole-school
 * Organization, and weeks saves term t1 with three weeks. Both write through save(), so they must
 * run before the screen under test is built.
 */
package com.albevik.growthcompass2.ui;

import com.albevik.growthcompass2.bean.ClassBean;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.WeekBean;

import java.util.ArrayList;
import java.util.List;

/** Test support for the school reports: the school's grades and the term's weeks, stored as login stores them. */
final class SchoolData {

    /**
     * A private constructor, since the class only holds static helpers.
     */
    private SchoolData() {
    }

    /**
     * Stores the user's whole-school organization with these grades, each given as "id:name", without classes, or as
     * "id:name:classId=className,..." with them.
     */
    static void grades(String userId, String... grades) {
        List<GradeBean> list = new ArrayList<>();
        for (String grade : grades) {
            GradeBean bean = new GradeBean();
            // For example, "g1:Grade1:c1=A,c2=B" gives grade g1 named Grade1 with classes c1 (A)
            // and c2 (B); a string with no colon throws when index 1 is read.
            bean.setGradeId(grade.split(":")[0]);
            bean.setGradeName(grade.split(":")[1]);
            // The class list is always set, even for a grade given without classes, so the loop
            // below can add to it.
            bean.setClassList(new ArrayList<ClassBean>());
            String[] parts = grade.split(":");
            // A third part is used only when present; any parts after it are ignored.
            for (String clazz : parts.length > 2 ? parts[2].split(",") : new String[0]) {
                // Each class entry needs an equals sign, or reading index 1 throws.
                bean.getClassList().add(new ClassBean(clazz.split("=")[0], clazz.split("=")[1]));
            }
            list.add(bean);
        }
        Organization organization = new Organization();
        organization.setUserId(userId);
        // 1 marks the organization as the whole school, with the grades below as its children.
        organization.setIsAll(1);
        organization.setChildResult(list);
        organization.save();
    }

    /** Stores the term's weeks 1 and 2 (begun) and 3 (not yet begun). */
    static void weeks(String userId) {
        List<WeekBean> weeks = new ArrayList<>();
        // The first two weeks lie in the past and the third far in the future, so only the third
        // counts as not yet begun.
        String[][] days = {{"20240902", "20240908"}, {"20240909", "20240915"}, {"20990105", "20990111"}};
        for (int i = 0; i < days.length; i++) {
            WeekBean week = new WeekBean();
            // Week ids run w1 to w3 and week numbers 1 to 3, both following the array order.
            week.setWeekId("w" + (i + 1));
            week.setWeekNo(i + 1);
            week.setTermId("t1");
            week.setBeginDay(days[i][0]);
            week.setEndDay(days[i][1]);
            weeks.add(week);
        }
        TermBean term = new TermBean();
        term.setTermId("t1");
        term.setType(1);
        term.setUserId(userId);
        // The weeks are saved together with the term, which is tied to the user through setUserId.
        term.setWeekSetInfoList(weeks);
        term.save();
    }
}
