/*
 * Holds the profit of an asset over a named period: an optional relative figure and a list of
 * absolute AssetValue amounts, with value equality and a string form.
 */
package assets

import app.asset.AssetValue
import java.math.BigDecimal

class AssetProfit(
    val period: String,
    val relativeProfit: BigDecimal?,
    val absoluteProfit: List<AssetValue>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetProfit) return false

        if (period != other.period) return false
        // BigDecimal equality counts scale, so relative profits 1.0 and 1.00 make two instances
        // unequal.
        if (relativeProfit != other.relativeProfit) return false
        if (absoluteProfit != other.absoluteProfit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = period.hashCode()
        // A null relativeProfit adds 0 before the next multiply by 31.
        result = 31 * result + (relativeProfit?.hashCode() ?: 0)
        result = 31 * result + absoluteProfit.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssetProfit(period=$period, relativeProfit=$relativeProfit, absolutProfit=$absoluteProfit)"
    }


}
