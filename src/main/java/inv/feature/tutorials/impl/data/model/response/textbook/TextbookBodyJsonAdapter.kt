package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

@Suppress("DEPRECATION", "ReplaceArrayOfWithLiteral", "UNCHECKED_CAST")
internal class TextbookBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TextbookBody>() {
    /**
     * Index order here is what selectName returns, so branches 0..5 in fromJson must follow it if
     * a name is added or moved.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "totalLessons", "finishedLessons", "totalTests", "finishedTests",
        "contentPreview", "sectionHeader"
    )

    /**
     * This one adapter reads and writes all four Int fields; the last argument names only the
     * first field.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "totalLessons")
    val contentPreviewAdapter: JsonAdapter<List<TextbookContentPreview>> =
        moshi.adapter(n_2.d(List::class.java, TextbookContentPreview::class.java), emptySet(), "contentPreview")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionHeader")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): TextbookBody {
        reader.beginObject()

        // Null means "not seen yet". A key repeated in the JSON keeps its last value.
        var totalLessons: Int? = null
        var finishedLessons: Int? = null
        var totalTests: Int? = null
        var finishedTests: Int? = null
        var contentPreview: List<TextbookContentPreview>? = null
        var sectionHeader: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name (-1) is not consumed by selectName, so both name and value
                    // are skipped to stay aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws right here. A key that is absent is caught only
                    // after the whole object is read.
                    totalLessons =
                        intAdapter.fromJson(reader) ?: throw c_2.n(
                            "totalLessons",
                            "totalLessons",
                            reader
                        )
                }

                1 -> {
                    finishedLessons =
                        intAdapter.fromJson(reader) ?: throw c_2.n(
                            "finishedLessons",
                            "finishedLessons",
                            reader
                        )
                }

                2 -> {
                    totalTests =
                        intAdapter.fromJson(reader) ?: throw c_2.n(
                            "totalTests",
                            "totalTests",
                            reader
                        )
                }

                3 -> {
                    finishedTests =
                        intAdapter.fromJson(reader) ?: throw c_2.n(
                            "finishedTests",
                            "finishedTests",
                            reader
                        )
                }

                4 -> {
                    contentPreview =
                        contentPreviewAdapter.fromJson(reader) ?: throw c_2.n(
                            "contentPreview",
                            "contentPreview",
                            reader
                        )
                }

                5 -> {
                    sectionHeader =
                        stringAdapter.fromJson(reader) ?: throw c_2.n(
                            "sectionHeader",
                            "sectionHeader",
                            reader
                        )
                }
            }
        }
        // The object is closed before any missing field is checked. The first absent field, in
        // declaration order, is the one reported.
        reader.endObject()
        return TextbookBody(
            totalLessons = totalLessons ?: throw c_2.h(
                "totalLessons",
                "totalLessons",
                reader
            ),
            finishedLessons = finishedLessons ?: throw c_2.h(
                "finishedLessons",
                "finishedLessons",
                reader
            ),
            totalTests = totalTests ?: throw c_2.h("totalTests", "totalTests", reader),
            finishedTests = finishedTests ?: throw c_2.h(
                "finishedTests",
                "finishedTests",
                reader
            ),
            contentPreview = contentPreview ?: throw c_2.h(
                "contentPreview",
                "contentPreview",
                reader
            ),
            sectionHeader = sectionHeader ?: throw c_2.h(
                "sectionHeader",
                "sectionHeader",
                reader
            )
        )
    }

    /**
     * Writes every field in declaration order under the same names as options, so the output can
     * be read back by fromJson.
     */
    override fun toJson(writer: l_2, value_: TextbookBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("totalLessons")
        intAdapter.toJson(writer, value_.totalLessons)
        writer.u("finishedLessons")
        intAdapter.toJson(writer, value_.finishedLessons)
        writer.u("totalTests")
        intAdapter.toJson(writer, value_.totalTests)
        writer.u("finishedTests")
        intAdapter.toJson(writer, value_.finishedTests)
        writer.u("contentPreview")
        contentPreviewAdapter.toJson(writer, value_.contentPreview)
        writer.u("sectionHeader")
        stringAdapter.toJson(writer, value_.sectionHeader)
        writer.r()
    }

    /**
     * 34 is the exact length of the text: "GeneratedJsonAdapter" (20) + "(" + "TextbookBody" (12)
     * + ")".
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TextbookBody)") }
}
