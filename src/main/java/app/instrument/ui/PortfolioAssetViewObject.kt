/*
 * Holds one account's asset line as display text, with a content description beside each text
 * field, an optional MoneyDiff, and flags for whether prices, overall sum and diff are shown.
 * assetPrices arrives as a String but is stored as a CharSequence, and equals, hashCode and
 * toString are written out by hand over all twelve properties in their declared order.
 */
package app.instrument.ui

import app.money2.MoneyDiff

class PortfolioAssetViewObject(
    val assetCount: String,
    val assetCountContentDescription: String?,
    assetPrices: String?,
    val assetPricesContentDescription: String?,
    val overallSum: String?,
    val overallSumContentDescription: String?,
    val diff: MoneyDiff?,
    val accountName: String,
    val accountNameContentDescription: String?,
    val arePricesVisible: Boolean,
    val isOverallSumVisible: Boolean,
    val isDiffVisible: Boolean,
) {
    /**
     * Only a String can be passed in, so equals compares assetPrices by String content even though
     * the declared type is CharSequence.
     */
    val assetPrices: CharSequence? = assetPrices

    /**
     * Two objects are equal only when every one of the twelve properties matches; diff is compared
     * through MoneyDiff's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PortfolioAssetViewObject) return false
        if (assetCount != other.assetCount) return false
        if (assetCountContentDescription != other.assetCountContentDescription) return false
        if (assetPrices != other.assetPrices) return false
        if (assetPricesContentDescription != other.assetPricesContentDescription) return false
        if (overallSum != other.overallSum) return false
        if (overallSumContentDescription != other.overallSumContentDescription) return false
        if (diff != other.diff) return false
        if (accountName != other.accountName) return false
        if (accountNameContentDescription != other.accountNameContentDescription) return false
        if (arePricesVisible != other.arePricesVisible) return false
        if (isOverallSumVisible != other.isOverallSumVisible) return false
        if (isDiffVisible != other.isDiffVisible) return false
        return true
    }

    /**
     * Each step multiplies by 31 and adds the next property's hash, with 0 for null and 1 or 0 for
     * a flag; with the flags true, false, true, the last three steps turn r into 29791r + 962.
     */
    override fun hashCode(): Int {
        var result = assetCount.hashCode()
        result = 31 * result + (assetCountContentDescription?.hashCode() ?: 0)
        result = 31 * result + (assetPrices?.hashCode() ?: 0)
        result = 31 * result + (assetPricesContentDescription?.hashCode() ?: 0)
        result = 31 * result + (overallSum?.hashCode() ?: 0)
        result = 31 * result + (overallSumContentDescription?.hashCode() ?: 0)
        result = 31 * result + (diff?.hashCode() ?: 0)
        result = 31 * result + accountName.hashCode()
        result = 31 * result + (accountNameContentDescription?.hashCode() ?: 0)
        result = 31 * result + (if (arePricesVisible) 1 else 0)
        result = 31 * result + (if (isOverallSumVisible) 1 else 0)
        result = 31 * result + (if (isDiffVisible) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PortfolioAssetViewObject(assetCount=$assetCount, assetCountContentDescription=$assetCountContentDescription, assetPrices=$assetPrices, assetPricesContentDescription=$assetPricesContentDescription, overallSum=$overallSum, overallSumContentDescription=$overallSumContentDescription, diff=$diff, accountName=$accountName, accountNameContentDescription=$accountNameContentDescription, arePricesVisible=$arePricesVisible, isOverallSumVisible=$isOverallSumVisible, isDiffVisible=$isDiffVisible)"
    }


}
