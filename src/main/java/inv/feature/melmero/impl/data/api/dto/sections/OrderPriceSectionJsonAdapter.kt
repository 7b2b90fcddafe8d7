/*
 * Converts OrderPriceSection to and from a JSON object with the keys id, type, content and
 * container, using one delegate adapter per property type obtained from the Moshi instance.
 * fromJson reads the keys in any order into local nullable holders, skips names it does not know
 * and then builds the section only when all four values have been seen. toJson writes the same
 * four keys in a fixed order, with the data property stored under the content key.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import composite.CompositeContainer

internal class OrderPriceSectionJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPriceSection>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson: 0 is id, 1 is type, 2
     * is content and 3 is container.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "content", "container")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The lookup hint is "data", the Kotlin property name, while the key actually read and written
     * for this value is "content".
     */
    private val dataAdapter: JsonAdapter<OrderPriceSection.Data> = moshi.adapter(
        OrderPriceSection.Data::class.java, emptySet(), "data"
    )

    /**
     * Asks Moshi for CompositeContainer with a wildcard type argument, so the adapter it returns
     * decides the concrete container shape.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(
            CompositeContainer::class.java, Types.subtypeOf(Any::class.java)
        ), emptySet(), "container"
    )

    /**
     * A key that appears twice keeps its last value, because each branch simply overwrites the
     * local holder.
     */
    override fun fromJson(reader: JsonReader): OrderPriceSection {
        var id: Int? = null
        var type: String? = null
        var data_: OrderPriceSection.Data? = null
        var container: CompositeContainer<*>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for any of the four keys fails at once with
                // unexpectedNull, naming both the property and the JSON key.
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
        // A key that never appeared leaves its holder null, so construction fails with
        // missingProperty for the first absent property in this argument order.
        return OrderPriceSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data_ ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty(
                "container", "container", reader
            )
        )
    }

    /**
     * A null section is rejected outright; callers that need to write null must use the nullSafe
     * wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value_: OrderPriceSection?) {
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
     * Capacity 39 is the exact length of the result: 21 characters of prefix, 17 of the class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderPriceSection").append(')')
    }
}
