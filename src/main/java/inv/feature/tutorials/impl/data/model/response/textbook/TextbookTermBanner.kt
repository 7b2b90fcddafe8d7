package inv.feature.tutorials.impl.data.model.response.textbook

import pg.g_2
import pg.h_2

/**
 * All seven properties are non-null Strings, so header, subheader, both colors, both image links
 * and deeplink must all be supplied.
 */
@h_2(generateAdapter = true)
internal class TextbookTermBanner (
    @g_2(name = "header")
    val header: String,
    @g_2(name = "subheader")
    val subheader: String,
    @g_2(name = "backgroundColorLight")
    val backgroundColorLight: String,
    @g_2(name = "backgroundColorDark")
    val backgroundColorDark: String,
    @g_2(name = "imageLinkLight")
    val imageLinkLight: String,
    @g_2(name = "imageLinkDark")
    val imageLinkDark: String,
    @g_2(name = "deeplink")
    val deeplink: String
)
