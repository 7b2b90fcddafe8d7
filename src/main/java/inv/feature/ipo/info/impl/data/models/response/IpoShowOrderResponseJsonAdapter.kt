/*
 * Unwraps the top-level object's data key into IpoShowOrderResponse and passes the nested object
 * to the adapter Moshi supplies for IpoShowOrderData. Any other top-level keys are skipped. toJson
 * writes the single data key back, so the outer object holds only that key.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON reader/writer for [IpoShowOrderResponse].
 *
 * @property ipoShowOrderAdapter The adapter for the [IpoShowOrderResponse.ipoShowOrder] property.
 */
class IpoShowOrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderResponse>() {
    private val options = JsonReader.Options.of(
        "data",
    )

    /**
     * Moshi resolves this nested adapter once, when this adapter is constructed, not on each read.
     */
    private val ipoShowOrderAdapter: JsonAdapter<IpoShowOrderData> = moshi.adapter(IpoShowOrderData::class.java, emptySet(), "ipoShowOrder")

    override fun fromJson(reader: JsonReader): IpoShowOrderResponse {
        var ipoShowOrder: IpoShowOrderData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If data is JSON null, this line throws; if data is absent, missingProperty
                // throws below; both errors name ipoShowOrder and data.
                0 -> ipoShowOrder = ipoShowOrderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ipoShowOrder", "data", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpoShowOrderResponse(
            ipoShowOrder = ipoShowOrder ?: throw Util.missingProperty("ipoShowOrder", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpoShowOrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        ipoShowOrderAdapter.toJson(writer, value_.ipoShowOrder)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IpoShowOrderResponse")
        append(')')
    }
}
