/*
 * Converts ButtonContentItemSection to and from a JSON object with keys id, type, content and
 * container. Each field gets its own adapter from Moshi at construction. fromJson stores values in
 * nullable locals as keys arrive and constructs the section once the object is closed and all four
 * are set. toJson emits the keys in one fixed order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import compositemodel.CompositeContainer
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper

class ButtonContentItemSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonContentItemSection>() {
    /**
     * Positions here are what selectName reports: id is 0, type 1, content 2, container 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * The content key is stored in the data property, and the name given here labels errors from
     * this adapter.
     */
    private val contentAdapter: JsonAdapter<ButtonContentItemContent> = moshi.adapter(ButtonContentItemContent::class.java, emptySet(), "data")
    /**
     * Construction fails if Moshi has no adapter for CompositeContainer with a wildcard argument.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container"
    )

    override fun fromJson(reader: JsonReader): ButtonContentItemSection? {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var content: ButtonContentItemContent? = null
        var container: CompositeContainer<*>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // When a key repeats, its last value wins. A null read here throws with the key
                // content in the message.
                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after endObject, so a missing key is reported once the whole
        // object is consumed. For example, {"id":1} fails on type first.
        val resolvedId = id ?: throw Util.missingProperty("id", "id", reader)
        val resolvedType = type ?: throw Util.missingProperty("type", "type", reader)
        val resolvedContent = content ?: throw Util.missingProperty("data_", "content", reader)
        val resolvedContainer = container ?: throw Util.missingProperty("container", "container", reader)

        return ButtonContentItemSection(resolvedId, resolvedType, resolvedContent, resolvedContainer)
    }

    override fun toJson(writer: JsonWriter, value_: ButtonContentItemSection?) {
        // Null input is refused; use nullSafe() when a null section must be written.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("content")
        contentAdapter.toJson(writer, value.data)

        writer.name("container")
        containerAdapter.toJson(writer, value.container)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(46, "GeneratedJsonAdapter(ButtonContentItemSection)")
}
