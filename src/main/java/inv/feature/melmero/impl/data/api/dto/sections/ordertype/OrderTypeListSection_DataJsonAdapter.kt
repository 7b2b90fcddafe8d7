/*
 * Reads and writes OrderTypeListSection.Data as a JSON object whose only known key is "types",
 * holding a list of OrderType entries decoded through Moshi's adapter for List<OrderType>. Other
 * keys are skipped, and reading fails if "types" is absent or null.
 */
package inv.feature.melmero.impl.data.api.dto.sections.ordertype

import inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import json.JsonOutput

/**
 * [JsonAdapter] for [OrderTypeListSection.Data]
 */
class OrderTypeListSection_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderTypeListSection.Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("types")

    /**
     * The list type is built with Types.newParameterizedType because a List class literal carries
     * no element type at runtime.
     */
    private val listOfTypeAdapter: JsonAdapter<List<OrderType>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OrderType::class.java
        ),
        emptySet(),
        "types"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): OrderTypeListSection.Data {
        // An empty array gives an empty list and passes both checks; only an absent key or a JSON
        // null fails.
        var _types: List<OrderType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name gives -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    _types = listOfTypeAdapter.fromJson(reader)
                    if (_types == null) {
                        throw unexpectedNull(
                            "types_",
                            "types",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the presence check, so the whole object is consumed even when
        // reading then throws.
        reader.endObject()

        if (_types == null) {
            throw missingProperty(
                "types_",
                "types",
                reader
            )
        }

        return OrderTypeListSection.Data(
            types = _types
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OrderTypeListSection.Data?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("types")
        listOfTypeAdapter.toJson(
            writer,
            value.types
        )
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OrderTypeListSection.Data)"
}
