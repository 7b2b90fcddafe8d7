/*
 * Converts InstrumentContentItemSection to and from a JSON object with four required keys: id,
 * type, content and container. Each key is read by its own adapter obtained from the Moshi
 * instance. container is requested as CompositeContainer of any subtype. fromJson fills nullable
 * locals in one pass and skips unknown keys. Only after endObject does it check all four, so a
 * missing key raises a JsonDataException naming it. toJson writes the keys in the same order they
 * appear in options.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

class InstrumentContentItemSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<InstrumentContentItemSection>() {

    /**
     * selectName returns the index of a matching string, so branches 0 to 3 in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val contentAdapter: JsonAdapter<InstrumentContentItemContent> =
        moshi.adapter(InstrumentContentItemContent::class.java, emptySet(), "data")

    /**
     * The type argument is built with Types.subtypeOf(Any), which matches the star projection in
     * CompositeContainer<*>.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi
        .adapter(
            Types.newParameterizedType(
                CompositeContainer::class.java,
                Types.subtypeOf(Any::class.java)
            ), emptySet(), "container"
        )

    /**
     * Example: for an object with keys id 3, type, an extra key, content and container, the extra
     * key hits the -1 branch and is skipped, and the other four fill their locals before the
     * section is built.
     */
    override fun fromJson(reader: JsonReader): InstrumentContentItemSection {
        var id: Int? = null
        var type: String? = null
        var content: InstrumentContentItemContent? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                2 -> {
                    content = contentAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("data_", "content", reader)
                    }
                }

                3 -> {
                    container = containerAdapter.fromJson(reader)
                    if (container == null) {
                        throw Util.unexpectedNull("container", "container", reader)
                    }
                }
            }
        }
        // Required-key checks run only after endObject, so the whole object has been consumed
        // before a missing key is reported.
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (content == null) {
            throw Util.missingProperty("data_", "content", reader)
        }
        if (container == null) {
            throw Util.missingProperty("container", "container", reader)
        }
        return InstrumentContentItemSection(
            id = id,
            type = type,
            content = content,
            container = container,
        )
    }

    /**
     * Writes every key unconditionally, since all four properties are non-null on a built section.
     */
    override fun toJson(writer: JsonWriter, value_: InstrumentContentItemSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("container")
        containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("InstrumentContentItemSection").append(')')
    }
}
