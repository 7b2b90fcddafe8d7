package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import inv.feature.feed.composite.api.composite.model.TypedText
import pg.g_2
import pg.h_2

/**
 * subtitle is read from the key subTitle. Only subtitle and title are non-null, and no field has a
 * default.
 */
@h_2(generateAdapter = true)
data class Instruments(
    @g_2(name = "additionalInfo") val additionalInfo: TypedText?,
    @g_2(name = "info") val info: Text?,
    @g_2(name = "link") val link: String?,
    @g_2(name = "logoUrl") val logoUrl: String?,
    @g_2(name = "subTitle") val subtitle: Text,
    @g_2(name = "title") val title: Text,
    @g_2(name = "isin") val isin: String?,
)
