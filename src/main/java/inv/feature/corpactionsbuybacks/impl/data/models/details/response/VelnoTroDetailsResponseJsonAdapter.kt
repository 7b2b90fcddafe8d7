/*
 * Converts the envelope around a details payload between JSON and VelnoTroDetailsResponse, passing
 * the data object to the adapter Moshi supplies for VelnoTroDetailsResponseData. statusCode must
 * be present and non-null, while statusDesc and data may be null or absent. A bitmask records
 * which of the two optional keys appeared. When both appeared the plain constructor is used;
 * otherwise a cached reflective default-argument constructor fills in the defaults of the missing
 * ones.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Moshi adapter for VelnoTroDetailsResponse. statusCode is required and non-null, while
 * statusDesc and data have defaults and accept JSON null.
 */
class VelnoTroDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VelnoTroDetailsResponse>() {

    /**
     * Positions 0 to 2 in this list are the case values matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusDesc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "statusCode")

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet<Annotation>(), "statusDesc")

    /**
     * A nested object is read and written through this adapter, and what it returns is stored
     * without a null check.
     */
    private val dataAdapter: JsonAdapter<VelnoTroDetailsResponseData> = moshi
        .adapter(VelnoTroDetailsResponseData::class.java, emptySet<Annotation>(), "data")

    @Volatile
    private var constructor: Constructor<VelnoTroDetailsResponse>? = null

    override fun fromJson(reader: JsonReader): VelnoTroDetailsResponse {
        reader.beginObject()

        var statusCode: Int? = null
        var statusDesc: String? = null
        var data: VelnoTroDetailsResponseData? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statusCode = intAdapter.fromJson(reader)
                    if (statusCode == null) throw unexpectedNull("statusCode", "statusCode", reader)
                }
                1 -> {
                    statusDesc = stringAdapter.fromJson(reader)
                    // Bit 1 stands for statusDesc and bit 2 for data, matching their parameter
                    // positions. statusCode at position 0 has no default, so no bit is ever
                    // cleared for it.
                    mask = mask and 2.inv()
                }
                2 -> {
                    data = dataAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()

        // -7 is -1 with bits 1 and 2 cleared, meaning both optional keys appeared. If only
        // statusDesc appeared, mask is -3; bit 2 stays set, and the synthetic constructor
        // substitutes the default for data.
        if (mask == -7) {
            @Suppress("UNCHECKED_CAST")
            return VelnoTroDetailsResponse(
                statusCode ?: throw missingProperty("statusCode", "statusCode", reader),
                statusDesc,
                data
            )
        } else {
            // Looked up on the first call that lacks an optional key and kept in the volatile
            // field for later calls.
            var localConstructor = constructor
            if (localConstructor == null) {
                localConstructor = VelnoTroDetailsResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    VelnoTroDetailsResponseData::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructor = it }
            }
            // statusCode is still checked for absence before the call, and the trailing null fills
            // the marker parameter.
            return localConstructor!!.newInstance(
                statusCode ?: throw missingProperty("statusCode", "statusCode", reader),
                statusDesc,
                data,
                mask,
                null
            )
        }
    }

    /**
     * Writes the three keys in fixed order; a null statusDesc or data is passed on to its adapter
     * rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: VelnoTroDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)

        writer.name("statusDesc")
        stringAdapter.toJson(writer, value_.statusDesc)

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VelnoTroDetailsResponse)"
}
