package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

/**
 * Reads and writes LibraryElement as a JSON object with a required "common" object and an optional
 * "progress" object, each handled by a nested adapter from the shared Moshi instance. Unknown keys
 * are skipped, and a repeated key keeps its last value.
 */
internal class LibraryElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraryElement>() {
    private val options: JsonReader.Options = JsonReader.Options.of("common", "progress")

    private val commonContentAdapter: JsonAdapter<CommonContent> =
        moshi.adapter(CommonContent::class.java, emptySet(), "common")

    /**
     * Nullable, so a missing progress and "progress":null both decode to null. A present object is
     * still parsed by the nested adapter, which can reject it.
     */
    private val progressAdapter: JsonAdapter<ElementProgress?> =
        moshi.adapter(ElementProgress::class.java, emptySet(), "progress")

    override fun fromJson(reader: JsonReader): LibraryElement {
        var common: CommonContent? = null
        var progress: ElementProgress? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> common =
                    commonContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "common",
                        "common", reader
                    )

                1 -> progress = progressAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"common":{...},"progress":null} yields a LibraryElement with null progress.
        // Omitting "common" throws missingProperty here.
        return LibraryElement(
            common ?: throw Util.missingProperty("common", "common", reader),
            progress
        )
    }

    override fun toJson(writer: JsonWriter, value: LibraryElement?) {
        when (value) {
            null -> throw NullPointerException(
                "value_ was null! Wrap in " + ".nullSafe() to write nullable values."
            )

            else -> {}
        }
        writer.beginObject()
        writer.name("common")
        commonContentAdapter.toJson(writer, value.common)
        writer.name("progress")
        // A null progress is still handed to the nullable adapter rather than being skipped here.
        progressAdapter.toJson(writer, value.progress)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(
            36,
            "GeneratedJsonAdapter(LibraryElement)"
        )
    }
}
