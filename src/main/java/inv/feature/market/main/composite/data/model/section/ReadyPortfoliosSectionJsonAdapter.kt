/*
 * Converts a ReadyPortfoliosSection to and from a JSON object keyed by id, type and container. The
 * adapters for an Int, a String and a CompositeContainer of any element type are resolved once
 * from the Moshi instance and held for the adapter's lifetime. Reading fills three nullable locals
 * in whatever order the keys appear and creates the section after the object ends. Writing always
 * emits id, then type, then container.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ReadyPortfoliosSectionJsonAdapter(moshi: Moshi) : JsonAdapter<ReadyPortfoliosSection>() {
    /**
     * The order of these names defines the indices matched in fromJson, where 0 is id, 1 is type
     * and 2 is container.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "type")
    /**
     * The wildcard parameter lets one adapter handle the star-projected container type.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        kotlin.collections.emptySet(),
        "container",
    )

    override fun fromJson(reader: JsonReader): ReadyPortfoliosSection {
        var id: Int? = null
        var type: String? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                -1 -> {
                    // Unmatched keys are not consumed by selectName, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty at this point. For example, an object
        // with only "id" and "container" fails on type. An explicit JSON null was already rejected
        // by unexpectedNull inside the loop.
        return ReadyPortfoliosSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReadyPortfoliosSection?) {
        // A null argument is refused here, and callers that need JSON null should wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("container")
        containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReadyPortfoliosSection)"
}
