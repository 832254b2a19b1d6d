/*
 * Tests for ForgetPasswordActivity, built in open() with no intent extras. The flow is ordered:
 * verifying a user name hides ll_verify and shows ll_update with the name and masked phone;
 * tapping tv_code sends /sendCode and starts a countdown; the update button sends /updatePassword
 * and finishes the screen. Request checks read server.requests() by index, 0 for verify, 1 for the
 * code and 2 for the update, so they rely on that order.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

/** Forgotten password, opened from the login screen without extras and without a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    private StandInServer server;
    private ForgetPasswordActivity activity;

    @Before
    public void open() {
        server = StandIn.start("account");
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        // ends the countdown timers still running
        Schedulers.shutdown();
        Schedulers.start();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private void verify(String name) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(name);
        // The button reads et_username at click time, so the text must be set first.
        activity.findViewById(R.id.btn_verify).performClick();
    }

    private void verified() {
        verify("t1");
        // ll_update becomes visible only after the verify reply, which marks step one as done.
        StandIn.await(() -> activity.findViewById(R.id.ll_update).getVisibility() == View.VISIBLE);
    }

    @Test
    public void verifyShowsNameAndMaskedPhone() {
        verified();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_verify).getVisibility());
        assertEquals("t1", text(R.id.tv_name).getText().toString());
        // The phone 13812345678 keeps its first three and last four digits and hides the middle
        // four as ****.
        assertEquals("138****5678", text(R.id.et_phoneNumber).getText().toString());
        StandInServer.Request request = server.requests().get(0);
        assertEquals("/getUserNameVertify", request.path);
        assertTrue(request.body.contains("\"UserNameOrPhoneNumber\":\"t1\""));
    }

    @Test
    public void emptyNameIsNotSent() {
        verify("");
        // An empty name is refused with this toast before any request is made, so the request list
        // stays empty.
        assertEquals("未绑定手机号!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void codeRequestStartsCountdown() {
        verified();
        TextView code = text(R.id.tv_code);
        code.performClick();
        // The code view stops being clickable at once, before the first countdown tick, so a
        // second tap cannot send another code.
        assertFalse(code.isClickable());
        StandIn.await(() -> code.getText().toString().equals("30秒后重试"));
        StandIn.await(() -> server.requests().size() == 2);
        StandInServer.Request request = server.requests().get(1);
        assertEquals("/sendCode", request.path);
        assertTrue(request.body.contains("\"PhoneNumber\":\"13812345678\""));
    }

    @Test
    public void resetPasswordWithCode() {
        verified();
        text(R.id.tv_code).performClick();
        // verifyCode holds the code from the /sendCode reply; waiting for it ensures the typed
        // code has something to match.
        StandIn.await(() -> "5678".equals(activity.verifyCode));
        ((EditText) activity.findViewById(R.id.et_code)).setText("5678");
        ((EditText) activity.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) activity.findViewById(R.id.et_password2)).setText("abc123");
        activity.findViewById(R.id.btn_update).performClick();
        StandIn.await(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request request = server.requests().get(2);
        assertEquals("/updatePassword", request.path);
        // OldPassword carries the same abc123 as NewPassword in the body sent here.
        assertTrue(request.body, request.body.contains("\"UserName\":\"t1\"") && request.body.contains("\"NewPassword\":\"abc123\"")
                && request.body.contains("\"OldPassword\":\"abc123\"") && request.body.contains("\"VerifyCode\":\"5678\""));
        // On success the screen finishes itself, which is polled because it follows the reply.
        StandIn.await(activity::isFinishing);
    }
}
