/*
 * Opens MainActivity under Robolectric, switches to the mine tab and reads the MineFragment's
 * views after HubUsers has put a parent or a teacher on the server. Tests wait with StandIn.await
 * for values that come from server answers, check request bodies with StandIn.assertSent, and
 * check taps by the intents the activity started. openMine caches the fragment's view in mine, so
 * it must run before text or any view lookup.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.ui.exchange.ExchangeActivity;
import com.albevik.growthcompass2.ui.exchange.ExchangeBlanceRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/** The mine tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() {
        HubUsers.forget();
        server = StandIn.start("hub/main");
    }

    @After
    public void stop() {
        HubUsers.forget();
        server.stop();
    }

    /**
     * The MineFragment's root view, set by openMine; text and the click tests look up views
     * through it.
     */
    private View mine;

    private void openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbtn_mine).performClick();
        // Idles the main looper so that work queued by the tab click runs before the fragment is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        mine = main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /**
     * next[0] is reassigned on every poll, and each getNextStartedActivity call takes an intent
     * off the queue. Intents with no component, or for a class whose name contains "permission",
     * are passed over, and the first other one is checked against screen.
     */
    private Intent awaitStarted(Class<?> screen) {
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && !next[0].getComponent().getClassName().contains("permission"));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void showsMyStarLevelAndGrowthLabels() {
        // 7 stars are a crown and two stars
        HubUsers.parent(server, 3);
        openMine();
        assertEquals("小明", text(R.id.tv_userName));
        assertEquals("一年级1班", text(R.id.tv_class));
        StandIn.await(() -> text(R.id.tv_level).equals("011"));
        StandIn.assertSent(server, "/getMine", "\"StudentId\":\"st1\"");
        StandIn.await(() -> text(R.id.tv_label3).equals("守纪律"));
        assertEquals("乐于助人", text(R.id.tv_label1));
        assertEquals("", text(R.id.tv_label4));
        StandIn.assertSent(server, "/getLabels", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"");
    }

    @Test
    public void showsATeachersProgressRings() throws Exception {
        // 20 of 50 done, more than the week's goal
        HubUsers.teacher(server);
        openMine();
        assertEquals("王老师 教师", text(R.id.tv_teacherName));
        StandIn.await(() -> text(R.id.tv_state).equals("稳定向前"));
        StandIn.assertSent(server, "/getMineDetail", "\"TeacherId\":\"u1\"", "\"TermId\":\"t1\"");
        assertEquals("3", text(R.id.tv_nowSun));
        assertEquals("9", text(R.id.tv_weekSum));
        assertEquals("20", ReportViews.centerText(mine.findViewById(R.id.rpb_period)));
        // Twenty out of fifty gives the 40% in the second ring, while the first ring shows the 20
        // itself.
        assertEquals("40%", ReportViews.centerText(mine.findViewById(R.id.rpb_sucess)));
    }

    @Test
    public void showsMyExchangePointsOpeningTheRecordsOrTheExchange() {
        HubUsers.parent(server, 3);
        openMine();
        StandIn.await(() -> text(R.id.tv_balance).equals("85.5"));
        StandIn.assertSent(server, "/getExchange", "\"StudentId\":\"st1\"", "\"TermId\":\"t1\"");
        mine.findViewById(R.id.ll_blance).performClick();
        awaitStarted(ExchangeBlanceRecordActivity.class);
        mine.findViewById(R.id.tv_exchange).performClick();
        // The balance shown, 85.5, travels to ExchangeActivity as the "score" double extra,
        // compared within 0.001.
        assertEquals(85.5, awaitStarted(ExchangeActivity.class).getDoubleExtra("score", 0), 0.001);
    }

    @Test
    public void opensAlbumContactsSettingsAndTheOtherFunctions() {
        HubUsers.parent(server, 3);
        openMine();
        RecyclerView functions = mine.findViewById(R.id.recyclerView);
        assertEquals(List.of("兑换记录", "相册", "我的日志", "通讯录", "意见与反馈", "帮助中心", "设置"),
                ListRows.texts(functions, R.id.tv_name));
        // Rows are picked by position in the seven-item list: 1 is 相册, 3 is 通讯录 and 6 is 设置. The
        // album intent carries a VisitorBean with class id c1.
        ListRows.row(functions, 1).performClick();
        VisitorBean visitor = (VisitorBean) awaitStarted(AlbumActivity.class).getSerializableExtra("visitor");
        assertEquals("c1", visitor.getClassId());
        ListRows.row(functions, 3).performClick();
        awaitStarted(ContactsActivity.class);
        ListRows.row(functions, 6).performClick();
        awaitStarted(SettingActivity.class);
    }
}
