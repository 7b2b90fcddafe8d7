/*
 * Reads and writes ElementProgress as a two-key JSON object using one shared Int adapter from
 * Moshi. fromJson collects each count into a nullable local while it scans keys, then requires
 * both before building the model. toJson writes both keys in order.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

internal class ElementProgressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ElementProgress>() {
    /**
     * Index 0 is totalContent and index 1 is finishedContent, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalContent", "finishedContent")

    /**
     * One Int adapter serves both counts because they share the same type and rules.
     */
    private val intAdapter: JsonAdapter<Int> = moshi
        .adapter(Int::class.java, emptySet(), "totalContent")

    /**
     * Example: {"finishedContent":2,"x":[1],"totalContent":5} gives ElementProgress(5, 2), because
     * key order does not matter and "x" is skipped. {"totalContent":5} fails with missingProperty
     * for finishedContent. A JSON null for either count fails earlier, with unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): ElementProgress {
        var totalContent: Int? = null
        var finishedContent: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalContent =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalContent", "totalContent", reader
                    )
                1 -> finishedContent =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "finishedContent", "finishedContent", reader
                    )

                -1 -> {
                    // Skipping both the name and the value leaves the reader positioned at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ElementProgress(
            totalContent ?: throw Util.missingProperty(
                "totalContent", "totalContent",
                reader
            ),
            finishedContent
                ?: throw Util.missingProperty(
                    "finishedContent",
                    "finishedContent", reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: ElementProgress?) {
        when (value) {
            null -> throw NullPointerException(
                "value_ was null! Wrap in " + ".nullSafe() to write nullable values."
            )

            else -> {}
        }
        writer.beginObject()
        writer.name("totalContent")
        intAdapter.toJson(writer, value.totalContent)
        writer.name("finishedContent")
        intAdapter.toJson(writer, value.finishedContent)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(
            37,
            "GeneratedJsonAdapter(ElementProgress)"
        )
    }
}
