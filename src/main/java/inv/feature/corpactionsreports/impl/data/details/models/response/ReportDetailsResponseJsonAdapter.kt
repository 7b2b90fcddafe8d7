/*
 * Converts ReportDetailsResponse to and from JSON, leaving the nested payload to the adapter Moshi
 * supplies for ReportDetailsResponseData. fromJson reads keys in any order, skips unknown ones and
 * clears one mask bit per optional key it sees. With both optional keys present it calls the
 * primary constructor; otherwise it calls the Kotlin defaults constructor, found once by
 * reflection and cached, so absent properties take their declared defaults.
 */
package inv.feature.corpactionsreports.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import com.squareup.moshi.internal.Util

internal class ReportDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDetailsResponse>() {
    /**
     * An index in this list is the branch number that fromJson's when matches, so the two must
     * stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusDesc", "data")

    private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "statusCode"
    )

    private val statusDescAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "statusDesc")

    private val dataAdapter: JsonAdapter<ReportDetailsResponse.ReportDetailsResponseData?> =
        moshi.adapter(ReportDetailsResponse.ReportDetailsResponseData::class.java, emptySet(), "data")

    /**
     * Volatile so a constructor cached by one thread is visible to others; racing first lookups
     * just store the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<ReportDetailsResponse>? = null

    override fun fromJson(reader: JsonReader): ReportDetailsResponse {
        // A cleared bit marks an optional property that was present in the JSON
        var maskBits = 0xFFFFFFFF.toInt()
        var flag: Boolean

        var statusCode: Int? = null
        var statusDesc: String? = null
        var data: ReportDetailsResponse.ReportDetailsResponseData? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    statusCode = statusCodeAdapter.fromJson(reader)
                    flag = statusCode == null
                    // An explicit JSON null fails here with unexpectedNull; an absent key fails
                    // after the loop with missingProperty.
                    if (flag) throw Util.unexpectedNull("statusCode", "statusCode", reader)
                }

                1 -> {
                    statusDesc = statusDescAdapter.fromJson(reader)
                    // Bit 1 is statusDesc's parameter position and bit 2 below is data's; bit 0 is
                    // never cleared because statusCode has no default.
                    maskBits = maskBits and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    data = dataAdapter.fromJson(reader)
                    maskBits = maskBits and 0xFFFFFFFB.toInt()
                }
            }
        }

        reader.endObject()

        // Clearing bits 1 and 2 from all ones gives 0xFFFFFFF9, so this branch runs only when both
        // optional keys were read.
        val result = if (maskBits == 0xFFFFFFF9.toInt()) {
            flag = statusCode == null
            if (flag) throw Util.missingProperty("statusCode", "statusCode", reader)
            ReportDetailsResponse(statusCode!!, statusDesc, data)
        } else {
            // Missing optional properties are filled in by the synthetic defaults constructor
            var constructor = constructorCache
            if (constructor == null) {
                constructor = ReportDetailsResponse::class
                    .java.getDeclaredConstructor(
                        Integer.TYPE, String::class.java,
                        ReportDetailsResponse.ReportDetailsResponseData::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { constructorCache = it }
            }

            val args = arrayOfNulls<Any>(5)
            flag = statusCode == null
            if (flag) throw Util.missingProperty("statusCode", "statusCode", reader)
            else args[0] = statusCode
            args[1] = statusDesc
            args[2] = data
            // A set bit makes that parameter take its default: with only statusDesc present the
            // mask is 0xFFFFFFFD, so bit 2 gives data its null default.
            args[3] = maskBits
            args[4] = null
            constructor!!.newInstance(*args)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: ReportDetailsResponse?) {
        val requireNotNull = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("statusCode")
        statusCodeAdapter.toJson(writer, requireNotNull.statusCode)
        writer.name("statusDesc")
        statusDescAdapter.toJson(writer, requireNotNull.statusDesc)
        writer.name("data")
        dataAdapter.toJson(writer, requireNotNull.data)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the character count of the label that follows.
        return ListHashHelper.buildString(43, "GeneratedJsonAdapter(ReportDetailsResponse)")
    }
}
