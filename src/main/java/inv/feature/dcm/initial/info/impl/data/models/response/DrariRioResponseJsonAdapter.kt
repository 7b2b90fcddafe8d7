/*
 * Converts DrariRioResponse to and from a JSON object with body and error keys, handing each value
 * to its own nested adapter. fromJson records in a bit mask which keys appeared. It then builds
 * the object either through the plain constructor or through a reflected defaults constructor,
 * which is looked up once and kept in cachedConstructor.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Maps DrariRioResponse to and from JSON. Unknown keys leave body and error untouched, and each may
 * be absent.
 */
class DrariRioResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DrariRioResponse>() {
    /**
     * The position in this list is the selectName result: 0 for body, 1 for error.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "error")
    private val bodyAdapter: JsonAdapter<DrariRioResponseBody?> =
        moshi.adapter(
            DrariRioResponseBody::class.java,
            emptySet(),
            "body"
        )
    private val errorAdapter: JsonAdapter<IboResponseError?> =
        moshi.adapter(
            IboResponseError::class.java,
            emptySet(),
            "error"
        )

    /**
     * Volatile so that a constructor stored by one thread is seen by others; concurrent first
     * calls may each do the reflective lookup before one is kept.
     */
    @Volatile
    private var cachedConstructor: Constructor<DrariRioResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "DrariRioResponse" + ")"
    override fun fromJson(reader: JsonReader): DrariRioResponse {
        var result: DrariRioResponse? = null
        // Each cleared bit marks a property read from JSON; missing ones get defaults via the synthetic constructor.
        var mask0 = -1
        var body: DrariRioResponseBody? = null
        var error: IboResponseError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    body = bodyAdapter.fromJson(reader)
                    // A key present with JSON null still clears its bit, so an explicit null
                    // counts as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    error = errorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so every property came from JSON and no
        // defaults are needed.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            result = DrariRioResponse(body, error)
        } else {
            // Example: if only error is present, mask0 stays at 0xfffffffd; bit 0 is still set, so
            // the constructor applies the default for body. The trailing int and marker arguments
            // select the defaults constructor.
            val localConstructor: Constructor<DrariRioResponse> = this.cachedConstructor
                ?: DrariRioResponse::class.java.getDeclaredConstructor(
                    DrariRioResponseBody::class.java,
                    IboResponseError::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            result = localConstructor.newInstance(
                body,
                error,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DrariRioResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        // Both names are always passed to the writer, even when the value is null.
        bodyAdapter.toJson(writer, value_.body)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
