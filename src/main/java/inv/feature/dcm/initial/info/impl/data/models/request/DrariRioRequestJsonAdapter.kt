/*
 * Moshi adapter that reads and writes DrariRioRequest as a JSON object with a single limit key.
 * fromJson scans the object and records in mask0 whether limit was seen. It then picks a
 * constructor so that a missing key gets the default 0 while an explicit JSON null stays null.
 * toJson always writes the limit name through the nullable Int adapter.
 */
package inv.feature.dcm.initial.info.impl.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class DrariRioRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrariRioRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("limit")

    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "limit")

    @Volatile
    private var constructorRef: Constructor<DrariRioRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "DrariRioRequest" + ")"

    override fun fromJson(reader: JsonReader): DrariRioRequest {
        var limit: Int? = null
        // Bit 0 stays set until limit is read; a set bit tells the defaults constructor to use
        // limit's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so that name is skipped here
                    // along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    limit = nullableIntegerAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"limit": 5} clears bit 0, giving -2 (0xfffffffe) and the direct call. {}
        // leaves the mask at -1, so the reflective path runs with bit 0 set and limit becomes 0.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DrariRioRequest(
                    limit = limit)
        } else {
            // Reflectively invoke the synthetic defaults constructor, then the object is fully initialized
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DrariRioRequest> =
                    this.constructorRef ?:
                    DrariRioRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType!!,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(limit, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DrariRioRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " + "nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        nullableIntegerAdapter.toJson(writer, value.limit)
        writer.endObject()
    }
}
