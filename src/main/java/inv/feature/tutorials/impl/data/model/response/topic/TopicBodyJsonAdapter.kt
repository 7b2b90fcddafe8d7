/*
 * Converts TopicBody to and from JSON with one adapter per property, each fetched from Moshi at
 * construction. The list adapters hand element parsing to the adapters Moshi resolves for
 * MediaFileInfo, TopicContentPreview and ActionButton. fromJson collects values into nullable
 * locals in a single pass over the object, then checks the three required properties after
 * endObject. The two optional lists pass a JSON null or a missing key through as null, and toJson
 * writes all five keys in a fixed order.
 */
package inv.feature.tutorials.impl.data.model.response.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tutorials.impl.data.model.response.ActionButton
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TopicBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TopicBody>() {
    /**
     * Positions 0 to 4 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId",
        "mediaFileInfo",
        "header",
        "contentPreview",
        "actions",
    )
    private val contentIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "contentId",
    )
    /**
     * Types.newParameterizedType builds List<MediaFileInfo> as a runtime Type, because a class
     * literal alone cannot carry the element type.
     */
    private val mediaFileInfoAdapter: JsonAdapter<List<MediaFileInfo>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            MediaFileInfo::class.java,
        ),
        emptySet(),
        "mediaFileInfo",
    )
    private val headerAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "header",
    )
    /**
     * Each element goes to whatever adapter this Moshi instance provides for the sealed
     * TopicContentPreview type. How Lesson, Test and Banner items are told apart is decided there,
     * not in this class.
     */
    private val contentPreviewAdapter: JsonAdapter<List<TopicContentPreview>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TopicContentPreview::class.java,
        ),
        emptySet(),
        "contentPreview",
    )
    private val actionsAdapter: JsonAdapter<List<ActionButton>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ActionButton::class.java,
        ),
        emptySet(),
        "actions",
    )

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TopicBody {
        // contentId is boxed so that null can mean the key has not been seen.
        var contentId: Int? = null
        var mediaFileInfo: List<MediaFileInfo>? = null
        var header: String? = null
        var contentPreview: List<TopicContentPreview>? = null
        var actions: List<ActionButton>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their full value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentId = (contentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentId", "contentId", reader
                    ))
                }

                1 -> {
                    // There is no null check here: a JSON null or a missing key leaves
                    // mediaFileInfo null, which matches the nullable property.
                    mediaFileInfo = mediaFileInfoAdapter.fromJson(reader)
                }

                2 -> {
                    header = (headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "header_", "header", reader
                    ))
                }

                3 -> {
                    // An empty array [] is accepted; only a JSON null is rejected.
                    contentPreview = (contentPreviewAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentPreview", "contentPreview", reader
                    ))
                }

                4 -> {
                    // As with mediaFileInfo, a null or missing actions value stays null.
                    actions = actionsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For the input {"contentId":5,"header":"H"}, the check fails at contentPreview, because
        // mediaFileInfo and actions may be absent.
        return TopicBody(
            contentId = contentId ?: throw Util.missingProperty(
                "contentId",
                "contentId",
                reader
            ),
            mediaFileInfo = mediaFileInfo,
            header = header ?: throw Util.missingProperty(
                "header_",
                "header",
                reader
            ),
            contentPreview = contentPreview ?: throw Util.missingProperty(
                "contentPreview",
                "contentPreview", reader
            ),
            actions = actions
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: TopicBody?) {
        // A null TopicBody is rejected unless the caller wraps the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Inside with(writer), this is the writer, so name() and each adapter call write to the
        // same stream.
        with(writer) {
            name("contentId")
            contentIdAdapter.toJson(this, value.contentId)
            name("mediaFileInfo")
            // A null list is written as JSON null. A JsonWriter with serializeNulls off drops the
            // key instead, so the output can lack mediaFileInfo or actions entirely.
            mediaFileInfoAdapter.toJson(this, value.mediaFileInfo)
            name("header")
            headerAdapter.toJson(this, value.header)
            name("contentPreview")
            contentPreviewAdapter.toJson(this, value.contentPreview)
            name("actions")
            actionsAdapter.toJson(this, value.actions)
        }
        writer.endObject()
    }

    /**
     * Returns a fixed label naming TopicBody; 31 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TopicBody").append(')')
    }
}
