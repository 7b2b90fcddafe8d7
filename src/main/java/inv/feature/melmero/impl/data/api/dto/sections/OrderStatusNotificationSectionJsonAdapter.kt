/*
 * Converts OrderStatusNotificationSection to and from a JSON object with the keys id, type,
 * content and container. fromJson collects the four values in any order through per-type delegate
 * adapters taken from the Moshi instance, skips unknown names and builds the section only once all
 * four have been found. toJson writes the same keys in a fixed order, placing the data property
 * under content.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

public class OrderStatusNotificationSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderStatusNotificationSection>() {
    /**
     * selectName returns each key's position in this list, so the when branches in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "content", "container")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The lookup hint "data" is the property name; the JSON key used for this value is "content".
     */
    private val dataAdapter: JsonAdapter<OrderStatusNotificationSection.Data> = moshi.adapter(
        OrderStatusNotificationSection.Data::class.java, emptySet(), "data"
    )

    /**
     * The wildcard type argument leaves the choice of concrete container adapter to whatever Moshi
     * returns for CompositeContainer.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(
            CompositeContainer::class.java, Types.subtypeOf(Any::class.java)
        ), emptySet(), "container"
    )

    /**
     * Repeated keys overwrite earlier values, since each branch assigns the holder again.
     */
    override fun fromJson(reader: JsonReader): OrderStatusNotificationSection {
        var id: Int? = null
        var type: String? = null
        var data_: OrderStatusNotificationSection.Data? = null
        var container: CompositeContainer<*>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Any of the four keys given as JSON null fails immediately through unexpectedNull
                // rather than waiting for the missing-key check.
                0 -> id = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> data_ = this.dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "content", reader)
                3 -> container = this.containerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("container", "container", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported with missingProperty in argument order, so a document lacking
        // both id and type reports id.
        return OrderStatusNotificationSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data_ ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty(
                "container", "container", reader
            )
        )
    }

    /**
     * Null input throws instead of writing null; wrapping the adapter with nullSafe handles
     * nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: OrderStatusNotificationSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        this.dataAdapter.toJson(writer, value_.data)
        writer.name("container")
        this.containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }

    /**
     * Capacity 52 covers the 21-character prefix, the 30-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("OrderStatusNotificationSection").append(')')
    }
}
