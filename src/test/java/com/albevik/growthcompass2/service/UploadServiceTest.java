/*
 * Runs UploadService end to end against a test server loaded from hub/upload. Setup stores user
 * u1, points the file host at the server and listens on the local broadcast action
 * com.albevik.upload. Each test writes a file of 1 MiB plus 10 bytes and gets the service intent
 * from UploadService.startUpload. It then runs the service by hand through Robolectric and waits
 * on the recorded /uploadFileChunk requests and the collected broadcasts. The path argument
 * carries a +timestamp suffix, which comes back as the broadcast's timeStamp extra.
 */
package com.albevik.growthcompass2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.albevik.growthcompass2.StandIn;
import com.albevik.growthcompass2.bean.BrokeFileBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

/** The background upload, as the upload widgets start it. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so clip.mp4 and
     * voice.m4a never clash between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    /**
     * Holds every upload intent in arrival order; the tests read entry 0 as the completion
     * broadcast.
     */
    private final List<Intent> broadcasts = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        // Must come first: user and files both take server.baseUrl(), and StandIn.files drops the
        // uploader singleton so it binds to this test's port.
        server = StandIn.start("hub/upload");
        StandIn.user(server, "u1", 1);
        StandIn.files(server);
        // the progress goes to the app's own upload widgets only
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("com.albevik.upload"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void uploadsAVideoInChunksBroadcastingWhenDone() throws Exception {
        // a video just over 1 MiB goes in two chunks; the widget at position 0 is told its address
        File video = folder.newFile("clip.mp4");
        // 1024 * 1024 + 10 = 1048586 bytes gives a first chunk at Offset 0 and a second at Offset
        // 1048576 holding the last 10 bytes, which is why exactly two chunk requests are awaited.
        Files.write(video.toPath(), new byte[1024 * 1024 + 10]);
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric starting only records the intent; getNextStartedService takes it, and
        // create().startCommand runs onCreate and onStartCommand, where the upload begins.
        UploadService.startUpload(app, video.getPath() + "+1700000000", 0, 2, 12L);
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);

        StandIn.await(() -> StandIn.requests(server, "/uploadFileChunk").size() == 2);
        assertTrue(StandIn.requests(server, "/uploadFileChunk").get(0).body.contains("\"Offset\":0"));
        // The second chunk also carries the attachment type, the extension taken from the file
        // name, and the FileKey fk1.
        StandIn.assertSent(server, "/uploadFileChunk", "\"Offset\":1048576", "\"AttachType\":3", "\"FileExten\":\".mp4\"", "\"FileKey\":\"fk1\"");
        StandIn.await(() -> !broadcasts.isEmpty());
        Intent done = broadcasts.get(0);
        // The url extra is the stored address upload/clip.mp4, while filePath is the local path
        // with the +timestamp suffix split off into timeStamp.
        assertEquals("upload/clip.mp4", done.getStringExtra("url"));
        assertEquals(video.getPath(), done.getStringExtra("filePath"));
        assertEquals(1, done.getIntExtra("complete", 0));
        assertEquals("+1700000000", done.getStringExtra("timeStamp"));
        // findLast reads the newest BrokeFileBean row from the LitePal store, which must be marked
        // complete once the last chunk is in.
        assertEquals(1, DataSupport.findLast(BrokeFileBean.class).getIsComplete());
    }

    @Test
    public void uploadsARecordingInChunksAndMarksItComplete() throws Exception {
        // a recording is sent uncompressed, each chunk from where the last ended
        File audio = folder.newFile("voice.m4a");
        Files.write(audio.toPath(), new byte[1024 * 1024 + 10]);
        Application app = RuntimeEnvironment.getApplication();
        // Same size as the video, so again two chunks; here the broadcast is awaited first and
        // requests counted after, so no third chunk may follow it.
        UploadService.startUpload(app, audio.getPath() + "+1700000001", 0, 3, 5000L);
        Robolectric.buildService(UploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        StandIn.await(() -> !broadcasts.isEmpty());
        assertEquals(2, StandIn.requests(server, "/uploadFileChunk").size());
        StandIn.assertSent(server, "/uploadFileChunk", "\"Offset\":1048576");
        // The recording is also closed on the server through /updateAttachment, whose Id is the
        // same fk1 used as the chunks' FileKey.
        StandIn.assertSent(server, "/updateAttachment", "\"Id\":\"fk1\"", "\"IsComplete\":1");
    }
}
