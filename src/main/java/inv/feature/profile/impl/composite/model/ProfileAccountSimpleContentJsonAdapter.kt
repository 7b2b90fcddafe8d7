/*
 * Converts ProfileAccountSimpleContent to and from a JSON object whose only known key is
 * simpleFields. Moshi supplies the list adapter, which reads each element as a
 * ProfileAccountSimpleField. fromJson skips any other name along with its value and fails if
 * simpleFields is absent or null, while an empty array gives an empty list. toJson writes the
 * single key.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProfileAccountSimpleContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountSimpleContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "simpleFields",
    )

    /**
     * MutableList::class.java is java.util.List, so this asks Moshi for a List adapter of that
     * element type.
     */
    private val fieldsAdapter: JsonAdapter<List<ProfileAccountSimpleField>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, ProfileAccountSimpleField::class.java),
        emptySet(),
        "fields",
    )

    public override fun fromJson(reader: JsonReader): ProfileAccountSimpleContent {
        var fields: List<ProfileAccountSimpleField>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key repeats, the last array read wins.
                    fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "simpleFields", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAccountSimpleContent(
            fields = fields ?: throw Util.missingProperty("fields", "simpleFields", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProfileAccountSimpleContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("simpleFields")
        fieldsAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }

    /**
     * 49 = 21 prefix characters + 27 for the class name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ProfileAccountSimpleContent").append(')')
    }
}
