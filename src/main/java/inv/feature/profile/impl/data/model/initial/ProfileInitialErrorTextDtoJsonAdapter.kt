/*
 * Reads and writes ProfileInitialErrorTextDto as a JSON object with Moshi. fromJson collects each
 * known field into a local variable and skips unknown names along with their values. It builds the
 * DTO only once the object ends, so a later duplicate key overwrites an earlier one. errorId and
 * text are required, while additionalText may be absent or null. toJson writes all three names in
 * a fixed order.
 */
package inv.feature.profile.impl.data.model.initial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class ProfileInitialErrorTextDtoJsonAdapter(factory: Moshi) :
    JsonAdapter<ProfileInitialErrorTextDto>() {
    /**
     * Position in this list is the index that selectName returns, which the when branches in
     * fromJson match; -1 means an unknown name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errorId",
        "text",
        "additionalText",
    )

    /**
     * Non-null String adapter, used for both errorId and text.
     */
    private val errorIdAdapter: JsonAdapter<String> = factory.adapter<String>(
        kotlin.String::class.java,
        emptySet(),
        "errorId",
    )

    private val additionalTextAdapter: JsonAdapter<String?> = factory.adapter<String?>(
        kotlin.String::class.java,
        emptySet(),
        "additionalText",
    )

    override fun fromJson(reader: JsonReader): ProfileInitialErrorTextDto {
        var errorId: String? = null
        var text: String? = null
        var additionalText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here fails with unexpectedNull, while an absent key
                    // fails later with missingProperty.
                    errorId = errorIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorId",
                        "errorId",
                        reader,
                    )
                }

                1 -> {
                    text = errorIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader,
                    )
                }

                2 -> {
                    // A null or absent value leaves additionalText null.
                    additionalText = additionalTextAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"errorId":"a"} with no text key throws here after the whole object has
        // been read.
        return ProfileInitialErrorTextDto(
            errorId = errorId ?: throw Util.missingProperty(
                "errorId",
                "errorId",
                reader,
            ),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            additionalText = additionalText,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileInitialErrorTextDto?) {
        // A null DTO is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("errorId")
        errorIdAdapter.toJson(writer, value.errorId)
        writer.name("text")
        errorIdAdapter.toJson(writer, value.text)
        writer.name("additionalText")
        additionalTextAdapter.toJson(writer, value.additionalText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileInitialErrorTextDto)"
}
