/*
 * Converts TextbookCourseSection to and from JSON with Moshi. fromJson reads the three known keys
 * into locals, skips any others, and constructs the section once the object is closed. toJson
 * writes the same three keys back. Each element of contentPreview is handled by whatever adapter
 * Moshi resolves for TextbookContentPreview.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TextbookCourseSectionJsonAdapter(moshi: Moshi) : JsonAdapter<TextbookCourseSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sectionHeader", "sectionText", "contentPreview")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sectionHeader")

    /**
     * The adapter is typed nullable, but fromJson rejects a null list, so contentPreview is
     * effectively required; an empty list [] is accepted.
     */
    private val nullableListOfTextbookContentPreviewAdapter: JsonAdapter<List<TextbookContentPreview>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TextbookContentPreview::class.java), emptySet(), "contentPreview")

    /**
     * Example: {"sectionHeader":"S","sectionText":"T","contentPreview":[]} gives a section with no
     * previews. A "contentPreview":null fails at once as an unexpected null, while an omitted key
     * fails as a missing property after endObject.
     */
    override fun fromJson(reader: JsonReader): TextbookCourseSection? {
        var sectionHeader: String? = null
        var sectionText: String? = null
        var contentPreview: List<TextbookContentPreview>? = null
        reader.beginObject()
        while (reader.hasNext()) {
when (reader.selectName(options)) {
-1 -> {
reader.skipName()
reader.skipValue()
}
0 -> {
                    sectionHeader = stringAdapter.fromJson(reader)
                    // Util.unexpectedNull builds the error for a non-null property read as null
                    if (sectionHeader == null) {
                        throw Util.unexpectedNull("sectionHeader", "sectionHeader", reader)
                    }
}
1 -> {
                    sectionText = stringAdapter.fromJson(reader)
                    if (sectionText == null) {
                        throw Util.unexpectedNull("sectionText", "sectionText", reader)
                    }
}
2 -> {
                    contentPreview = nullableListOfTextbookContentPreviewAdapter.fromJson(reader)
                    if (contentPreview == null) {
                        throw Util.unexpectedNull("contentPreview", "contentPreview", reader)
                    }
}
}
        }
        // Missing required keys are detected only here, after the whole object has been consumed.
        reader.endObject()
        // Util.missingProperty builds the error for a required property that was absent
        return TextbookCourseSection(
            sectionHeader = sectionHeader ?: throw Util.missingProperty("sectionHeader", "sectionHeader", reader),
            sectionText = sectionText ?: throw Util.missingProperty("sectionText", "sectionText", reader),
            contentPreview = contentPreview ?: throw Util.missingProperty("contentPreview", "contentPreview", reader)
        )
    }

    /**
     * A null section is refused, so callers that need null wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TextbookCourseSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // c() begins the object, u() writes a property name, r() ends the object
        writer.beginObject()
        writer.name("sectionHeader")
        stringAdapter.toJson(writer, value_.sectionHeader)
        writer.name("sectionText")
        stringAdapter.toJson(writer, value_.sectionText)
        writer.name("contentPreview")
        nullableListOfTextbookContentPreviewAdapter.toJson(writer, value_.contentPreview)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is 21 for GeneratedJsonAdapter( plus 21 for TextbookCourseSection plus 1 for the
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("TextbookCourseSection")
            append(')')
        }
    }
}
