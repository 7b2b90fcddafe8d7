/*
 * Converts IpoCancelOrderData to and from a JSON object with the keys uuid, dateOrder and status.
 * Each value is handed to a child adapter that Moshi supplies at construction. fromJson reads keys
 * in any order into nullable locals and builds the data class only after the object closes, so an
 * absent or null field fails with a Moshi error naming the field and the reader path. toJson
 * always writes the three keys in one fixed order, whatever order they had when read.
 */
package inv.feature.ipo.info.api.data.models

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IpoCancelOrderDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IpoCancelOrderData>() {
    /**
     * The key order here fixes the indexes that selectName returns in fromJson (0 uuid, 1
     * dateOrder, 2 status), so reordering this list means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "dateOrder", "status")

    private val uuidAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    private val dateOrderAdapter: JsonAdapter<IpoCancelOrderDateOrder> = moshi.adapter(
        IpoCancelOrderDateOrder::class.java,
        emptySet(),
        "dateOrder"
    )

    private val statusAdapter: JsonAdapter<IpoCancelOrderStatus> = moshi.adapter(
        IpoCancelOrderStatus::class.java,
        emptySet(),
        "status"
    )

    override fun fromJson(reader: JsonReader): IpoCancelOrderData {
        var uuid: String? = null
        var dateOrder: IpoCancelOrderDateOrder? = null
        var status: IpoCancelOrderStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a present key fails here at once through unexpectedNull. A
                // repeated key simply overwrites the earlier value, so the last occurrence wins.
                0 -> uuid = uuidAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> dateOrder = dateOrderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateOrder", "dateOrder", reader)
                2 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // selectName gives -1 for keys outside options; both name and value are
                    // skipped, so extra server fields such as "foo":1 are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and reaches missingProperty here, which
        // differs from the unexpectedNull error raised for an explicit null.
        return IpoCancelOrderData(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            dateOrder = dateOrder ?: throw Util.missingProperty("dateOrder", "dateOrder",
                reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IpoCancelOrderData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        uuidAdapter.toJson(writer, value.uuid)
        writer.name("dateOrder")
        dateOrderAdapter.toJson(writer, value.dateOrder)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The 40 passed first equals the character count of the label that follows it.
     */
    override fun toString(): String = ListHashHelper.buildString(40, "GeneratedJsonAdapter(IpoCancelOrderData)")
}
