package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

/**
 * Reads and writes a TextbookCourseSection. All three keys are required, and none may be null.
 */
internal class TextbookCourseSectionJsonAdapter(moshi: Moshi) : JsonAdapter<TextbookCourseSection>() {
    /**
     * Each name's index here is the branch number in fromJson, so keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionHeader", "sectionText", "contentPreview")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionHeader")

    /**
     * Declared nullable, but fromJson rejects a null contentPreview, so a section with no previews
     * must send an empty array.
     */
    private val nullableListOfTextbookContentPreviewAdapter: JsonAdapter<List<TextbookContentPreview>?> = moshi.adapter(n_2.d(List::class.java, TextbookContentPreview::class.java), emptySet(), "contentPreview")

    override fun fromJson(reader: JsonReader): TextbookCourseSection? {
        var sectionHeader: String? = null
        var sectionText: String? = null
        var contentPreview: List<TextbookContentPreview>? = null
        reader.beginObject()
        while (reader.hasNext()) {
when (reader.selectName(options)) {
-1 -> {
reader.skipName()
// Unrecognized keys are skipped along with their value.
reader.skipValue()
}
0 -> {
                    sectionHeader = stringAdapter.fromJson(reader)
                    // c_2.n builds the error for a non-null property read as null
                    if (sectionHeader == null) {
                        throw c_2.n("sectionHeader", "sectionHeader", reader)
                    }
}
1 -> {
                    sectionText = stringAdapter.fromJson(reader)
                    if (sectionText == null) {
                        throw c_2.n("sectionText", "sectionText", reader)
                    }
}
2 -> {
                    contentPreview = nullableListOfTextbookContentPreviewAdapter.fromJson(reader)
                    if (contentPreview == null) {
                        throw c_2.n("contentPreview", "contentPreview", reader)
                    }
}
}
        }
        // A key that never appeared fails here, checked in the order sectionHeader, sectionText,
        // contentPreview.
        reader.endObject()
        // c_2.h builds the error for a required property that was absent
        return TextbookCourseSection(
            sectionHeader = sectionHeader ?: throw c_2.h("sectionHeader", "sectionHeader", reader),
            sectionText = sectionText ?: throw c_2.h("sectionText", "sectionText", reader),
            contentPreview = contentPreview ?: throw c_2.h("contentPreview", "contentPreview", reader)
        )
    }

    override fun toJson(writer: l_2, value_: TextbookCourseSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // c() begins the object, u() writes a property name, r() ends the object
        writer.c()
        writer.u("sectionHeader")
        stringAdapter.toJson(writer, value_.sectionHeader)
        writer.u("sectionText")
        stringAdapter.toJson(writer, value_.sectionText)
        writer.u("contentPreview")
        nullableListOfTextbookContentPreviewAdapter.toJson(writer, value_.contentPreview)
        writer.r()
    }

    override fun toString(): String {
        // 43 = 21 for the prefix + 21 for "TextbookCourseSection" + 1 for ')'.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("TextbookCourseSection")
            append(')')
        }
    }
}
