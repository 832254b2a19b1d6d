/*
 * Checks both paths of BindPhoneActivity against the "account" server data. With a stored phone,
 * the number is shown masked and must be confirmed with a code sent to it before the bind form
 * appears. Without one, the verify step is hidden and a new number is bound directly, saved to the
 * local UserBean, and the screen closes. open() saves the phone before building the activity, and
 * stop() restarts the RxJava schedulers between tests.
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
import com.albevik.growthcompass2.bean.response.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.Schedulers;
import server.StandInServer;

/** Phone binding, opened from the settings or profile screen without extras. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private StandInServer server;
    private BindPhoneActivity activity;

    @Before
    public void start() {
        server = StandIn.start("account");
    }

    @After
    public void stop() {
        server.stop();
        // ends the countdown timers still running
        Schedulers.shutdown();
        // start() brings the standard schedulers back, so the next test can schedule work again.
        Schedulers.start();
    }

    /**
     * A null phone stands for a user with no bound number, which skips the verify step.
     */
    private void open(String phone) {
        UserBean user = StandIn.user(server, "u1", 1);
        user.setContactTel(phone);
        user.save();
        activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void verifyCurrentPhone() {
        open("13812345678");
        // The middle four digits are masked: 13812345678 shows as 138****5678.
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        activity.findViewById(R.id.btn_vertify).performClick();
        // An empty code is refused with a toast before any request is made.
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());

        TextView send = activity.findViewById(R.id.tv_vertify_code);
        send.performClick();
        // The send link stops being clickable while its countdown runs.
        assertFalse(send.isClickable());
        // verifyCode holds the code from the server's answer. The verify tap below compares
        // against it without waiting, so the check is made in the activity.
        StandIn.await(() -> "5678".equals(activity.verifyCode));
        // Index 0 works because /sendCode is the only request made so far.
        StandInServer.Request request = server.requests().get(0);
        assertEquals("/sendCode", request.path);
        assertTrue(request.body, request.body.contains("\"PhoneNumber\":\"13812345678\"") && request.body.contains("\"UserId\":\"u1\""));

        type(R.id.et_vertify_code, "5678");
        activity.findViewById(R.id.btn_vertify).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_verify).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bind).getVisibility());
    }

    @Test
    public void bindNewPhone() {
        open(null);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_verify).getVisibility());
        type(R.id.et_phoneNumber, "13900001111");
        activity.findViewById(R.id.tv_code).performClick();
        StandIn.await(() -> "2468".equals(activity.bindVerifyCode));
        type(R.id.et_code, "2468");
        activity.findViewById(R.id.btn_positive).performClick();
        StandIn.await(() -> "绑定成功!".equals(ShadowToast.getTextOfLatestToast()));

        // Index 1: the send-code request comes first and the bind second.
        StandInServer.Request request = server.requests().get(1);
        assertEquals("/bindPhone", request.path);
        assertTrue(request.body, request.body.contains("\"PhoneNumber\":\"13900001111\"") && request.body.contains("\"UserId\":\"u1\"")
                && request.body.contains("\"userType\":1") && request.body.contains("\"VerifyCode\":\"2468\""));
        // Reading back the last stored UserBean shows that the new number was written locally, not
        // only sent.
        assertEquals("13900001111", DataSupport.findLast(UserBean.class).getContactTel());
        assertTrue(activity.isFinishing());
    }
}
