/*
 * Reads and writes the Topic variant of TextbookContentPreview with Moshi, following the same
 * streaming pattern as the Banner adapter. Keys are matched by position in options, values gather
 * in locals, and the object is built once endObject has run. The required fields are contentId,
 * header, totalContent and finishedContent; subheader, mediaFileInfo and giftAvailable may be null
 * or absent. One Int adapter serves all three integer fields.
 */
package inv.feature.tutorials.impl.data.model.response.textbook

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TextbookContentPreview_TopicJsonAdapter(moshi: Moshi) : JsonAdapter<TextbookContentPreview.Topic>() {
    /**
     * Position matters here: giftAvailable is index 4, totalContent is 5 and finishedContent is 6
     * in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "header", "subheader", "mediaFileInfo", "giftAvailable", "totalContent", "finishedContent")

    private val contentIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "contentId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")

    private val subheaderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subheader")
 private val nullableListOfMediaFileInfoAdapter: JsonAdapter<List<MediaFileInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MediaFileInfo::class.java), emptySet(), "mediaFileInfo")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, so the adapter's type admits null,
     * matching the optional giftAvailable field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "giftAvailable")

    /**
     * Example: {"contentId":1,"header":"H","totalContent":10,"finishedContent":3} yields a Topic
     * whose subheader, mediaFileInfo and giftAvailable are null. Dropping finishedContent from
     * that input makes fromJson throw a missing-property error instead.
     */
    override fun fromJson(reader: JsonReader): TextbookContentPreview.Topic? {
        var contentId: Int? = null
        var header_: String? = null
        var subheader: String? = null
        var mediaFileInfo: List<MediaFileInfo>? = null
        var giftAvailable: Boolean? = null
        var totalContent: Int? = null
        var finishedContent: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
when (reader.selectName(options)) {
-1 -> {
reader.skipName()
reader.skipValue()
}
0 -> {
                    contentId = contentIdAdapter.fromJson(reader)
                    // Util.unexpectedNull builds the error for a non-null property read as null
                    if (contentId == null) {
                        throw Util.unexpectedNull("contentId", "contentId", reader)
                    }
}
1 -> {
                    header_ = stringAdapter.fromJson(reader)
                    if (header_ == null) {
                        throw Util.unexpectedNull("header_", "header", reader)
                    }
}
2 -> subheader = subheaderAdapter.fromJson(reader)
3 -> mediaFileInfo = nullableListOfMediaFileInfoAdapter.fromJson(reader)
4 -> giftAvailable = nullableBooleanAdapter.fromJson(reader)
5 -> {
                    // totalContent and finishedContent reuse the Int adapter built for contentId,
                    // so both must be JSON integers and neither may be null.
                    totalContent = contentIdAdapter.fromJson(reader)
                    if (totalContent == null) {
                        throw Util.unexpectedNull("totalContent", "totalContent", reader)
                    }
}
6 -> {
                    finishedContent = contentIdAdapter.fromJson(reader)
                    if (finishedContent == null) {
                        throw Util.unexpectedNull("finishedContent", "finishedContent", reader)
                    }
}
}
        }
        // The required checks below run only after the full object has been read.
        reader.endObject()
        // Util.missingProperty builds the error for a required property that was absent
        return TextbookContentPreview.Topic(
            contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
            header = header_ ?: throw Util.missingProperty("header_", "header", reader),
            subheader = subheader,
            mediaFileInfo = mediaFileInfo,
            giftAvailable = giftAvailable,
            totalContent = totalContent ?: throw Util.missingProperty("totalContent", "totalContent", reader),
            finishedContent = finishedContent ?: throw Util.missingProperty("finishedContent", "finishedContent", reader)
        )
    }

    /**
     * A null Topic is refused, so callers that need null go through nullSafe(). Keys are written
     * in options order, and the nullable fields are handed to their nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: TextbookContentPreview.Topic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // c() begins the object, u() writes a property name, r() ends the object
        writer.beginObject()
        writer.name("contentId")
        contentIdAdapter.toJson(writer, value_.contentId)
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("subheader")
        subheaderAdapter.toJson(writer, value_.subheader)
        writer.name("mediaFileInfo")
        nullableListOfMediaFileInfoAdapter.toJson(writer, value_.mediaFileInfo)
        writer.name("giftAvailable")
        nullableBooleanAdapter.toJson(writer, value_.giftAvailable)
        writer.name("totalContent")
        contentIdAdapter.toJson(writer, value_.totalContent)
        writer.name("finishedContent")
        contentIdAdapter.toJson(writer, value_.finishedContent)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is the exact length: 21 for GeneratedJsonAdapter( plus 28 for
        // TextbookContentPreview.Topic plus 1 for the parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("TextbookContentPreview.Topic")
            append(')')
        }
    }
}
