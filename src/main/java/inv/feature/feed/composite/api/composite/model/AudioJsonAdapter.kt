/*
 * Reads and writes Audio as a JSON object, using a String adapter and a Text adapter that are
 * looked up from Moshi once, at construction. fromJson collects each known field into a nullable
 * local and then builds Audio, throwing when a required field is absent or explicitly null. toJson
 * writes all four fields in a fixed order.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AudioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Audio>() {
    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioUrl", "backgroundImageUrl", "duration",
                                                 "title")

    private val audioUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "audioUrl")

    private val backgroundImageUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundImageUrl")

    /**
     * Serves both duration and title, since both are Text.
     */
    private val durationAdapter: JsonAdapter<Text> =
        moshi.adapter(Text::class.java, emptySet(), "duration")

    override fun fromJson(reader: JsonReader): Audio {
        var audioUrl: String? = null
        var backgroundImageUrl: String? = null
        var duration: Text? = null
        var title: Text? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // an absent field fails later with missingProperty.
                0 -> audioUrl = audioUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioUrl",
                    "audioUrl", reader)
                // Only backgroundImageUrl accepts an explicit null, which leaves the field null in
                // the result.
                1 -> backgroundImageUrl = backgroundImageUrlAdapter.fromJson(reader)
                2 -> duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                    "duration", reader)
                3 -> title = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                -1 -> {
                    // Names not in options return -1. Both the name and its value are consumed, so
                    // the loop moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Audio(
            audioUrl = audioUrl ?: throw Util.missingProperty("audioUrl", "audioUrl", reader),
            backgroundImageUrl = backgroundImageUrl,
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Audio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioUrl")
        audioUrlAdapter.toJson(writer, value_.audioUrl)
        writer.name("backgroundImageUrl")
        backgroundImageUrlAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("title")
        durationAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * The capacity 27 is the length of "GeneratedJsonAdapter(Audio)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Audio").append(')')
    }
}
