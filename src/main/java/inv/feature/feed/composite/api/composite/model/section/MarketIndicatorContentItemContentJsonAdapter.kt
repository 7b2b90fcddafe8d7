/*
 * Reads and writes a MarketIndicatorContentItemContent as a JSON object whose only known key is
 * "marketIndicators". It delegates the list itself to a Moshi adapter for List of MarketIndicator,
 * which in turn uses the adapter for each element. Other keys are skipped. The list key is
 * required and may not be null.
 */
package inv.feature.feed.composite.api.composite.model.section

import util.ListHashHelper
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MarketIndicatorContentItemContentJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<MarketIndicatorContentItemContent>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("marketIndicators")

    /**
     * The element type is built at runtime because List<MarketIndicator> cannot be expressed as a
     * plain class literal.
     */
    private val marketIndicatorsAdapter: com.squareup.moshi.JsonAdapter<List<MarketIndicator>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MarketIndicator::class.java), emptySet(),
            "marketIndicators")

    public override fun toString(): String {
        // 55 is the character count of the label passed with it.
        return ListHashHelper.buildString(55, "GeneratedJsonAdapter(MarketIndicatorContentItemContent)")
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MarketIndicatorContentItemContent {
        var marketIndicators: List<MarketIndicator>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch 0 is "marketIndicators"; -1 is any other key, whose value is skipped whatever
            // its shape.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    marketIndicators = marketIndicatorsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("marketIndicators", "marketIndicators", reader)
                }
            }
        }
        reader.endObject()
        // An object with no "marketIndicators" key, including an empty object, throws
        // missingProperty here instead of yielding an empty list.
        @Suppress("USELESS_ELVIS")
        return MarketIndicatorContentItemContent(
                marketIndicators = marketIndicators ?: throw Util.missingProperty("marketIndicators", "marketIndicators", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketIndicatorContentItemContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("marketIndicators")
        marketIndicatorsAdapter.toJson(writer, value_.marketIndicators)
        writer.endObject()
    }
}
