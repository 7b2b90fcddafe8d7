/*
 * Reads and writes EfsGenericResponseDto for one concrete T, taking the body adapter from the
 * single type argument Moshi passes in. Only success is required, and body, messages and error
 * stay null when their names are absent. Unknown names are skipped, and writing emits all four
 * names in a fixed order.
 */
package inv.library.efs.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import util.ListHashHelper
import com.squareup.moshi.internal.Util

internal class EfsGenericResponseDtoJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<EfsGenericResponseDto<T>>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "body",
        "messages",
        "error"
    )

    private val booleanAdapter: JsonAdapter<Boolean>
    private val bodyAdapter: JsonAdapter<T>
    private val messagesAdapter: JsonAdapter<List<EfsMessageDto>>
    private val errorAdapter: JsonAdapter<EfsErrorDto>

    init {
        val booleanType = Boolean::class.java

        // Any type array whose size is not exactly 1 is rejected, because T is the only type
        // variable and types[0] below relies on it.
        if (types.size != 1) {
            throw IllegalArgumentException(
                "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
            )
        }

        booleanAdapter = moshi.adapter(booleanType, emptySet(), "success")
        bodyAdapter = moshi.adapter(types[0], emptySet(), "body")
        // The parameterized List<EfsMessageDto> type makes each element go through Moshi's
        // EfsMessageDto adapter.
        messagesAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, EfsMessageDto::class.java),
            emptySet(),
            "messages"
        )
        errorAdapter = moshi.adapter(EfsErrorDto::class.java, emptySet(), "error")
    }

    override fun fromJson(reader: JsonReader): EfsGenericResponseDto<T> {
        reader.beginObject()

        var success: Boolean? = null
        var body: T? = null
        var messages: List<EfsMessageDto>? = null
        var error: EfsErrorDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    // A JSON null for success fails at once, while a missing name is caught after
                    // the loop by missingProperty.
                    if (success == null) throw Util.unexpectedNull("success", "success", reader)
                }
                // Body, messages and error keep whatever their adapters return, including null,
                // with no check.
                1 -> body = bodyAdapter.fromJson(reader)
                2 -> messages = messagesAdapter.fromJson(reader)
                3 -> error = errorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (success == null) throw Util.missingProperty("success", "success", reader)

        return EfsGenericResponseDto(success, body, messages, error)
    }

    override fun toJson(writer: JsonWriter, value_: EfsGenericResponseDto<T>?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        // Null body, messages or error values are handed to their adapters as they are, so how
        // they appear in the output depends on those adapters.
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.name("messages")
        messagesAdapter.toJson(writer, value_.messages)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)

        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(43, "GeneratedJsonAdapter(EfsGenericResponseDto)")
}
