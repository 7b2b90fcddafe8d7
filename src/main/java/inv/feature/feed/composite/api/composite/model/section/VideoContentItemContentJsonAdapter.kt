/*
 * Reads and writes VideoContentItemContent as a JSON object with one required key, videoFiles. Its
 * array is handled by a list adapter for Video, resolved from Moshi once at construction.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Video
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoContentItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<VideoContentItemContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoFiles")

    private val videoFilesAdapter: JsonAdapter<List<Video>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Video::class.java),
        emptySet(),
        "videoFiles"
    )

    override fun fromJson(reader: JsonReader): VideoContentItemContent {
        var videoFiles: List<Video>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array is rejected, an empty array yields an empty list, and a repeated
                // videoFiles key keeps the last value read.
                0 -> videoFiles = videoFilesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoFiles", "videoFiles", reader)
                -1 -> {
                    // selectName leaves unknown names unconsumed, so the name has to be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without videoFiles fails here, after it has been read to its end.
        return VideoContentItemContent(videoFiles = videoFiles ?: throw Util.missingProperty("videoFiles", "videoFiles", reader))
    }

    override fun toJson(writer: JsonWriter, value: VideoContentItemContent?) {
        if (value == null) {
            // A null value is refused, and wrapping the adapter with nullSafe() allows it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoFiles"); videoFilesAdapter.toJson(writer, value.videoFiles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoContentItemContent)"
}
