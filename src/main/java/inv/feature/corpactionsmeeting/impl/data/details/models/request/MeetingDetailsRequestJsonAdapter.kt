/*
 * Reads and writes MeetingDetailsRequest as a JSON object with one required member, "rq". Its
 * contents are handled by the MeetingDetailsRq adapter taken from the same Moshi instance.
 * fromJson skips any other keys and fails if "rq" is null or absent. toJson rejects a null value.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MeetingDetailsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeetingDetailsRequest>() {
    // region _ JsonAdapter _ //
    private val options = JsonReader.Options.of(
        "rq"
    )

    private val meetingDetailsRqAdapter = moshi.adapter<MeetingDetailsRq>(
        MeetingDetailsRq::class.java,
        emptySet(),
        "rq"
    )

    override fun fromJson(reader: JsonReader): MeetingDetailsRequest {
        var rq: MeetingDetailsRq? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "rq" appears twice, the later object replaces the earlier one. An explicit
                // null throws instead of counting as absent.
                0 -> rq = meetingDetailsRqAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rq", "rq", reader)

                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next member, so
                    // {"rq":{...},"x":[1]} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return MeetingDetailsRequest(
            rq = rq ?: throw Util.missingProperty("rq", "rq", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MeetingDetailsRequest?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("rq")
        meetingDetailsRqAdapter.toJson(writer, value.rq)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MeetingDetailsRequest)"
    // endregion _ JsonAdapter _ //
}
