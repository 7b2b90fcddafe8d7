/*
 * Reads and writes MeetingDetailsRq as a flat JSON object with two required string members and one
 * required integer. fromJson gathers the members into nullable locals in any input order and skips
 * unknown keys. It builds the object only once all three have been seen. toJson writes them in a
 * fixed order and rejects a null value.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MeetingDetailsRqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeetingDetailsRq>() {
    // region _ JsonAdapter _ //
    private val options = JsonReader.Options.of(
        "rqUid",
        "rqTm",
        "id"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "rqUid"
    )

    /**
     * This adapter is built for primitive int, so a fractional number such as 1.5 or a non-numeric
     * string fails when id is read.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): MeetingDetailsRq {
        var rqUid: String? = null
        var rqTm: String? = null
        // id is boxed and nullable so that a missing id can be told apart from a real 0.
        var id: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rqUid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rqUid", "rqUid", reader)

                1 -> rqTm = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rqTm", "rqTm", reader)

                2 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Missing keys are checked in this order, so input holding only {"id":5} reports rqUid as
        // missing.
        return MeetingDetailsRq(
            rqUid = rqUid ?: throw Util.missingProperty("rqUid", "rqUid", reader),
            rqTm = rqTm ?: throw Util.missingProperty("rqTm", "rqTm", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MeetingDetailsRq?
    ) {
        // The check runs before beginObject, so nothing is written for a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("rqUid")
        stringAdapter.toJson(writer, value.rqUid)

        writer.name("rqTm")
        stringAdapter.toJson(writer, value.rqTm)

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeetingDetailsRq)"
    // endregion _ JsonAdapter _ //
}
