/*
 * Converts LibraryPageContent.OneElementGroup to and from a JSON object holding a single
 * "elements" array, using a list adapter from Moshi for the items. Reading requires the array to
 * be present and non-null, and other keys are skipped. Writing emits only that one key.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

internal class LibraryPageContent_OneElementGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraryPageContent.OneElementGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("elements")

    /**
     * The parameterized List<LibraryElement> type makes Moshi return an adapter that reads the
     * whole array and decodes each entry as a LibraryElement.
     */
    private val elementsAdapter: JsonAdapter<List<LibraryElement>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LibraryElement::class.java),
            emptySet(), "elements"
        )

    override fun fromJson(reader: JsonReader): LibraryPageContent.OneElementGroup {
        var elements: List<LibraryElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The list size is taken as given, so [] and arrays of any length all decode.
                0 -> elements =
                    elementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "elements",
                        "elements", reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraryPageContent.OneElementGroup(
            elements ?: throw Util.missingProperty(
                "elements",
                "elements", reader
            )
        )
    }

    /**
     * A null group is rejected. The list itself is written by the list adapter in its stored
     * order.
     */
    override fun toJson(writer: JsonWriter, value: LibraryPageContent.OneElementGroup?) {
        when (value) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {}
        }
        writer.beginObject()
        writer.name("elements")
        elementsAdapter.toJson(writer, value.elements)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(
            56,
            "GeneratedJsonAdapter(LibraryPageContent.OneElementGroup)"
        )
    }
}
