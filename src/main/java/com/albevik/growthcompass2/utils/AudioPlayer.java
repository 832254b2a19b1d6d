/*
 * Plays one audio source at a time through a single static MediaPlayer. play stops and resets the
 * existing player, or creates it on the first call, before loading the new URL, so starting a clip
 * cuts off the previous one. pause and stop act on that same player, and the paused flag links
 * them so that stop takes effect only after a pause.
 */
package com.albevik.growthcompass2.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alnora.baselibrary.utils.LogUtils;

import java.io.IOException;

public class AudioPlayer {
    private static MediaPlayer player;
    private static boolean paused;

    public static void play(String url, final MediaPlayer.OnCompletionListener listener) {
        try {
            LogUtils.d(url + "<----------filePath");
            // An existing player is stopped and then reset to the idle state that setDataSource
            // needs; the first call instead creates the player and installs the error listener
            // once.
            if (player != null) {
                player.stop();
            }
            if (player == null) {
                player = new MediaPlayer();
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Resetting on error returns the player to idle so the next play call can
                        // set a new source; returning false means MediaPlayer also invokes its
                        // completion listener, if one is set.
                        player.reset();
                        return false;
                    }
                });
            } else {
                player.reset();
            }
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtils.d("" + mp.isPlaying() + mp.getDuration() + "<----------播放时间");
                    mp.start();
                    // The caller's completion listener is attached only once the clip has been
                    // prepared and started.
                    player.setOnCompletionListener(listener);
                }
            });
            player.setDataSource(url);
            player.setVolume(1.0f, 1.0f);
            // prepareAsync returns at once, and playback begins later in onPrepared, so play does
            // not block while a network URL loads.
            player.prepareAsync();
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    LogUtils.d(mp.isPlaying() + "onBufferingUpdate<----------播放进度" + percent);
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (player!=null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void stop() {
        // stop only acts after pause has set the flag; a clip that is playing and was never paused
        // keeps playing.
        if(player!=null && paused) {
            player.stop();
            paused = false;
        }
    }
}
