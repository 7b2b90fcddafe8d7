/*
 * Reads and writes an Image as a JSON object with title, footnote, imageLinkLight and
 * imageLinkDark, using one String adapter for the two captions and another for the two links. The
 * links must be present and non-null; a missing caption stays null. Unknown members are skipped on
 * read.
 */
package inv.feature.tutorials.core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class LessonContentItem_ImageJsonAdapter(moshi: Moshi) : JsonAdapter<LessonContentItem.Image>() {
    private val fieldOptions: JsonReader.Options = JsonReader.Options.of("title", "footnote", "imageLinkLight", "imageLinkDark")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val linkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageLinkLight")

    /**
     * 45 equals 21 prefix characters, 23 for LessonContentItem.Image and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("LessonContentItem.Image")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LessonContentItem.Image {
        reader.beginObject()
        var title: String? = null
        var footnote: String? = null
        var imageLinkLight: String? = null
        var imageLinkDark: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                // Captions are stored without a null check, unlike the two links below.
                0 -> title = stringAdapter.fromJson(reader)
                1 -> footnote = stringAdapter.fromJson(reader)
                2 -> imageLinkLight = linkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageLinkLight", "imageLinkLight", reader)
                3 -> imageLinkDark = linkAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageLinkDark", "imageLinkDark", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The links are checked one at a time, so an object missing both reports imageLinkLight
        // first.
        if (imageLinkLight == null) throw Util.missingProperty("imageLinkLight", "imageLinkLight", reader)
        if (imageLinkDark == null) throw Util.missingProperty("imageLinkDark", "imageLinkDark", reader)
        return LessonContentItem.Image(
            title = title,
            footnote = footnote,
            imageLinkLight = imageLinkLight,
            imageLinkDark = imageLinkDark
        )
    }

    override fun toJson(writer: JsonWriter, value_: LessonContentItem.Image?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Names for all four members are written in a fixed order; how a null caption is written
        // is left to stringAdapter.
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("footnote")
        stringAdapter.toJson(writer, value_.footnote)
        writer.name("imageLinkLight")
        linkAdapter.toJson(writer, value_.imageLinkLight)
        writer.name("imageLinkDark")
        linkAdapter.toJson(writer, value_.imageLinkDark)
        writer.endObject()
    }
}
