/*
 * Converts CreateLanveZoRequest to and from a JSON object with one key, "rq", and passes the inner
 * value to Moshi's adapter for CreateLanveZoRq. When reading, it keeps the last "rq" it sees,
 * skips other keys, and fails if "rq" is absent or null. When writing, it emits exactly that one
 * key.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateLanveZoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateLanveZoRequest>() {

    /**
     * Position 0 in this table is the index that the first when branch in fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rq")

    private val createLanveZoRqAdapter: JsonAdapter<CreateLanveZoRq> = moshi.adapter(
        CreateLanveZoRq::class.java, emptySet(), "rq"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CreateLanveZoRequest {
        var rq: CreateLanveZoRq? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rq = createLanveZoRqAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rq", "rq", reader
                    )
                }
                -1 -> {
                    // No option matched, for example "extra" in {"rq":{...},"extra":1}. selectName
                    // leaves that name unread, so both the name and its value must be skipped
                    // before the loop continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CreateLanveZoRequest(
            rq = rq ?: throw Util.missingProperty("rq", "rq", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CreateLanveZoRequest?) {
        // A null request is rejected here instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rq")
        createLanveZoRqAdapter.toJson(writer, value.rq)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(CreateLanveZoRequest)") }
}
