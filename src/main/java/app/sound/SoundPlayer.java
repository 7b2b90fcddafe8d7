/*
 * Plays a raw audio resource, but only when accessibility with touch exploration is on. Each call
 * stops and releases the previous player, builds a new one from the resource's file descriptor,
 * sets its audio usage, and prepares it asynchronously; playback starts once preparation finishes.
 * PlayerCompletionListener releases the player when playback ends and clears mediaPlayer, so at
 * most one player stays referenced at a time.
 */
package app.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.accessibility.AccessibilityManager;

import kotlin.Unit;
import kotlin.io.CloseableKt;

public final class SoundPlayer {
    public final Context context;
    public MediaPlayer mediaPlayer;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public final void playRawResource(int resId) {
        Context appContext = this.context;
        Object service = appContext.getSystemService("accessibility");
        AccessibilityManager am = null;
        if (service instanceof AccessibilityManager) {
            am = (AccessibilityManager) service;
        }
        boolean accessibilityEnabled = false;
        // Both flags must be true; when the service is missing or either flag is off, the call
        // does nothing and any current player keeps running.
        if (am != null && am.isEnabled() && am.isTouchExplorationEnabled()) {
            accessibilityEnabled = true;
        }
        if (accessibilityEnabled) {
            MediaPlayer mp = this.mediaPlayer;
            // A playing player is stopped before it is released. The release below also covers a
            // player that has already finished.
            if (mp != null && mp.isPlaying()) {
                mp.stop();
            }
            MediaPlayer oldMp = this.mediaPlayer;
            if (oldMp != null) {
                oldMp.release();
            }
            this.mediaPlayer = null;
            PlayerCompletionListener listener;
            MediaPlayer player = new MediaPlayer();
            AssetFileDescriptor afd = appContext.getResources().openRawResourceFd(resId);
            Throwable t = null;
            try {
                player.setDataSource(afd);
            } catch (Throwable throwable) {
                t = throwable;
                throw sneakyThrow(throwable);
            } finally {
                // The descriptor is closed whether or not setDataSource fails. Passing t lets a
                // failure while closing be attached to the original error instead of hiding it.
                CloseableKt.closeFinally(afd, t);
            }
            Unit unit = Unit.INSTANCE;
            AudioAttributes attrs = new AudioAttributes.Builder().setUsage(11).build();
            player.setAudioAttributes(attrs);
            listener = new PlayerCompletionListener(this);
            player.setOnCompletionListener(listener);
            // prepareAsync returns at once, so start happens in this listener, not after the call.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            // Stored so that the next call or the completion listener can release it.
            this.mediaPlayer = player;
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave a method that does not declare it; the
        // return type only lets call sites write "throw".
        throw (T) thrown;
    }
}
