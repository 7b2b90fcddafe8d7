/*
 * Converts AudioContentItemContent to and from a JSON object, handing the list itself to a Moshi
 * adapter for List<Audio>. fromJson walks the object's keys, fills a local variable, skips unknown
 * keys, and then requires that the field was seen. toJson writes the single key audioFiles.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Audio
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioContentItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<AudioContentItemContent>() {

    /**
     * selectName returns the position of the key in this list, so 0 means audioFiles and -1 means
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioFiles")
    private val audioFilesAdapter: JsonAdapter<List<Audio>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Audio::class.java), emptySet(), "audioFiles")

    override fun fromJson(reader: JsonReader): AudioContentItemContent? {
        reader.beginObject()
        var audioFiles: List<Audio>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than stored, because the
                    // property is non-null.
                    audioFiles = audioFilesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "audioFiles",
                        "audioFiles",
                        reader
                    )
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails only after the object is closed; for example, {} throws a
        // missing-property error.
        if (audioFiles == null) {
            throw Util.missingProperty("audioFiles", "audioFiles", reader)
        }
        return AudioContentItemContent(audioFiles)
    }

    override fun toJson(writer: JsonWriter, value: AudioContentItemContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioFiles")
        audioFilesAdapter.toJson(writer, value.audioFiles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioContentItemContent)"
}
