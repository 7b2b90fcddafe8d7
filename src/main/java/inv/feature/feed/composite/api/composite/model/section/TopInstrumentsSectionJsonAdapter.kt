/*
 * Converts TopInstrumentsSection to and from JSON with Moshi. fromJson collects the four keys in
 * any order and skips unknown ones. It builds the section only after the object closes, so every
 * key is required and a null for any of them is rejected. toJson writes id, type, content and
 * container in that order.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

class TopInstrumentsSectionJsonAdapter(moshi: Moshi) : JsonAdapter<TopInstrumentsSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    /**
     * This asks Moshi for the primitive int adapter, which matches the non-null Int id property.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * The JSON key content fills the data property, and errors name that property data_ with the
     * key content.
     */
    private val contentAdapter: JsonAdapter<TopInstrumentsContent> = moshi.adapter(TopInstrumentsContent::class.java, emptySet(), "data")
    /**
     * CompositeContainer<*> is requested as CompositeContainer<? extends Object>, so the adapter
     * that this Moshi instance holds for that parameterized type decides how containers are read
     * and written.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container"
    )

    override fun fromJson(reader: JsonReader): TopInstrumentsSection {
        var id: Int? = null
        var type: String? = null
        var content: TopInstrumentsContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"type":"t","id":3,"content":{…},"container":{…}} parses despite its
            // key order, because each value sits in its own local until the object ends.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TopInstrumentsSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TopInstrumentsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); idAdapter.toJson(writer, value.id)
        writer.name("type"); typeAdapter.toJson(writer, value.type)
        writer.name("content"); contentAdapter.toJson(writer, value.data)
        writer.name("container"); containerAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopInstrumentsSection)"
}
