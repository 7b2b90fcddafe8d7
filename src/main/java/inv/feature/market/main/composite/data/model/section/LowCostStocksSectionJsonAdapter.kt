/*
 * Converts LowCostStocksSection to and from a JSON object keyed id, type and container. The
 * constructor builds the child adapters and the key table once. fromJson reads keys in any order
 * into locals and builds the section only after the object closes. toJson writes the three keys
 * back in a fixed order.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import x41.CompositeContainer

/**
 * LowCostStocksSection에 대한 JsonAdapter. (Moshi)
 */
class LowCostStocksSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<LowCostStocksSection>() {

    val options: JsonReader.Options

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    val containerAdapter: JsonAdapter<CompositeContainer<*>>

    init {
        // The order of names here fixes the indices that selectName returns: 0 for id, 1 for type,
        // 2 for container, and -1 for any other key.
        options = JsonReader.Options.of("id", "type", "container")
        // Builds CompositeContainer<? extends Object> to match the star-projected property type,
        // so Moshi resolves one adapter for containers of any element type.
        val type = Types.newParameterizedType(CompositeContainer::class.java, Types.subtypeOf(Any::class.java))
        this.containerAdapter = moshi.adapter(type, emptySet(), "container")
    }

    override fun fromJson(reader: JsonReader): LowCostStocksSection {
        var id: Int? = null
        var type: String? = null
        var container: CompositeContainer<*>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                /* 알 수 없는 키는 이름과 값을 건너뜁니다. */
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                /* id 를 객체의 id 속성에 맵핑 */
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // A JSON null under a known key throws at once. A repeated key just overwrites the
                // earlier value, so {"id":1,"id":2} leaves id as 2.
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> container = containerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("container", "container", reader)
            }
        }

        reader.endObject()

        // Absent keys are detected only here, after endObject. For example, {"id":7,"type":"a"}
        // throws a missing-property error that names container.
        return LowCostStocksSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            container = container ?: throw Util.missingProperty("container", "container", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: LowCostStocksSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, (value.id))

        writer.name("type")
        stringAdapter.toJson(writer, (value.type))

        writer.name("container")
        containerAdapter.toJson(writer, (value.container))

        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(")
            append("LowCostStocksSection")
            append(')')
        }
    }
}
