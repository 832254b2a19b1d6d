/*
 * Opens ScanResultActivity with a result extra and checks that the toolbar title is fixed and that
 * tv_result shows the text unchanged; no server is started, so the screen must show it without
 * one.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.albevik.growthcompass2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The raw text of a scanned code that is not the app's own. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    @Test
    public void showsTheScannedText() {
        // As RqCodeCaptureActivity opens it when the payload does not parse.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra("result", "https://example.org/not-a-school-code");
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        // The title stays the same whatever the scanned text is.
        assertEquals("扫描结果", activity.toolbar.getTitle().toString());
        assertEquals("https://example.org/not-a-school-code", ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
    }
}
