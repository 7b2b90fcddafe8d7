package inv.feature.feed.composite.api.composite.model

import pg.g_2
import pg.h_2

/**
 * backgroundImageUrl is the only field that may be null or absent in JSON. The other three are
 * required.
 */
@h_2(generateAdapter = true)
data class Audio(
    @g_2(name = "audioUrl") val audioUrl: String,
    @g_2(name = "backgroundImageUrl") val backgroundImageUrl: String?,
    @g_2(name = "duration") val duration: Text,
    @g_2(name = "title") val title: Text
)
