/*
 * Converts LessonResponse to and from JSON. Every property is nullable, so fromJson never throws
 * for a missing or null key and passes whatever it found to the constructor. Reading and writing a
 * nested body is delegated to the LessonBody adapter that Moshi supplies.
 */
package inv.feature.tutorials.impl.data.model.response.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class LessonResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LessonResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "body",
        "errorCode",
        "errorMessage"
    )
    private val bodyAdapter: JsonAdapter<LessonBody?> = moshi.adapter(LessonBody::class.java, emptySet(), "body")
    /**
     * One nullable String adapter serves both errorCode and errorMessage.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorCode")

    override fun toString(): String {
        return buildString(capacity = 36) {
            append("GeneratedJsonAdapter(LessonResponse)")
        }
    }

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value. Errors inside body still
     * propagate from bodyAdapter, for example a LessonBody missing its gradient.
     */
    override fun fromJson(reader: JsonReader): LessonResponse? {
        var reader = reader
        reader.beginObject()
        var body_Delegate: LessonBody? = null
        var errorCode_Delegate: String? = null
        var errorMessage_Delegate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { body_Delegate = bodyAdapter.fromJson(reader) }
                1 -> { errorCode_Delegate = stringAdapter.fromJson(reader) }
                2 -> { errorMessage_Delegate = stringAdapter.fromJson(reader) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return LessonResponse(body = body_Delegate, errorCode = errorCode_Delegate, errorMessage = errorMessage_Delegate)
    }

    /**
     * Writes body, errorCode and errorMessage in option order; only a null LessonResponse itself
     * is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: LessonResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }
}
