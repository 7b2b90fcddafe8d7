/*
 * Converts CertificatePinDto to and from JSON with Moshi, reading the keys hash, name and host and
 * skipping any others. fromJson collects values into locals and records in a bit mask which of the
 * optional fields appeared. It then builds the object either through the primary constructor or
 * through the Kotlin defaults constructor, which is found by reflection and cached in
 * constructorRef. A missing or null hash makes fromJson fail. toJson writes all three keys in a
 * fixed order and rejects a null value.
 */
package inv.netcore.renmero.data

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CertificatePinDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CertificatePinDto>() {

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("hash", "name", "host"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hash")

    /**
     * This nullable adapter is shared by name and host, since both are optional strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Filled by the first fromJson call that lacks name or host. It is volatile so other threads
     * see the cached constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CertificatePinDto>? = null

    override fun toString(): String = ListHashHelper.buildString(39, "GeneratedJsonAdapter(CertificatePinDto)")

    override fun fromJson(reader: JsonReader): CertificatePinDto {
        reader.beginObject()
        // Starts with every bit set. Bit 1 is cleared when name is read and bit 2 when host is
        // read, and a bit still set means that parameter takes its default.
        var mask = -1
        var hash: String? = null
        var name: String? = null
        var host: String? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // selectName gives -1 for keys not in options, and such keys are skipped with their
            // values.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (index == 0) {
                hash = stringAdapter.fromJson(reader)
                if (hash == null) {
                    throw Util.unexpectedNull("hash", "hash", reader)
                }
            } else if (index == 1) {
                name = nullableStringAdapter.fromJson(reader)
                // -3 is every bit except 2, so this clears bit 1 even when the JSON value was an
                // explicit null.
                mask = mask and -3
            } else if (index == 2) {
                host = nullableStringAdapter.fromJson(reader)
                mask = mask and -5
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared, which is reached only when both name and host
        // appeared, so no default is needed. For example, if only name is present the mask stays
        // -3, the reflective path runs, and host takes its default.
        if (mask == -7) {
            if (hash != null) {
                return CertificatePinDto(hash, name, host)
            }
            throw Util.missingProperty("hash", "hash", reader)
        }
        var constructor = constructorRef
        if (constructor == null) {
            // Kotlin's synthetic defaults constructor takes the three values, then the mask of
            // defaulted parameters, then a marker argument.
            constructor = CertificatePinDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
        }
        val args = arrayOfNulls<Any>(5)
        if (hash != null) {
            args[0] = hash
            args[1] = name
            args[2] = host
            args[3] = mask
            // The marker slot is passed as null.
            args[4] = null
            val newInstance = constructor.newInstance(*args)
            return newInstance
        }
        throw Util.missingProperty("hash", "hash", reader)
    }

    override fun toJson(writer: JsonWriter, value: CertificatePinDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("host")
        nullableStringAdapter.toJson(writer, value.host)
        writer.endObject()
    }
}
