/*
 * Drives SchoolPickAcitvity, opened with login credentials and a location, against a server
 * started with "school". The list starts with nearby schools from /getRoundSchools. A keyword
 * search, or the province, city and area picker, switches it to paged /getSchools results. Picking
 * a row shows the confirm item, which saves the school's base URL and finishes. The wheels and
 * spin helpers reach into the picker dialog: they find its NumberPickers by walking the view tree
 * and turn them through a private NumberPicker method so that listeners hear the change.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Picking the school server (opened by login answering 202). */
@RunWith(RobolectricTestRunner.class)
public class SchoolPickAcitvityTest {

    private StandInServer server;
    private SchoolPickAcitvity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("school");
        // The /getRoundSchools body in the first test must echo these latitude and longitude
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolPickAcitvity.class)
                .putExtra("username", "t1").putExtra("password", "123456")
                .putExtra("hasLocation", true).putExtra("longitude", 114.3).putExtra("latitude", 30.5);
        activity = Robolectric.buildActivity(SchoolPickAcitvity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Waits until the list shows these schools. */
    private void shows(String... names) {
        // Compares the whole list of names, so an extra row or a changed order keeps it waiting.
        StandIn.await(() -> ListRows.texts(list, R.id.item_school_name).equals(List.of(names)));
    }

    /**
     * Walks the tree depth-first and collects NumberPickers in layout order. The tests rely on
     * that order being province, city, area. A NumberPicker itself is not searched for nested
     * pickers.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    /** Turns a wheel to a value, telling its listener as a user's spin does. */
    private static void spin(NumberPicker wheel, int value) throws Exception {
        // setValueInternal is reached by reflection, and true is passed as its second argument so
        // the wheel notifies its change listener. A plain setValue call would not do this.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    @Test
    public void listsSchoolsNearMe() {
        // Each search test first waits for this initial nearby list, so a later wait cannot be met
        // by the first load still arriving.
        shows("Near School A", "Near School B");
        String body = StandIn.request(server, "/getRoundSchools").body;
        assertTrue(body, body.contains("\"Latitude\":30.5") && body.contains("\"Longitude\":114.3") && body.contains("\"TakeCount\":20"));
    }

    @Test
    public void searchesByKeywordPaged() {
        shows("Near School A", "Near School B");
        EditText search = activity.findViewById(R.id.edit_school);
        search.setText("一中");
        // The search fires on the editor's IME search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows("第一中学", "实验一中");
        assertTrue(StandIn.request(server, "/getSchools").body.contains("\"PageIndex\":1"));

        // Dragging from y 400 to 100 pulls up and loads the next page. The new row is appended
        // after the first page's two rows, and the request keeps the keyword with PageIndex 2.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end of the list
        shows("第一中学", "实验一中", "城关一中");
        String body = StandIn.request(server, "/getSchools").body;
        assertTrue(body, body.contains("\"SearchName\":\"一中\"") && body.contains("\"PageIndex\":2"));
    }

    @Test
    public void searchesByProvinceCityAndArea() throws Exception {
        shows("Near School A", "Near School B");
        activity.findViewById(R.id.text_not_fount).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // The indexes are wheel positions in the server's region data. The inline notes name the
        // entries they land on.
        spin(wheels.get(0), 1); // 广东省
        spin(wheels.get(1), 1); // 深圳市
        spin(wheels.get(2), 0); // 南山区
        // Confirming writes the three names into the search box, separated by spaces, and restarts
        // paging at page 1.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        shows("南山中学");
        assertEquals("广东省 深圳市 南山区", ((EditText) activity.findViewById(R.id.edit_school)).getText().toString());
        assertTrue(StandIn.request(server, "/getSchools").body.contains("\"PageIndex\":1"));
    }

    @Test
    public void picksSchoolAndSavesItsAddress() {
        shows("Near School A", "Near School B");
        // Nothing picked yet: no confirm to tap
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_commit).isVisible());
        // Tapping the second row selects it, and only then does the confirm item become visible.
        ListRows.row(list, 1).performClick();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_commit).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // Confirm stores the second school's address under baseUrl in the "url" preferences before
        // the activity finishes.
        assertEquals("http://school-b.example/api/", SPUtils.getInstance("url").getString("baseUrl"));
        assertTrue(activity.isFinishing());
    }
}
