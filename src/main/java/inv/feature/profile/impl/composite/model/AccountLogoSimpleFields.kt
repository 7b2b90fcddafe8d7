package inv.feature.profile.impl.composite.model

import pg.g_2
import pg.h_2

/**
 * title, subtitle and image are required; link and isChevronVisible may be absent or null.
 */
@h_2(generateAdapter = true)
public data class AccountLogoSimpleFields(
    @g_2(name = "title")
    public val title: String,
    @g_2(name = "subtitle")
    public val subTitle: String,
    @g_2(name = "image")
    public val image: ProfileAccountImage,
    @g_2(name = "link")
    public val link: String?,
    @g_2(name = "isChevronVisible")
    public val isChevronVisible: Boolean?
)
