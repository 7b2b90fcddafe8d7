package inv.feature.melmero.impl.data.api.dto.sections.status

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.JsonUtil
import x41.CompositeContainer

class OrderStatusDetailsSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderStatusDetailsSection>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "content", "container")

    /**
     * Int has a primitive Java type, so the !! never fails; it only satisfies the nullable
     * javaPrimitiveType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val dataAdapter: JsonAdapter<OrderStatusDetailsSection.Data> =
        moshi.adapter(OrderStatusDetailsSection.Data::class.java, emptySet(), "data")
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> =
        moshi.adapter(n_2.d(CompositeContainer::class.java, n_2.f(Any::class.java)), emptySet(), "container")

    override fun fromJson(reader: JsonReader): OrderStatusDetailsSection {
        reader.beginObject()

        // Locals start null to record which keys were seen; a missing key fails after the loop,
        // not inside it.
        var id: Int? = null
        var type: String? = null
        var data: OrderStatusDetailsSection.Data? = null
        var container: CompositeContainer<*>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonUtil.n(
                    "id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw JsonUtil.n(
                    "type", "type", reader)
                // Errors for data name the property "data_" and the JSON key "content".
                2 -> data = dataAdapter.fromJson(reader) ?: throw JsonUtil.n(
                    "data_", "content", reader)
                3 -> container = containerAdapter.fromJson(reader) ?: throw JsonUtil.n(
                    "container", "container", reader)
                -1 -> {
                    // Unknown keys are skipped; a repeated key keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return OrderStatusDetailsSection(
            id = id ?: throw JsonUtil.h("id", "id", reader),
            type = type ?: throw JsonUtil.h("type", "type", reader),
            data = data ?: throw JsonUtil.h("data_", "content", reader),
            container = container ?: throw JsonUtil.h("container", "container", reader)
        )
    }

    override fun toJson(writer: l_2, value: OrderStatusDetailsSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four keys are always written, in the order fromJson lists them, though reading
        // accepts any order.
        writer.c()

        writer.u("id")
        intAdapter.toJson(writer, value.id)

        writer.u("type")
        stringAdapter.toJson(writer, value.type)

        writer.u("content")
        dataAdapter.toJson(writer, value.data)

        writer.u("container")
        containerAdapter.toJson(writer, value.container)

        writer.r()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderStatusDetailsSection)"
}
