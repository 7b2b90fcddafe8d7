/*
 * Converts HeaderContentItemSection to and from JSON with four required keys: id, type, content
 * and container. Each value is parsed by an adapter obtained from Moshi when this adapter is
 * built. fromJson collects the values into nullable locals in any key order and constructs the
 * section only once all four were seen. toJson writes them back, with the data property mapped to
 * the content key.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

class HeaderContentItemSectionJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderContentItemSection>() {

    /**
     * The index order matches the when branches in fromJson: 0 id, 1 type, 2 content, 3 container.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")
    /**
     * Integer.TYPE asks for the primitive int adapter, which matches the non-null Int property.
     */
    private val idAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * "data" is the property label Moshi uses in lookup error messages. The JSON key is still
     * content.
     */
    private val contentAdapter: JsonAdapter<HeaderContentItemContent> =
        moshi.adapter(HeaderContentItemContent::class.java, emptySet(), "data")
    /**
     * Requests CompositeContainer<? extends Object>, the Java form of the star-projected property
     * type. If the Moshi instance has no adapter for it, constructing this adapter throws.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(
            CompositeContainer::class.java,
            Types.subtypeOf(Object::class.java),
        ),
        emptySet(), "container"
    )

    override fun fromJson(reader: JsonReader): HeaderContentItemSection {
        var id: Int? = null
        var type: String? = null
        var content: HeaderContentItemContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Required property read as null
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    // Errors name the property data_ and the JSON key content. For example,
                    // "content":null fails at path $.content.
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "content", reader)
                }
                3 -> {
                    container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                }
            }
        }
        reader.endObject()

        // Required properties absent from the object
        return HeaderContentItemSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = content ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HeaderContentItemSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the fixed order id, type, content, container, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.data)
        writer.name("container")
        containerAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeaderContentItemSection)"
}
