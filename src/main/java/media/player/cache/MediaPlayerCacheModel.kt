/*
 * Immutable holder for a media item's url, titles, media type and place.
 */
package media.player.cache

import inv.player.presentation.data.MediaType

data class MediaPlayerCacheModel(
    val url: String,
    val title: String,
    val subtitle: String = "",
    val mediaType: MediaType,
    val mediaPlace: String
)
