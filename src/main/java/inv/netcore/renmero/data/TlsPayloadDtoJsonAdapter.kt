/*
 * Converts TlsPayloadDto to and from JSON with Moshi, delegating each field to an adapter obtained
 * from the given Moshi instance. fromJson gathers values into nullable locals and skips unknown
 * keys. It then calls the primary constructor directly, since no property has a default value.
 * pins, trusted_certificates and timestamp must appear and be non-null, while disable_loaded may
 * be absent or null. toJson writes the four keys in declaration order and rejects a null value.
 */
package inv.netcore.renmero.data

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TlsPayloadDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TlsPayloadDto>() {

    /**
     * The position of each name is the index selectName returns, which the branches in fromJson
     * rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("disable_loaded", "pins", "trusted_certificates", "timestamp"))

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disableLoaded")

    /**
     * Types.newParameterizedType builds List<CertificatePinDto>, so Moshi returns a list adapter
     * that reads each element through the CertificatePinDto adapter it supplies.
     */
    private val listOfCertificatePinDtoAdapter: JsonAdapter<List<CertificatePinDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, CertificatePinDto::class.java), emptySet(), "pins")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "trustedCertificates")

    /**
     * Looked up with the primitive long type, which matches the non-null Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    override fun toString(): String = ListHashHelper.buildString(35, "GeneratedJsonAdapter(TlsPayloadDto)")

    override fun fromJson(reader: JsonReader): TlsPayloadDto {
        reader.beginObject()
        // Each local starts null so that a missing key can be detected after the loop. A repeated
        // key simply overwrites the earlier value.
        var timestamp: Long? = null
        var disableLoaded: Boolean? = null
        var pins: List<CertificatePinDto>? = null
        var trustedCertificates: List<String>? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (index == 0) {
                // There is no null check here: an explicit null and a missing key both leave
                // disableLoaded null.
                disableLoaded = nullableBooleanAdapter.fromJson(reader)
            } else if (index == 1) {
                pins = listOfCertificatePinDtoAdapter.fromJson(reader)
                // An explicit JSON null fails here with unexpectedNull, whereas a missing key
                // fails after the loop with missingProperty.
                if (pins == null) {
                    throw Util.unexpectedNull("pins", "pins", reader)
                }
            } else if (index == 2) {
                trustedCertificates = listOfStringAdapter.fromJson(reader)
                if (trustedCertificates == null) {
                    throw Util.unexpectedNull("trustedCertificates", "trusted_certificates", reader)
                }
            } else if (index == 3) {
                timestamp = longAdapter.fromJson(reader)
                if (timestamp == null) {
                    throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in this order, so when several required keys are missing only the first
        // one in the order pins, trusted_certificates, timestamp is reported.
        if (pins == null) {
            throw Util.missingProperty("pins", "pins", reader)
        } else if (trustedCertificates == null) {
            throw Util.missingProperty("trustedCertificates", "trusted_certificates", reader)
        } else if (timestamp != null) {
            // timestamp is unboxed from the nullable local before construction.
            return TlsPayloadDto(disableLoaded, pins, trustedCertificates, timestamp.toLong())
        } else {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: TlsPayloadDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disable_loaded")
        nullableBooleanAdapter.toJson(writer, value.disableLoaded)
        writer.name("pins")
        listOfCertificatePinDtoAdapter.toJson(writer, value.pins)
        writer.name("trusted_certificates")
        listOfStringAdapter.toJson(writer, value.trustedCertificates)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }
}
