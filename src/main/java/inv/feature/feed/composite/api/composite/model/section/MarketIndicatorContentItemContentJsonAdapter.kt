package inv.feature.feed.composite.api.composite.model.section

import a90.ListHashHelper
import pg.l_2
import pg.n_2
import json.c_2

public class MarketIndicatorContentItemContentJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<MarketIndicatorContentItemContent>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("marketIndicators")

    private val marketIndicatorsAdapter: com.squareup.moshi.JsonAdapter<List<MarketIndicator>> =
            moshi.adapter(n_2.d(List::class.java, MarketIndicator::class.java), emptySet(),
            "marketIndicators")

    public override fun toString(): String {
        // The first argument equals the string's length, 55 characters.
        return ListHashHelper.e(55, "GeneratedJsonAdapter(MarketIndicatorContentItemContent)")
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MarketIndicatorContentItemContent {
        var marketIndicators: List<MarketIndicator>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is marketIndicators. Any other key is skipped with its value, and a repeated
            // key keeps the last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null list throws, but an empty list is accepted.
                    marketIndicators = marketIndicatorsAdapter.fromJson(reader)
                            ?: throw c_2.n("marketIndicators", "marketIndicators", reader)
                }
            }
        }
        reader.endObject()
        // A missing marketIndicators key throws once the object is closed.
        @Suppress("USELESS_ELVIS")
        return MarketIndicatorContentItemContent(
                marketIndicators = marketIndicators ?: throw c_2.h("marketIndicators", "marketIndicators", reader)
        )
    }

    override fun toJson(writer: l_2, value_: MarketIndicatorContentItemContent?) {
        // Null input throws, so wrap the adapter with nullSafe() to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("marketIndicators")
        marketIndicatorsAdapter.toJson(writer, value_.marketIndicators)
        writer.r()
    }
}
