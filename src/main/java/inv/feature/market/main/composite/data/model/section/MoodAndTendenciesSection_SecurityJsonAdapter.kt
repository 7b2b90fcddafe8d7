/*
 * Converts a MoodAndTendenciesSection.Security to and from a JSON object of seven string keys.
 * Five keys (name, description, classcode, exchange, ticker) are required and read through one
 * String adapter whose null result is turned into an error. subtitle and deeplink go through a
 * second String adapter, and its null results are kept. fromJson accepts the keys in any order and
 * ignores unknown ones. It checks for missing required keys only after the object ends. toJson
 * emits all seven keys in the order listed in options.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class MoodAndTendenciesSection_SecurityJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoodAndTendenciesSection.Security>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "description",
        "subtitle",
        "classcode",
        "exchange",
        "ticker",
        "deeplink",
    )
    /**
     * Shared by all five required fields. The "name" argument only labels the lookup and does not
     * tie the adapter to that key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )
    /**
     * This uses the same String type as above, so nullability comes from how the results are used.
     * A JSON null read here is stored instead of being turned into an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subtitle",
    )

    override fun fromJson(reader: JsonReader): MoodAndTendenciesSection.Security {
        var name: String? = null
        var description: String? = null
        var subtitle: String? = null
        var classcode: String? = null
        var exchange: String? = null
        var ticker: String? = null
        var deeplink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                // An absent subtitle and a null subtitle both leave the local null, and no
                // missingProperty check follows for it.
                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> classcode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("classcode", "classcode", reader)
                4 -> exchange = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("exchange", "exchange", reader)
                5 -> ticker = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ticker", "ticker", reader)
                6 -> deeplink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name":"A","description":"B","classcode":"C","exchange":"D","ticker":"E"} the
        // result has a null subtitle and a null deeplink. Removing ticker from that input would
        // make missingProperty throw for ticker instead.
        return MoodAndTendenciesSection.Security(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            subtitle = subtitle,
            classcode = classcode ?: throw Util.missingProperty("classcode", "classcode", reader),
            exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
            ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
            deeplink = deeplink,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoodAndTendenciesSection.Security?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("subtitle")
        // With the writer's serializeNulls off, a null subtitle makes the writer drop the pending
        // name, so the key is left out of the output. The same holds for deeplink.
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("classcode")
        stringAdapter.toJson(writer, value_.classcode)
        writer.name("exchange")
        stringAdapter.toJson(writer, value_.exchange)
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MoodAndTendenciesSection.Security)"
}
