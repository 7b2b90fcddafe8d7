/*
 * Preformatted texts for one instrument's portfolio asset row, most paired with an accessibility
 * description, plus a money diff and flags showing prices, sum and diff.
 */
package portfolio.view

import app.money2.MoneyDiff

data class InstrumentPortfolioAssetViewObject(
    val assetCount: String,
    val assetCountContentDescription: String?,
    val assetPrices: CharSequence?,
    val assetPricesContentDescription: String?,
    val overallSum: String?,
    val overallSumContentDescription: String?,
    val diff: MoneyDiff?,
    val accountName: String,
    val accountNameContentDescription: String?,
    val arePricesVisible: Boolean,
    val isOverallSumVisible: Boolean,
    val isDiffVisible: Boolean,
)
