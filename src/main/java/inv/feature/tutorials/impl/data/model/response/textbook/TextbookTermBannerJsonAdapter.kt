package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import pg.l_2
import json.c_2

/**
 * Reads and writes TextbookTermBanner. All seven fields are required strings, so reading fails if
 * any one of them is null or absent.
 */
class TextbookTermBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TextbookTermBanner>() {
    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * match on that position. Reordering or inserting names here must be mirrored there.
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
     * One String adapter serves all seven fields; the "header" argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "header",
    )

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TextbookTermBanner {
        // Every field starts null, so after the loop a null means the key never appeared.
        var header: String? = null
        var subheader: String? = null
        var backgroundColorLight: String? = null
        var backgroundColorDark: String? = null
        var imageLinkLight: String? = null
        var imageLinkDark: String? = null
        var deeplink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped along with their values, so extra keys do
                    // not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of being stored.
                    header = (stringAdapter.fromJson(reader) ?: throw c_2.n(
                        "header_",
                        "header",
                        reader
                    ))
                }
                1 -> {
                    subheader = (stringAdapter.fromJson(reader) ?: throw c_2.n(
                        "subheader", "subheader", reader
                    ))
                }
                2 -> {
                    backgroundColorLight = (stringAdapter.fromJson(reader) ?: throw c_2.n(
                        "backgroundColorLight", "backgroundColorLight", reader
                    ))
                }
                3 -> {
                    backgroundColorDark = (stringAdapter.fromJson(reader) ?: throw c_2.n(
                        "backgroundColorDark", "backgroundColorDark", reader
                    ))
                }
                4 -> {
                    imageLinkLight = (stringAdapter.fromJson(reader) ?: throw c_2.n(
                        "imageLinkLight", "imageLinkLight", reader
                    ))
                }
                5 -> {
                    imageLinkDark = (stringAdapter.fromJson(reader) ?: throw c_2.n(
                        "imageLinkDark", "imageLinkDark", reader
                    ))
                }
                6 -> {
                    deeplink = (stringAdapter.fromJson(reader) ?: throw c_2.n(
                        "deeplink", "deeplink", reader
                    ))
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after endObject, once the whole object has been
        // consumed.
        return TextbookTermBanner(
            header = header ?: throw c_2.h("header_", "header", reader),
            subheader = subheader ?: throw c_2.h("subheader", "subheader", reader),
            backgroundColorLight = backgroundColorLight ?: throw
            c_2.h("backgroundColorLight", "backgroundColorLight", reader),
            backgroundColorDark = backgroundColorDark ?: throw
            c_2.h("backgroundColorDark", "backgroundColorDark", reader),
            imageLinkLight = imageLinkLight ?: throw
            c_2.h("imageLinkLight", "imageLinkLight", reader),
            imageLinkDark = imageLinkDark ?: throw
            c_2.h("imageLinkDark", "imageLinkDark", reader),
            deeplink = deeplink ?: throw c_2.h("deeplink", "deeplink", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: l_2, value: TextbookTermBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("header")
        stringAdapter.toJson(writer, value.header)
        writer.u("subheader")
        stringAdapter.toJson(writer, value.subheader)
        writer.u("backgroundColorLight")
        stringAdapter.toJson(writer, value.backgroundColorLight)
        writer.u("backgroundColorDark")
        stringAdapter.toJson(writer, value.backgroundColorDark)
        writer.u("imageLinkLight")
        stringAdapter.toJson(writer, value.imageLinkLight)
        writer.u("imageLinkDark")
        stringAdapter.toJson(writer, value.imageLinkDark)
        writer.u("deeplink")
        stringAdapter.toJson(writer, value.deeplink)
        writer.r()
    }

    /**
     * Capacity 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for "TextbookTermBanner"
     * and 1 for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TextbookTermBanner").append(')')
    }
}
