/*
 * Reads and writes TextbookBody as a JSON object; Moshi finds this adapter by name because of the
 * class's generateAdapter flag. Child adapters are taken from the Moshi instance once, at
 * construction, and reused on every call. Reading gathers each known key into a nullable local and
 * ignores unknown keys. The object is built only after the closing brace, so an absent or null
 * value fails with its key name. Writing emits all six keys in declaration order.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceArrayOfWithLiteral", "UNCHECKED_CAST")
internal class TextbookBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TextbookBody>() {
    /**
     * A name's position here is the number its when branch in fromJson matches; reordering the
     * names without renumbering the branches would put values into the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "totalLessons", "finishedLessons", "totalTests", "finishedTests",
        "contentPreview", "sectionHeader"
    )

    /**
     * One int adapter serves all four counters; it reads through nextInt, so a fractional number,
     * or one beyond Int range such as 3000000000, fails the parse.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalLessons")
    /**
     * The element type is the interface, so how each preview item is decoded depends on the
     * adapter this Moshi instance supplies for TextbookContentPreview.
     */
    val contentPreviewAdapter: JsonAdapter<List<TextbookContentPreview>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TextbookContentPreview::class.java), emptySet(), "contentPreview")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionHeader")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): TextbookBody {
        reader.beginObject()

        var totalLessons: Int? = null
        var finishedLessons: Int? = null
        var totalTests: Int? = null
        var finishedTests: Int? = null
        var contentPreview: List<TextbookContentPreview>? = null
        var sectionHeader: String? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected here, while an absent key is caught later
                    // by missingProperty.
                    totalLessons =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalLessons",
                            "totalLessons",
                            reader
                        )
                }

                1 -> {
                    finishedLessons =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "finishedLessons",
                            "finishedLessons",
                            reader
                        )
                }

                2 -> {
                    totalTests =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalTests",
                            "totalTests",
                            reader
                        )
                }

                3 -> {
                    finishedTests =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "finishedTests",
                            "finishedTests",
                            reader
                        )
                }

                4 -> {
                    contentPreview =
                        contentPreviewAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "contentPreview",
                            "contentPreview",
                            reader
                        )
                }

                5 -> {
                    sectionHeader =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sectionHeader",
                            "sectionHeader",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null; for example, an object without sectionHeader
        // throws a missing-property error that names that key.
        return TextbookBody(
            totalLessons = totalLessons ?: throw Util.missingProperty(
                "totalLessons",
                "totalLessons",
                reader
            ),
            finishedLessons = finishedLessons ?: throw Util.missingProperty(
                "finishedLessons",
                "finishedLessons",
                reader
            ),
            totalTests = totalTests ?: throw Util.missingProperty("totalTests", "totalTests", reader),
            finishedTests = finishedTests ?: throw Util.missingProperty(
                "finishedTests",
                "finishedTests",
                reader
            ),
            contentPreview = contentPreview ?: throw Util.missingProperty(
                "contentPreview",
                "contentPreview",
                reader
            ),
            sectionHeader = sectionHeader ?: throw Util.missingProperty(
                "sectionHeader",
                "sectionHeader",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: TextbookBody?) {
        // Null is refused rather than written; a caller that needs it wraps the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalLessons")
        intAdapter.toJson(writer, value_.totalLessons)
        writer.name("finishedLessons")
        intAdapter.toJson(writer, value_.finishedLessons)
        writer.name("totalTests")
        intAdapter.toJson(writer, value_.totalTests)
        writer.name("finishedTests")
        intAdapter.toJson(writer, value_.finishedTests)
        writer.name("contentPreview")
        contentPreviewAdapter.toJson(writer, value_.contentPreview)
        writer.name("sectionHeader")
        stringAdapter.toJson(writer, value_.sectionHeader)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the result: 21 for the prefix with its opening
     * parenthesis, 12 for TextbookBody and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TextbookBody)") }
}
