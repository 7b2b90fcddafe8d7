/*
 * Reads and writes MediaFileInfo as JSON with Moshi, using a non-null String adapter for the
 * required keys and nullable String and Boolean adapters for the optional ones. fromJson gathers
 * values by key index into locals, discards unknown keys, and builds the object after the closing
 * brace. fileType, target and link must be present and non-null. length, theme and isFile stay
 * null when they are absent or explicitly null. toJson writes all six keys in declaration order.
 */
package inv.feature.tutorials.impl.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

internal class MediaFileInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaFileInfo>() {

    /**
     * This order fixes the indices 0 to 5 matched in fromJson, so inserting a key here means
     * renumbering the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fileType",
        "target", "length", "link", "theme", "isFile")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fileType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "length")

    /**
     * javaObjectType requests the boxed Boolean, so the adapter can accept a JSON null and hand
     * back a null isFile.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFile")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MediaFileInfo {
        var fileType: String? = null
        var target: String? = null
        var length: String? = null
        var link: String? = null
        var theme: String? = null
        var isFile: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    fileType = stringAdapter.fromJson(reader)
                    // An explicit null fails here at once, while a key that is simply missing is
                    // caught by missingProperty when the object is built.
                    if (fileType == null) {
                        throw unexpectedNull("fileType",
                            "fileType", reader)
                    }
                }

                1 -> {
                    target = stringAdapter.fromJson(reader)
                    if (target == null) {
                        throw unexpectedNull("target",
                            "target", reader)
                    }
                }

                // Optional: an absent or null length leaves the local null without any error, and
                // the same holds for theme and isFile.
                2 -> {
                    length = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw unexpectedNull("link",
                            "link", reader)
                    }
                }

                4 -> {
                    theme = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    isFile = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Example: {"fileType":"v","target":"t","link":"l"} yields length, theme and isFile all
        // null, whereas dropping link throws instead.
        return MediaFileInfo(
            fileType = fileType ?: throw missingProperty("fileType", "fileType", reader),
            target = target ?: throw missingProperty("target", "target", reader),
            length = length,
            link = link ?: throw missingProperty("link", "link", reader),
            theme = theme,
            isFile = isFile,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MediaFileInfo?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fileType")
        stringAdapter.toJson(writer, value_.fileType)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("length")
        nullableStringAdapter.toJson(writer, value_.length)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value_.theme)
        writer.name("isFile")
        nullableBooleanAdapter.toJson(writer, value_.isFile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MediaFileInfo)"
}
