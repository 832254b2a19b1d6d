/*
 * Opens ScanEvaluateActivity with the extras a parent's scan carries and checks that it sends the
 * evaluation without any tap, then shows success or the server's failure text in tv_content and
 * tv_result. start registers parent p1 with a student, whose id must appear in the request body.
 * The code id chosen in open decides the server's answer: q1 succeeds and q-old is refused. The
 * back arrow reopens the scanner and finishes this screen.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** A parent scans an evaluation code: the evaluation is sent at once and its outcome shown. */
@RunWith(RobolectricTestRunner.class)
public class ScanEvaluateActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        // In the "scanevaluate" setup, the reply to q1 supplies the course and evaluation names
        // shown in tv_result.
        server = StandIn.start("scanevaluate");
        UserBean parent = StandIn.user(server, "p1", 3);
        // The student is set and saved after user(), so the StudentId sent comes from this stored
        // parent.
        parent.setStudentId("st1");
        parent.setStudentName("小明");
        parent.save();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As RqCodeCaptureActivity opens it for a parent's scan. */
    private ScanEvaluateActivity open(String codeId) {
        // Only codeId varies between tests; every other extra repeats what RqCodeCaptureActivity
        // passes for a parent's scan.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanEvaluateActivity.class)
                .putExtra("titleStr", "扫一扫").putExtra("activityId", "a1").putExtra("codeId", codeId)
                .putExtra("codeType", 2).putExtra("courseId", "c1").putExtra("schoolId", "s1")
                .putExtra("indexId", "i1").putExtra("termId", "t1");
        return Robolectric.buildActivity(ScanEvaluateActivity.class, intent).setup().get();
    }

    private String text(ScanEvaluateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void evaluationIsSentAndSuccessShown() {
        ScanEvaluateActivity activity = open("q1");
        // The request goes out as soon as the screen opens, so the test waits until the reply
        // fills tv_content.
        StandIn.await(() -> !text(activity, R.id.tv_content).isEmpty());
        assertEquals("评价成功", text(activity, R.id.tv_content));
        assertEquals("小明 在 \"数学\" 中的评价 \"认真听讲\" 已提交", text(activity, R.id.tv_result));
        // The body is checked by substring, so field order and any extra fields do not matter;
        // note that indexId is sent as LastIndexId.
        String body = server.requests().get(0).body;
        assertEquals("/getScanEvaluate", server.requests().get(0).path);
        for (String field : new String[]{"\"CodeId\":\"q1\"", "\"CodeType\":2", "\"ActivityId\":\"a1\"", "\"CourseId\":\"c1\"",
                "\"SchoolId\":\"s1\"", "\"LastIndexId\":\"i1\"", "\"TermId\":\"t1\"", "\"StudentId\":\"st1\""}) {
            assertTrue(body, body.contains(field));
        }
    }

    @Test
    public void expiredCodeShowsTheServerMessage() {
        // For q-old the server refuses the code, and its message is shown as is in tv_result.
        ScanEvaluateActivity activity = open("q-old");
        StandIn.await(() -> !text(activity, R.id.tv_content).isEmpty());
        assertEquals("评价失败", text(activity, R.id.tv_content));
        assertEquals("二维码已失效", text(activity, R.id.tv_result));
    }

    @Test
    public void backArrowScansAgain() {
        ScanEvaluateActivity activity = open("q1");
        // Clicks the toolbar's navigation arrow, which starts a new scan rather than simply going
        // back.
        UiTaps.navigateUp(activity.toolbar);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RqCodeCaptureActivity.class.getName(), next.getComponent().getClassName());
        // The scanner gets the same title that open passed in, so a repeated scan keeps its title.
        assertEquals("扫一扫", next.getStringExtra("title"));
        assertTrue(activity.isFinishing());
    }
}
