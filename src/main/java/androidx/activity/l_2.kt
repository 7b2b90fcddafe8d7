package androidx.activity

import inv.accessibility.audio.internal.AccessibilityLoadingSoundPlayerImpl

/**
 * A posted task of the app's screens, chosen by index: 15 plays the accessibility loading sound
 * again from its start.
 */
class l_2(private val target: Any, private val index: Int) : Runnable {

    override fun run() {
        when (index) {
            15 -> (target as AccessibilityLoadingSoundPlayerImpl).player.start()
        }
    }
}
