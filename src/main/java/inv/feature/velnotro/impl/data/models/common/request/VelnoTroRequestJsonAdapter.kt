package inv.feature.velnotro.impl.data.models.common.request

import helpers.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonUtil
import jsonbind.JsonWriter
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
        // Stays null until "rq" is read; a repeated key overwrites the earlier value.
        var rq: VelnoTroRq? = null

        reader.b()
        while (reader.hasNext()) {
            when (reader.A(options)) {
                -1 -> {
                    reader.C()
                    reader.j()
                }
                // An explicit JSON null for "rq" fails here, while an absent key fails only after
                // the loop.
                0 -> rq = rqAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "rq", "rq", reader)
            }
        }
        reader.d()
        return VelnoTroRequest(
            rq = rq ?: throw JsonUtil.missingProperty("rq", "rq", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: VelnoTroRequest?) {
        // Null values are refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rq")
        rqAdapter.toJson(writer, value.rq)
        writer.endObject()
    }

    /**
     * 40 is the character count of the text that follows.
     */
    override fun toString(): String = ListHashHelper.buildString(40, "GeneratedJsonAdapter(VelnoTroRequest)")
}
