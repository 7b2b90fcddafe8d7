package inv.feature.feed.composite.api.composite.model.screen

import a90.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.JsonWriter
import json.JsonUtil

class TimeRangeJsonAdapter(moshi: Moshi) : JsonAdapter<TimeRange>() {

    /**
     * The trailing comma adds no third name; index 0 is startTime and 1 is endTime.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "startTime",
        "endTime",
    )

    /**
     * With a nullable type, a JSON null comes back as null so the elvis in fromJson can report it
     * as unexpectedNull. The same adapter serves both fields.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): TimeRange {
        reader.b()

        var startTime: String? = null
        var endTime: String? = null
        while (reader.hasNext()) {
            when (reader.A(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.C()
                    reader.j()
                }

                // A repeated name overwrites the earlier value, and a later null throws even after
                // a valid one.
                0 -> startTime = nullableStringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("startTime", "startTime", reader)

                1 -> endTime = nullableStringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("endTime", "endTime", reader)
            }
        }
        reader.d()

        return TimeRange(
            startTime = startTime
                ?: throw JsonUtil.missingProperty("startTime", "startTime", reader),
            endTime = endTime
                ?: throw JsonUtil.missingProperty("endTime", "endTime", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        value.let { screen ->
            writer.u("startTime")
            nullableStringAdapter.toJson(writer, screen.startTime)
            writer.u("endTime")
            nullableStringAdapter.toJson(writer, screen.endTime)
        }
        writer.r()
    }

    /**
     * 31 is the text length: 21 for the prefix, 9 for TimeRange, 1 for the closing parenthesis.
     */
    override fun toString(): String =
        ListHashHelper.buildString(31, "GeneratedJsonAdapter(TimeRange)")
}
