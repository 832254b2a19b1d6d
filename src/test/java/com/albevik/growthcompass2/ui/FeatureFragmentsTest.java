package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.request.Attachment;
import com.albevik.growthcompass2.bean.response.FeatureDetailBean;
import com.albevik.growthcompass2.ui.fragment.FeatureAfterSchoolFragment;
import com.albevik.growthcompass2.ui.fragment.FeatureCoustomFragement;
import com.albevik.growthcompass2.ui.fragment.FeatureMoralFragment;
import com.albevik.growthcompass2.ui.fragment.FeatureThemeFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StandInServer;

/**
 * The message detail fragments, each in a bare screen (their host, FeatureDetailActivity, has FeatureDetailActivityTest),
 * made as the host makes it: from the message's contentDetail JSON, title, message and attachments.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureFragmentsTest {

    private static final String ATTACHMENTS = "[{\"Id\":\"f1\",\"Path\":\"/a.jpg\",\"FJXHGG\":1},{\"Id\":\"f2\",\"Path\":\"/b.jpg\",\"FJXHGG\":1}]";

    private StandInServer server;
    private View view;

    @Before
    public void start() {
        server = StandIn.start("moral");
        StandIn.user(server, "p1", 3);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void show(Fragment fragment) {
        FragmentHost.fragment = fragment;
        view = Robolectric.buildActivity(FragmentHost.class).setup().get().findViewById(FragmentHost.CONTAINER);
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return view.findViewById(id).getVisibility();
    }

    private int photos() {
        return ((RecyclerView) view.findViewById(R.id.upload_recycler)).getAdapter().getItemCount();
    }

    private static List<FeatureDetailBean> details(String json) {
        return new Gson().fromJson(json, new TypeToken<List<FeatureDetailBean>>() {}.getType());
    }

    private static List<Attachment> attachments(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Attachment>>() {}.getType());
    }

    @Test
    public void j213_showsAnAfterSchoolMessage() {
        // J213 (type 7): scored items, remark and attachments
        show(FeatureAfterSchoolFragment.newInstance(details("[{\"IndexName\":\"阅读\",\"Score\":2},{\"IndexName\":\"合作\",\"Score\":1.5}]"),
                "合唱团活动评价", "张老师\t2024-10-01 08:30", "表现积极", attachments(ATTACHMENTS)));
        assertEquals("合唱团活动评价", text(R.id.tv_title));
        assertEquals("阅读\t\t+2.0分\n合作\t\t+1.5分\n", text(R.id.tv_index_content));
        assertEquals("表现积极", text(R.id.tv_remark));
        assertEquals("张老师\t2024-10-01 08:30", text(R.id.tv_message));
        assertEquals(2, photos());

        show(FeatureAfterSchoolFragment.newInstance(details("[]"), "t", "m", null, null));
        assertEquals(View.GONE, shown(R.id.tv_index_content));
        assertEquals(View.GONE, shown(R.id.tv_remark));
        assertEquals(View.GONE, shown(R.id.photosView));
    }

    @Test
    public void j214_showsAClassroomDailyOrCourtesyMessage() {
        // J214 (types 1, 3, 4): the first item only, its sign by mark type
        List<FeatureDetailBean> list = details("[{\"IndexName\":\"讲话\",\"Score\":1,\"MarkType\":2,\"Content\":\"上课讲话\","
                + "\"PictureUrl\":\"/i.png\",\"AttachmentList\":" + new Gson().toJson(ATTACHMENTS) + "},{\"IndexName\":\"x\"}]");
        show(FeatureCoustomFragement.newInstance(list.get(0), "日常管理", "李老师点评了你"));
        assertEquals("日常管理", text(R.id.tv_title));
        assertEquals("讲话\t-1.0", text(R.id.tv_index_name));
        assertEquals("上课讲话", text(R.id.tv_index_content));
        assertEquals("李老师点评了你", text(R.id.tv_message));
        assertEquals(2, photos());

        show(FeatureCoustomFragement.newInstance(details("[{\"IndexName\":\"举手\",\"Score\":1,\"MarkType\":1}]").get(0), "课堂", ""));
        assertEquals("举手\t+1.0", text(R.id.tv_index_name));
        assertEquals(View.GONE, shown(R.id.tv_index_content));
        assertEquals(View.GONE, shown(R.id.photosView));
    }

    @Test
    public void j215_showsAMoralMessageWithScoredIndexLines() {
        // J215 (types 2, 5, 6)
        show(FeatureMoralFragment.newInstance(details("[{\"IndexName\":\"文明礼貌\",\"Score\":3,\"MarkType\":1},"
                + "{\"IndexName\":\"卫生\",\"Score\":2,\"MarkType\":2},{\"IndexName\":\"其他\",\"Score\":1,\"MarkType\":3}]"), "德育评价", "m"));
        assertEquals("德育评价", text(R.id.tv_title));
        assertEquals("文明礼貌\t\t+3.0分\n卫生\t\t-2.0分\n其他\t\t1.0分\n", text(R.id.tv_index_content));
    }

    @Test
    public void j216_showsALifePracticeMessageWithStars() {
        // J216 (type 8): contentDetail is one item
        FeatureDetailBean bean = new Gson().fromJson("{\"Content\":\"帮妈妈做饭\",\"Score\":4}", FeatureDetailBean.class);
        show(FeatureThemeFragment.newInstance(bean, "生活实践", "Name p1\t2024-10-01 08:30", attachments(ATTACHMENTS)));
        assertEquals("生活实践", text(R.id.tv_title));
        assertEquals("帮妈妈做饭", text(R.id.tv_index_content));
        RatingBar stars = view.findViewById(R.id.rb_star);
        assertEquals(4f, stars.getRating(), 0f);
        assertEquals(true, stars.isIndicator());
        assertEquals("Name p1\t2024-10-01 08:30", text(R.id.tv_message));
        assertEquals(2, photos());
    }
}
