package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2

/**
 * Only title and image are required. The other four may be null or absent.
 */
@h_2(generateAdapter = true)
public data class ProfileAccountSimpleField constructor(
    @g_2(name = "title") val title: String,
    @g_2(name = "subtitle") val subTitle: String?,
    @g_2(name = "image") val image: ProfileAccountImage,
    @g_2(name = "link") val link: String?,
    @g_2(name = "isChevronVisible") val isChevronVisible: Boolean?,
    @g_2(name = "status") val status: ProfileAccountSimpleFieldStatus?,
)
