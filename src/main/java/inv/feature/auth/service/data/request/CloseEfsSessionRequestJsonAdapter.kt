/*
 * Converts CloseEfsSessionRequest to and from a JSON object with one optional cause key. Because
 * cause has a default value, fromJson records in a bit mask whether the key appeared. It then
 * picks a constructor to match.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloseEfsSessionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloseEfsSessionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cause")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cause")

    @Volatile
    private var constructorCache: Constructor<CloseEfsSessionRequest>? = null

    override fun fromJson(reader: JsonReader): CloseEfsSessionRequest {
        var cause: String? = null
        // Bit 0 is cleared once "cause" was read; -2 means no default is needed.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is kept as null. No check is made because cause is
                    // nullable.
                    cause = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with cause "x" gives mask -1 and inv(1) = -2, so the plain
        // constructor is called. An empty object leaves mask at -1 and takes the other path.
        if (mask == -2) {
            return CloseEfsSessionRequest(cause)
        } else {
            val localConstructorRef = constructorCache
                ?: CloseEfsSessionRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorCache = it }
            // The mask tells the Kotlin defaults constructor which parameters to fill from their
            // defaults. Here bit 0 is set, which means cause gets its default.
            return localConstructorRef.newInstance(cause, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CloseEfsSessionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cause")
        stringAdapter.toJson(writer, value.cause)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloseEfsSessionRequest)"
}
