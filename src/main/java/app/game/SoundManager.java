/*
 * Loads ten raw sounds once into a single SoundPool, when getInstance is first called, and keeps
 * their IDs in public static fields. Each play method checks GamePreferences.isSoundEnabled at the
 * moment of the call, so toggling sound takes effect at once. Every method plays at full left and
 * right volume, priority 1, no loop, normal rate, and prints any exception instead of throwing it.
 * playSound accepts any of the stored IDs. pause and resume act on all active streams together.
 */
package app.game;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.welneto.mindi.GamePreferences;

import app.res.RawIds;

/**
 * Singleton owning one SoundPool; every play method is a no-op unless
 * GamePreferences.isSoundEnabled() returns true.
 */
public class SoundManager {
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static SoundManager instance;

    // Preloaded sound IDs
    public static int soundShuffle, soundDeal, soundWin, soundDiscard, soundLose, soundKnock, soundAlert, soundTurn, soundFlip, soundTap;

    private SoundPool soundPool;

    private SoundManager(Context context) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // With ten streams already playing, SoundPool stops the lowest-priority stream to start a
        // new one. Every sound here has the same priority of 1.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(10) // Max simultaneous sounds
                .build();

        // Preload all sounds
        soundShuffle = soundPool.load(context, RawIds.card_slide, 1);
        // SoundPool.load is asynchronous, so playing an ID before its load finishes plays nothing.
        // The field names do not match every resource: soundShuffle is card_slide, soundDeal is
        // card_flip and soundFlip is card_slide_hard.
        soundDeal = soundPool.load(context, RawIds.card_flip, 1);
        soundWin = soundPool.load(context, RawIds.winner, 1);
        soundDiscard = soundPool.load(context, RawIds.discard, 1);
        soundLose = soundPool.load(context, RawIds.lose, 1);
        soundKnock = soundPool.load(context, RawIds.card_knock, 1);
        soundAlert = soundPool.load(context, RawIds.alert, 1);
        soundTurn = soundPool.load(context, RawIds.turn, 1);
        soundFlip = soundPool.load(context, RawIds.card_slide_hard, 1);
        soundTap = soundPool.load(context, RawIds.tap, 1);
    }

    public static SoundManager getInstance(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only the first caller's context is used to load sounds. Contexts passed on later calls
        // serve only the system service lookup.
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }


    public void playDiscardSound() {
        try {
            // Checked on every call and not cached, so a change in the setting applies to the next
            // sound.
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundDiscard, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playLoseSound() {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundLose, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playTurnSound() {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundTurn, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playTapSound() {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundTap, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playFlipSound() {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundFlip, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playAlertSound() {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundAlert, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playKnockSound() {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundKnock, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playShuffleSound() {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundShuffle, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playDealSound() {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundDeal, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playWinSound() {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundWin, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes any ID returned by load, such as the static fields. An ID that is unknown or not yet
     * loaded plays nothing.
     */
    public void playSound(int soundId) {
        try {
            if (GamePreferences.isSoundEnabled())
                soundPool.play(soundId, 1f, 1f, 1, 0, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Pauses the playing sounds while the table is in the background. */
    public void pause() {
        // autoPause pauses every active stream. autoResume restarts only the streams that
        // autoPause paused.
        soundPool.autoPause();
    }

    public void resume() {
        soundPool.autoResume();
    }
}
