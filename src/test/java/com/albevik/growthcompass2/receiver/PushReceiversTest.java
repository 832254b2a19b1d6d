package com.albevik.growthcompass2.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.HomeworkActivity;
import com.albevik.growthcompass2.ui.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import server.StandInServer;

/** The push receivers, as JPush reaches them: its broadcasts to the app, and its tag and alias results. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private StandInServer server;
    private Application app;

    @Before
    public void start() {
        server = StandIn.start("hub/circle");
        app = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Broadcasts a push event to the app, as JPush does. */
    private void push(Intent event) {
        // The package and the package-named category make the intent reach the app's own receivers
        // the way a push event would.
        app.sendBroadcast(event.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        // sendBroadcast only queues delivery; idling the main looper runs the receivers before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> logged() {
        // Keeps only each entry's message text, dropping its tag and level.
        return ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private Intent tapped(String extra) {
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // getNextStartedActivity removes the intent it returns, so each tap sees only the activity
        // it started itself, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void logsRegistrationMessageAndConnectionEvents() {
        push(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-7"));
        push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "明天放假"));
        push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 42));
        push(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
        List<String> logged = logged();
        assertTrue(logged.toString(), logged.contains("[JpushReceiver] 接收Registration Id : reg-7"));
        assertTrue(logged.contains("[JpushReceiver] 接收到推送下来的自定义消息: 明天放假"));
        assertTrue(logged.contains("[JpushReceiver] 接收到推送下来的通知的ID: 42"));
        // The connection message has no space after the tag, so the expected string is joined the
        // same way.
        assertTrue(logged.contains("[JpushReceiver]" + JPushInterface.ACTION_CONNECTION_CHANGE + " connected state change to true"));
        // The receiver also logs each extra as a key and value pair, and that is where the
        // notification id shows up.
        assertTrue(logged.stream().anyMatch(l -> l.contains("key:" + JPushInterface.EXTRA_NOTIFICATION_ID + ", value:42")));
        // None of these four events starts an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void opensHomeworkOrSchoolNoticeWhenTapped() {
        // With user p1 of type 3 stored, a homework tap opens HomeworkActivity.
        StandIn.user(server, "p1", 3);
        Intent homework = tapped("{\"ModelCode\":\"GC_TaskManagement\",\"ContentId\":\"h1\"}");
        assertEquals(HomeworkActivity.class.getName(), homework.getComponent().getClassName());
        // The default of 0 means the extra must really be present with the value 2.
        assertEquals(2, homework.getIntExtra("workType", 0));
        // The new-task flag is needed because the activity is started from a receiver's context,
        // not from an activity.
        assertTrue((homework.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A notice with the campus-office code and the school-notification second code opens the
        // web screen at a bundled page, with the content id passed as an "id=" request string.
        Intent notice = tapped("{\"ModelCode\":\"GC_CampusOffice\",\"SecondModelCode\":\"GC_SchoolNotification\",\"ContentId\":\"n5\"}");
        assertEquals(WebActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("id=n5", notice.getStringExtra("request"));
        assertEquals("file:///android_asset/html/views/InformationDetail.html", notice.getStringExtra("url"));
    }

    @Test
    public void homeworkNoticeOpensNothingForATeacher() {
        // the homework screen is the parent's
        StandIn.user(server, "t1", 1);
        // With a user of type 1 stored, the same tap starts nothing.
        assertNull(tapped("{\"ModelCode\":\"GC_TaskManagement\",\"ContentId\":\"h1\"}"));
    }

    /**
     * StandIn.user is never called, so the receiver finds no stored user.
     */
    @Test
    public void homeworkNoticeOpensNothingWhenNoOneIsLoggedIn() {
        // no user stored, as after logout
        assertNull(tapped("{\"ModelCode\":\"GC_TaskManagement\",\"ContentId\":\"h1\"}"));
    }

    @Test
    public void passesTagAndAliasResultsToTheHandler() {
        // These results arrive as method calls rather than broadcasts, so no looper idling is
        // needed.
        JpushMsgReceiver receiver = new JpushMsgReceiver();
        JPushMessage tags = new JPushMessage();
        tags.setTags(Set.of("class_c1"));
        receiver.onTagOperatorResult(app, tags);
        JPushMessage check = new JPushMessage();
        check.setCheckTag("class_c1");
        check.setTagCheckStateResult(true);
        receiver.onCheckTagOperatorResult(app, check);
        JPushMessage alias = new JPushMessage();
        alias.setAlias("p1");
        // A non-zero error code is logged as failed, together with the code; the two tag results
        // set no code and count as success.
        alias.setErrorCode(6002);
        receiver.onAliasOperatorResult(app, alias);
        // The list must match exactly and in order, so the handler writes one line per result and
        // nothing else.
        assertEquals(List.of("[PushOperationHandler] tags [class_c1], success",
                "[PushOperationHandler] tag class_c1 bound: true, success",
                "[PushOperationHandler] alias p1, failed, errorCode 6002"), logged());
    }
}
