package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.fragment.EducationalManagerFragment;
import com.albevik.growthcompass2.ui.fragment.GreenAndPersonalFragment;
import com.albevik.growthcompass2.ui.fragment.MoralManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The evaluation home tiles: MoralManagerFragment (type 2), EducationalManagerFragment (type 5) and
 * GreenAndPersonalFragment (other types). Each sits in a bare screen, made and listened to as their host
 * (MoralEducationActivity, see MoralEducationActivityTest) does; the positions it reports are 107 (evaluate a class),
 * 81 (results) and 481 (revoke).
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationHomeFragmentsTest {

    private StandInServer server;
    private FragmentHost host;
    private final List<Integer> picked = new ArrayList<>();

    @Before
    public void start() {
        server = StandIn.start("moral");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        SchoolData.weeks("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void show(Fragment fragment) {
        FragmentHost.fragment = fragment;
        host = Robolectric.buildActivity(FragmentHost.class).setup().get();
    }

    private void tapAll(int... ids) {
        for (int id : ids) host.findViewById(id).performClick();
        shadowOf(host).clickMenuItem(R.id.menu_commit); // 取消 (revoke)
    }

    @Test
    public void j187_moralTilesEvaluateSeeResultsMyRecordsAndRevoke() {
        // J187
        MoralManagerFragment fragment = MoralManagerFragment.newInstance(2);
        fragment.setActionListener(picked::add);
        show(fragment);
        tapAll(R.id.btn_start_moral, R.id.btn_start_result);
        assertEquals(List.of(107, 81, 481), picked);
        host.findViewById(R.id.btn_start_evaluations).performClick();
        assertEquals(EvaluationRecordByMeActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j188_educationalTilesEvaluateSeeResultsCourseReportAndRevoke() {
        // J188
        EducationalManagerFragment fragment = EducationalManagerFragment.newInstance(5);
        fragment.setListener(picked::add);
        show(fragment);
        tapAll(R.id.btn_start_educational, R.id.btn_start_classes);
        assertEquals(List.of(107, 81, 481), picked);
        host.findViewById(R.id.btn_start_course).performClick();
        Intent report = shadowOf(host).getNextStartedActivity();
        assertEquals(EducationalReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(5, report.getIntExtra("type", 0));
    }

    private RecyclerView ranking(int rows) {
        RecyclerView list = host.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void j189_showsTheTopStudentsForCourtesyAndTheTopClassesForCollective() {
        // J189: courtesy (4) ranks students, collective (6) classes
        show(GreenAndPersonalFragment.newInstance(4));
        RecyclerView list = ranking(3);
        StandIn.assertSent(server, "/fetchMoralTopByClass", "\"ActivityType\":4", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"");
        assertEquals(List.of("Amy", "Bob", "Cat"), ListRows.texts(list, R.id.item_moral_top_student));
        assertEquals("开启个人评价", ((TextView) host.findViewById(R.id.btn_start_moral)).getText().toString());

        show(GreenAndPersonalFragment.newInstance(6));
        list = ranking(2);
        StandIn.assertSent(server, "/fetchMoralTop", "\"ActivityType\":6");
        assertEquals(List.of("一(1)班", "一(2)班"), ListRows.texts(list, R.id.item_moral_top_class));
        assertEquals(List.of("", ""), ListRows.texts(list, R.id.item_moral_top_student));
        assertEquals("开启班级评价", ((TextView) host.findViewById(R.id.btn_start_moral)).getText().toString());
    }

    @Test
    public void j190_courtesyTilesEvaluateSeeResultsAndRevoke() {
        // J190
        GreenAndPersonalFragment fragment = GreenAndPersonalFragment.newInstance(4);
        fragment.setEvaluationListener(picked::add);
        show(fragment);
        tapAll(R.id.btn_start_moral, R.id.btn_start_result);
        assertEquals(List.of(107, 81, 481), picked);
    }
}
