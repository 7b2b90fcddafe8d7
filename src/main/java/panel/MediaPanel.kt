package panel

import com.google.android.exoplayer2.Player
import inv.player.presentation.data.MediaPlayerViewState

/**
 * A player panel (the audio or the video one) that the media player controller plays into: it
 * shows the player's state, gets the player to render, and is reset when playback moves away.
 */
interface MediaPanel {
    fun showState(state: MediaPlayerViewState)

    fun reset()

    fun setPlayer(player: Player?)
}
