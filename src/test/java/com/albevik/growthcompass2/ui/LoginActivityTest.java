/*
 * Robolectric tests of the login screen against a StandInServer. Each test starts a server, builds
 * LoginActivity, and types or presets an account. It then checks the request bodies sent, the
 * values stored through SPUtils and LitePal, and which screen is started next. The saved account
 * is cleared around every test, and each test's server is stopped after it.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.application.MyApplication;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.TermManager;
import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import server.StandInServer;

/** The login screen, as the splash screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Gives the school-picking test a fresh folder, removed after each test, for a writable copy
     * of the server's response files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private LoginActivity activity;

    /**
     * Running both before and after matters: the automatic-login test saves an account with a
     * recent logintime, and a leftover one would log in at once when the next test opens the
     * screen.
     */
    @Before
    @After
    public void forgetTheAccount() {
        SPUtils.getInstance("Account").clear2();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(String user, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    /**
     * Polls until some start is recorded that is not aimed at Robolectric's permission controller,
     * then fails unless it is the expected screen. The one-element array lets the lambda hand the
     * matched Intent back out.
     */
    private Intent awaitStarted(Class<?> screen) {
        Intent[] next = new Intent[1];
        // the location permission asked for on resume is skipped
        StandIn.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null
                && !next[0].getComponent().getPackageName().equals("org.robolectric.permissioncontroller"));
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void logsInWithAccountAndPasswordLoadingTheUsersData() {
        server = StandIn.start("hub/login");
        open();
        type("t1", "123456");
        activity.findViewById(R.id.btn_login).performClick();

        awaitStarted(MainActivity.class);
        // The body must carry the typed account and password as well as PlatType 3.
        StandIn.assertSent(server, "/login", "\"UserName\":\"t1\"", "\"Password\":\"123456\"", "\"PlatType\":3");
        UserBean user = DataSupport.findLast(UserBean.class);
        assertEquals("王老师", user.getTrueName());
        assertEquals("Growthcompass", user.getPermissions());
        // A successful login leaves the token and username in SPUtils and finishes the login
        // screen.
        assertEquals("tok-1", SPUtils.getInstance("token").getString("token"));
        assertEquals("t1", SPUtils.getInstance("Account").getString("username"));
        assertTrue(activity.isFinishing());
        // The current term may still be unset when MainActivity is started, so it is polled for
        // rather than asserted at once.
        StandIn.await(() -> TermManager.getInstance().getCurrentTerm() != null);
        assertEquals("t1", TermManager.getInstance().getCurrentTerm().getTermId());
    }

    @Test
    public void anEmptyAccountIsRefused() {
        // nothing is sent without an account
        server = StandIn.start("hub/login");
        open();
        type("", "123456");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("账号不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.requests(server, "/login").isEmpty());
        Intent next;
        // Drains every recorded start, and any start found must be the permission request, so a
        // started MainActivity or other screen fails the test.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            assertEquals("org.robolectric.permissioncontroller", next.getComponent() != null
                    ? next.getComponent().getPackageName() : next.getPackage());
        }
    }

    @Test
    public void logsInAutomaticallyWithARecentlySavedAccount() {
        // an account saved half an hour ago logs in again at once
        server = StandIn.start("hub/login");
        SPUtils account = SPUtils.getInstance("Account");
        account.put("username", "t1");
        account.put("password", "123456");
        // 30 * 60 * 1000 = 1,800,000 ms, so the saved login time is half an hour before now.
        account.put("logintime", System.currentTimeMillis() - 30 * 60 * 1000);
        open();
        // The saved username is put back in the field, and the login then proceeds without any
        // click.
        assertEquals("t1", ((EditText) activity.findViewById(R.id.et_username)).getText().toString());
        awaitStarted(MainActivity.class);
        StandIn.assertSent(server, "/login", "\"UserName\":\"t1\"", "\"Password\":\"123456\"");
    }

    @Test
    public void picksTheSchoolWhenTheServerDoesNotKnowItsCode() throws Exception {
        // the app's own server answers 202; the school picked next is where the next login goes
        Path data = folder.getRoot().toPath();
        // Copies every regular file under the hub/login resources into the temporary folder,
        // keeping relative paths, so the test can add a response of its own without touching the
        // resources.
        Path given = Paths.get("src/test/resources/standin/hub/login");
        try (Stream<Path> files = Files.walk(given)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(file)) {
                    Files.createDirectories(data.resolve(given.relativize(file)).getParent());
                    Files.copy(file, data.resolve(given.relativize(file)));
                }
            }
        }
        // Port 0 lets the server take any free port, so its base URL is known only after start.
        // That is why getRoundSchools.json is written afterwards with the address embedded.
        server = new StandInServer(data).start(0);
        RetrofitManager.setBaseUrl(server.baseUrl());
        // The single school s9 points its ApiAddress at the same server under school9/, so after
        // it is picked the next login is expected at /school9/login.
        Files.write(data.resolve("getRoundSchools.json"), ("{\"Code\":0,\"Message\":\"\",\"Target\":[{\"Id\":\"s9\","
                + "\"Name\":\"实验小学\",\"ApiAddress\":\"" + server.baseUrl() + "school9/\"}]}").getBytes("UTF-8"));
        // the saved address is the app's own default server, for which the stand-in answers
        SPUtils.getInstance("url").clear2();
        // getBaseUrl is reached by reflection because it is not public, and its result is stored
        // under the "url" preferences' baseUrl key.
        Method defaultUrl = MyApplication.class.getDeclaredMethod("getBaseUrl");
        defaultUrl.setAccessible(true);
        SPUtils.getInstance("url").put("baseUrl", (String) defaultUrl.invoke(RuntimeEnvironment.getApplication()));

        open();
        type("t9", "999999");
        activity.findViewById(R.id.btn_login).performClick();
        // The picker must receive the typed username and password as extras.
        Intent pick = awaitStarted(SchoolPickAcitvity.class);
        assertEquals("t9", pick.getStringExtra("username"));
        assertEquals("999999", pick.getStringExtra("password"));

        SchoolPickAcitvity picker = Robolectric.buildActivity(SchoolPickAcitvity.class, pick).setup().get();
        // Waits until the school list shows its one row, then selects it and commits through the
        // menu.
        StandIn.await(() -> ListRows.texts(picker.findViewById(R.id.recyclerView), R.id.item_school_name).size() == 1);
        ListRows.row(picker.findViewById(R.id.recyclerView), 0).performClick();
        shadowOf(picker).clickMenuItem(R.id.menu_commit);
        assertTrue(picker.isFinishing());

        // A second click on the same login screen must now go to the picked school's path.
        activity.findViewById(R.id.btn_login).performClick();
        StandIn.assertSent(server, "/school9/login", "\"UserName\":\"t9\"");
        awaitStarted(MainActivity.class);
        assertEquals("李老师", DataSupport.findLast(UserBean.class).getTrueName());
    }

    @Test
    public void opensForgottenPasswordRecovery() {
        server = StandIn.start("hub/login");
        open();
        activity.findViewById(R.id.tv_forget_password).performClick();
        awaitStarted(ForgetPasswordActivity.class);
    }
}
