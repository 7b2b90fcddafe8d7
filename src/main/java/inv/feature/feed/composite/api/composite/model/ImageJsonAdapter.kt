/*
 * Reads and writes Image as a JSON object with a required imageUrl string and a required title,
 * which is parsed by the adapter Moshi supplies for Text. Reading accepts the keys in any order
 * and skips unknown keys. Writing emits imageUrl, then title.
 */
package inv.feature.feed.composite.api.composite.model

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

    /**
     * The positions 0 and 1 in these options select the imageUrl and title branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "title")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * How title is parsed depends entirely on the Text adapter that Moshi supplies; this class
     * only nests its output.
     */
    val textAdapter: JsonAdapter<Text> = moshi.adapter(Text::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Image {
        var imageUrl: String? = null
        var title: Text? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is left unread, so skipName and then skipValue move
            // past it. If a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                1 -> title = textAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and fails through missingProperty. A key
        // that was present but null has already failed through unexpectedNull.
        return Image(
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * Passing null throws at once; nullSafe() is the way to allow a null Image to be written.
     */
    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        textAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(27, "GeneratedJsonAdapter(Image)")
}
