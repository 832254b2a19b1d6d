package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.fragment.TeacherCompoiseReportFragment;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** A grade's class performance report (TeacherCompoiseReportFragment, as TeacherReportActivity shows it for a picked grade). */
@RunWith(RobolectricTestRunner.class)
public class TeacherCompoiseReportFragmentTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("ranking");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The values of the chart's data set at this index. */
    private static List<Float> values(RadarData data, int index) {
        IRadarDataSet set = data.getDataSetByIndex(index);
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) values.add(set.getEntryForIndex(i).getValue());
        return values;
    }

    @Test
    public void showsTheGradesMonthlyFocusAndEachClassAgainstTheAverage() {
        // J289
        FragmentHost.fragment = TeacherCompoiseReportFragment.newInstance("g1", "一年级");
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        StandIn.await(() -> ReportViews.rows(list).size() == 4);
        StandIn.assertSent(server, "/loadTeacherCompoiseReport", "\"SchoolId\":\"s1\"", "\"TermId\":\"t1\"",
                "\"GradeId\":\"g1\"");
        List<View> rows = ReportViews.rows(list);
        assertEquals("本月之星", ReportViews.rowText(rows.get(1), R.id.item_teacher_compoise_name));
        assertEquals("一(2)班", ReportViews.rowText(rows.get(1), R.id.item_teacher_compoise_class));
        assertEquals("进步最快", ReportViews.rowText(rows.get(2), R.id.item_teacher_compoise_name));

        List<View> classes = ReportViews.rows((RecyclerView) rows.get(3).findViewById(R.id.listview));
        assertEquals(1, classes.size());
        assertEquals("一(1)班", ReportViews.rowText(classes.get(0), R.id.item_teacher_compoise_foot_name));
        RadarChart radar = classes.get(0).findViewById(R.id.item_teacher_compoise_foot_radar);
        assertEquals(List.of(8.5f, 6f), values(radar.getData(), 0));
        assertEquals(List.of(7f, 7.5f), values(radar.getData(), 1));
        assertEquals("学业", radar.getXAxis().getValueFormatter().getFormattedValue(1, radar.getXAxis()));
    }
}
