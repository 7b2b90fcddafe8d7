/*
 * Converts CreateReportResponse to and from JSON with Moshi. fromJson walks the object's keys and
 * hands each known value to a delegate adapter. It records in a bit mask which defaulted
 * constructor parameters were seen, then either calls the constructor directly or uses a cached
 * reflective constructor that lets Kotlin fill in the defaults. toJson writes all three keys in a
 * fixed order.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class CreateReportResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateReportResponse>() {
    /**
     * selectName returns an index into this list, so the order here fixes the case numbers 0 to 2
     * in fromJson; unknown keys give -1 and are skipped along with their values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusDesc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "statusDesc")

    private val dataAdapter: JsonAdapter<CreateReportResponse.CreateReportResponseData?> =
        moshi.adapter(CreateReportResponse.CreateReportResponseData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(CreateReportResponse)"

    override fun fromJson(reader: JsonReader): CreateReportResponse {
        var statusCode: Int? = null
        var statusDesc: String? = null
        var data: CreateReportResponse.CreateReportResponseData? = null
        // Starts with all bits set, where bit i stands for constructor parameter i; a cleared bit
        // marks that parameter as supplied, so statusDesc clears 2 and data clears 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for statusCode fails at once, while a missing key fails
                    // later at construction; a repeated key overwrites the earlier value.
                    statusCode =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                }
                1 -> {
                    statusDesc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // With both optional keys present, the mask is -1 with 2 and 4 cleared, which is
        // 0xFFFFFFF9.
        if (mask0 == 0xFF_FF_FF_F9.toInt()) {
            return CreateReportResponse(
                statusCode = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
                statusDesc = statusDesc,
                data = data,
            )
        } else {
            // The lookup needs the extra int mask and marker parameters of Kotlin's defaults
            // constructor. The result is kept in the volatile constructorRef so reflection
            // normally runs once.
            val localConstructor: Constructor<CreateReportResponse> =
                this.constructorRef ?: CreateReportResponse::class.java.getDeclaredConstructor(
                    kotlin.Int::class.javaPrimitiveType,
                    String::class.java,
                    CreateReportResponse.CreateReportResponseData::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader),
                statusDesc,
                data,
                mask0,
                /* DefaultConstructorMarker = */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateReportResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        this.intAdapter.toJson(writer, value_.statusCode)
        writer.name("statusDesc")
        this.stringAdapter.toJson(writer, value_.statusDesc)
        writer.name("data")
        this.dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<CreateReportResponse>? = null
}
