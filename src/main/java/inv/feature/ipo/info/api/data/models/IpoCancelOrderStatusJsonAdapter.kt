/*
 * Converts IpoCancelOrderStatus to and from a JSON object with keys code, type and name. An int
 * adapter handles code and one shared String adapter handles both type and name. fromJson fills
 * nullable locals in any key order and throws if any of the three is missing or null, then builds
 * the status; toJson writes code, type and name in that order.
 */
package inv.feature.ipo.info.api.data.models

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class IpoCancelOrderStatusJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IpoCancelOrderStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "type", "name")

    /**
     * Requesting the primitive int type gives Moshi's int adapter, matching the non-null Int
     * property.
     */
    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "code"
    )

    /**
     * Although created under the label "type", this adapter also serves name in both directions,
     * since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    override fun fromJson(reader: JsonReader): IpoCancelOrderStatus {
        var code: Int? = null
        var type: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null; for example "code":null fails even
                // when type and name are valid.
                0 -> code = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields are required, so an object with only code and type fails here on name.
        return IpoCancelOrderStatus(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IpoCancelOrderStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * The 42 equals the character count of the label string.
     */
    override fun toString(): String = ListHashHelper.buildString(42, "GeneratedJsonAdapter(IpoCancelOrderStatus)")
}
