/*
 * Converts ProfileAccountCheckableContent to and from a JSON object holding a checkableFields
 * array. Moshi supplies the list adapter for List<ProfileAccountCheckableField>, which parses each
 * element with that element type's adapter. fromJson skips other keys and throws if
 * checkableFields is missing or null, and toJson writes that single key.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileAccountCheckableContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAccountCheckableContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("checkableFields")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would erase,
     * so elements are decoded as ProfileAccountCheckableField.
     */
    private val fieldsAdapter: JsonAdapter<List<ProfileAccountCheckableField>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProfileAccountCheckableField::class.java
            ),
            emptySet(),
            "fields"
        )

    override fun fromJson(reader: JsonReader): ProfileAccountCheckableContent? {
        var fields: List<ProfileAccountCheckableField>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only null is rejected.
                0 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "checkableFields", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ProfileAccountCheckableContent(
            fields = fields ?: throw Util.missingProperty("fields", "checkableFields", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProfileAccountCheckableContent?
    ) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("checkableFields")
        fieldsAdapter.toJson(writer, value.fields)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAccountCheckableContent)"
}
