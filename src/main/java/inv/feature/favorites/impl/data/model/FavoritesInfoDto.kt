package inv.feature.favorites.impl.data.model

import pg.g_2
import pg.h_2

/**
 * Both properties are non-null, so the adapter rejects JSON missing either key. Key names here
 * must match the adapter's options.
 */
@h_2(generateAdapter = true)
data class FavoritesInfoDto(
    @g_2(name = "ticker")
    val ticker: String,
    @g_2(name = "classcode")
    val classcode: String
)
