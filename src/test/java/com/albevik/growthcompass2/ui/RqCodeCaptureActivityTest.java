/*
 * Drives RqCodeCaptureActivity through its album path. Each test calls open with a user type and
 * an entry code, then pick draws a QR code into a PNG, hands it to the album picker and returns
 * the next screen started, whose class and extras are checked. The server from start is shared by
 * open, which registers the user, and by the assertions on recorded requests. The payload and
 * entry code together choose the route: plain text and blank images go to ScanResultActivity, Code
 * 2 goes to web sign-in, and Code 1 goes to student choices, an evaluation or the exchange
 * records.
 */
package com.albevik.growthcompass2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.albevik.growthcompass2.R;
import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.ui.exchange.ExchangeStudentTransactionRecordsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.StandInServer;

/** The scanner (home tab 扫一扫, campus office exchange). The camera is a stand-in, so codes come from album images. */
@RunWith(RobolectricTestRunner.class)
public class RqCodeCaptureActivityTest {

    /**
     * Made fresh for every test, so requests() only holds what the current test's screen sent.
     */
    private StandInServer server;

    @Before
    public void start() {
        // The "scancapture" setup also answers the student lookup, supplying the name and class
        // that teacherScanOfStudentOpensItsChoices expects in the extras.
        server = StandIn.start("scancapture");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As the home tab (RichScan) or the campus office (PhysicalTransaction) opens it, for a user of the given type. */
    private RqCodeCaptureActivity open(int userType, String code) {
        // Registered before the activity is built, so the user already exists when setup() runs
        // the lifecycle.
        StandIn.user(server, "u1", userType);
        // The code extra is the entry code that tells the routes apart: the same Code 1 payload
        // opens the student choices under T_RichScan but the exchange records under
        // T_PhysicalTransaction.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RqCodeCaptureActivity.class)
                .putExtra("title", "扫一扫").putExtra("code", code);
        // setup() takes the activity through create, start and resume, so its options menu exists
        // before pick reads it.
        return Robolectric.buildActivity(RqCodeCaptureActivity.class, intent).setup().get();
    }

    /** Taps 相册 and picks an image holding a QR code of text (null: a blank image); returns the screen opened next. */
    private Intent pick(RqCodeCaptureActivity activity, String text) throws Exception {
        // Checking the title first proves that menu_commit is the album entry before it is
        // clicked.
        assertEquals("相册", shadowOf(activity).getOptionsMenu().findItem(R.id.menu_commit).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // The image and the matrix are both 200 by 200, so each matrix cell maps to exactly one
        // pixel at the same x and y.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // A null text leaves matrix null, so the loop paints every pixel white and the image holds
        // no code.
        BitMatrix matrix = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules become black and all others white, giving the decoder full contrast.
                image.setRGB(x, y, matrix != null && matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Written into the activity's own cache directory, so the picker receives a real file it
        // can open.
        File file = new File(activity.getCacheDir(), "code.png");
        ImageIO.write(image, "png", file);
        UiTaps.pickInAlbum(activity, file);
        // Decoding and any server lookup finish after the pick returns, so the test polls until a
        // start is queued; peek leaves the intent in place for getNextStartedActivity to take.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the started screen's class name, which the tests compare with getName() of the
     * expected class.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void codeFromAlbumIsDecodedAndPlainTextShown() throws Exception {
        // A payload that is not JSON is passed through unchanged as the result extra.
        Intent next = pick(open(1, "T_RichScan"), "hello world");
        assertEquals(ScanResultActivity.class.getName(), target(next));
        assertEquals("hello world", next.getStringExtra("result"));
    }

    @Test
    public void imageWithoutCodeShowsFailure() throws Exception {
        // When no code is found, the result screen is still opened, with a failure message instead
        // of decoded text.
        Intent next = pick(open(1, "T_RichScan"), null);
        assertEquals(ScanResultActivity.class.getName(), target(next));
        assertEquals("二维码识别失败", next.getStringExtra("result"));
    }

    @Test
    public void loginCodeOpensWebSignIn() throws Exception {
        // Code 2 marks a web sign-in, and the payload's RedisKey is passed on as the key extra.
        Intent next = pick(open(1, "T_RichScan"), "{\"Code\":2,\"RedisKey\":\"k1\"}");
        assertEquals(ScanLoginActivity.class.getName(), target(next));
        assertEquals("k1", next.getStringExtra("key"));
    }

    @Test
    public void teacherScanOfStudentOpensItsChoices() throws Exception {
        Intent next = pick(open(1, "T_RichScan"), "{\"Code\":1,\"Id\":\"st1\"}");
        // The scanned Id is looked up on the server first; the name and class in the extras come
        // from that reply, not from the payload.
        assertEquals("/getStudentInfo", server.requests().get(0).path);
        assertEquals(ScanCodeResultActivity.class.getName(), target(next));
        assertEquals("st1", next.getStringExtra("studentId"));
        assertEquals("小明", next.getStringExtra("studentName"));
        assertEquals("c1", next.getStringExtra("studentClass"));
    }

    @Test
    public void parentScanOfEvaluationCodeOpensIt() throws Exception {
        // For a parent (type 3) entering with P_RichScan, a Code 1 payload with activity fields
        // opens the evaluation; some fields are renamed, such as QrCodeGuiId to codeId and
        // EvaltionActiveType to codeType.
        Intent next = pick(open(3, "P_RichScan"), "{\"Code\":1,\"ActivityId\":\"a1\",\"QrCodeGuiId\":\"q1\",\"EvaltionActiveType\":2,"
                + "\"CourseId\":\"c1\",\"SchoolId\":\"s1\",\"IndexId\":\"i1\",\"TermId\":\"t1\"}");
        assertEquals(ScanEvaluateActivity.class.getName(), target(next));
        // titleStr carries the title extra that open passed to the scanner.
        assertEquals("扫一扫", next.getStringExtra("titleStr"));
        assertEquals("a1", next.getStringExtra("activityId"));
        assertEquals("q1", next.getStringExtra("codeId"));
        assertEquals(2, next.getIntExtra("codeType", 0));
        assertEquals("c1", next.getStringExtra("courseId"));
        assertEquals("s1", next.getStringExtra("schoolId"));
        assertEquals("i1", next.getStringExtra("indexId"));
        assertEquals("t1", next.getStringExtra("termId"));
    }

    @Test
    public void exchangeScanOpensStudentsTransactions() throws Exception {
        // This is the same payload as the teacher scan, but under T_PhysicalTransaction only the
        // student id is forwarded, to the exchange records.
        Intent next = pick(open(1, "T_PhysicalTransaction"), "{\"Code\":1,\"Id\":\"st1\"}");
        assertEquals(ExchangeStudentTransactionRecordsActivity.class.getName(), target(next));
        assertEquals("st1", next.getStringExtra("studentId"));
    }
}
