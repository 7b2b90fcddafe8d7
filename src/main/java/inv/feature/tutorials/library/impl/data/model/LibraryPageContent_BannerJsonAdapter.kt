/*
 * Reads and writes LibraryPageContent.Banner as a one-key object, {"banner": {...}}, wrapping the
 * nested LibraryBanner adapter. fromJson requires the key and a non-null value and skips every
 * other key. toJson writes the single key and hands the body to the nested adapter.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class LibraryPageContent_BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraryPageContent.Banner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banner")

    /**
     * Fetched once per adapter instance and reused for every call in both directions.
     */
    private val bannerAdapter: JsonAdapter<LibraryBanner> =
        moshi.adapter(LibraryBanner::class.java, emptySet(), "banner")

    /**
     * Example: {"banner":{"common":{...}},"extra":1} ignores "extra" and yields a Banner holding
     * the decoded LibraryBanner. {} throws missingProperty for "banner", and {"banner":null}
     * throws unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): LibraryPageContent.Banner {
        var banner: LibraryBanner? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> banner =
                    bannerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "banner",
                        "banner", reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraryPageContent.Banner(
            banner ?: throw Util.missingProperty(
                "banner", "banner",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: LibraryPageContent.Banner?) {
        when (value) {
            null -> throw NullPointerException(
                "value_ was null! Wrap in " + ".nullSafe() to write nullable values."
            )

            else -> {}
        }
        writer.beginObject()
        writer.name("banner")
        bannerAdapter.toJson(writer, value.banner)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(
            47,
            "GeneratedJsonAdapter(LibraryPageContent.Banner)"
        )
    }
}
