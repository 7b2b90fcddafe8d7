/*
 * Moshi adapter that converts PortfolioItemRequest.TypeItemRequest to and from a JSON object
 * holding only the "type" key. fromJson reads the keys in one pass and ignores unrecognised ones.
 * Once endObject is reached, it builds the request if type was seen, or throws missingProperty if
 * not. toJson always writes one "type" entry.
 */
package inv.feature.portfolio.main.composite.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.ListHashHelper
import com.squareup.moshi.JsonWriter

class PortfolioItemRequest_TypeItemRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PortfolioItemRequest.TypeItemRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): PortfolioItemRequest.TypeItemRequest {
        // The local name differs from the JSON key, but this value fills the request's type
        // property.
        var portfolioType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type fails immediately. If the type key is repeated, the last
                // value wins.
                0 -> portfolioType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"IIS","extra":true} yields TypeItemRequest(type="IIS"), while {}
        // reaches the missingProperty throw below.
        portfolioType?.let {
            return PortfolioItemRequest.TypeItemRequest(
                type = portfolioType
            )
        }
        throw Util.missingProperty("type", "type", reader)
    }

    @Suppress("unused")
    override fun toJson(writer: JsonWriter, value_: PortfolioItemRequest.TypeItemRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(58, "GeneratedJsonAdapter(PortfolioItemRequest.TypeItemRequest)")
}
