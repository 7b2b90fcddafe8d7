/*
 * Parses and writes ReportContractsResponse JSON. Unknown keys are skipped and statusCode is
 * required. statusDesc and brokContractDepoAcc are optional constructor parameters with defaults.
 * fromJson tracks which optional keys appeared in a bit mask. When both appeared it calls the
 * constructor directly; otherwise it uses the reflective defaults constructor and passes the mask
 * so absent fields get their default values. toJson writes all three names in a fixed order.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportContractsResponse.BrokContractDepoAcc
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReportContractsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReportContractsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("statusCode", "statusDesc", "brokContractDepoAcc")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusCode")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "statusDesc")

    private val listAdapter: JsonAdapter<List<BrokContractDepoAcc>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BrokContractDepoAcc::class.java), emptySet(), "brokContractDepoAcc")

    @Volatile
    private var constructorCache: Constructor<ReportContractsResponse>? = null

    override fun fromJson(reader: JsonReader): ReportContractsResponse {
        reader.beginObject()

        var statusCode: Int? = null
        var statusDesc: String? = null
        var brokContractDepoAcc: List<BrokContractDepoAcc>? = null
        // A set bit means the matching optional parameter falls back to its default value
        var mask1 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // statusCode has no default, so it has no mask bit and a JSON null throws at once.
                0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                1 -> {
                    statusDesc = stringAdapter.fromJson(reader)
                    // Clears bit 1, which belongs to statusDesc. A present key clears the bit even
                    // when its value is null.
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    brokContractDepoAcc = listAdapter.fromJson(reader)
                    // Clears bit 2, which belongs to brokContractDepoAcc.
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
            }
        }

        reader.endObject()

        // -1 with bits 1 and 2 cleared is -7, meaning both optional keys were present. With only
        // statusCode in the JSON, mask1 stays -1 and the defaults path runs.
        if (mask1 == -7) {
            return ReportContractsResponse(
                statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
                statusDesc = statusDesc,
                brokContractDepoAcc = brokContractDepoAcc
            )
        } else {
            // The signature is the three fields, an Int mask and a DefaultConstructorMarker. The
            // trailing null in newInstance fills the marker slot.
            val localConstructor = constructorCache
                ?: ReportContractsResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }

            // A missing statusCode still throws here, before the constructor is invoked.
            return localConstructor.newInstance(
                statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
                statusDesc,
                brokContractDepoAcc,
                mask1,
                null
            )
        }
    }

    /**
     * A null instance throws, while null optional fields go through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: ReportContractsResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)

        writer.name("statusDesc")
        stringAdapter.toJson(writer, value_.statusDesc)

        writer.name("brokContractDepoAcc")
        listAdapter.toJson(writer, value_.brokContractDepoAcc)

        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ReportContractsResponse").append(')')
    }
}
