/*
 * Covers the web sign-in confirmation for the key the scanner passes. Confirming taps tv_login,
 * waits until the screen finishes, then checks the toast and the single POST that was recorded.
 * Cancelling taps tv_cancle and expects the screen to finish at once with no request.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Web sign-in from a scanned code, confirmed or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginActivityTest {

    private StandInServer server;

    @Before
    public void start() {
        // The "scan" setup answers /getScanLogin with success.
        server = StandIn.start("scan");
        StandIn.user(server, "u1", 1);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As RqCodeCaptureActivity opens it for a code of type 2. */
    private ScanLoginActivity open(String redisKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class).putExtra("key", redisKey);
        return Robolectric.buildActivity(ScanLoginActivity.class, intent).setup().get();
    }

    @Test
    public void confirmSignsInAndCloses() {
        ScanLoginActivity activity = open("k-1");
        activity.findViewById(R.id.tv_login).performClick();
        // The screen finishes only after the server replies, so the test waits before reading the
        // toast.
        StandIn.await(activity::isFinishing);
        assertEquals("扫描登陆成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests().size());
        // The recorded request's string joins method, path and body, so this also fixes the JSON
        // field order, RedisKey before UserId.
        assertEquals("POST /getScanLogin {\"RedisKey\":\"k-1\",\"UserId\":\"u1\"}", server.requests().get(0).toString());
    }

    @Test
    public void cancelClosesWithoutSigningIn() {
        ScanLoginActivity activity = open("k-1");
        // Shows the screen is still open before the tap, so the finishing state checked below
        // comes from cancel.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_cancle).performClick();
        // There is no wait here: cancel closes at once and sends nothing.
        assertTrue(activity.isFinishing());
        assertTrue(server.requests().isEmpty());
    }
}
