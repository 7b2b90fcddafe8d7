/*
 * Holds one market-data tag of a feed entry: an optional logo, the display text and the instrument
 * identifiers.
 */
package feed

import android.text.SpannedString

data class EntryTag(val logo: String?, val logoName: String, val text: SpannedString, @JvmField val ticker: String, @JvmField val classcode: String, @JvmField val isin: String) {
    override fun toString(): String {
        return "FeedMarketDataVO(logo=$logo, logoName=$logoName, text=$text, ticker=$ticker, " +
                "classcode=$classcode, isin=$isin)"
    }
}
