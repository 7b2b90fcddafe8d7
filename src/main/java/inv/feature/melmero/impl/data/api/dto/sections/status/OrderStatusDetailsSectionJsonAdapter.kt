/*
 * Reads and writes OrderStatusDetailsSection as a JSON object whose four keys are all required and
 * non-null. fromJson hands each value to a field adapter obtained once from Moshi in the
 * constructor. These include the Data adapter for content and a container adapter built for a
 * wildcard-typed CompositeContainer. toJson emits id, type, content and container in that order.
 */
package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

class OrderStatusDetailsSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderStatusDetailsSection>() {

    /**
     * Positions 0 to 3 match the branches in fromJson, so reordering this list without reordering
     * the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val dataAdapter: JsonAdapter<OrderStatusDetailsSection.Data> =
        moshi.adapter(OrderStatusDetailsSection.Data::class.java, emptySet(), "data")
    /**
     * The adapter is requested as CompositeContainer<? extends Object>, the Java form of the star
     * projection, so Moshi looks up the adapter for the declared property type.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): OrderStatusDetailsSection {
        reader.beginObject()

        // Locals start null so that a value still null after the loop means its key never
        // appeared; for example, an object with only id and type fails on content.
        var id: Int? = null
        var type: String? = null
        var data: OrderStatusDetailsSection.Data? = null
        var container: CompositeContainer<*>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader)
                2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "container", "container", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return OrderStatusDetailsSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderStatusDetailsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("content")
        dataAdapter.toJson(writer, value.data)

        writer.name("container")
        containerAdapter.toJson(writer, value.container)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderStatusDetailsSection)"
}
