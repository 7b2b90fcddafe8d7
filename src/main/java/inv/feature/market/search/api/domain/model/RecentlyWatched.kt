/*
 * Serializable record of a ticker, class code, ISIN, name, type and logo URL.
 */
package inv.feature.market.search.api.domain.model

import java.io.Serializable

data class RecentlyWatched(
    val ticker: String,
    val classCode: String,
    val isin: String,
    val name: String,
    val type: String,
    val logoUrl: String,
) : Serializable
