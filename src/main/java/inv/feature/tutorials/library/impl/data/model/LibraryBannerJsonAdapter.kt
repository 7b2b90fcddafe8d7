package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

/**
 * Converts LibraryBanner to and from JSON, passing both nested objects to adapters fetched from
 * the same Moshi instance. fromJson requires "common" and accepts "specific" when it is absent or
 * null, and unknown keys are skipped. toJson writes both keys and hands a possibly null specific
 * value to its adapter.
 */
internal class LibraryBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraryBanner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("common", "specific")

    private val commonContentAdapter: JsonAdapter<CommonContent> =
        moshi.adapter(CommonContent::class.java, emptySet(), "common")

    /**
     * Typed as nullable, so a null or missing "specific" decodes to null instead of failing. How a
     * present object is read is decided by whatever adapter Moshi returns for
     * SpecificBannerContent.
     */
    private val specificBannerContentAdapter: JsonAdapter<SpecificBannerContent?> =
        moshi.adapter(SpecificBannerContent::class.java, emptySet(), "specific")

    override fun fromJson(reader: JsonReader): LibraryBanner {
        var common: CommonContent? = null
        var specific: SpecificBannerContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails immediately. A malformed nested object fails inside the
                // nested adapter, and that error propagates out of this call.
                0 -> common =
                    commonContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "common",
                        "common", reader
                    )

                1 -> specific = specificBannerContentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only common is checked here. If its key was never seen, missingProperty names it.
        return LibraryBanner(
            common ?: throw Util.missingProperty(
                "common", "common",
                reader
            ),
            specific
        )
    }

    override fun toJson(writer: JsonWriter, value: LibraryBanner?) {
        when (value) {
            null -> throw NullPointerException(
                "value_ was null! Wrap in " + ".nullSafe() to write nullable values."
            )

            else -> {}
        }
        writer.beginObject()
        writer.name("common")
        commonContentAdapter.toJson(writer, value.common)
        writer.name("specific")
        specificBannerContentAdapter.toJson(writer, value.specific)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(
            35,
            "GeneratedJsonAdapter(LibraryBanner)"
        )
    }
}
