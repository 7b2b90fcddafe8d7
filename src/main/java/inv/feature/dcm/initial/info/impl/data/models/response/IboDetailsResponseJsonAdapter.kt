/*
 * Converts IboDetailsResponse to and from JSON using the same body-and-error layout as the
 * DrariRio adapter, differing only in the body type. Parsing collects body and error and tracks
 * the keys seen in mask0. At the end it picks either the direct constructor or the reflective one.
 * Writing emits both keys in a fixed order.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IboDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IboDetailsResponse>() {
    /**
     * selectName returns the index here: 0 for body, 1 for error, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "error")
    private val bodyAdapter: JsonAdapter<IboDetailsResponseBody?> =
        moshi.adapter(
            IboDetailsResponseBody::class.java,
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
     * Filled by the first fromJson that lacks a key, so later partial objects skip
     * getDeclaredConstructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<IboDetailsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "IboDetailsResponse" + ")"
    override fun fromJson(reader: JsonReader): IboDetailsResponse {
        var result: IboDetailsResponse? = null
        // Each cleared bit marks a property read from JSON; missing ones get defaults via the synthetic constructor.
        var mask0 = -1
        var body: IboDetailsResponseBody? = null
        var error: IboResponseError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognized name and its whole value, including any nested objects, are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    body = bodyAdapter.fromJson(reader)
                    // Clears bit 0 whether the value read was an object or JSON null; a repeated
                    // key overwrites body.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    error = errorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffc only when both keys appeared, for example an object holding a body
        // and an explicit null error.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            result = IboDetailsResponse(body, error)
        } else {
            val localConstructor: Constructor<IboDetailsResponse> = this.cachedConstructor
                ?: IboDetailsResponse::class.java.getDeclaredConstructor(
                    IboDetailsResponseBody::class.java,
                    IboResponseError::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // final null fills the marker parameter.
            result = localConstructor.newInstance(
                body,
                error,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: IboDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes body before error every time, regardless of the order they were read in.
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
