/*
 * Converts IpoCancelOrderResponse to and from an envelope object {"data": {...}}. The inner object
 * is delegated to the IpoCancelOrderData adapter obtained from Moshi, which in turn resolves the
 * date and status adapters. fromJson requires data to be present and non-null, while toJson writes
 * only the data key.
 */
package inv.feature.ipo.info.api.data.models

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IpoCancelOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IpoCancelOrderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The last argument is the Kotlin property name ipoCancelOrder, not the JSON key data.
     */
    private val ipoCancelOrderDataAdapter: JsonAdapter<IpoCancelOrderData> = moshi.adapter(
        IpoCancelOrderData::class.java,
        emptySet(),
        "ipoCancelOrder"
    )

    override fun fromJson(reader: JsonReader): IpoCancelOrderResponse {
        var ipoCancelOrder: IpoCancelOrderData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error calls pass both the property name and the JSON key, so messages name
                // ipoCancelOrder and data together.
                0 -> ipoCancelOrder = ipoCancelOrderDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ipoCancelOrder", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the envelope lacks data, for example an object holding only an error field, decoding
        // fails here instead of yielding an empty response.
        return IpoCancelOrderResponse(
            ipoCancelOrder = ipoCancelOrder ?: throw Util.missingProperty("ipoCancelOrder", "data",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IpoCancelOrderResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        ipoCancelOrderDataAdapter.toJson(writer, value.ipoCancelOrder)
        writer.endObject()
    }

    /**
     * The 44 equals the length of "GeneratedJsonAdapter(IpoCancelOrderResponse)".
     */
    override fun toString(): String = ListHashHelper.buildString(44, "GeneratedJsonAdapter(IpoCancelOrderResponse)")
}
