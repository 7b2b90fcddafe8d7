/*
 * Reads and writes a TextbookTermBanner as a JSON object with seven string keys, and every key is
 * required. fromJson walks the object once. It matches each key against options by index, keeps
 * the value in a local, and builds the banner only after endObject, throwing if any key never
 * appeared. toJson writes the same seven keys in the same order. One String adapter, taken from
 * the Moshi instance at construction, handles every field in both directions.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class TextbookTermBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TextbookTermBanner>() {
    /**
     * Positions here are the contract with the when branches in fromJson: header is 0 and deeplink
     * is 6. Inserting or reordering a name without renumbering the branches would send values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header",
        "subheader",
        "backgroundColorLight",
        "backgroundColorDark",
        "imageLinkLight",
        "imageLinkDark",
        "deeplink",
    )
    /**
     * One adapter serves all seven fields. Moshi's built-in String adapter returns null for a JSON
     * null, and the unexpectedNull checks below catch that case.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "header",
    )

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TextbookTermBanner {
        // Each local starts as null to mean the key has not been seen yet. If a key appears twice
        // in the input, the later value overwrites the earlier one.
        var header: String? = null
        var subheader: String? = null
        var backgroundColorLight: String? = null
        var backgroundColorDark: String? = null
        var imageLinkLight: String? = null
        var imageLinkDark: String? = null
        var deeplink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options, such as an extra "color"
                    // key. Both its name and its whole value, even a nested object, are consumed
                    // so that the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null value fails at once with a
                    // JsonDataException naming the path, instead of being treated as absent.
                    header = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "header_",
                        "header",
                        reader
                    ))
                }
                1 -> {
                    subheader = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subheader", "subheader", reader
                    ))
                }
                2 -> {
                    backgroundColorLight = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColorLight", "backgroundColorLight", reader
                    ))
                }
                3 -> {
                    backgroundColorDark = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColorDark", "backgroundColorDark", reader
                    ))
                }
                4 -> {
                    imageLinkLight = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageLinkLight", "imageLinkLight", reader
                    ))
                }
                5 -> {
                    imageLinkDark = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageLinkDark", "imageLinkDark", reader
                    ))
                }
                6 -> {
                    deeplink = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deeplink", "deeplink", reader
                    ))
                }
            }
        }
        reader.endObject()
        // Missing-key checks run only here, after the whole object is read, and arguments are
        // evaluated in written order. So the input {"header":"A"} alone fails on subheader, the
        // first absent property.
        return TextbookTermBanner(
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            subheader = subheader ?: throw Util.missingProperty("subheader", "subheader", reader),
            backgroundColorLight = backgroundColorLight ?: throw
            Util.missingProperty("backgroundColorLight", "backgroundColorLight", reader),
            backgroundColorDark = backgroundColorDark ?: throw
            Util.missingProperty("backgroundColorDark", "backgroundColorDark", reader),
            imageLinkLight = imageLinkLight ?: throw
            Util.missingProperty("imageLinkLight", "imageLinkLight", reader),
            imageLinkDark = imageLinkDark ?: throw
            Util.missingProperty("imageLinkDark", "imageLinkDark", reader),
            deeplink = deeplink ?: throw Util.missingProperty("deeplink", "deeplink", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TextbookTermBanner?) {
        // A null banner is rejected. Callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("subheader")
        stringAdapter.toJson(writer, value.subheader)
        writer.name("backgroundColorLight")
        stringAdapter.toJson(writer, value.backgroundColorLight)
        writer.name("backgroundColorDark")
        stringAdapter.toJson(writer, value.backgroundColorDark)
        writer.name("imageLinkLight")
        stringAdapter.toJson(writer, value.imageLinkLight)
        writer.name("imageLinkDark")
        stringAdapter.toJson(writer, value.imageLinkDark)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value.deeplink)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming TextbookTermBanner; 40 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TextbookTermBanner").append(')')
    }
}
