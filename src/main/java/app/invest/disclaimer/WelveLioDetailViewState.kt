/*
 * Immutable state for an instrument idea detail screen: instrument header fields, string resource
 * ids for two subtitles, author with optional publication and update dates, market data rows, a
 * markdown body and an optional source link.
 */
package app.invest.disclaimer

import androidx.annotation.StringRes
import inv.design.components.icons.BadgeType

internal data class WelveLioDetailViewState(
    val logoUrl: String,
    val ticker: String,
    val classCode: String,
    val badgeType: BadgeType,
    val currencySymbol: String,
    val titleHeader: String,
    @StringRes val subtitleTypeRes: Int,
    @StringRes val subtitleInstrumentTypeRes: Int,
    val titleWelveLio: String,
    val authorName: String,
    val publicationDate: String?,
    val updateDate: String?,
    val marketData: List<WelveLioMarketDataViewState>,
    val markdownText: String,
    val originalWelveLioUrl: String?,
)
