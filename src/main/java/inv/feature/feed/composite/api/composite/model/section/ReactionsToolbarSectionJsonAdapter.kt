/*
 * Converts ReactionsToolbarSection to and from a JSON object with the keys id, type, content and
 * container. Each key is read through its own delegate adapter, taken once from the Moshi instance
 * at construction. fromJson gathers the four values in nullable locals while scanning the object
 * and checks them only after the object closes, so all four keys are required and none may be
 * null. Unknown keys are skipped, and toJson writes the four keys back in a fixed order.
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

class ReactionsToolbarSectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReactionsToolbarSection>() {
    /**
     * The position of each name here is the number selectName returns and the when branch in
     * fromJson matches, so reordering or inserting names means renumbering those branches.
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

    private val _contentAdapter: JsonAdapter<ReactionsToolbarContent> = moshi.adapter(
        ReactionsToolbarContent::class.java,
        emptySet(),
        "data",
    )

    /**
     * Types.subtypeOf(Any) makes a wildcard type argument, so this single adapter serves a
     * container of any element type.
     */
    private val _containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(
            CompositeContainer::class.java,
            Types.subtypeOf(Any::class.java)
        ),
        emptySet(),
        "container",
    )

    override fun fromJson(reader: JsonReader): ReactionsToolbarSection {
        var id: Int? = null
        var type: String? = null
        var content: ReactionsToolbarContent? = null
        var container: CompositeContainer<*>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier. An unmatched key returns -1 and
            // leaves its name unread, which is why that branch consumes both the name and the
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are reported only here, after the whole object has been read, as a
        // JsonDataException naming the key. The arguments are checked in order, so the first
        // absent one of id, type, content and container is the one reported.
        return ReactionsToolbarSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReactionsToolbarSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        _intAdapter.toJson(writer, value_.id)
        writer.name("type")
        _stringAdapter.toJson(writer, value_.type)
        // The content key is filled from the section's data property, the same value fromJson
        // reads from that key.
        writer.name("content")
        _contentAdapter.toJson(writer, value_.data)
        writer.name("container")
        _containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }

    // 45 is the length of the adapter description string
    override fun toString(): String = ListHashHelper.buildString(45 , "GeneratedJsonAdapter(ReactionsToolbarSection)")
}
