/*
 * Converts SelectionCommentContentItemSection to and from a JSON object with four keys: id, type,
 * content and container. Four delegate adapters from the Moshi instance each handle one key.
 * fromJson stores what it finds in nullable locals while scanning and demands all four once the
 * object closes. toJson emits the same keys in the same order, taking content from the section's
 * data property.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer
import util.ListHashHelper

class SelectionCommentContentItemSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectionCommentContentItemSection>() {
    /**
     * Each name's index in this list is the number matched by the when in fromJson, so adding a
     * key means adding a branch with its index.
     */
    private val _options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "content",
        "container",
    )

    private val _intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )

    private val _stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * The last argument is only a name used in lookup error messages, which is why it says data
     * while the JSON key is content.
     */
    private val _contentAdapter: JsonAdapter<SelectionCommentContentItemContent> = moshi.adapter(
        SelectionCommentContentItemContent::class.java,
        emptySet(),
        "data",
    )

    /**
     * The wildcard from Types.subtypeOf lets one adapter handle a CompositeContainer of any
     * element type.
     */
    private val _containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(
            CompositeContainer::class.java,
            Types.subtypeOf(Any::class.java)
        ),
        emptySet(),
        "container",
    )

    override fun fromJson(reader: JsonReader): SelectionCommentContentItemSection {
        var id: Int? = null
        var type: String? = null
        var content: SelectionCommentContentItemContent? = null
        var container: CompositeContainer<*>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null under a known key is rejected at once instead of being left for the
            // missing-key checks after the loop. A later duplicate of a key replaces the earlier
            // value.
            when (reader.selectName(_options)) {
                0 -> {
                    id = _intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = _stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    content = _contentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "content", reader)
                }
                3 -> {
                    container = _containerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("container", "container", reader)
                }
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in argument order. For example, {"id":1,"type":"x","container":{}} passes
        // id and type and then fails naming content, before container is looked at.
        return SelectionCommentContentItemSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectionCommentContentItemSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        _intAdapter.toJson(writer, value_.id)
        writer.name("type")
        _stringAdapter.toJson(writer, value_.type)
        // The section's data property is written under the key content, matching the key fromJson
        // reads it from.
        writer.name("content")
        _contentAdapter.toJson(writer, value_.data)
        writer.name("container")
        _containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }

    // 56 is the length of the adapter description string
    override fun toString(): String = ListHashHelper.buildString(56 , "GeneratedJsonAdapter(SelectionCommentContentItemSection)")
}
