package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2
import util.ListHashHelper

internal class EventsSectionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventsSectionResponse>() {

    private val options = JsonReader.Options.of("events", "title")

    private val eventsAdapter = moshi.adapter<List<PaymentEventResponse>>(
        n_2.d(List::class.java, PaymentEventResponse::class.java),
        emptySet(),
        "events"
    )
    private val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")


    /**
     * A null "events" throws while reading and a missing one throws after the object ends. A
     * missing "title" stays null.
     */
    override fun fromJson(reader: JsonReader): EventsSectionResponse {

        var events: List<PaymentEventResponse>? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    events = eventsAdapter.fromJson(reader)
                    if (events == null) {
                        throw c_2.n("events", "events", reader)
                    }
                }

                // There is no null check because title is nullable.
                1 -> {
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
        // This catches an absent "events"; an explicit null has already thrown inside the loop.
        return EventsSectionResponse(
            events = events ?: throw c_2.h("events", "events", reader),
            title = title
        )
    }

    /**
     * Null input throws. Both fields are written, title even when it is null.
     */
    override fun toJson(writer: l_2, value: EventsSectionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("events")
        eventsAdapter.toJson(writer, value.events)
        writer.u("title")
        titleAdapter.toJson(writer, value.title)
        writer.r()
    }

    override fun toString(): String {
        // 43 is the length of the text; keep them equal if it changes.
        return ListHashHelper.sizedString(43, "GeneratedJsonAdapter(EventsSectionResponse)")
    }
}
