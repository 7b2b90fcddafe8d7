/*
 * Reads and writes IpoShowOrderNewResponse. fromJson stores whatever body and error objects
 * appear, passing each one to the adapter Moshi finds for its type, and skips other keys. toJson
 * writes body first and then error. Neither field is required, so {} parses to a response with
 * both fields null.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The JSON reader/writer for [IpoShowOrderNewResponse].
 */
class IpoShowOrderNewResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IpoShowOrderNewResponse>() {
    private val options = JsonReader.Options.of(
        "body",
        "error",
    )

    private val bodyAdapter: JsonAdapter<IpoShowOrderBody> = moshi.adapter(IpoShowOrderBody::class.java, emptySet(), "body")
    private val errorAdapter: JsonAdapter<IpoShowOrderError> = moshi.adapter(IpoShowOrderError::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): IpoShowOrderNewResponse {
        var body: IpoShowOrderBody? = null
        var error: IpoShowOrderError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Neither branch checks for null, so a JSON null and an absent key both leave the
                // field null, and nothing here requires exactly one of body and error.
                0 -> body = bodyAdapter.fromJson(reader)
                1 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IpoShowOrderNewResponse(
            body = body,
            error = error,
        )
    }

    override fun toJson(writer: JsonWriter, value_: IpoShowOrderNewResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("IpoShowOrderNewResponse")
        append(')')
    }
}
