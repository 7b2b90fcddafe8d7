/*
 * Reads and writes IdTokenPayload JSON by hand. fromJson maps each key to its slot through options
 * and records in a bitmask which of the four defaulted claims appeared. It then builds the object
 * either directly or through a defaults constructor that is looked up once and cached. toJson
 * writes all eight claims in a fixed order, and AuthSessionManagerImpl.reset reads sub through
 * this class.
 */
package inv.feature.auth.crypto.jwt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class IdTokenPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdTokenPayload>() {
    /**
     * The positions here must match the branch numbers 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aud", "auth_time", "exp", "iat",
            "iss", "nonce", "sid", "sub")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "aud")

    /**
     * One Long adapter handles auth_time, exp and iat alike.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "authTime")

    /**
     * The cache is filled on first use, and Volatile publishes it to other threads; a race only
     * causes a duplicate lookup.
     */
    @Volatile
    private var constructorRef: Constructor<IdTokenPayload>? = null

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(IdTokenPayload)") }

    override fun fromJson(reader: JsonReader): IdTokenPayload {
        var aud: String? = null
        var authTime: Long? = 0L
        var exp: Long? = 0L
        var iat: Long? = 0L
        var iss: String? = null
        var nonce: String? = null
        var sid: String? = null
        var sub: String? = null
        // Starts as all ones; reading aud, auth_time, exp and iat clears bits 0, 1, 2 and 3, and
        // any bit left set selects the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted claims are consumed and dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    aud = stringAdapter.fromJson(reader) ?: throw unexpectedNull("aud", "aud",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for a defaulted claim throws rather than using the default.
                    authTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("authTime",
                            "auth_time", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    exp = longAdapter.fromJson(reader) ?: throw unexpectedNull("exp", "exp", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    iat = longAdapter.fromJson(reader) ?: throw unexpectedNull("iat", "iat", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // Required claims do not change the mask; a missing one is reported only after
                    // endObject.
                    iss = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iss", "iss",
                            reader)
                }
                5 -> {
                    nonce = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nonce", "nonce",
                            reader)
                }
                6 -> {
                    sid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sid", "sid",
                            reader)
                }
                7 -> {
                    sub = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sub", "sub",
                            reader)
                }
            }
        }
        reader.endObject()
        // Only the value 0xfffffff0 means all four defaulted claims arrived. For example, a
        // payload without auth_time leaves bit 1 set, giving 0xfffffff2, and takes the reflective
        // branch.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return IdTokenPayload(
                aud = aud!!,
                authTime = authTime!!,
                exp = exp!!,
                iat = iat!!,
                iss = iss ?: throw missingProperty("iss", "iss", reader),
                nonce = nonce ?: throw missingProperty("nonce", "nonce", reader),
                sid = sid ?: throw missingProperty("sid", "sid", reader),
                sub = sub ?: throw missingProperty("sub", "sub", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: IdTokenPayload::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The defaults constructor fills in whatever slots the mask marks, and the trailing
            // null is the marker argument.
            return localConstructor.newInstance(
                aud,
                authTime,
                exp,
                iat,
                iss ?: throw missingProperty("iss", "iss", reader),
                nonce ?: throw missingProperty("nonce", "nonce", reader),
                sid ?: throw missingProperty("sid", "sid", reader),
                sub ?: throw missingProperty("sub", "sub", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes every claim, defaulted ones included; pass null only through a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: IdTokenPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aud")
        stringAdapter.toJson(writer, value.aud)
        writer.name("auth_time")
        longAdapter.toJson(writer, value.authTime)
        writer.name("exp")
        longAdapter.toJson(writer, value.exp)
        writer.name("iat")
        longAdapter.toJson(writer, value.iat)
        writer.name("iss")
        stringAdapter.toJson(writer, value.iss)
        writer.name("nonce")
        stringAdapter.toJson(writer, value.nonce)
        writer.name("sid")
        stringAdapter.toJson(writer, value.sid)
        writer.name("sub")
        stringAdapter.toJson(writer, value.sub)
        writer.endObject()
    }
}
