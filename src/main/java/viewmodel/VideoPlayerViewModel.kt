package viewmodel

import androidx.lifecycle.ViewModel
import app.analytics3.AnalyticsTracker
import app.instrument.player.MediaPlayerController

/**
 * The video player screen's state: the controller that the video panel plays through, the video
 * analytics, and whether the video has played to its end.
 */
class VideoPlayerViewModel(
    @JvmField val controller: MediaPlayerController,
    @JvmField val analytics: AnalyticsTracker,
) : ViewModel() {

    /** True once the video has played to its end; handed back to the screen that opened it. */
    var completedState: Boolean = false
        private set

    init {
        controller.addListener { completedState = true }
    }

    override fun onCleared() {
        // The player goes with its screen.
        controller.stop()
    }
}
