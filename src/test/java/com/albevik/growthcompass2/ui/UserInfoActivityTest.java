/*
 * Checks the profile screen against a user saved locally: the shown fields, the avatar download,
 * an album upload, name and gender edits and the phone row. Each test calls open, which saves user
 * u1 with phone, address, female sex, class c1 and photo head.png before building the activity, so
 * the screen starts with this record. Edits are confirmed three ways: the visible text, the
 * recorded request body and the saved UserBean, which is read with DataSupport.findLast. The
 * before hook also registers files on the same server, which the avatar tests rely on.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;


import server.StandInServer;

/** My profile (opened from the mine tab). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private StandInServer server;

    @Before
    public void start() throws ReflectiveOperationException {
        server = StandIn.start("userinfo");
        // The avatar upload goes to the file server: the stand-in too
        StandIn.files(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A logged-in female teacher with the given phone, an address, a class and an avatar on the file server. */
    private UserInfoActivity open(String phone) {
        // Type 2 is what the avatar test later expects as UserType 2 in /updateUser.
        UserBean user = StandIn.user(server, "u1", 2);
        user.setContactTel(phone);
        user.setContactAddress("Road 1");
        // Sex 2 shows as 女 and is sent as Gender 2; picking the gender dialog's first item turns
        // it into 1.
        user.setSex(2);
        user.setClassId("c1");
        user.setPhotoURL("head.png");
        // Saved before the activity is built, because the screen fills its rows from this record
        // during setup.
        user.save();
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first EditText under a view, so the dialog's input can be reached
     * without knowing its id; gives null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                // Stops at the first match, so a dialog with several fields would yield the first
                // one in child order.
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsMyProfile() {
        UserInfoActivity activity = open("13800000000");
        assertEquals("Name u1", text(activity, R.id.tv_name));
        assertEquals("13800000000", text(activity, R.id.tv_phone));
        assertEquals("Road 1", text(activity, R.id.tv_address));
        assertEquals("女", text(activity, R.id.tv_sex));
        // A GET for /head.png shows the saved PhotoURL was loaded from the server that setup gave
        // to files.
        assertEquals("GET", StandIn.request(server, "/head.png").method);
    }

    @Test
    public void changesAvatarFromAlbum() throws Exception {
        UserInfoActivity activity = open("13800000000");
        activity.findViewById(R.id.uv_icon).performClick();
        UiTaps.pickInAlbum(activity, "userinfo/head.png");

        // The path the upload returned ends up in the local record, so this wait covers the whole
        // upload round trip before the bodies are read.
        StandIn.await(() -> "upload/u1.png".equals(DataSupport.findLast(UserBean.class).getPhotoURL()));
        String upload = StandIn.request(server, "/uploadHeadImage").body;
        // FileExten and FileStatus 5 describe the picked png, ClassId comes from the saved record,
        // and the FileBaseString check proves the image content was not left blank.
        assertTrue(upload, upload.contains("\"FileExten\":\".png\"") && upload.contains("\"FileStatus\":5")
                && upload.contains("\"ClassId\":\"c1\"") && !upload.contains("\"FileBaseString\":\"\""));
        assertTrue(StandIn.request(server, "/updateUser").body.contains("\"UserType\":2"));
    }

    @Test
    public void editsNameAndGender() {
        UserInfoActivity activity = open("13800000000");
        activity.findViewById(R.id.rl_editName).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("New Name");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog button before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New Name", text(activity, R.id.tv_name));
        String body = StandIn.request(server, "/updateUserInfo").body;
        // The update sends the whole profile, so the address and gender from the saved record
        // travel with the new name.
        assertTrue(body, body.contains("\"Name\":\"New Name\"") && body.contains("\"ContractAdress\":\"Road 1\"")
                && body.contains("\"Gender\":2") && body.contains("\"UserId\":\"u1\""));
        StandIn.await(() -> "New Name".equals(DataSupport.findLast(UserBean.class).getTrueName()));

        activity.findViewById(R.id.rl_sex).performClick();
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 is 男, which is saved as sex 1.
        sex.getListView().performItemClick(null, 0, 0); // 男
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("男", text(activity, R.id.tv_sex));
        StandIn.await(() -> DataSupport.findLast(UserBean.class).getSex() == 1);
        // The first update carried Gender 2, so this check only passes on the later request.
        assertTrue(StandIn.request(server, "/updateUserInfo").body.contains("\"Gender\":1"));
    }

    @Test
    public void unboundPhoneOpensPhoneBinding() {
        // A null phone shows as 未绑定 and makes the row open the binding screen.
        UserInfoActivity activity = open(null);
        assertEquals("未绑定", text(activity, R.id.tv_phone));
        activity.findViewById(R.id.rl_phone).performClick();
        assertEquals("com.albevik.growthcompass2.ui.BindPhoneActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boundPhoneRowOpensNothing() {
        UserInfoActivity activity = open("13800000000");
        activity.findViewById(R.id.rl_phone).performClick();
        // With a phone already bound, tapping the row starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
