/*
 * Immutable display data for a promotion shown in an asset; title, subtitle and info each come
 * with a content-description string, next to no-data, visibility and withdrawal flags.
 */
package portfolio.promotion

import app.display.DisplayText

data class PromotionInAssetVO(
    val type: String,
    val ticker: String,
    val title: String,
    val titleContentDescription: String,
    val subtitle: CharSequence,
    val subtitleContentDescription: String,
    val info: String?,
    val infoContentDescription: String?,
    val additionalInfo: DisplayText.IncomeText?,
    val isNoData: Boolean,
    val isInfoVisible: Boolean,
    val isin: String,
    val warningHint: String?,
    val hasWithdrawal: Boolean
)
