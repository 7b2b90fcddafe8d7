/*
 * Cleans up after playback ends: it releases the owner's current player and clears the owner's
 * field, so that SoundPlayer creates a new one on its next play.
 */
package app.sound;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPlayer soundPlayer;

    public PlayerCompletionListener(SoundPlayer owner) {
        this.soundPlayer = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Releases the owner's stored player, not the argument, so it relies on the two being the
        // same object.
        MediaPlayer p = this.soundPlayer.mediaPlayer;
        if (p != null) {
            p.release();
        }
        this.soundPlayer.mediaPlayer = null;
    }
}
