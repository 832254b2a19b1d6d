/*
 * Opens CommentsManagerActivity for user type 1 in class c1 with the server seeded from "clubs",
 * and checks the student list, the web form a row opens and the year-comment request. Setup turns
 * the stored term into term type 2 before building the activity, then waits for two students and
 * for the year button to be the only enabled one.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StandInServer;

/** End-of-term comments for a head teacher's class (opened from evaluation management, no extras). */
@RunWith(RobolectricTestRunner.class)
public class CommentsManagerActivityTest {

    private StandInServer server;
    private CommentsManagerActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        server = StandIn.start("clubs");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
        // findLast returns the term StandIn.currentTerm just stored; it is changed and saved
        // before the activity is built so the activity finds term type 2.
        TermBean term = DataSupport.findLast(TermBean.class);
        term.setTermType(2); // the second term closes the school year
        term.save();
        activity = Robolectric.buildActivity(CommentsManagerActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> ListRows.texts(list, R.id.item_comment_student_name).size() == 2);
        // Polled rather than asserted at once, so updates the activity applies after setup have
        // time to land.
        StandIn.await(() -> activity.findViewById(R.id.tv_comments_year).isEnabled()
                && !activity.findViewById(R.id.tv_comments_term).isEnabled()); // both views start enabled
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheClassAndWhichCommentsAreOpen() {
        assertEquals("评语管理", activity.toolbar.getTitle().toString());
        assertEquals(List.of("李雷", "韩梅梅"), ListRows.texts(list, R.id.item_comment_student_name));
    }

    @Test
    public void writesAStudentsCommentOnTheWebForm() {
        // Row 1 is the second student; the expected query string names st2, teacher u1 with their
        // name, and class c1 in that exact order, so any reordering of the fields fails the match.
        ListRows.row(list, 1).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/html/views/CommentAdd.html", page.getStringExtra("url"));
        assertEquals("studengId=st2&createUserId=u1&createUserName=Name u1&classId=c1", page.getStringExtra("request"));
    }

    @Test
    public void generatesTheYearsComments() {
        activity.findViewById(R.id.tv_comments_year).performClick();
        // Waiting for the toast first means the request has been recorded by the time its body is
        // read.
        StandIn.await(() -> "已生成学年评语".equals(ShadowToast.getTextOfLatestToast()));
        String body = StandIn.request(server, "/fetchCommentText").body;
        // The body is the failure message, so a mismatch prints what was actually sent.
        assertTrue(body, body.contains("\"CommentPeriodType\":3") && body.contains("\"CreateUserName\":\"Name u1\""));
    }
}
