/*
 * Converts EventsSectionResponse to and from a JSON object with Moshi, and passes the events list
 * and the title to adapters resolved at construction. fromJson collects both fields in any order
 * and skips unknown names, then builds the object after the closing brace. toJson always writes
 * both names.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class EventsSectionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventsSectionResponse>() {

    private val options = JsonReader.Options.of("events", "title")

    private val eventsAdapter = moshi.adapter<List<PaymentEventResponse>>(
        Types.newParameterizedType(List::class.java, PaymentEventResponse::class.java),
        emptySet(),
        "events"
    )
    private val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")


    override fun fromJson(reader: JsonReader): EventsSectionResponse {

        var events: List<PaymentEventResponse>? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // events must be present and non-null: an explicit null throws here, and a
                    // missing key throws when the object is built.
                    events = eventsAdapter.fromJson(reader)
                    if (events == null) {
                        throw Util.unexpectedNull("events", "events", reader)
                    }
                }

                1 -> {
                    // title accepts an explicit JSON null and stays null when the key is absent,
                    // matching the nullable property.
                    title = titleAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        return EventsSectionResponse(
            events = events ?: throw Util.missingProperty("events", "events", reader),
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: EventsSectionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null title is passed to titleAdapter as it is, and the name is still written rather
        // than omitted.
        writer.name("events")
        eventsAdapter.toJson(writer, value.events)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 equals the length of the string literal.
        return ListHashHelper.buildString(43, "GeneratedJsonAdapter(EventsSectionResponse)")
    }
}
