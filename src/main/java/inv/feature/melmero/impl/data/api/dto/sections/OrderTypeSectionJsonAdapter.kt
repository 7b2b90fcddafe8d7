/*
 * Reads and writes OrderTypeSection as a JSON object keyed id, type, content and container.
 * fromJson dispatches each key by its index in options to an adapter obtained from Moshi up front,
 * and ignores unknown keys. It rejects explicit nulls immediately and reports absent keys once the
 * object is closed. toJson writes the four keys in a fixed order.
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

class OrderTypeSectionJsonAdapter(moshi: Moshi) : JsonAdapter<OrderTypeSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Decoding the nested Data, including its OrderTypeInfo, is left to whatever adapter Moshi
     * returns for OrderTypeSection.Data.
     */
    private val dataAdapter: JsonAdapter<OrderTypeSection.Data> = moshi.adapter(OrderTypeSection.Data::class.java, emptySet(), "data")
    /**
     * The star-projected container type is expressed as CompositeContainer with a wildcard bound
     * to Any.
     */
    private val compositeContainerTypeAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java)),
        emptySet(),
        "container"
    )

    override fun fromJson(reader: JsonReader): OrderTypeSection {
        reader.beginObject()
        var id: Int? = null
        var type: String? = null
        var dataClass: OrderTypeSection.Data? = null
        var container: CompositeContainer<*>? = null
        while (reader.hasNext()) {
            // A key that appears twice in the input keeps its last value, and keys outside options
            // return -1 and are dropped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    // The content key maps to the data property, which is why errors name data_
                    // together with the key content.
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
        // A value that is still null here means its key was absent. The checks run id, type,
        // content, then container, and the first missing key throws.
        return OrderTypeSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = dataClass ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderTypeSection?) {
        // Writing null throws unless the adapter is wrapped with nullSafe.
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
        return ListHashHelper.buildString(38, "GeneratedJsonAdapter(OrderTypeSection)")
    }
}
