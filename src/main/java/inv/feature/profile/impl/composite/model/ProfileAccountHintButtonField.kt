package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2

/**
 * Only title and image are required; buttonStyle and link may be absent or null.
 */
@h_2(generateAdapter = true)
internal data class ProfileAccountHintButtonField(
    @g_2(name = "buttonText") val title: String,
    @g_2(name = "image") val image: ProfileAccountImage,
    @g_2(name = "buttonStyle") val buttonStyle: ProfileAccountHintButtonStyleType?,
    @g_2(name = "link") val link: String?,
)
