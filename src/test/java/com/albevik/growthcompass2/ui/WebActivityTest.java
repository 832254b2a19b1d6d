/*
 * Opens the web screen the way a caller would, through WebActivity.start, then builds the activity
 * from the Intent that was started. It checks that the parameter names and values are joined onto
 * the page address as a query string and that JavaScript is on. It also checks that a title
 * reported by the page becomes the toolbar title, and that the up arrow finishes the screen when
 * the web view has nothing to go back to.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.albevik.growthcompass2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen: a local report page opened with its parameters. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void reportPageLoadsWithParametersAndTakesItsTitle() {
        // As SchoolAnalysisReportActivity opens the teacher report.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String page = "file:///android_asset/html/views/TeacherOperationCapacityReport.html";
        // Names and values are parallel arrays: schoolid pairs with s1 and termid with t1.
        WebActivity.start(caller, new String[]{"schoolid", "termid"}, new String[]{"s1", "t1"}, page);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The Intent is checked and then reused, so the screen is built exactly as start addresses
        // it.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webView);
        // The query is ?name=value pairs joined by & in array order, here schoolid=s1 and then
        // termid=t1.
        assertEquals(page + "?schoolid=s1&termid=t1", web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // The page tells its title; the toolbar shows it.
        web.getWebChromeClient().onReceivedTitle(webView, "评价量分析");
        // The title was passed to the chrome client by hand, because Robolectric's web view loads
        // no real page; the toolbar must show it unchanged.
        assertEquals("评价量分析", activity.toolbar.getTitle().toString());

        // No page history: the toolbar arrow leaves the screen.
        UiTaps.navigateUp(activity.toolbar);
        assertTrue(activity.isFinishing());
    }
}
