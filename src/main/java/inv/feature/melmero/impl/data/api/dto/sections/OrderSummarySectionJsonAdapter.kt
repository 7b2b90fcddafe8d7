/*
 * Converts OrderSummarySection to and from a JSON object with the keys id, type, content and
 * container. Reading walks the object once and hands each known key to a per-type adapter obtained
 * from Moshi at construction. It skips unknown keys, and only after the closing brace does it
 * check that all four values were seen. Writing emits the same four keys in a fixed order.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import util.ListHashHelper
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class OrderSummarySectionJsonAdapter(moshi: Moshi) : JsonAdapter<OrderSummarySection>() {
    /**
     * The position of each key in this list is the index selectName returns in fromJson: id is 0,
     * type 1, content 2 and container 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val dataAdapter: JsonAdapter<OrderSummarySection.Data> = moshi.adapter(OrderSummarySection.Data::class.java, emptySet(), "data")
    /**
     * The container is requested as CompositeContainer with a wildcard bound to Any, the star
     * projection. Whatever adapter Moshi resolves for that parameterized type does the decoding.
     */
    private val compositeContainerTypeAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container"
    )

    override fun fromJson(reader: JsonReader): OrderSummarySection {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var dataClass: OrderSummarySection.Data? = null
        var container: CompositeContainer<*>? = null
        while (reader.hasNext()) {
            // Keys outside options give -1 and are skipped together with their values. A key
            // repeated in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key fails while that key is read, not after the
                    // loop.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    // The content key fills the data property, so errors name the property data_
                    // and the JSON key content.
                    dataClass = dataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "content", reader)
                }
                3 -> {
                    container = compositeContainerTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("container", "container", reader)
                }
            }
        }
        reader.endObject()
        // A value that is still null here means its key never appeared. The checks run in argument
        // order, and the first missing key throws.
        return OrderSummarySection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = dataClass ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderSummarySection?) {
        // Null input throws; wrapping the adapter with nullSafe lets null be written instead.
        @Suppress("NAME_SHADOWING") val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        dataAdapter.toJson(writer, value.data)
        writer.name("container")
        compositeContainerTypeAdapter.toJson(writer, value.container)
        writer.endObject()
    }

    override fun toString(): String {
        return ListHashHelper.buildString(41, "GeneratedJsonAdapter(OrderSummarySection)")
    }
}
