/*
 * Converts AccessTokenPayload to and from JSON without reflection on properties. fromJson matches
 * each key by its index in options, keeps the value and clears a bit in a mask for each defaulted
 * property it sees. At the end it calls the plain constructor when all four defaulted properties
 * arrived, and otherwise a cached defaults constructor found by reflection. toJson always writes
 * all eight keys in one fixed order.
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

public class AccessTokenPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccessTokenPayload>() {
    /**
     * The index of each name here is the when branch in fromJson, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aud", "client_id", "exp", "iat",
            "iss", "jti", "sub", "scope")

    /**
     * This single String adapter serves all six string properties, not only aud.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "aud")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "exp")

    /**
     * The constructor is looked up lazily and cached. Volatile lets other threads see the cached
     * value, and two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AccessTokenPayload>? = null

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(AccessTokenPayload)") }

    override fun fromJson(reader: JsonReader): AccessTokenPayload {
        var aud: String? = null
        var clientId: String? = null
        // exp and iat start at 0L and aud and clientId at null. Whenever their mask bit stays set,
        // the defaults constructor ignores these placeholders.
        var exp: Long? = 0L
        var iat: Long? = 0L
        var iss: String? = null
        var jti: String? = null
        var sub: String? = null
        var scope: String? = null
        // All bits start set. Bits 0 to 3 are cleared when aud, client_id, exp and iat are read,
        // and a bit still set means the constructor default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown claims are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    aud = stringAdapter.fromJson(reader) ?: throw unexpectedNull("aud", "aud",
                            reader)
                    // 0xfffffffe clears bit 0; the next branches clear bits 1, 2 and 3 the same
                    // way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientId",
                            "client_id", reader)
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
                    // Required properties leave the mask alone; their presence is checked only
                    // once the object ends.
                    iss = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iss", "iss",
                            reader)
                }
                5 -> {
                    jti = stringAdapter.fromJson(reader) ?: throw unexpectedNull("jti", "jti",
                            reader)
                }
                6 -> {
                    sub = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sub", "sub",
                            reader)
                }
                7 -> {
                    scope = stringAdapter.fromJson(reader) ?: throw unexpectedNull("scope", "scope",
                            reader)
                }
            }
        }
        reader.endObject()
        // With all four defaulted keys present, the mask is 0xfffffff0. If only aud and exp are
        // present, bits 1 and 3 stay set, giving 0xfffffffa, so the reflective path runs and
        // client_id and iat get their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AccessTokenPayload(
                aud = aud!!,
                clientId = clientId!!,
                exp = exp!!,
                iat = iat!!,
                iss = iss ?: throw missingProperty("iss", "iss", reader),
                jti = jti ?: throw missingProperty("jti", "jti", reader),
                sub = sub ?: throw missingProperty("sub", "sub", reader),
                scope = scope ?: throw missingProperty("scope", "scope", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: AccessTokenPayload::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Required properties are still checked before the call. The mask says which arguments
            // to replace with defaults, and the marker argument is passed as null.
            return localConstructor.newInstance(
                aud,
                clientId,
                exp,
                iat,
                iss ?: throw missingProperty("iss", "iss", reader),
                jti ?: throw missingProperty("jti", "jti", reader),
                sub ?: throw missingProperty("sub", "sub", reader),
                scope ?: throw missingProperty("scope", "scope", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Defaulted properties are written too, so the output carries explicit values for every key; a
     * null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AccessTokenPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aud")
        stringAdapter.toJson(writer, value.aud)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("exp")
        longAdapter.toJson(writer, value.exp)
        writer.name("iat")
        longAdapter.toJson(writer, value.iat)
        writer.name("iss")
        stringAdapter.toJson(writer, value.iss)
        writer.name("jti")
        stringAdapter.toJson(writer, value.jti)
        writer.name("sub")
        stringAdapter.toJson(writer, value.sub)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.endObject()
    }
}
