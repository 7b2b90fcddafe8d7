/*
 * Parses and writes the top-level MeetingDetailsResponse with Moshi, handing the nested data
 * object to a delegated adapter. fromJson reads the keys in one pass into local variables. It
 * clears one mask bit for each defaulted property whose key appears. After the object ends it
 * checks the required statusCode. Depending on the mask, it calls either the primary constructor
 * or a cached reflective defaults constructor. toJson always emits statusCode, statusDesc and
 * data, in that order.
 */
package inv.feature.corpactionsmeeting.impl.data.details.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeetingDetailsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeetingDetailsResponse>() {

    /**
     * Indexes from selectName follow this order: 0 is statusCode, 1 is statusDesc and 2 is data.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "statusCode",
        "statusDesc",
        "data",
    )

    /**
     * Integer.TYPE is the primitive int, matching the non-null statusCode; a JSON null from it is
     * rejected below.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE,
        emptySet(),
        "statusCode",
    )

    /**
     * Despite the name, this adapter is typed String? and is used only for the optional
     * statusDesc.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "statusDesc",
    )

    val dataAdapter: JsonAdapter<MeetingDetailsResponse.MeetingDetailsResponseData?> = moshi.adapter(
        MeetingDetailsResponse.MeetingDetailsResponseData::class.java,
        emptySet(),
        "data",
    )

    /**
     * Holds the reflective defaults constructor after its first lookup, so later parses that omit
     * a key skip the reflection.
     */
    @Volatile
    var constructorRef: Constructor<MeetingDetailsResponse>? = null

    override fun fromJson(reader: JsonReader): MeetingDetailsResponse {
        reader.beginObject()
        var statusCode: Int? = null
        var statusDesc: String? = null
        var data: MeetingDetailsResponse.MeetingDetailsResponseData? = null
        // Bit 1 (value 2) tracks statusDesc and bit 2 (value 4) tracks data; a bit stays set while
        // that key is absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statusCode = intAdapter.fromJson(reader)
                    if (statusCode == null) {
                        throw Util.unexpectedNull(
                            "statusCode",
                            "statusCode",
                            reader,
                        )
                    }
                }
                // A JSON null still clears the bit, so the key is treated as supplied and the
                // value stays null.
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
        // -7 is -1 with bits 1 and 2 cleared, meaning both statusDesc and data keys appeared; with
        // only statusCode and data present the mask is -5 and the defaults constructor is used
        // instead.
        return if (mask0 == -7) {
            if (statusCode == null) {
                throw Util.missingProperty(
                    "statusCode",
                    "statusCode",
                    reader,
                )
            }
            MeetingDetailsResponse(statusCode, statusDesc, data)
        } else {
            // Parameter types must match Kotlin's synthetic constructor: the three properties,
            // then the int mask, then the DefaultConstructorMarker.
            val localConstructor =
                this.constructorRef ?: MeetingDetailsResponse::class.java.getDeclaredConstructor(
                    Integer.TYPE,  // statusCode: Int
                    String::class.java,  // statusDesc: String
                    MeetingDetailsResponse.MeetingDetailsResponseData::class.java,  // data: MeetingDetailsResponseData
                    Integer.TYPE,  // mask0: Int
                    Util.DEFAULT_CONSTRUCTOR_MARKER,  // DefaultConstructorMarker!
                ).also { this.constructorRef = it }
            // Set mask bits make the constructor ignore the passed nulls and apply the declared
            // defaults; the final null fills the marker slot.
            localConstructor.newInstance(
                (statusCode ?: throw Util.missingProperty(
                    "statusCode",
                    "statusCode",
                    reader,
                )),
                statusDesc,
                data,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        meetingDetailsResponse: MeetingDetailsResponse?,
    ) {
        // Only a non-null response can be written; nullSafe() is needed for nullable values.
        if (meetingDetailsResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, meetingDetailsResponse.statusCode)
        writer.name("statusDesc")
        stringAdapter.toJson(writer, meetingDetailsResponse.statusDesc)
        writer.name("data")
        dataAdapter.toJson(writer, meetingDetailsResponse.data)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 44 equals the literal's length.
        return buildString(44) { append("GeneratedJsonAdapter(MeetingDetailsResponse)") }
    }
}
