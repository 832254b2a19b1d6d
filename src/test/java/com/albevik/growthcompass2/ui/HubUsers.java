/*
 * Static helpers for the hub screen tests. They save a teacher or a parent user together with the
 * current term and a FunctionMenu JSON, lay out a banner's first page, open the circle tab and
 * find its visible list, and clear preferences that persist between tests. The menus nest
 * ClientList arrays of entries with Name, Code, OrderNumber and, on some entries, a
 * PermissionCode.
 */
package com.albevik.growthcompass2.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.FunctionMenu;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.ui.fragment.CircleFragment;
import com.alnora.baselibrary.utils.SPUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;

import server.StandInServer;

/** Test support for the hubs: the users who reach them, each with the function menu login stores. */
final class HubUsers {

    private HubUsers() {
    }

    /**
     * The 校园办公 children are written out of OrderNumber order (4, 2, 3, 1). 周报总览 and 实物兑换 carry
     * PermissionCodes, and 班级管理 has an empty ClientList.
     */
    static final String TEACHER_MENU = "{\"Name\":\"首页\",\"Code\":\"T_Home\",\"ClientList\":["
            + "{\"Name\":\"校园办公\",\"Code\":\"T_CampusOffice\",\"OrderNumber\":1,\"ClientList\":["
            + "{\"Name\":\"学生考勤\",\"Code\":\"T_StudentAttendance\",\"OrderNumber\":4},"
            + "{\"Name\":\"课表管理\",\"Code\":\"T_ScheduleManagement\",\"OrderNumber\":2},"
            + "{\"Name\":\"周报总览\",\"Code\":\"T_WeeklyPandect\",\"OrderNumber\":3,\"PermissionCode\":\"Weekly_All\"},"
            + "{\"Name\":\"班级奖项\",\"Code\":\"T_ClassAward\",\"OrderNumber\":1}]},"
            + "{\"Name\":\"课堂表现\",\"Code\":\"T_ClassroomPerformance\",\"OrderNumber\":2},"
            + "{\"Name\":\"班级管理\",\"Code\":\"T_ClassManagement\",\"OrderNumber\":3,\"ClientList\":[]},"
            + "{\"Name\":\"德育评价\",\"Code\":\"T_MoralEducation\",\"OrderNumber\":4},"
            + "{\"Name\":\"班级小助手\",\"Code\":\"T_Aide\",\"OrderNumber\":5},"
            + "{\"Name\":\"荣誉报告\",\"Code\":\"T_Honour\",\"OrderNumber\":6},"
            + "{\"Name\":\"扫一扫\",\"Code\":\"T_RichScan\",\"OrderNumber\":7},"
            + "{\"Name\":\"家校教育\",\"Code\":\"T_HomeSchool\",\"OrderNumber\":8},"
            + "{\"Name\":\"实物兑换\",\"Code\":\"T_PhysicalExchange\",\"OrderNumber\":9,\"PermissionCode\":\"Exchange_Manage\"},"
            + "{\"Name\":\"成长对话\",\"Code\":\"T_GrowthDialogue\",\"OrderNumber\":10}]}";

    /**
     * Only 自主管理 has children, a single 个人管理 entry.
     */
    static final String PARENT_MENU = "{\"Name\":\"首页\",\"Code\":\"P_Home\",\"ClientList\":["
            + "{\"Name\":\"成长报告\",\"Code\":\"P_GrowthReport\",\"OrderNumber\":1},"
            + "{\"Name\":\"家校互联\",\"Code\":\"P_HomeSchool\",\"OrderNumber\":2},"
            + "{\"Name\":\"作业管理\",\"Code\":\"P_TaskManagement\",\"OrderNumber\":3},"
            + "{\"Name\":\"自主管理\",\"Code\":\"P_OwnManger\",\"OrderNumber\":4,\"ClientList\":["
            + "{\"Name\":\"个人管理\",\"Code\":\"P_PersonalManagement\",\"OrderNumber\":1}]}]}";

    /** A head master who also teaches a course, with the growth compass module. */
    static UserBean teacher(StandInServer server) {
        // Type 1 with headMaster, a course flag and class c1 makes this user both head master and
        // course teacher.
        UserBean user = StandIn.user(server, "u1", 1);
        user.setTrueName("王老师");
        user.setIsHeadMaster("headMaster");
        user.setCoureTeacher(true);
        user.setClassId("c1");
        user.setClassName("一年级1班");
        // The permission string must match what the code being tested checks for; it is written
        // here as it stands.
        user.setPermissions("Growthcompass");
        user.save();
        StandIn.currentTerm("u1");
        // The menu is keyed by the same id u1, so it belongs to the user just saved.
        new FunctionMenu("u1", TEACHER_MENU).save();
        return user;
    }

    /** A parent (3) or student (2) of 小明 in 一年级1班, who may exchange points. */
    static UserBean parent(StandInServer server, int type) {
        // The type is passed through, so one helper covers both the parent and the student.
        UserBean user = StandIn.user(server, "p1", type);
        user.setTrueName("小明妈妈");
        user.setStudentId("st1");
        user.setStudentName("小明");
        user.setClassId("c1");
        user.setClassName("一年级1班");
        user.setGradeId("g1");
        // This permission is what lets the user exchange points, as the doc comment states.
        user.setPermissions("EvalutionScore_Exchange");
        user.save();
        StandIn.currentTerm("p1");
        new FunctionMenu("p1", PARENT_MENU).save();
        return user;
    }

    /** The banner's first page, laid out as the screen shows it. */
    static View firstBannerPage(ConvenientBanner banner) {
        ViewPager pager = banner.getViewPager();
        // Exact 480 by 200 specs, then a layout at the same size, give the pager a definite size
        // before its first child is read. getChildAt(0) is null if the pager has no pages.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        return pager.getChildAt(0);
    }

    /** Taps the main screen's circle tab and returns it. */
    static CircleFragment circleTab(MainActivity main) {
        main.findViewById(R.id.rbtn_friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first CircleFragment among the activity's fragments. get() throws if the tab
        // was not added.
        return (CircleFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof CircleFragment).findFirst().get();
    }

    /** The list of the circle's shown tab (its feed or my collection). */
    static RecyclerView circleList(CircleFragment circle) {
        // Idling first commits pending child fragment changes, so the hidden flags and views are
        // current.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment child : circle.getChildFragmentManager().getFragments()) {
            // The shown tab is the child that is not hidden and has a view. If several qualify,
            // the first in the manager's order wins.
            if (!child.isHidden() && child.getView() != null) return child.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no tab shown");
    }

    /** Forgets the saved account and the badge state, which outlive a test in the preferences' cache. */
    static void forget() {
        // Both named preference files are cleared, so a later test starts with no saved account
        // and no badge state.
        SPUtils.getInstance("Account").clear2();
        SPUtils.getInstance("tip").clear2();
    }
}
