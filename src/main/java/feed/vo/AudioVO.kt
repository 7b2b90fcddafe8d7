/*
 * Immutable holder of an audio item's URL, title, subtitle, place and MediaPlayerController, with
 * Poko-generated value equality.
 */
package feed.vo

import dev.drewhamilton.poko.Poko
import app.instrument.player.MediaPlayerController

@Poko class AudioVO(
    val audioUrl: String,
    val title: TextVO,
    val subtitle: TextVO,
    val place: String,
    val mediaPlayerController: MediaPlayerController
)
