/*
 * Tests the three record screens against the server StandIn.start("moral") returns. Setup saves
 * user u1, the current term, the school weeks and one grade with classes c1 and c2. openMine()
 * builds the records screen and waits for its first two rows. Week and class picks each reload
 * from page 1, and pulling up fetches the next page. Opening a row passes its id to the detail
 * screen, and the class screen takes its period, class and activity type from extras.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/**
 * Evaluation records: my moral evaluation records (EvaluationRecordByMeActivity, opened from the moral tiles without
 * extras), one record (EvaluationRecordDetailActivity, opened from it with the record's id) and a class's records
 * (EvaluationRecordByClassActivity, opened from the result lists with the period and class).
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationRecordActivitiesTest {

    private StandInServer server;

    @Before
    public void start() {
        server = StandIn.start("moral");
        StandIn.user(server, "u1", 1);
        StandIn.currentTerm("u1");
        SchoolData.weeks("u1");
        SchoolData.grades("u1", "g1:一年级:c1=一(1)班,c2=一(2)班");
    }

    @After
    public void stop() {
        server.stop();
    }

    private EvaluationRecordByMeActivity openMine() {
        EvaluationRecordByMeActivity activity = Robolectric.buildActivity(EvaluationRecordByMeActivity.class).setup().get();
        // Two rows on page 1 mark the first load as done.
        StandIn.await(() -> records(activity).size() == 2);
        return activity;
    }

    private static List<String> records(android.app.Activity activity) {
        return ListRows.texts(activity.findViewById(R.id.recyclerView), R.id.evaluation_record_content);
    }

    @Test
    public void listsMyRecordsOfTheCurrentWeekPaged() {
        // the current week is week 2; a pull up brings page 2
        EvaluationRecordByMeActivity activity = openMine();
        assertEquals("第2周", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        // The current week is sent as its begin and end dates from the saved weeks, along with
        // ActivityType 2 and the user, term and school saved in setup.
        StandIn.assertSent(server, "/fetchEvaluationRecords", "\"ActivityType\":2", "\"BeginDate\":\"20240909\"",
                "\"EndDate\":\"20240915\"", "\"UserId\":\"u1\"", "\"TermId\":\"t1\"", "\"SchoolId\":\"s1\"", "\"PageIndex\":1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(List.of("一(1)班\t文明礼貌", "一(2)班\t纪律"), records(activity));
        // The score text joins the score and an attachment label with a tab; the second record has
        // no attachment, so nothing follows its tab.
        assertEquals(List.of("2.0\t图片", "-1.5\t"), ListRows.texts(list, R.id.evaluation_record_score));
        assertEquals(List.of("2024-09-10 08:30", "2024-09-11 14:05"), ListRows.texts(list, R.id.evaluation_record_time));
        assertEquals(List.of("2024-09-10", "2024-09-11"), ListRows.texts(list, R.id.evaluation_record_evaluation_time));

        // The pull up asks for page 2, which adds one row for a total of three.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> records(activity).size() == 3);
        assertEquals("一(1)班\t卫生", records(activity).get(2));
    }

    @Test
    public void filtersMyRecordsByWeekAndClass() {
        // only begun weeks are offered; each pick, made after a pull up, starts again at page 1
        EvaluationRecordByMeActivity activity = openMine();
        // Pulling up first proves that a pick resets paging: the week pick below goes out as
        // PageIndex 1, not 3.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up: page 2
        StandIn.await(() -> records(activity).size() == 3);
        activity.findViewById(R.id.tv_time).performClick();
        assertEquals(List.of("第1周", "第2周"), ReportViews.popupItems());
        // Position 0 is week 1, whose begin and end dates are sent with PageIndex 1; the list
        // becomes that week's single record.
        ReportViews.pickFromPopup(0);
        StandIn.await(() -> records(activity).equals(List.of("一(1)班\t纪律")));
        assertEquals("第1周", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        StandIn.assertSent(server, "/fetchEvaluationRecords", "\"BeginDate\":\"20240902\"", "\"EndDate\":\"20240908\"", "\"PageIndex\":1");
        // A pull up within the picked week fetches its page 2 and brings the row count to two.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // the week's page 2
        StandIn.await(() -> records(activity).size() == 2);

        shadowOf(activity).clickMenuItem(R.id.menu_filter);
        assertEquals(List.of("一(1)班", "一(2)班"), UiTaps.offered(2));
        UiTaps.pick(0, 0, 1);
        StandIn.await(() -> records(activity).equals(List.of("一(2)班\t卫生")));
        // The class pick sends SchoolOrganizationId c2, keeps week 1's begin date and starts again
        // at page 1.
        StandIn.assertSent(server, "/fetchEvaluationRecords", "\"SchoolOrganizationId\":\"c2\"", "\"BeginDate\":\"20240902\"", "\"PageIndex\":1");
    }

    @Test
    public void opensARecordsDetail() {
        EvaluationRecordByMeActivity activity = openMine();
        ListRows.row(activity.findViewById(R.id.recyclerView), 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluationRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 carries the id r2, which goes to the detail screen as the id extra.
        assertEquals("r2", detail.getStringExtra("id"));
    }

    @Test
    public void showsOneRecordWithItsAttachments() {
        EvaluationRecordDetailActivity activity = Robolectric.buildActivity(EvaluationRecordDetailActivity.class,
                new Intent().putExtra("id", "r2")).setup().get();
        TextView index = activity.findViewById(R.id.tv_record_index);
        // The index text appears only after fetchEvaluationRecordDetail returns, so it is awaited
        // before the other fields are read.
        StandIn.await(() -> index.getText().toString().equals("一(2)班\t纪律"));
        StandIn.assertSent(server, "/fetchEvaluationRecordDetail", "\"Id\":\"r2\"");
        assertEquals("评价详情", activity.getSupportActionBar().getTitle().toString());
        assertEquals("-1.5", ((TextView) activity.findViewById(R.id.tv_record_score)).getText().toString());
        assertEquals("课间追逐", ((TextView) activity.findViewById(R.id.tv_record_content)).getText().toString());
        assertEquals("2024-09-11 14:05", ((TextView) activity.findViewById(R.id.tv_record_time)).getText().toString());
        // The record's single attachment fills the upload list with one item.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.upload_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void listsAClassesRecordsOfAPeriodWithPhotosPaged() {
        // as the moral results open it
        Intent intent = new Intent().putExtra("beginDate", "20240902").putExtra("endDate", "20240908")
                .putExtra("classId", "c1").putExtra("className", "一(1)班").putExtra("peroidName", "第1周")
                .putExtra("activityType", 2);
        // The period, class and activity type all come from extras; the screen has no filter of
        // its own.
        EvaluationRecordByClassActivity activity = Robolectric.buildActivity(EvaluationRecordByClassActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_evaluation_record_by_class_index).size() == 2);
        StandIn.assertSent(server, "/fetchEvaluationRecordsByClass", "\"ActivityType\":2", "\"BeginDate\":\"20240902\"",
                "\"EndDate\":\"20240908\"", "\"SchoolOrganizationId\":\"c1\"", "\"ClassId\":\"c1\"", "\"SchoolId\":\"s1\"");
        assertEquals("一(1)班", activity.getSupportActionBar().getTitle().toString());
        assertEquals("第1周", activity.getSupportActionBar().getSubtitle().toString());
        // The time row ll_time is hidden, and the period name shows as the subtitle under the
        // class name.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_time).getVisibility());
        // Scores carry an explicit sign, so a positive 2.0 shows as +2.0.
        assertEquals(List.of("+2.0", "-1.0"), ListRows.texts(list, R.id.item_evaluation_record_by_class_score));
        assertEquals("王老师\t\t2024-09-02", ListRows.texts(list, R.id.item_evaluation_record_by_class_time).get(0));
        View first = ListRows.row(list, 0);
        assertEquals("主动问好", ((TextView) first.findViewById(R.id.item_evaluation_record_by_class_description)).getText().toString());
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.upload_recycler)).getAdapter().getItemCount());
        // Row 1 has no description, so its view is GONE rather than shown empty.
        assertEquals(View.GONE, ListRows.row(list, 1).findViewById(R.id.item_evaluation_record_by_class_description).getVisibility());

        // The pull up fetches page 2, which takes the list from two rows to three.
        UiTaps.drag(activity.findViewById(R.id.refreshLayout), 400, 100); // pull up at the end
        StandIn.await(() -> ListRows.texts(list, R.id.item_evaluation_record_by_class_index).size() == 3);
    }
}
