/*
 * Converts ExpertBuySection to and from a JSON object with the keys id, type and container.
 * Reading gathers each known key into a nullable local in any order and skips unknown keys. It
 * builds the section only after the object closes, so a missing key fails at that point. Writing
 * emits the three keys in a fixed order. Each value goes through an adapter that Moshi supplies
 * once, at construction.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

public class ExpertBuySectionJsonAdapter(moshi: Moshi) : JsonAdapter<ExpertBuySection>() {
    /**
     * The key order here fixes what selectName returns: 0 for id, 1 for type, 2 for container, and
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Asks Moshi for CompositeContainer<? extends Object>, the Java form of the star projection,
     * so whatever adapter is registered for that type controls the nested object.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): ExpertBuySection? {
        var id: Int? = null
        var type: String? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key given as JSON null throws at once rather than leaving the local null; a
                // repeated key overwrites the earlier value.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("container", "container", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExpertBuySection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExpertBuySection?) {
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

    /**
     * A capacity of 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ExpertBuySection").append(')')
    }
}
