/*
 * Drives DynamicDetailActivity under Robolectric against a StandInServer, one feed item at a time.
 * Each test builds a DiaryInfo, hands it to open as the "data" extra, then reads the toolbar title
 * and TextViews through text and checks what reached /submitDynamicText. start has to run first,
 * because it starts the server and saves the teacher u1 with class c1 and the current term.
 * Counters are polled with StandIn.await because the server's answers come back asynchronously, so
 * a single immediate read could see the old value.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.StandInServer;

/** One feed item, opened from the circle feed or the collection with the item as "data". */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    private StandInServer server;
    private DynamicDetailActivity activity;

    @Before
    public void start() {
        // Every test gets a fresh server started with "circle/space", which stop shuts down again,
        // so requests recorded by one test never leak into another.
        server = StandIn.start("circle/space");
        UserBean teacher = StandIn.user(server, "u1", 1);
        // The class id is set and then save is called, so u1 is stored with class c1 before any
        // activity is built.
        teacher.setClassId("c1");
        teacher.save();
        StandIn.currentTerm("u1");
    }

    @After
    public void stop() {
        // RxJavaPlugins.reset clears every hook set on RxJava's plugins, so a network held by
        // ReportViews.holdNetwork in one test cannot slow the next one.
        RxJavaPlugins.reset();
        server.stop();
    }

    private void open(DiaryInfo item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("data", item);
        // setup takes the activity through create, start and resume, so any request sent on
        // opening has already gone out when open returns.
        activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
    }

    private static DiaryInfo award() {
        DiaryInfo item = new DiaryInfo();
        item.setId("d4");
        // Dynamic type 3 is the award notice checked in the tests below; the album test uses type
        // 5 to take the other branch.
        item.setDynamicType(3);
        item.setMemberType(1);
        item.setClassName("一年级1班");
        item.setUserName("李小明");
        item.setTitle("三好学生");
        item.setContent("期中表彰");
        item.setCreateTime("2024-10-09T10:00:00");
        // These starting counts give the expected values: 5 likes become "6" after a like, 2
        // collections become "3", and 9 views become "10" once the view is recorded.
        item.setThumbNum(5);
        item.setLikeNum(2);
        item.setViewNum(9);
        item.setAttachmentList(new ArrayList<>());
        return item;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void readsAnAwardNoticeAndRecordsTheView() {
        open(award());
        assertEquals("获奖通知详情", activity.getSupportActionBar().getTitle().toString());
        assertEquals("获奖通知", text(R.id.tv_name));
        // The title is put together from the item's class name, user name and title, which is why
        // award sets all three.
        assertEquals("恭喜一年级1班李小明获得了三好学生称号", text(R.id.tv_title));
        assertEquals("期中表彰", text(R.id.tv_content));
        // Opening an award sends one view record, ActionType 3, for object d4 with ObjecType 3.
        StandIn.assertSent(server, "/submitDynamicText", "\"ActionType\":3", "\"ObjectId\":\"d4\"", "\"ObjecType\":3");
        StandIn.await(() -> text(R.id.tv_browse).equals("10"));
    }

    @Test
    public void likesAndCollectsTheItem() {
        open(award());
        StandIn.await(() -> text(R.id.tv_browse).equals("10"));
        activity.findViewById(R.id.tv_zan).performClick();
        StandIn.await(() -> StandIn.requests(server, "/submitDynamicText").size() == 2);
        StandIn.assertSent(server, "/submitDynamicText", "\"ActionType\":1", "\"ObjectId\":\"d4\"");
        // The like's answer raises tv_zan from 5 to 6; the wait comes before the next tap so the
        // two requests can be counted in order as 2 and then 3.
        StandIn.await(() -> text(R.id.tv_zan).equals("6"));
        activity.findViewById(R.id.tv_collcetioc).performClick();
        StandIn.await(() -> StandIn.requests(server, "/submitDynamicText").size() == 3);
        StandIn.assertSent(server, "/submitDynamicText", "\"ActionType\":2");
        StandIn.await(() -> text(R.id.tv_collcetioc).equals("3"));
        // A like or a collection must not change the view count, so the value reached at opening
        // is still shown.
        assertEquals("10", text(R.id.tv_browse));
    }

    @Test
    public void aRefusedLikeLeavesTheCounter() {
        // when the server refuses the like
        DiaryInfo item = award();
        // A different id, d9, is used so this like can be told apart from the d4 likes in the
        // other tests.
        item.setId("d9");
        open(item);
        StandIn.await(() -> text(R.id.tv_browse).equals("10"));
        // The held scheduler keeps the like's answer back until settle runs it, so the assertions
        // read the counter only after the refused answer has been handled.
        TestScheduler network = ReportViews.holdNetwork();
        activity.findViewById(R.id.tv_zan).performClick();
        ReportViews.settle(network);
        StandIn.assertSent(server, "/submitDynamicText", "\"ActionType\":1", "\"ObjectId\":\"d9\"");
        // After the refusal the counter still shows the starting 5, because no increase has been
        // applied.
        assertEquals("5", text(R.id.tv_zan));
    }

    @Test
    public void opensTheClassAlbumOfAnAlbumUpdate() {
        DiaryInfo item = new DiaryInfo();
        item.setId("d2");
        item.setDynamicType(5);
        item.setUserId("t1");
        item.setUserType(1);
        item.setUserName("王老师");
        // The trailing comma in "c1," is kept, and the album intent passes it on exactly like
        // that.
        item.setClassIds("c1,");
        item.setClassName("一年级1班");
        item.setCreateTime("2024-10-08T10:00:00");
        item.setAttachmentList(new ArrayList<>());
        open(item);
        assertEquals("班级相册详情", activity.getSupportActionBar().getTitle().toString());
        // For an album update the title wraps the class name in 【】 after a fixed prefix, and
        // ll_show is hidden.
        assertEquals("更新了相册【一年级1班】", text(R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_show).getVisibility());
        activity.findViewById(R.id.tv_title).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        VisitorBean visitor = (VisitorBean) album.getSerializableExtra("visitor");
        assertEquals("t1", visitor.getUserId());
        // The visitor carries the author's user id and the item's class ids, not the signed-in
        // teacher's.
        assertEquals("c1,", visitor.getClassId());
        assertEquals(0, StandIn.requests(server, "/submitDynamicText").size()); // album items record no view
    }
}
