/*
 * Decodes and encodes LibraryBody, pairing a String adapter for the screen header with a list
 * adapter for the page sections. Both keys are required on read: a JSON null fails at once, and an
 * absent key fails after the object closes. toJson writes the header first and then the list.
 */
package inv.feature.tutorials.library.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

internal class LibraryBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraryBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("screenHeader", "pageContent")

    private val screenHeaderAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "screenHeader")

    /**
     * Types.newParameterizedType builds the List<LibraryPageContent> type, so Moshi returns a list
     * adapter. Each element is decoded by whichever adapter this Moshi instance provides for the
     * sealed LibraryPageContent type.
     */
    private val pageContentAdapter: JsonAdapter<List<LibraryPageContent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LibraryPageContent::class.java
            ), emptySet(), "pageContent"
        )

    /**
     * Example: {"screenHeader":"Library","pageContent":[]} gives LibraryBody("Library",
     * emptyList()). If the array holds an element that its adapter cannot read, that adapter's
     * error propagates out of this call.
     */
    override fun fromJson(reader: JsonReader): LibraryBody {
        var screenHeader: String? = null
        var pageContent: List<LibraryPageContent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> screenHeader =
                    screenHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "screenHeader",
                        "screenHeader", reader
                    )

                // An empty array is accepted and yields an empty list. Only a null value or a
                // missing key fails.
                1 -> pageContent =
                    pageContentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pageContent",
                            "pageContent", reader
                        )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraryBody(
            screenHeader ?: throw Util.missingProperty(
                "screenHeader",
                "screenHeader", reader
            ),
            pageContent ?: throw Util.missingProperty(
                "pageContent",
                "pageContent", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: LibraryBody?) {
        when (value) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {}
        }
        writer.beginObject()
        writer.name("screenHeader")
        screenHeaderAdapter.toJson(writer, value.screenHeader)
        writer.name("pageContent")
        pageContentAdapter.toJson(writer, value.pageContent)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(
            33,
            "GeneratedJsonAdapter(LibraryBody)"
        )
    }
}
