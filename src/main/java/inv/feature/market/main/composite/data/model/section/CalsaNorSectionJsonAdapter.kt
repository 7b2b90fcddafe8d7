/*
 * Converts a CalsaNorSection to and from a JSON object with the keys id, type and container. The
 * three nested adapters are looked up from the Moshi instance once, in the constructor, and reused
 * on every call. fromJson collects each key into a nullable local as it arrives, in any order, and
 * builds the section only after the object closes. toJson writes the keys back in a fixed order:
 * id, type, container. The container goes through whatever adapter Moshi has registered for
 * CompositeContainer of any element type.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes CalsaNorSection. Id, type and container are all required and non-null.
 */
internal class CalsaNorSectionJsonAdapter(moshi: Moshi) : JsonAdapter<CalsaNorSection>() {
    /**
     * Positions here map to the when branches in fromJson: 0 is id, 1 is type and 2 is container,
     * so reordering these strings without changing the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "container")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "id")
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "type")
    /**
     * Requested as CompositeContainer<? extends Object>, which lets one adapter cover the
     * star-projected container property.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        kotlin.collections.emptySet(),
        "container",
    )

    override fun fromJson(reader: JsonReader): CalsaNorSection {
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
                    // When a key is not in options, selectName returns -1 and leaves the name
                    // unread, so the name has to be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject. For example, {"type":"a","id":7} leaves container
        // null, so missingProperty throws here, while "container":null would already have thrown
        // unexpectedNull inside the loop. If a key repeats, its last value wins.
        return CalsaNorSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CalsaNorSection?) {
        // A null section is rejected here, and wrapping the adapter with nullSafe() makes it write
        // JSON null instead.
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

    override fun toString(): String = "GeneratedJsonAdapter(CalsaNorSection)"
}
