/*
 * Moshi adapter that converts PortfolioItemRequest.DetailItemRequest to and from a JSON object
 * holding only the "number" key. fromJson reads the keys in one pass and skips unknown ones. It
 * builds the request after endObject only if number was set, and otherwise throws missingProperty.
 * toJson writes the single number field.
 */
package inv.feature.portfolio.main.composite.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.ListHashHelper
import com.squareup.moshi.JsonWriter

class PortfolioItemRequest_DetailItemRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PortfolioItemRequest.DetailItemRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): PortfolioItemRequest.DetailItemRequest {
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for number fails immediately. If the number key is repeated, the
                // last value wins.
                0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"number":"42","x":1} yields DetailItemRequest(number="42"), while {"x":1}
        // falls through to the throw below.
        number?.let {
            return PortfolioItemRequest.DetailItemRequest(
                number = number
            )
        }
        throw Util.missingProperty("number", "number", reader)
    }

    @Suppress("unused")
    override fun toJson(writer: JsonWriter, value_: PortfolioItemRequest.DetailItemRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(60, "GeneratedJsonAdapter(PortfolioItemRequest.DetailItemRequest)")
}
