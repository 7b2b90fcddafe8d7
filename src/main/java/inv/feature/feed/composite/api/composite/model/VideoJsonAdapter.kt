/*
 * Reads and writes a Video as a JSON object with the keys coverUrl, duration, title and videoUrl.
 * fromJson collects each field into a local variable as its key appears, in any order, and skips
 * keys it does not know. It builds the Video only after the object closes. Only videoUrl is
 * required: an explicit null or an absent key makes reading fail. toJson writes all four keys in a
 * fixed order, using the same adapters.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class VideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Video>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coverUrl", "duration", "title", "videoUrl")

    private val coverUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "coverUrl")

    private val durationAdapter: JsonAdapter<Text?> = moshi.adapter(Text::class.java, emptySet(), "duration")

    private val videoUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "videoUrl")

    override fun fromJson(reader: JsonReader): Video? {
        var coverUrl: String? = null
        var duration: Text? = null
        var title: Text? = null
        var videoUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coverUrl = coverUrlAdapter.fromJson(reader)
                1 -> duration = durationAdapter.fromJson(reader)
                // title is a Text like duration, so it is read and later written with the same
                // Text adapter.
                2 -> title = durationAdapter.fromJson(reader)
                // An explicit JSON null for videoUrl fails right away, with the key and reader
                // path in the error, rather than being stored.
                3 -> videoUrl = videoUrlAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("videoUrl", "videoUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A videoUrl key that never appeared leaves the local null, and building the Video then
        // throws a missing-property error.
        return Video(
            coverUrl = coverUrl,
            duration = duration,
            title = title,
            videoUrl = videoUrl ?: throw Util.missingProperty("videoUrl", "videoUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Video?) {

        // A null Video is rejected outright; wrapping the adapter with nullSafe makes nulls be
        // written as JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("coverUrl")
        coverUrlAdapter.toJson(writer, value_.coverUrl)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("title")
        durationAdapter.toJson(writer, value_.title)
        writer.name("videoUrl")
        videoUrlAdapter.toJson(writer, value_.videoUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Video)"
}
