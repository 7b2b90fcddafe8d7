/*
 * Maps ProfileAccountHintButtonsContent to a JSON object with a single key, buttonHintFields,
 * whose array is read and written element by element through the ProfileAccountHintButtonField
 * adapter.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProfileAccountHintButtonsContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountHintButtonsContent>() {

    private val options = JsonReader.Options.of("buttonHintFields")

    /**
     * Requests a List<ProfileAccountHintButtonField> adapter, so each array element is parsed by
     * the field adapter, and an exception from any element ends parsing of the whole list.
     */
    private val buttonHintFieldsAdapter: JsonAdapter<List<ProfileAccountHintButtonField>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProfileAccountHintButtonField::class.java),
            emptySet(),
            "buttonHintFields",
        )

    override fun fromJson(reader: JsonReader): ProfileAccountHintButtonsContent {
        var buttonHintFields: List<ProfileAccountHintButtonField>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a JSON null or a
                // missing key makes parsing fail.
                0 -> buttonHintFields = buttonHintFieldsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttonHintFields", "buttonHintFields", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAccountHintButtonsContent(
            buttonHintFields = buttonHintFields ?: throw Util.missingProperty("buttonHintFields", "buttonHintFields", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileAccountHintButtonsContent?) {
        // Null input is rejected here instead of being written as JSON null, so callers must wrap
        // the adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttonHintFields")
        buttonHintFieldsAdapter.toJson(writer, value.buttonHintFields)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ProfileAccountHintButtonsContent").append(')')
    }
}
