/*
 * Records microphone audio into AAC-in-MPEG-4 files with random UUID names inside one directory,
 * using one shared instance. startRecording builds and starts a fresh MediaRecorder and then
 * passes the file name to the listener. stopRecording stops and releases that recorder, and
 * cancelRecording stops it and deletes the last output file. The recorder, file name and output
 * path are instance fields, so every caller of getInstance acts on the same recording.
 */
package com.albevik.growthcompass2.utils;

import android.media.MediaRecorder;
import android.util.Log;

import com.alnora.baselibrary.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecordHelper {
    private MediaRecorder recorder;

    private AudioRecordHelper(String directory) {
        this.directory = directory;
    }

    private static AudioRecordHelper instance;

    public String fileName;
    private String directory;
    public OnRecordStartListener listener;

    public void setListener(OnRecordStartListener listener) {
        this.listener = listener;
    }

    /**
     * The directory from the first call is kept; the mDir passed on any later call is ignored
     * because the instance already exists.
     */
    public static AudioRecordHelper getInstance(String mDir) {
        if (instance == null) {
            synchronized (AudioRecordHelper.class) {
                if (instance == null) {
                    instance = new AudioRecordHelper(mDir);
                }
            }
        }
        return instance;
    }

    private boolean recording;

    private String outputPath;

    /**
     * An IllegalStateException or IOException during setup is printed and swallowed. The listener
     * is then not called and recording stays false, but fileName and outputPath already name the
     * new file.
     */
    public void startRecording() {
        try {
            recording = false;
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            fileName = generateFileName();
            File file = new File(dir, fileName);
            outputPath = file.getAbsolutePath();
            LogUtils.log(outputPath);
            recorder = new MediaRecorder();
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();

            Log.i("result", "prepareAudio: " + directory + "  2time6=" + System.currentTimeMillis());

            recording = true;
            if (listener != null) {
                listener.onRecordStart(fileName);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String generateFileName() {
        fileName = UUID.randomUUID().toString() + ".m4a";
        return fileName;
    }

    /**
     * Does nothing when no recorder exists, as before the first start or after an earlier stop.
     */
    public void stopRecording() {
        if (this.recorder != null) {
            this.recorder.setOnErrorListener(null);
            this.recorder.setOnInfoListener(null);
            this.recorder.setPreviewDisplay(null);
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // When stop() fails, the recorder is released and a fresh one takes its place so
                // that release() below still has an object to act on.
                recorder.release();
                recorder = null;
                recorder = new MediaRecorder();
            }
            this.recorder.release();
            this.recorder = null;
        }
    }

    /**
     * outputPath is cleared after the delete, so a second cancel only calls stopRecording and
     * deletes nothing.
     */
    public void cancelRecording() {
        stopRecording();
        if (outputPath != null) {
            File file = new File(outputPath);
            file.delete();
            outputPath = null;
        }
    }

    public interface OnRecordStartListener {
        void onRecordStart(String fileName);
    }


}
