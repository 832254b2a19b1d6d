/*
 * Drives the password-change screen through its three fields and confirm button, and checks what
 * reaches the server. Setup starts a server, records user u1 and stores "u1" under the Account
 * preferences' username key before the activity is built; the after hook stops the server. A valid
 * pair of new passwords must produce an /updatePassword request and a success toast. A too-short
 * pair must be rejected on the form without any request.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.alnora.baselibrary.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Change password, opened from the settings screen without extras. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    private StandInServer server;
    private UpdatePasswordActivity activity;

    @Before
    public void open() {
        server = StandIn.start("account");
        StandIn.user(server, "u1", 1);
        // Stored before the activity is built; changePassword expects this value as the request's
        // UserName.
        SPUtils.getInstance("Account").put("username", "u1");
        activity = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void submit(String old, String password, String again) {
        ((EditText) activity.findViewById(R.id.et_password)).setText(old);
        ((EditText) activity.findViewById(R.id.et_password_new)).setText(password);
        ((EditText) activity.findViewById(R.id.et_repassword_new)).setText(again);
        // The button tap is the only trigger, so all three fields must be filled first.
        activity.findViewById(R.id.btn_positive).performClick();
    }

    @Test
    public void changePassword() {
        submit("old123", "new123", "new123");
        // Waiting for the success toast means the reply has been handled before the recorded
        // request is read.
        StandIn.await(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        StandInServer.Request request = server.requests().get(0);
        assertEquals("/updatePassword", request.path);
        assertTrue(request.body, request.body.contains("\"UserName\":\"u1\"") && request.body.contains("\"OldPassword\":\"old123\"")
                && request.body.contains("\"NewPassword\":\"new123\""));
        StandIn.await(activity::isFinishing);
    }

    @Test
    public void shortPasswordIsNotSent() {
        // Five characters, against the six of the passing case: the length check rejects them and
        // puts its error on the new-password layout instead of showing a toast.
        submit("old123", "new12", "new12");
        assertEquals("密码长度有误!", ((TextInputLayout) activity.findViewById(R.id.input_password_new)).getError());
        // The empty request list shows the check stops before any call is made.
        assertTrue(server.requests().isEmpty());
    }
}
