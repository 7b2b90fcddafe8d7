package mediaview

import android.widget.ImageView
import inv.player.presentation.data.MediaPlayerSpeed
import ru.melrano.investor.R

/**
 * The play/pause button of a player panel: a playing track shows pause, any other state shows
 * play; the spoken text names what a click does.
 */
fun ImageView.setPlayingState(isPlaying: Boolean) {
    setImageResource(if (isPlaying) R.drawable.ds_ic_36_pause_fill else R.drawable.ds_ic_36_play_fill)
    contentDescription = context.getString(
        if (isPlaying) R.string.media_player_pause_listening else R.string.media_player_play_listening
    )
}

/**
 * The speed button of a player panel: the speedometer icon, with the current rate (for example
 * "1.25x") as its spoken text.
 */
fun ImageView.setSpeedLabel(speed: MediaPlayerSpeed) {
    setImageResource(R.drawable.ds_ic_36_speedometer)
    val rate = speed.value
    contentDescription = (if (rate % 1f == 0f) rate.toInt().toString() else rate.toString()) + "x"
}
