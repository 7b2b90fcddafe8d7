/*
 * Converts PublicKey to and from a JSON object with the keys n and e. The modulus n is required,
 * but e may be left out, and then PublicKey must apply its own declared default instead of
 * receiving a value. fromJson records whether e was read in a bitmask. It then calls either the
 * plain constructor or a cached reflective one that honours defaults.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper
import java.lang.reflect.Constructor

class PublicKeyJsonAdapter(moshi: Moshi) : JsonAdapter<PublicKey>() {

    val options: JsonReader.Options = JsonReader.Options.of("n", "e")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "n")
    @Volatile
    var constructor: Constructor<PublicKey>? = null

    override fun fromJson(reader: JsonReader): PublicKey {
        var modulus: String? = null
        var exponent: String? = null
        // All bits set means every defaulted parameter takes its default. Reading e clears bit 1
        // (value 2), so -1 becomes -3, and a repeated e leaves -3 unchanged.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> modulus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("n", "n", reader)
                1 -> {
                    exponent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("e", "e", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -3 means e was read, so exponent is non-null and the plain constructor gets both values.
        // -1 means e was absent, so the default-aware constructor is used instead.
        return if (mask0 == -3) {
            PublicKey(
                modulus = modulus ?: throw Util.missingProperty("n", "n", reader),
                exponent = exponent!!,
            )
        } else {
            // This constructor is looked up once by reflection and kept in the volatile field for
            // later calls. Here mask0 is always -1, which together with a null exponent makes
            // PublicKey use its default exponent.
            val localConstructor = constructor ?: PublicKey::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructor = it }
            localConstructor.newInstance(modulus ?: throw Util.missingProperty("n", "n", reader), exponent, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PublicKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("n")
        stringAdapter.toJson(writer, value.modulus)
        writer.name("e")
        stringAdapter.toJson(writer, value.exponent)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(31, "GeneratedJsonAdapter(PublicKey)")
}
