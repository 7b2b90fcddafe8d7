/*
 * Converts VelnoTroRequest to and from a JSON object and hands the nested "rq" value to the
 * adapter Moshi supplies for VelnoTroRq. fromJson scans every key, keeps the last "rq" it sees,
 * and checks that the key was present only after the object closes. toJson writes that one key.
 */
package inv.feature.velnotro.impl.data.models.common.request

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import java.io.IOException
import kotlin.collections.emptySet

/**
 * Reads and writes VelnoTroRequest with the single required key "rq".
 */
class VelnoTroRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelnoTroRequest>() {

    val options: JsonReader.Options = JsonReader.Options.of("rq")

    val rqAdapter: JsonAdapter<VelnoTroRq> =
        moshi.adapter(VelnoTroRq::class.java, emptySet(), "rq")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): VelnoTroRequest {
        var rq: VelnoTroRq? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name, so
            // skipName must run before skipValue for unknown keys.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rq = rqAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rq", "rq", reader)
            }
        }
        reader.endObject()
        // A missing "rq" key throws missingProperty here; an explicit null has already failed
        // inside the loop.
        return VelnoTroRequest(
            rq = rq ?: throw Util.missingProperty("rq", "rq", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: VelnoTroRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rq")
        rqAdapter.toJson(writer, value.rq)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(40, "GeneratedJsonAdapter(VelnoTroRequest)")
}
