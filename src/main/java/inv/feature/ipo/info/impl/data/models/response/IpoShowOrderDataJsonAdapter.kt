/*
 * Converts between JSON objects and IpoShowOrderData with Moshi's streaming reader and writer.
 * fromJson reads the object's keys once, in any order, into local variables, skips keys it does
 * not know, and builds the data class only after endObject, so required keys are checked once the
 * whole object has been read. toJson writes all seven keys back in a fixed order. The four string
 * fields share one String adapter, while status and attributes use adapters that Moshi looks up
 * for their types when this adapter is constructed.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON reader/writer for [IpoShowOrderData].
 *
 * @property uuidAdapter The adapter for the [IpoShowOrderData.uuid] property.
 * @property logoUrlAdapter The adapter for the [IpoShowOrderData.logoUrl] property.
 * @property statusAdapter The adapter for the [IpoShowOrderData.status] property.
 * @property attributesAdapter The adapter for the [IpoShowOrderData.attributes] property.
 */
class IpoShowOrderDataJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderData>() {
    /**
     * selectName returns each key's position in this list, from 0 for uuid to 6 for attributes,
     * and the when branches in fromJson depend on these numbers, so adding or reordering a key
     * needs matching branch changes.
     */
    private val options = JsonReader.Options.of(
        "uuid",
        "ticker",
        "typeClassification",
        "shortName",
        "urlLogo",
        "status",
        "attributes",
    )

    /**
     * This plain String adapter also reads and writes ticker, type and name, not only uuid.
     */
    private val uuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * This is the same String lookup typed as nullable, because the urlLogo branch keeps a JSON
     * null instead of rejecting it.
     */
    private val logoUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "logoUrl")
    private val statusAdapter: JsonAdapter<IpoShowOrderStatus> =
        moshi.adapter(IpoShowOrderStatus::class.java, emptySet(), "status")
    private val attributesAdapter: JsonAdapter<IpoShowOrderAttributes> =
        moshi.adapter(IpoShowOrderAttributes::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): IpoShowOrderData {
        // Each local starts null, so after the loop null means either that the key never appeared
        // or, for logoUrl only, that it held JSON null; a repeated key overwrites the value read
        // earlier.
        var uuid: String? = null
        var ticker: String? = null
        var type: String? = null
        var name: String? = null
        var logoUrl: String? = null
        var status: IpoShowOrderStatus? = null
        var attributes: IpoShowOrderAttributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, with {"ticker":"X","extra":1} selectName returns 1 for ticker and -1
            // for extra, and extra is then skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once, and unexpectedNull names
                // both the Kotlin property and the JSON key, such as type and typeClassification.
                0 -> uuid = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)

                1 -> ticker = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ticker", "ticker", reader)

                2 -> type = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "typeClassification", reader)

                3 -> name = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "shortName", reader)

                // This branch has no null check, so a null value and a missing urlLogo key both
                // give a null logoUrl.
                4 -> logoUrl = logoUrlAdapter.fromJson(reader)

                5 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                6 -> attributes = attributesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attributes", "attributes", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor order and the first one throws, so if both uuid
        // and status are absent the error names uuid.
        return IpoShowOrderData(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
            type = type ?: throw Util.missingProperty("type", "typeClassification", reader),
            name = name ?: throw Util.missingProperty("name", "shortName", reader),
            logoUrl = logoUrl,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        )
    }

    /**
     * toJson writes the seven keys in the same order as options, and keys that fromJson skipped
     * are not kept, so reading and then writing drops them.
     */
    override fun toJson(writer: JsonWriter, value_: IpoShowOrderData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value_.uuid)
        writer.name("ticker")
        uuidAdapter.toJson(writer, value_.ticker)
        writer.name("typeClassification")
        uuidAdapter.toJson(writer, value_.type)
        writer.name("shortName")
        uuidAdapter.toJson(writer, value_.name)
        writer.name("urlLogo")
        // Whether a null logoUrl still produces a urlLogo key depends on the writer's
        // serializeNulls setting.
        logoUrlAdapter.toJson(writer, value_.logoUrl)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("IpoShowOrderData")
        append(')')
    }
}
