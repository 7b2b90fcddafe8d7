/*
 * Converts OrderStopPriceSection to and from a JSON object with the keys id, type, content and
 * container, passing each value to a child adapter obtained from Moshi at construction. fromJson
 * collects the four values in any order and skips unknown keys. It builds the section only after
 * the object closes, and throws if any key is absent or null. toJson writes the same four keys in
 * a fixed order.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All child adapters are looked up once, in the property initialisers, so fromJson and toJson only
 * reuse them.
 */
class OrderStopPriceSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderStopPriceSection>() {
    /**
     * selectName returns a key's position in this list, so the order here must stay aligned with
     * the branch numbers in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "content", "container")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val dataAdapter: JsonAdapter<OrderStopPriceSection.Data> =
        moshi.adapter(OrderStopPriceSection.Data::class.java, emptySet(), "data")

    /**
     * Types.subtypeOf(Any) builds a wildcard argument, giving CompositeContainer<? extends
     * Object>, which matches the star-projected property type.
     */
    private val containerAdapter =
        moshi.adapter<CompositeContainer<*>>(
            Types.newParameterizedType(
                CompositeContainer::class.java,
                Types.subtypeOf(Any::class.java)
            ), emptySet(), "container"
        )

    override fun fromJson(reader: JsonReader): OrderStopPriceSection {
        // The locals start null, so a value still null after the loop means its key never
        // appeared; a repeated key simply overwrites the earlier value.
        var id: Int? = null
        var type: String? = null
        var data: OrderStopPriceSection.Data? = null
        var container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but set to JSON null fails here at once with
                    // unexpectedNull, before the missing-property checks run.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                // The error names the Kotlin property data_ alongside the JSON key content,
                // because the two differ.
                2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "content",
                    reader
                )

                3 -> container = containerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "container",
                    "container",
                    reader
                )

                -1 -> {
                    // Keys outside options are consumed and their values discarded, so extra
                    // fields in the object do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missingProperty call reports both the property name and the JSON name of a key that
        // never appeared in the object.
        return OrderStopPriceSection(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data ?: throw Util.missingProperty("data_", "content", reader),
            container = container ?: throw Util.missingProperty(
                "container",
                "container",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderStopPriceSection?,
    ) {
        // A non-null value is required; wrapping this adapter with nullSafe() lets callers write
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("content")
        dataAdapter.toJson(writer, value_.data)
        writer.name("container")
        containerAdapter.toJson(writer, value_.container)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(43, "GeneratedJsonAdapter(OrderStopPriceSection)")
}
