/*
 * Reads and writes TimeRange as a JSON object with startTime and endTime, both handled by a single
 * nullable String adapter from Moshi. The reader itself turns null values and missing keys into
 * errors. toJson emits the two keys in order.
 */
package inv.feature.feed.composite.api.composite.model.screen

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TimeRangeJsonAdapter(moshi: Moshi) : JsonAdapter<TimeRange>() {

    /**
     * The trailing comma is plain Kotlin syntax; the list still holds two names, indexed 0 and 1
     * in the when below.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "startTime",
        "endTime",
    )

    /**
     * Nullable, so a JSON null comes back as null and reaches the ?: throw checks, which name the
     * field at fault.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): TimeRange {
        reader.beginObject()

        var startTime: String? = null
        var endTime: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> startTime = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startTime", reader)

                1 -> endTime = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "endTime", reader)
            }
        }
        reader.endObject()

        // Both fields are checked only after the whole object is consumed; for example,
        // {"startTime":"a"} fails here on endTime.
        return TimeRange(
            startTime = startTime
                ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime
                ?: throw Util.missingProperty("endTime", "endTime", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value.let { screen ->
            writer.name("startTime")
            nullableStringAdapter.toJson(writer, screen.startTime)
            writer.name("endTime")
            nullableStringAdapter.toJson(writer, screen.endTime)
        }
        writer.endObject()
    }

    /**
     * 31 matches the length of the label string.
     */
    override fun toString(): String =
        ListHashHelper.buildString(31, "GeneratedJsonAdapter(TimeRange)")
}
