package app.audio

import android.media.MediaPlayer
import inv.accessibility.audio.internal.AccessibilityLoadingSoundPlayerImpl

/**
 * Loops the accessibility loading sound: each time it ends, it is started again on the main thread
 * until the player removes this listener.
 */
class LoadingSoundCompletionListener(
    private val soundPlayer: AccessibilityLoadingSoundPlayerImpl
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        soundPlayer.mainHandler.post(soundPlayer.playRunnable)
    }
}
