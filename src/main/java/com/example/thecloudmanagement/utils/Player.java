/*
 * Plays one audio URL at a time through a MediaPlayer it owns, replacing and releasing the
 * previous one on each play.
 */
package com.example.thecloudmanagement.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * 试听背景音乐（在子线程里调用）
 */
public class Player {

    private MediaPlayer mediaPlayer;

    /**
     * 准备好后从头播放；地址打不开就不播放
     */
    public void playUrl(String url) {
        // Releasing the old player first keeps two tracks from playing at once.
        stop();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            player.setDataSource(url);
            // prepare() blocks until the source is ready, which is why callers use a worker
            // thread.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Any setup failure releases the new player and leaves the field null.
            stop();
        }
    }

    public void stop() {
        MediaPlayer player = mediaPlayer;
        // Clearing the field first means a second stop finds nothing to release again.
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // 还没开始播放
            }
            player.release();
        }
    }
}
