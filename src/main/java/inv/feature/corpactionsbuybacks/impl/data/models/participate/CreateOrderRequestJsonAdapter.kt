/*
 * Converts CreateOrderRequest to and from a JSON object with one key, rq, and hands the nested
 * object to the CreateOrderRq adapter obtained from Moshi.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.participate

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateOrderRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rq")

    private val rqAdapter: JsonAdapter<CreateOrderRq> =
        moshi.adapter(CreateOrderRq::class.java, emptySet(), "rq")

    override fun fromJson(reader: JsonReader): CreateOrderRequest {
        reader.beginObject()
        var rq: CreateOrderRq? = null
        while (reader.hasNext()) {
            // selectName gives 0 for rq and -1 for any other key; for {"rq":{...},"extra":1} the
            // extra pair is skipped whole, name and value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rq = rqAdapter.fromJson(reader)
                    if (rq == null) throw Util.unexpectedNull("rq", "rq", reader)
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so an object with no rq key, such as {}, fails here
        // rather than building a request.
        if (rq == null) throw Util.missingProperty("rq", "rq", reader)
        return CreateOrderRequest(rq)
    }

    override fun toJson(writer: JsonWriter, value: CreateOrderRequest?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("rq")
        rqAdapter.toJson(writer, value.rq)
        writer.endObject()
    }

    /**
     * The first argument equals the label's length, 40 characters.
     */
    override fun toString(): String = ListHashHelper.buildString(40, "GeneratedJsonAdapter(CreateOrderRequest)")
}
