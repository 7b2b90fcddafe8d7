/*
 * Reads and writes VelnoTroOrderResponse with Moshi; the nested data object goes through the
 * adapter Moshi supplies for VelnoTroOrderResponseData. fromJson tracks in a bit mask which of the
 * two defaulted fields appeared. It picks the direct constructor when both did, or the cached
 * reflective defaults constructor otherwise. statusCode is required on either path.
 */
package inv.feature.velnotro.api.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper
import java.lang.reflect.Constructor

internal class VelnoTroOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VelnoTroOrderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusDesc",
            "data")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "statusCode")

    private val statusDescAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "statusDesc")

    private val dataAdapter: JsonAdapter<VelnoTroOrderResponseData?> =
            moshi.adapter(VelnoTroOrderResponseData::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<VelnoTroOrderResponse>? = null

    override fun fromJson(reader: JsonReader): VelnoTroOrderResponse {
        var intValue0: Int? = null
        var stringValueOrNull1: String? = null
        var objValueOrNull2: VelnoTroOrderResponseData? = null
        // Starts with all bits set; bit 1 (value 2) stands for statusDesc and bit 2 (value 4) for
        // data, and a set bit means that parameter takes its default.
        var name: Int = -1
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // statusCode uses the primitive int adapter, and an explicit JSON null for it
                    // throws.
                    intValue0 = statusCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                }
                1 -> {
                    stringValueOrNull1 = statusDescAdapter.fromJson(reader)
                    name = name and -3
                }
                2 -> {
                    objValueOrNull2 = dataAdapter.fromJson(reader)
                    // Clears bit 2: after both optional keys, -1 and -3 and -5 equals -7.
                    name = name and -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a reply with statusCode and statusDesc but no data leaves name at -3, so this
        // goes to the reflective path and data falls back to null. A missing statusCode throws in
        // both branches.
        return if(name == -7) {
            // All parameters with defaults are set, invoke the constructor directly
            VelnoTroOrderResponse(intValue0 ?: throw Util.missingProperty("statusCode",
                    "statusCode", reader), stringValueOrNull1, objValueOrNull2)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<VelnoTroOrderResponse>? = this.constructorRef
            if(localConstructor == null) {
                // Looks up the hidden constructor that takes the three fields plus the int mask
                // and a marker; later calls reuse the stored one.
                localConstructor =
                        VelnoTroOrderResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, VelnoTroOrderResponseData::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            localConstructor.newInstance(intValue0 ?: throw Util.missingProperty("statusCode",
                    "statusCode", reader), stringValueOrNull1, objValueOrNull2, name, null)
        }
    }

    override fun toJson(writer: JsonWriter, `value`: VelnoTroOrderResponse?) {
        if(`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        statusCodeAdapter.toJson(writer, `value`.statusCode)
        writer.name("statusDesc")
        statusDescAdapter.toJson(writer, `value`.statusDesc)
        writer.name("data")
        // data is handed to its adapter even when null, as statusDesc is above; what gets written
        // then depends on that adapter and the writer's settings.
        dataAdapter.toJson(writer, `value`.data)
        writer.endObject()
    }

    public override fun toString(): String = ListHashHelper.buildString(46,
            "GeneratedJsonAdapter(VelnoTroOrderResponse)")
}
