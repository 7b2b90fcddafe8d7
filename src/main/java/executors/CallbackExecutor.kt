package executors

import app.instrument.player.MediaPlayerController

/**
 * The media player's contract under the name that the feed's PendingCallbackGate definition asks
 * the scope for: the gate restarts playback through it.
 */
typealias CallbackExecutor = MediaPlayerController
