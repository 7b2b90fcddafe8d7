/*
 * Reads and writes the top-level feed response, a JSON object with two required arrays,
 * "countingEvents" and "events". Each array goes to a list adapter obtained from the Moshi
 * instance. That list adapter in turn uses the element adapters for counting events and events, so
 * parsing flows from this object down into them. fromJson accepts the keys in any order and skips
 * unknown ones. It fails if either array is absent or explicitly null. toJson names both keys in a
 * fixed order.
 */
package inv.feature.feed.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MainEventsResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MainEventsResponseDto>() {

    /**
     * selectName returns 0 for "countingEvents" and 1 for "events", which are the branch numbers
     * used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countingEvents", "events")

    /**
     * The third argument is the field name that Moshi uses in error messages. No qualifier
     * annotations are applied.
     */
    private val countingEventsAdapter =
        moshi.adapter<List<MainEventsResponseDto.CountingEventDto>>(
            Types.newParameterizedType(
                List::class.java,
                MainEventsResponseDto.CountingEventDto::class.java
            ),
            emptySet(),
            "countingEvents"
        )

    private val eventsAdapter =
        moshi.adapter<List<MainEventsResponseDto.EventDto>>(
            Types.newParameterizedType(
                List::class.java,
                MainEventsResponseDto.EventDto::class.java
            ),
            emptySet(),
            "events"
        )

    override fun fromJson(reader: JsonReader): MainEventsResponseDto {
        reader.apply {
            beginObject()

            var countingEvents: List<MainEventsResponseDto.CountingEventDto>? = null
            var events: List<MainEventsResponseDto.EventDto>? = null

            // If a key repeats, the later value replaces the earlier one.
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // selectName returns -1 without consuming an unmatched name, so the name
                        // and then its whole value must be skipped to keep the reader aligned for
                        // the next key.
                        skipName()
                        skipValue()
                    }

                    0 -> {
                        countingEvents = countingEventsAdapter.fromJson(reader)
                        // An explicit JSON null throws here, which is separate from the
                        // missing-key error raised after the loop.
                        countingEvents ?: throw Util.unexpectedNull(
                            "countingEvents",
                            "countingEvents",
                            reader
                        )
                    }


                    1 -> {
                        events = eventsAdapter.fromJson(reader)
                        events ?: throw Util.unexpectedNull(
                            "events",
                            "events",
                            reader
                        )
                    }
                }
            }

            endObject()
            // A local that is still null means its key never appeared. That throws an error naming
            // both the property and the JSON key.
            return MainEventsResponseDto(
                countingEvents = countingEvents
                    ?: throw Util.missingProperty("countingEvents", "countingEvents", reader),
                events = events
                    ?: throw Util.missingProperty("events", "events", reader)
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MainEventsResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            value.apply {
                writer.name("countingEvents")
                countingEventsAdapter.toJson(writer, countingEvents)
                writer.name("events")
                eventsAdapter.toJson(writer, events)
            }

            endObject()
        }
    }

    override fun toString(): String {
        // Capacity 43 is the exact length of the result: 21 characters for the prefix, 21 for the
        // type name and 1 for the closing parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("MainEventsResponseDto")
            append(')')
        }
    }
}
