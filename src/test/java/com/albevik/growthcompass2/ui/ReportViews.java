package com.albevik.growthcompass2.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.widget.RoundProgressBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test support for the report screens: held-back requests, list rows, popup picks and chart entries. */
final class ReportViews {

    private ReportViews() {
    }

    /** Holds every request back until {@link #settle} lets the ones waiting go (the app's network calls run on Rx's io scheduler). */
    static TestScheduler holdNetwork() {
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        return network;
    }

    /** Lets the screen's pending work send its requests, lets them go and hands their answers to the screen. */
    static void settle(TestScheduler network) {
        shadowOf(Looper.getMainLooper()).idle();
        network.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows (headers and footers included), laid out tall enough to hold them all. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The text of this view in the row, null while the row has none (a list being replaced). */
    static String rowText(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The report list's rows by title: the pie header, a pie per index, the bar footer. */
    static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            int id = row.findViewById(R.id.item_head_title) != null ? R.id.item_head_title
                    : row.findViewById(R.id.item_foot_title) != null ? R.id.item_foot_title : R.id.item_report_title;
            titles.add(rowText(row, id));
        }
        return titles;
    }

    /** The list of the list popup shown last, which must still be showing. */
    private static RecyclerView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup == null ? null : popup.getContentView().findViewById(R.id.recyclerView);
        if (list == null || !popup.isShowing()) throw new AssertionError("no list popup showing");
        return list;
    }

    /** Taps the item at this position of the list popup showing. */
    static void pickFromPopup(int position) {
        rows(popupList()).get(position).performClick();
    }

    /** The texts the list popup showing lists. */
    static List<String> popupItems() {
        List<String> items = new ArrayList<>();
        for (View row : rows(popupList())) {
            items.add(((TextView) row.findViewById(R.id.item_simple_textview)).getText().toString());
        }
        return items;
    }

    /** The pie's slices as "label=value". */
    static List<String> slices(PieChart chart) {
        List<String> slices = new ArrayList<>();
        if (chart.getData() == null) return slices;
        IPieDataSet set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            slices.add(set.getEntryForIndex(i).getLabel() + "=" + set.getEntryForIndex(i).getValue());
        }
        return slices;
    }

    /** The bars as "axis label=value", the label being what the x axis writes under the bar. */
    static List<String> bars(BarChart chart) {
        List<String> bars = new ArrayList<>();
        XAxis axis = chart.getXAxis();
        IBarDataSet set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            bars.add(axis.getValueFormatter().getFormattedValue(e.getX(), axis) + "=" + e.getY());
        }
        return bars;
    }

    /** The figure a ring shows in its centre. */
    static String centerText(RoundProgressBar ring) throws ReflectiveOperationException {
        Field text = RoundProgressBar.class.getDeclaredField("centerText");
        text.setAccessible(true);
        return (String) text.get(ring);
    }
}
