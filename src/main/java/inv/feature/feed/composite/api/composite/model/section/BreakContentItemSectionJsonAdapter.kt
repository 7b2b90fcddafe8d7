/*
 * Reads and writes BreakContentItemSection as a JSON object with keys id, type, content and
 * container. Field adapters are looked up once in the constructor. fromJson fills nullable locals
 * while scanning the object and builds the section only after all four are present. toJson writes
 * the keys in a fixed order.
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

class BreakContentItemSectionJsonAdapter(moshi: Moshi) : JsonAdapter<BreakContentItemSection>() {
    /**
     * The order here fixes the indices selectName returns, 0 for id through 3 for container, and
     * the when branches depend on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val contentAdapter: JsonAdapter<BreakContentItemContent> = moshi.adapter(BreakContentItemContent::class.java, emptySet(), "data")
    /**
     * Built for CompositeContainer with a wildcard argument, so the Moshi instance must supply an
     * adapter for that parameterized type at construction.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container"
    )

    override fun fromJson(reader: JsonReader): BreakContentItemSection? {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var content: BreakContentItemContent? = null
        var container: CompositeContainer<*>? = null

        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. A
            // value the field adapter reads as null throws at once, naming the JSON key.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                -1 -> {
                    // Unknown keys (-1) are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are detected only after the object ends. For example, {"id":1,"type":"x"}
        // fails here on content.
        val resolvedId = id ?: throw Util.missingProperty("id", "id", reader)
        val resolvedType = type ?: throw Util.missingProperty("type", "type", reader)
        val resolvedContent = content ?: throw Util.missingProperty("data_", "content", reader)
        val resolvedContainer = container ?: throw Util.missingProperty("container", "container", reader)

        return BreakContentItemSection(resolvedId, resolvedType, resolvedContent, resolvedContainer)
    }

    override fun toJson(writer: JsonWriter, value_: BreakContentItemSection?) {
        // A null section is rejected; callers wanting null output must use nullSafe().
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

    override fun toString(): String = ListHashHelper.buildString(45, "GeneratedJsonAdapter(BreakContentItemSection)")
}
