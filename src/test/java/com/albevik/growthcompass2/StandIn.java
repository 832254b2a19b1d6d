package com.albevik.growthcompass2;

import android.os.Looper;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import com.albevik.growthcompass2.bean.response.TermBean;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.albevik.growthcompass2.utils.UploadManager;
import com.alnora.baselibrary.network.RetrofitManager;
import com.alnora.baselibrary.utils.SPUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the stand-in backend answering from src/test/resources/standin/NAME, reached through the app's own url setting. */
public final class StandIn {

    /** The windows of the test that started a stand-in last. */
    private static WindowManagerGlobal lastWindows;

    private StandIn() {
    }

    public static StandInServer start(String name) {
        forgetEarlierLayouts();
        StandInServer server;
        try {
            server = new StandInServer(Paths.get("src/test/resources/standin", name)).start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        SPUtils.getInstance("url").put("baseUrl", server.baseUrl());
        RetrofitManager.setBaseUrl(SPUtils.getInstance("url").getString("baseUrl"));
        return server;
    }

    /**
     * Robolectric empties the main queue between tests, and with it the barrier of a layout that a window still open from an
     * earlier test was waiting for. Closing that window later (a loading popup's own timeout, a late answer) then fails
     * looking for the barrier, so such windows are marked as waiting for no layout.
     */
    private static void forgetEarlierLayouts() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        if (lastWindows != null && lastWindows != windows) {
            try {
                Field roots = WindowManagerGlobal.class.getDeclaredField("mRoots");
                roots.setAccessible(true);
                Field scheduled = ViewRootImpl.class.getDeclaredField("mTraversalScheduled");
                scheduled.setAccessible(true);
                for (Object root : (List<?>) roots.get(lastWindows)) scheduled.set(root, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        lastWindows = windows;
    }

    /** Stores a logged-in user of the given type, as login does, with the stand-in as its file host. */
    public static UserBean user(StandInServer server, String userId, int userType) {
        UserBean user = new UserBean();
        user.setUserId(userId);
        user.setUserName(userId);
        user.setTrueName("Name " + userId);
        user.setUserType(userType);
        user.setOrganizationId("s1");
        user.setToken("tok-" + userId);
        user.setWebFilePath(server.baseUrl());
        user.save();
        SPUtils.getInstance("token").put("token", user.getToken());
        return user;
    }

    /** Stores the user's current term t1, as login does. */
    public static void currentTerm(String userId) {
        TermBean term = new TermBean("2024秋");
        term.setTermId("t1");
        term.setUserId(userId);
        term.setType(2);
        term.setIsCurrentTerm(1);
        term.setBeginDay("2024-09-01T00:00:00");
        term.setEndDay("2099-01-31T00:00:00");
        term.save();
    }

    /**
     * Points the file host at the stand-in too, as a logged-in user's WebFilePath does at start. The uploader is a
     * process-wide singleton bound to the file host it first met, so it starts afresh.
     */
    public static void files(StandInServer server) throws ReflectiveOperationException {
        RetrofitManager.setDevBaseUrl(server.baseUrl());
        Field uploader = UploadManager.class.getDeclaredField("instance");
        uploader.setAccessible(true);
        uploader.set(null, null);
    }

    /** The requests the app has sent to path so far, oldest first. */
    public static List<StandInServer.Request> requests(StandInServer server, String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }

    /** Waits for a request to path and returns the last one sent. */
    public static StandInServer.Request request(StandInServer server, String path) {
        await(() -> !requests(server, path).isEmpty());
        List<StandInServer.Request> sent = requests(server, path);
        return sent.get(sent.size() - 1);
    }

    /** Waits until the last request sent to path holds each of these parts, and fails showing it if none comes. */
    public static void assertSent(StandInServer server, String path, String... parts) {
        try {
            await(() -> {
                List<StandInServer.Request> sent = requests(server, path);
                return !sent.isEmpty() && java.util.Arrays.stream(parts).allMatch(sent.get(sent.size() - 1).body::contains);
            });
        } catch (AssertionError timedOut) {
            // shown below with the body sent last
        }
        String body = request(server, path).body;
        for (String part : parts) assertTrue(body, body.contains(part));
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
