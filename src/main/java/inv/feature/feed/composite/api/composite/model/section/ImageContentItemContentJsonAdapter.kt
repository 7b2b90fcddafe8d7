/*
 * Converts ImageContentItemContent to and from a JSON object whose single required key, images,
 * holds an array that Moshi's Image adapter parses element by element.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.feed.composite.api.composite.model.Image
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ImageContentItemContentJsonAdapter(moshi: Moshi) : JsonAdapter<ImageContentItemContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("images")
    /**
     * MutableList::class.java is java.util.List, so this asks Moshi for a List<Image> adapter. An
     * empty array is accepted and gives an empty list.
     */
    private val imagesAdapter: JsonAdapter<List<Image>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Image::class.java), emptySet(), "images")

    override fun fromJson(reader: JsonReader): ImageContentItemContent {
        var images: List<Image>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required property read as null
                    images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                }
            }
        }
        reader.endObject()

        // Required property absent from the object
        return ImageContentItemContent(
            images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    /**
     * Writes {"images":[...]} and refuses a null value.
     */
    override fun toJson(writer: JsonWriter, value: ImageContentItemContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageContentItemContent)"
}
