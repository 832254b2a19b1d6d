/*
 * Checks which screen the launcher opens next, based on what the "Account" preferences hold. A
 * recent saved login leads to MainActivity, and no saved account leads to LoginActivity once the
 * countdown ends. Each test builds the activity through Robolectric and reads the started intent
 * through awaitStarted.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    @After
    public void forgetTheAccount() {
        SPUtils.getInstance("Account").clear2();
    }

    private static Intent awaitStarted(SplashScreenActivity splash) {
        // The one-element array lets the lambda store the intent it found, because a lambda can
        // only capture effectively final locals. Robolectric's getNextStartedActivity removes the
        // intent it returns, so the stored value is the only copy.
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void opensMainTabsWhenLoggedInRecently() {
        SPUtils account = SPUtils.getInstance("Account");
        account.put("username", "t1");
        account.put("password", "123456");
        // The login time is ten minutes ago: 10 * 60 * 1000 = 600000 ms before now.
        account.put("logintime", System.currentTimeMillis() - 10 * 60 * 1000);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensLoginAfterTheCountdown() {
        // no saved account: the countdown runs down to 1s, then the login screen opens
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TextView time = splash.findViewById(R.id.tv_time);
        assertEquals(LoginActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        // The countdown text still reads "1s", not zero, when the login screen opens.
        assertEquals("1s", time.getText().toString());
        assertTrue(splash.isFinishing());
    }
}
