/*
 * Builds BannerDetailActivity with a BannerBean passed as the "banner" extra. It checks that the
 * title is shown as given and that the HTML content is shown as plain text without tags. No server
 * is started, because everything comes from the extra.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.bean.response.BannerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A home-page banner, opened from the banner with the tapped item as "banner". */
@RunWith(RobolectricTestRunner.class)
public class BannerDetailActivityTest {

    @Test
    public void showsTheBannersTitleAndContent() {
        BannerBean banner = new BannerBean();
        banner.setTitle("秋季运动会");
        banner.setContent("<p>欢迎<b>家长</b>观赛</p>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerDetailActivity.class).putExtra("banner", banner);
        BannerDetailActivity activity = Robolectric.buildActivity(BannerDetailActivity.class, intent).setup().get();
        assertEquals("秋季运动会", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // trim() drops the trailing line breaks that Html rendering adds after a paragraph; the
        // bold tag leaves no text of its own.
        assertEquals("欢迎家长观赛", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString().trim());
    }
}
