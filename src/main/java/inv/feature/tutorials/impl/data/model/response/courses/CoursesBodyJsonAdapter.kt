/*
 * Converts CoursesBody to and from JSON with Moshi, using a String adapter for the header and a
 * List adapter built for TextbookContentPreview elements. fromJson reads keys in any order into
 * locals, skips unknown ones, and constructs the body once the object closes. Both keys are
 * required and neither may be null. Each list element is parsed by the adapter Moshi supplies for
 * TextbookContentPreview, so an exception inside one element propagates and fails the whole body.
 */
package inv.feature.tutorials.impl.data.model.response.courses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import inv.feature.tutorials.impl.data.model.response.textbook.TextbookContentPreview
import java.io.IOException

internal class CoursesBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoursesBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "sectionHeader", "contentPreview")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sectionHeader")

    /**
     * newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * List<TextbookContentPreview> rather than for a raw List.
     */
    private val listAdapter: JsonAdapter<List<TextbookContentPreview>> = moshi.adapter(
        newParameterizedType(List::class.java, TextbookContentPreview::class.java), emptySet(),
        "contentPreview"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CoursesBody {
        var sectionHeader: String? = null
        var contentPreview: List<TextbookContentPreview>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    sectionHeader = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "sectionHeader", "sectionHeader", reader)
                }

                1 -> {
                    // An empty array is accepted as an empty list. Only a JSON null is rejected
                    // here, and a missing key is rejected when the body is built.
                    contentPreview = listAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "contentPreview", "contentPreview", reader)
                }
            }
        }
        reader.endObject()
        return CoursesBody(
            sectionHeader = sectionHeader ?: throw missingProperty("sectionHeader", "sectionHeader", reader),
            contentPreview = contentPreview ?: throw missingProperty("contentPreview", "contentPreview", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CoursesBody?) {
        // Null input is rejected rather than written out as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sectionHeader")
        stringAdapter.toJson(writer, value_.sectionHeader)
        writer.name("contentPreview")
        listAdapter.toJson(writer, value_.contentPreview)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CoursesBody)"
}
