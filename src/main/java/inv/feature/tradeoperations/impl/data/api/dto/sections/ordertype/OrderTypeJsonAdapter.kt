/*
 * Reads and writes one OrderType entry as a JSON object with six required keys: "type", "title",
 * "subtitle", "icon", "info" and "available". Reading stores each recognised key in a nullable
 * local and skips unknown ones. After the object closes it fails on the first absent key in that
 * order, otherwise it builds the entry. Writing emits the same six keys in the same order, each
 * through an adapter that the constructor looks up once from Moshi.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderType
import inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype.OrderTypeInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [OrderType]
 */
class OrderTypeJsonAdapter(moshi: Moshi) : JsonAdapter<OrderType>() {

    /**
     * Index i here is what selectName returns for the i-th name, matching branches 0 to 5 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "subtitle",
        "icon",
        "info",
        "available"
    )

    /**
     * The domain model OrderType is named in full because the simple name OrderType already refers
     * to the imported entry class this adapter builds.
     */
    private val typeAdapter: JsonAdapter<inv.feature.tradeoperations.api.domain.model.OrderType> =
        moshi.adapter(
        inv.feature.tradeoperations.api.domain.model.OrderType::class.java,
            emptySet(),
            "type"
        )

    /**
     * One String adapter serves title, subtitle and icon alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val infoAdapter: JsonAdapter<OrderTypeInfo> = moshi.adapter(
        OrderTypeInfo::class.java,
        emptySet(),
        "info"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "available"
    )

    override fun fromJson(reader: JsonReader): OrderType {
        var _type: inv.feature.tradeoperations.api.domain.model.OrderType? = null
        var _title: String? = null
        var _subtitle: String? = null
        var _icon: String? = null
        var _info: OrderTypeInfo? = null
        // available is held as Boolean? while reading so that an absent key can be detected; a
        // JSON false is a valid value and passes the null checks.
        var _available: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On -1 the name is still unread, so that branch skips the name and then its value to
            // reach the next pair.
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch fails at once on a JSON null for its key, so {"title":null}
                    // stops reading with an error that names "title".
                    _type = typeAdapter.fromJson(reader)
                    if (_type == null) {
                        throw unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    _title = stringAdapter.fromJson(reader)
                    if (_title == null) {
                        throw unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    _subtitle = stringAdapter.fromJson(reader)
                    if (_subtitle == null) {
                        throw unexpectedNull("subtitle", "subtitle", reader)
                    }
                }
                3 -> {
                    _icon = stringAdapter.fromJson(reader)
                    if (_icon == null) {
                        throw unexpectedNull("icon", "icon", reader)
                    }
                }
                4 -> {
                    _info = infoAdapter.fromJson(reader)
                    if (_info == null) {
                        throw unexpectedNull("info", "info", reader)
                    }
                }
                5 -> {
                    _available = booleanAdapter.fromJson(reader)
                    if (_available == null) {
                        throw unexpectedNull("available", "available", reader)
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

        // An object missing both "icon" and "info" reports "icon", since these checks follow the
        // order of the options.
        if (_type == null) {
            throw missingProperty("type", "type", reader)
        }
        if (_title == null) {
            throw missingProperty("title", "title", reader)
        }

        if (_subtitle == null) {
            throw missingProperty("subtitle", "subtitle", reader)
        }
        if (_icon == null) {
            throw missingProperty("icon", "icon", reader)
        }
        if (_info == null) {
            throw missingProperty("info", "info", reader)
        }
        if (_available == null) {
            throw missingProperty("available", "available", reader)
        }

        return OrderType(
            type = _type,
            title = _title,
            subtitle = _subtitle,
            icon = _icon,
            info = _info,
            available = _available
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderType?) {
        // Null is rejected here; a nullSafe() wrapper is needed to write JSON null for an absent
        // entry.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("available")
        booleanAdapter.toJson(writer, value.available)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderType)"
}
