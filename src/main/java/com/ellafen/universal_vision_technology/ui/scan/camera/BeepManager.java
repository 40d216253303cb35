/*
 * Points the activity's volume keys at the music stream and loads a beep into a one-stream
 * SoundPool. loadSound is synchronized, so concurrent callers create at most one pool and one
 * sound.
 */
package com.ellafen.universal_vision_technology.ui.scan.camera;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 扫码提示音：把 raw 里的声音载入 SoundPool。
 */
public class BeepManager {
    private final Activity activity;
    private SoundPool soundPool;
    /**
     * Zero means no sound loaded yet; loadSound relies on that default.
     */
    private int soundId;

    public BeepManager(Activity activity, int rawId) {
        this.activity = activity;
        // While this activity is in front, the volume keys adjust STREAM_MUSIC.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * 载入提示音；同一个声音只载入一次
     */
    public synchronized void loadSound(int rawId) {
        if (soundPool == null) {
            // The pool is created lazily on the first load; one stream means one beep plays at a
            // time.
            soundPool = new SoundPool.Builder().setMaxStreams(1)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build())
                    .build();
        }
        // After the first successful load, later calls with a different rawId keep the first
        // sound.
        if (soundId == 0) {
            soundId = soundPool.load(activity.getApplicationContext(), rawId, 1);
        }
    }
}
