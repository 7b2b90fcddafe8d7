/*
 * Converts LessonBody to and from JSON with Moshi. The constructor fetches one delegate adapter
 * per property type from the Moshi instance and reuses it on every call. fromJson walks the
 * object's keys, matches each against options by index and stores the value in a local, then
 * builds LessonBody once the object is closed. toJson writes every property in a fixed order.
 * Required properties are checked at two points: an explicit null fails while reading, and an
 * absent key fails after endObject.
 */
package inv.feature.tutorials.impl.data.model.response.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.tutorials.core.data.model.LessonContentItem
import inv.feature.tutorials.impl.data.model.response.ActionButton
import inv.feature.tutorials.impl.data.model.response.MediaFileInfo
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class LessonBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LessonBody>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; a new key must be added here together with a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId",
        "mediaFileInfo",
        "header",
        "subheader",
        "disclaimerOn",
        "disclaimer",
        "shortBody",
        "fullBody",
        "shortTitle",
        "fullTitle",
        "actions",
        "gradient"
    )
    /**
     * The last argument only labels Moshi's error if no adapter can be created for the type.
     */
    private val contentIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "contentId")
    private val mediaFileInfoAdapter: JsonAdapter<List<MediaFileInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MediaFileInfo::class.java),
            emptySet(), "mediaFileInfo"
        )
    private val headerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")
    /**
     * This nullable String adapter also reads and writes disclaimer, shortTitle and fullTitle,
     * because all four properties are String?.
     */
    private val subheaderAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subheader")
    private val disclaimerOnAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "disclaimerOn")
    private val shortBodyAdapter: JsonAdapter<List<LessonContentItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LessonContentItem::class.java), emptySet(),
        "shortBody"
    )
    private val fullBodyAdapter: JsonAdapter<List<LessonContentItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LessonContentItem::class.java), emptySet(),
        "fullBody"
    )
    private val actionsAdapter: JsonAdapter<List<ActionButton>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ActionButton::class.java
            ), emptySet(), "actions"
        )
    private val gradientAdapter: JsonAdapter<LessonGradient> = moshi.adapter(LessonGradient::class.java, emptySet(), "gradient")

    override fun toString(): String {
        // The capacity of 32 equals the label's length, so the builder never needs to grow.
        return buildString(capacity = 32) {
            append("GeneratedJsonAdapter(LessonBody)")
        }
    }

    /**
     * Reads one JSON object and expects the reader to be positioned at its start. Keys may come in
     * any order, and a repeated key keeps its last value because each branch only overwrites its
     * local: {"contentId":1,"contentId":2,...} yields contentId 2.
     */
    override fun fromJson(reader: JsonReader): LessonBody? {
        var _reader: JsonReader = reader

        _reader.beginObject()
        // Each local starts as null, so after the loop a null means the key never appeared or, for
        // an optional field, was null.
        var contentId_Delegate: Int? = null
        var mediaFileInfo_Delegate: List<MediaFileInfo>? = null
        var header_Delegate: String? = null
        var subheader_Delegate: String? = null
        var disclaimerOn_Delegate: Boolean? = null
        var disclaimer_Delegate: String? = null
        var shortBody_Delegate: List<LessonContentItem>? = null
        var fullBody_Delegate: List<LessonContentItem>? = null
        var shortTitle_Delegate: String? = null
        var fullTitle_Delegate: String? = null
        var actions_Delegate: List<ActionButton>? = null
        var gradient_Delegate: LessonGradient? = null
        while (_reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, which is why
            // that branch calls skipName before skipValue; unknown keys are ignored.
            when (_reader.selectName(options)) {
                // A contentId that is present but null throws here, naming the property and the
                // reader's path, before any later key is read.
                0 -> { contentId_Delegate = contentIdAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("contentId",
                    "contentId", _reader) }
                1 -> { mediaFileInfo_Delegate = mediaFileInfoAdapter.fromJson(_reader) }
                2 -> { header_Delegate = headerAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("header_", "header",
                    _reader) }
                3 -> { subheader_Delegate = subheaderAdapter.fromJson(_reader) }
                4 -> { disclaimerOn_Delegate = disclaimerOnAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("disclaimerOn",
                    "disclaimerOn", _reader) }
                // As with every optional field, a JSON null and an absent key both leave
                // disclaimer null.
                5 -> { disclaimer_Delegate = subheaderAdapter.fromJson(_reader) }
                6 -> { shortBody_Delegate = shortBodyAdapter.fromJson(_reader) }
                7 -> { fullBody_Delegate = fullBodyAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("fullBody",
                    "fullBody", _reader) }
                8 -> { shortTitle_Delegate = subheaderAdapter.fromJson(_reader) }
                9 -> { fullTitle_Delegate = subheaderAdapter.fromJson(_reader) }
                10 -> { actions_Delegate = actionsAdapter.fromJson(_reader) }
                11 -> { gradient_Delegate = gradientAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("gradient",
                    "gradient", _reader) }
                -1 -> { _reader.skipName(); _reader.skipValue() }
            }
        }
        // Consumes the closing brace; without this the caller's reader would be left inside this
        // object.
        _reader.endObject()

        // Missing required keys are detected only here, after the whole object has been read. A
        // body with no gradient key therefore fails even if every other field is valid.
        return LessonBody(
            contentId = contentId_Delegate ?: throw Util.missingProperty("contentId",
                "contentId", _reader),
            mediaFileInfo = mediaFileInfo_Delegate,
            header = header_Delegate ?: throw Util.missingProperty("header_",
                "header", _reader),
            subheader = subheader_Delegate,
            disclaimerOn = disclaimerOn_Delegate ?: throw Util.missingProperty("disclaimerOn",
                "disclaimerOn", _reader),
            disclaimer = disclaimer_Delegate,
            shortBody = shortBody_Delegate,
            fullBody = fullBody_Delegate ?: throw Util.missingProperty("fullBody",
                "fullBody", _reader),
            shortTitle = shortTitle_Delegate,
            fullTitle = fullTitle_Delegate,
            actions= actions_Delegate,
            gradient = gradient_Delegate ?: throw Util.missingProperty("gradient",
                "gradient", _reader),
        )
    }

    /**
     * Writes all twelve keys in the same order as options. A null LessonBody is rejected outright,
     * so a caller that needs to write one must use nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LessonBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("contentId")
        contentIdAdapter.toJson(writer, value_.contentId)
        writer.name("mediaFileInfo")
        // Whether a null mediaFileInfo appears in the output as an explicit null depends on the
        // writer's serializeNulls setting.
        mediaFileInfoAdapter.toJson(writer, value_.mediaFileInfo)
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("subheader")
        subheaderAdapter.toJson(writer, value_.subheader)
        writer.name("disclaimerOn")
        disclaimerOnAdapter.toJson(writer, value_.disclaimerOn)
        writer.name("disclaimer")
        subheaderAdapter.toJson(writer, value_.disclaimer)
        writer.name("shortBody")
        shortBodyAdapter.toJson(writer, value_.shortBody)
        writer.name("fullBody")
        fullBodyAdapter.toJson(writer, value_.fullBody)
        writer.name("shortTitle")
        subheaderAdapter.toJson(writer, value_.shortTitle)
        writer.name("fullTitle")
        subheaderAdapter.toJson(writer, value_.fullTitle)
        writer.name("actions")
        actionsAdapter.toJson(writer, value_.actions)
        writer.name("gradient")
        gradientAdapter.toJson(writer, value_.gradient)
        writer.endObject()
    }
}
