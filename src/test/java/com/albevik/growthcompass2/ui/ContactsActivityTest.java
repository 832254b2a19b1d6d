/*
 * Stores a teacher of class c1 and an organization listing three classes of one grade, then opens
 * ContactsActivity. The tests check the chosen class's contacts and the request that loads them,
 * switching classes through a number-picker dialog, filtering by name or pinyin while typing, and
 * the extras sent when a contact in the filtered list is tapped.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.GradeBean;
import com.albevik.growthcompass2.bean.Organization;
import com.albevik.growthcompass2.bean.VisitorBean;
import com.albevik.growthcompass2.bean.response.DiaryInfo;
import com.albevik.growthcompass2.bean.response.UserBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/** A teacher's class contacts, opened from "my" page with no extras. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    private StandInServer server;
    private ContactsActivity activity;

    @Before
    public void start() {
        server = StandIn.start("circle/contacts");
        UserBean teacher = StandIn.user(server, "u1", 1);
        teacher.setClassId("c1");
        teacher.save();
        Organization mine = new Organization();
        mine.setUserId("u1");
        mine.setIsAll(2);
        // Parsed through a TypeToken so Gson builds GradeBean elements for the generic list; class
        // order here is the picker's order, c1 at 0, c2 at 1, c3 at 2.
        List<GradeBean> grades = new Gson().fromJson("[{\"GradeName\":\"一年级\",\"ClassList\":["
                + "{\"Id\":\"c1\",\"ClassName\":\"一年级1班\"},{\"Id\":\"c2\",\"ClassName\":\"一年级2班\"},"
                + "{\"Id\":\"c3\",\"ClassName\":\"一年级3班\"}]}]",
                new TypeToken<List<GradeBean>>() { }.getType());
        mine.setChildResult(grades);
        mine.save();
        activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv);
    }

    private void shows(String... names) {
        // With no names it waits for an empty list; otherwise the exact names in this order.
        StandIn.await(() -> ListRows.texts(list(), R.id.tv_name).equals(List.of(names)));
    }

    /**
     * Depth-first search from the view, returning the first NumberPicker found or null when there
     * is none.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsAClassesContactsChoosingTheClass() {
        assertEquals("通讯录", activity.getSupportActionBar().getTitle().toString());
        // The subtitle starts on the teacher's own class c1.
        assertEquals("一年级1班", ((TextView) activity.findViewById(R.id.tv_Subtitle)).getText().toString());
        shows("韩梅梅", "李雷", "王芳");
        assertEquals(List.of("学生", "学生", "班主任"), ListRows.texts(list(), R.id.tv_zhiwu));
        StandIn.assertSent(server, "/fetchContacts", "\"OrgnizationId\":\"c1\"", "\"UserType\":1");

        activity.findViewById(R.id.tv_Subtitle).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // setValue picks by position in the class list, so 1 is c2.
        wheel(picker.getWindow().getDecorView()).setValue(1); // 一年级2班
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shows("张伟");
        assertEquals("一年级2班", ((TextView) activity.findViewById(R.id.tv_Subtitle)).getText().toString());

        activity.findViewById(R.id.tv_Subtitle).performClick(); // a class with no contacts shows none
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        wheel(picker.getWindow().getDecorView()).setValue(2); // 一年级3班
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // c3 has no contacts but is still requested.
        StandIn.assertSent(server, "/fetchContacts", "\"OrgnizationId\":\"c3\"");
        shows();
    }

    @Test
    public void filtersContactsByNameOrPinyinWhileTyping() {
        shows("韩梅梅", "李雷", "王芳");
        EditText filter = activity.findViewById(R.id.filter_edit);
        // "li" matches 李雷 by pinyin and "梅" matches by characters; clearing brings back all three
        // in their first order.
        filter.setText("li");
        shows("李雷");
        filter.setText("梅");
        shows("韩梅梅");
        filter.setText("");
        shows("韩梅梅", "李雷", "王芳");
    }

    @Test
    public void opensTheSpaceOfTheContactTappedInTheFilteredList() {
        shows("韩梅梅", "李雷", "王芳");
        ((EditText) activity.findViewById(R.id.filter_edit)).setText("wang");
        shows("王芳");
        // 王芳 is the third contact but row 0 once filtered, so the click must use the filtered
        // position to open her.
        ListRows.row(list(), 0).performClick();
        Intent space = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherSpaceActivity.class.getName(), space.getComponent().getClassName());
        DiaryInfo data = (DiaryInfo) space.getSerializableExtra("data");
        assertEquals("王芳", data.getUserName());
        assertEquals("13900000005", data.getContactTel());
        VisitorBean visitor = (VisitorBean) space.getSerializableExtra("visitor");
        assertEquals("t5", visitor.getUserId());
        // The visitor carries the class currently chosen, c1.
        assertEquals("c1", visitor.getClassId());
    }
}
