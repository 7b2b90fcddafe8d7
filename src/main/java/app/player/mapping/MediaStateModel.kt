/*
 * Immutable value holding one media item's url, title, subtitle, playback speed, duration, current
 * position, media type and place.
 */
package app.player.mapping

import inv.player.presentation.data.MediaPlayerSpeed
import inv.player.presentation.data.MediaType

data class MediaStateModel(
    val url: String,
    val title: String,
    val speed: MediaPlayerSpeed,
    val subtitle: String,
    val duration: Long,
    val currentPosition: Long,
    val mediaType: MediaType,
    val mediaPlace: String
)
