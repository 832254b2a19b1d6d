/*
 * Runs MoralEducationActivity the way the home page opens it, then walks its pages. Each test
 * starts the server with the "moral" answers and a signed-in user u1, then opens the activity
 * through host. It drives the activity with clicks and checks three things: the action bar title,
 * the fragment holding container_moral, and the request bodies the server recorded. host and idle
 * are package-visible and static so the fragment tests can reach the same form. Those tests use
 * host in the same order: the start tile, then a class row.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** The evaluation home (MoralEducationActivity) as the home page opens it, with its pages pushed in turn. */
@RunWith(RobolectricTestRunner.class)
public class MoralEducationActivityTest {

    private StandInServer server;
    /**
     * Replaced on every open call, so a test that opens twice goes on checking only the latest
     * activity.
     */
    private MoralEducationActivity activity;

    @Before
    public void start() {
        server = StandIn.start("moral");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        SchoolData.weeks("u1");
        // Each grade is written as id, name, then its classes as id=name. The class page first
        // lists g1's two classes; picking g2 leaves only 二(1)班.
        SchoolData.grades("u1", "g1:一年级:c1=一(1)班,c2=一(2)班", "g2:二年级:c3=二(1)班");
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open(int type, String title) {
        activity = host(type, title);
    }

    /** The evaluation home as the home page's tile opens it: its type and, unless null, the tile's name as title. */
    static MoralEducationActivity host(int type, String title) {
        // isScan is always false here, and the type picks the home's first page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoralEducationActivity.class)
                .putExtra("evaluationType", type).putExtra("isScan", false);
        if (title != null) intent.putExtra("title", title);
        // setup() takes the activity through create, start and resume. idle() then runs the
        // main-looper work those steps posted, so the first page and the title are in place when
        // this returns.
        MoralEducationActivity activity = Robolectric.buildActivity(MoralEducationActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Robolectric queues posted main-thread work until the looper is idled. Tests call this
        // after every click that pushes or pops a page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        // String.valueOf turns a missing title into "null" instead of throwing, which lets await
        // polls compare it safely.
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    private Fragment page() {
        // Always reads whichever fragment currently sits in container_moral, so it follows each
        // push and pop.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_moral);
    }

    @Test
    public void opensTheHomeForMoralEducationalCourtesyOrCollective() {
        // the title by type unless the caller gives one
        open(2, null);
        assertEquals("德教管理", title());
        assertTrue(page() instanceof MoralManagerFragment);
        open(5, null);
        assertEquals("教务评价", title());
        assertTrue(page() instanceof EducationalManagerFragment);
        open(6, "好集体");
        assertEquals("好集体", title());
        assertTrue(page() instanceof GreenAndPersonalFragment);
        // Only type 6 is checked for its opening request, which carries the type as ActivityType.
        StandIn.assertSent(server, "/fetchMoralTop", "\"ActivityType\":6");
    }

    @Test
    public void picksAGradeAndClassToOpenItsIndexForm() {
        // the class page lists the first grade's classes; the grade picker changes them
        open(2, null);
        activity.findViewById(R.id.btn_start_moral).performClick();
        idle();
        assertEquals("选择班级", title());
        RecyclerView classes = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("一(1)班", "一(2)班"), ListRows.texts(classes, R.id.tv_time));
        // The grade filter is a menu item's action view, reached through the shadow's options
        // menu. It shows the placeholder 年级 until a grade is picked.
        TextView filter = (TextView) shadowOf(activity).getOptionsMenu().findItem(R.id.menu_filter_grade).getActionView();
        assertEquals("年级", filter.getText().toString());
        filter.performClick();
        assertEquals(List.of("一年级", "二年级"), UiTaps.offered(1));
        // Item 1 of wheel 0 is 二年级, so the list is rebuilt in place with g2's single class.
        UiTaps.pick(0, 1);
        assertEquals(List.of("二(1)班"), ListRows.texts(classes, R.id.tv_time));
        // a moral class goes to its index form, titled with the class
        ListRows.row(classes, 0).performClick();
        // The tap first posts an evaluation for grade g2. The index request that follows carries
        // act2 and peo2, values the test never supplies, so they come from the server's answers.
        StandIn.assertSent(server, "/postEvaluation", "\"SchoolOrganizationId\":\"g2\"", "\"ActivityType\":2", "\"UserId\":\"u1\"");
        StandIn.await(() -> "二(1)班".equals(title()));
        StandIn.assertSent(server, "/fetchIndexes", "\"ActivityId\":\"act2\"", "\"ObjectId\":\"peo2\"", "\"GradeId\":\"g2\"");
        // Back pops the form and brings back the class page's title.
        activity.onBackPressed();
        idle();
        assertEquals("选择班级", title());
    }

    @Test
    public void routesACourtesyClassToTheDailyManager() {
        // courtesy (4) opens the daily manager for the class
        open(4, null);
        // Row 1 is 一(2)班, which is why the started intent carries c2.
        evaluateClassRow(1);
        Intent daily = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyManagerActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals(4, daily.getIntExtra("evaluationType", 0));
        assertEquals("c2", daily.getStringExtra("classId"));
        assertEquals("一(2)班", daily.getStringExtra("className"));
        assertEquals("u1", daily.getStringExtra("teacherId"));
        // The courtesy class starts a separate activity instead of pushing a page, so the home
        // stays on the class page.
        assertEquals("选择班级", title());
    }

    @Test
    public void routesAnEducationalClassToItsCourseTableAndACourseToItsForm() {
        // educational (5) shows the class's course table; a course opens the form titled class+course
        open(5, null);
        activity.findViewById(R.id.btn_start_educational).performClick();
        idle();
        ListRows.row(activity.findViewById(R.id.recyclerView), 0).performClick();
        // The table fills in after its request returns, so this waits for both the class title and
        // a row 2 in the table.
        StandIn.await(() -> "一(1)班".equals(title()) && cell(2, 1) != null);
        StandIn.assertSent(server, "/fetchClassCourseTables", "\"ClassId\":\"c1\"", "\"WeekNo\":2");
        cell(2, 1).performClick(); // Class 3 Math
        idle();
        // Class and course are joined with no separator.
        assertEquals("Class 3Math", title());
        StandIn.await(() -> activity.findViewById(R.id.expandListview) != null && names().size() == 7);
        StandIn.assertSent(server, "/fetchTeacherIndexes", "\"ActivityId\":\"act1\"");
        // Row 1 is the first index of the first group; checking it is what lets the commit go
        // through.
        rows().get(1).findViewById(R.id.item_moral_check).performClick();
        activity.findViewById(R.id.btn_commit).performClick();
        StandIn.assertSent(server, "/postCreateEvaluation", "\"CourseId\":\"m1\"", "\"objectids\":\"c1\"");
    }

    /** The course table's view at row r, column c (row 0: the week names, column 0: the lesson numbers). */
    private View cell(int r, int c) {
        ViewGroup panel = activity.findViewById(R.id.excelPanel);
        // A missing panel gives null instead of failing, so await can keep polling until the table
        // is inflated.
        if (panel == null) return null;
        // The table's rows sit three single-child levels under the panel's first child. A change
        // in the panel's view nesting breaks this path.
        ViewGroup table = (ViewGroup) ((ViewGroup) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).getChildAt(0);
        // A row past the current count also gives null, for the same polling reason.
        return table.getChildCount() <= r ? null : ((ViewGroup) table.getChildAt(r)).getChildAt(c);
    }

    private void evaluateClassRow(int row) {
        // Courtesy uses the moral start tile, so this helper serves type 4 as well.
        activity.findViewById(R.id.btn_start_moral).performClick();
        idle();
        ListRows.row(activity.findViewById(R.id.recyclerView), row).performClick();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** The form's laid-out rows: a group's title, an index as its name, or the add row's text. */
    private List<View> rows() {
        ExpandableListView list = activity.findViewById(R.id.expandListview);
        // The list creates child views only during layout, and only for rows that fit on screen.
        // The fixed 480 by 4000 size lays out every row of the short test trees.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) {
            TextView title = row.findViewById(R.id.item_moral_title);
            TextView added = row.findViewById(R.id.item_moral_added);
            // Group headers have item_moral_title. Add rows show item_moral_added. Index rows hide
            // item_moral_added and are named by their check's text.
            names.add((title != null ? title : added.getVisibility() == View.VISIBLE ? added
                    : (TextView) row.findViewById(R.id.item_moral_check)).getText().toString());
        }
        return names;
    }

    @Test
    public void editsAnIndexsCommentAndAddsACustomSubIndexToTheForm() {
        // a moral class's form; the date subtitle comes back after each page
        open(2, null);
        activity.findViewById(R.id.btn_start_moral).performClick();
        idle();
        ListRows.row(activity.findViewById(R.id.recyclerView), 0).performClick();
        StandIn.await(() -> activity.findViewById(R.id.expandListview) != null && names().size() == 7);
        // Kept so the test can show that the subtitle comes back unchanged after the pushed pages.
        CharSequence date = activity.getSupportActionBar().getSubtitle();

        rows().get(1).findViewById(R.id.item_moral_edit).performClick(); // 主动问好, not checked yet
        idle();
        assertEquals("评价记录", title());
        // The comment page clears the date subtitle while it is shown.
        assertEquals(null, activity.getSupportActionBar().getSubtitle());
        ((EditText) activity.findViewById(R.id.index_title)).setText("帮老师拿教具");
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        idle();
        assertEquals("一(1)班", title());
        assertEquals(date, activity.getSupportActionBar().getSubtitle());
        // Committing a comment checks that index on the form.
        assertTrue(((CheckBox) rows().get(1).findViewById(R.id.item_moral_check)).isChecked()); // the index commented on
        // Check-all then covers the group's other index, 乱扔垃圾, as well.
        rows().get(0).findViewById(R.id.item_moral_checkall).performClick(); // then all of 文明礼貌

        rows().get(3).findViewById(R.id.item_moral_added).performClick(); // +添加自定义输入 of 文明礼貌
        idle();
        assertEquals("添加指标", title());
        ((EditText) activity.findViewById(R.id.et_name)).setText("扶起同学");
        ((EditText) activity.findViewById(R.id.et_index_score)).setText("2");
        activity.findViewById(R.id.btn_index).performClick();
        StandIn.await(() -> "一(1)班".equals(title()));
        // ZBMC carries the name typed on the add page.
        StandIn.assertSent(server, "/postCustomIndex", "\"ZBMC\":\"扶起同学\"", "\"LSZB\":\"p1\"", "\"ActivityType\":2");
        idle();
        // The new index goes in before its group's add row, which moves 卫生 from position 4 to 5.
        assertEquals(List.of("文明礼貌", "主动问好", "乱扔垃圾", "扶起同学", "+添加自定义输入", "卫生", "桌面整洁", "+添加自定义输入"), names());

        activity.findViewById(R.id.btn_commit).performClick();
        // The checked indexes travel as a JSON string inside the body, so their quotes arrive
        // escaped. i1 carries the comment, and i2 is sent because of check-all.
        StandIn.assertSent(server, "/postCreateEvaluation", "\\\"IndexId\\\":\\\"i1\\\"", "帮老师拿教具", "\\\"IndexId\\\":\\\"i2\\\"");
        StandIn.await(() -> "选择班级".equals(title())); // saved: back on the class page
        // After the save the class page shows no subtitle.
        assertEquals(null, activity.getSupportActionBar().getSubtitle());
    }
}
