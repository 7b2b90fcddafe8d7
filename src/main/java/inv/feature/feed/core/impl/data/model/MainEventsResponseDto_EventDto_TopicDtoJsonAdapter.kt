/*
 * Converts one topic object, with a required integer "id" and a required string "title", between
 * JSON and its data class. Reading accepts the keys in any order, skips unknown keys and throws if
 * either key is absent or null. Writing names id first, then title.
 */
package inv.feature.feed.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MainEventsResponseDto_EventDto_TopicDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MainEventsResponseDto.EventDto.TopicDto>() {
    /**
     * selectName returns 0 for "id" and 1 for "title", which are the branch numbers below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): MainEventsResponseDto.EventDto.TopicDto {
        var id: Int? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. An explicit null throws here rather
                // than after the loop.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null at this point means its key was never seen, which throws a
        // missing-property error naming both the property and the JSON key.
        return MainEventsResponseDto.EventDto.TopicDto(id = id ?: throw Util.missingProperty(
            "id", "id", reader), title = title ?: throw Util.missingProperty(
        "title", "title", reader))
    }

    override fun toJson(writer: JsonWriter, value: MainEventsResponseDto.EventDto.TopicDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        // 61 = 21 + 39 + 1 characters, the exact length of the result.
        return buildString(61) {
            append("GeneratedJsonAdapter(")
                    append("MainEventsResponseDto.EventDto.TopicDto")
            append(')')
        }
    }
}
