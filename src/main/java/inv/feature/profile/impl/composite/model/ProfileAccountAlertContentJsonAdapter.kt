/*
 * Converts ProfileAccountAlertContent to and from a JSON object whose only recognised key,
 * zeroField, holds a nested ProfileAccountAlertContentField read by a Moshi-supplied adapter.
 * Other keys are skipped, and a null or absent zeroField is rejected.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ProfileAccountAlertContentJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAccountAlertContent>() {
    /**
     * The JSON key zeroField maps to the Kotlin property field; errors report the property as
     * field_ and the key as zeroField.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("zeroField")

    private val fieldAdapter: JsonAdapter<ProfileAccountAlertContentField> =
        moshi.adapter(ProfileAccountAlertContentField::class.java, emptySet(), "field")

    override fun fromJson(reader: JsonReader): ProfileAccountAlertContent? {
        var field: ProfileAccountAlertContentField? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> field = fieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_", "zeroField", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"zeroField": null} fails inside the loop with unexpectedNull, while {} gets
        // through the loop and fails here with missingProperty.
        return ProfileAccountAlertContent(
            field = field ?: throw Util.missingProperty("field_", "zeroField", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileAccountAlertContent?) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("zeroField")
        fieldAdapter.toJson(writer, value.field)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAccountAlertContent)"
}
