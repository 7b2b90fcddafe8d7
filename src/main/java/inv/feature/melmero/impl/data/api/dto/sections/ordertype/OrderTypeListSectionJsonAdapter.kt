/*
 * Reads and writes OrderTypeListSection as a JSON object with the keys "id", "type", "content" and
 * "container". Reading walks the object once, storing each known key in a nullable local and
 * skipping the rest, then checks that all four were present before building the section. Writing
 * emits the four keys in that fixed order. Nested values go through adapters fetched from the
 * Moshi instance at construction, so adapters for Data and for the container must be resolvable
 * from it.
 */
package inv.feature.melmero.impl.data.api.dto.sections.ordertype

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import composite.CompositeContainer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import json.JsonOutput

/**
 * [JsonAdapter] for [OrderTypeListSection]
 */
class OrderTypeListSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderTypeListSection>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 3
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "content", "container")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val dataAdapter: JsonAdapter<OrderTypeListSection.Data?> = moshi.adapter(
        OrderTypeListSection.Data::class.java,
        emptySet(),
        "data"
    )

    /**
     * CompositeContainer<*> is requested as CompositeContainer<? extends Object>, the Java form of
     * the star projection.
     */
    private val containerAdapter: JsonAdapter<CompositeContainer<*>> = moshi.adapter(
        Types.newParameterizedType(
            CompositeContainer::class.java,
            Types.subtypeOf(Any::class.java)
        ),
        emptySet(),
        "container"
    )

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): OrderTypeListSection {
        // The locals start as null so that an absent key can be detected after the loop; a key
        // that appears twice keeps its last value.
        var _id: Int? = null
        var _type: String? = null
        var _data: OrderTypeListSection.Data? = null
        var _container: CompositeContainer<*>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the options index for a known name and -1 otherwise; on -1 the name
            // is still unread, so the branch skips it and then its value, which drops a pair such
            // as "extra":5.
            when (reader.selectName(options)) {
                0 -> {
                    _id = intAdapter.fromJson(reader)
                    if (_id == null) {
                        // A JSON null for a key that is present fails here at once, while an
                        // absent key fails only after the object closes.
                        throw unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }
                1 -> {
                    _type = stringAdapter.fromJson(reader)
                    if (_type == null) {
                        throw unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                    }
                }
                2 -> {
                    _data = dataAdapter.fromJson(reader)
                    if (_data == null) {
                        throw unexpectedNull(
                            "data_",
                            "content",
                            reader
                        )
                    }
                }
                3 -> {
                    _container = containerAdapter.fromJson(reader)
                    if (_container == null) {
                        throw unexpectedNull(
                            "container",
                            "container",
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
        reader.endObject()

        // Missing keys are checked in declared order, so an object lacking both "type" and
        // "container" reports "type".
        if (_id == null) {
            throw missingProperty(
                "id",
                "id",
                reader
            )
        }
        if (_type == null) {
            throw missingProperty(
                "type",
                "type",
                reader
            )
        }
        if (_data == null) {
            throw missingProperty(
                "data_",
                "content",
                reader
            )
        }
        if (_container == null) {
            throw missingProperty(
                "container",
                "container",
                reader
            )
        }

        return OrderTypeListSection(
            id = _id,
            type = _type,
            data = _data,
            container = _container
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OrderTypeListSection?
    ) {
        // Null is rejected rather than written; wrapping the adapter with nullSafe() writes JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(
            writer,
            value.id
        )
        writer.name("type")
        stringAdapter.toJson(
            writer,
            value.type
        )
        // The data property goes out under "content", the same key that branch 2 reads it from.
        writer.name("content")
        dataAdapter.toJson(
            writer,
            value.data
        )
        writer.name("container")
        containerAdapter.toJson(
            writer,
            value.container
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderTypeListSection)"
}
