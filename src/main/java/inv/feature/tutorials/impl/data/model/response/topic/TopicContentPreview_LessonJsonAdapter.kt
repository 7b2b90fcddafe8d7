/*
 * Reads and writes the Lesson preview item, whose contentId and header are required while
 * isFinished may be missing or null. fromJson gathers the three values in one pass and builds the
 * Lesson after endObject. toJson always writes all three keys in the same order.
 */
package inv.feature.tutorials.impl.data.model.response.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TopicContentPreview_LessonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicContentPreview.Lesson>() {
    /**
     * This order gives contentId 0, header 1 and isFinished 2 for the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId",
        "header",
        "isFinished",
    )

    private val contentIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "contentId",
    )

    private val headerAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "header",
    )

    /**
     * Boolean::class.javaObjectType is java.lang.Boolean, whose Moshi adapter returns null for a
     * JSON null instead of failing. That is what keeps isFinished optional.
     */
    private val isFinishedAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isFinished",
    )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("TopicContentPreview.Lesson").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TopicContentPreview.Lesson {
        var contentId: Int? = null
        var header: String? = null
        var isFinished: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for contentId or header fails here with the JSON path,
                    // before the object is finished.
                    contentId = contentIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentId", "contentId", reader)
                }
                1 -> {
                    header = headerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("header_", "header", reader)
                }
                2 -> {
                    // No null check is made here. Both {"contentId":1,"header":"H"} and the same
                    // object with "isFinished":null produce a Lesson whose isFinished is null.
                    isFinished = isFinishedAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        return TopicContentPreview.Lesson(
            contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            isFinished = isFinished,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TopicContentPreview.Lesson?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("contentId")
        contentIdAdapter.toJson(writer, value.contentId)

        writer.name("header")
        headerAdapter.toJson(writer, value.header)

        writer.name("isFinished")
        // When the writer has serializeNulls off, a null isFinished drops the key, so writing and
        // reading back loses an explicit null.
        isFinishedAdapter.toJson(writer, value.isFinished)

        writer.endObject()
    }
}
