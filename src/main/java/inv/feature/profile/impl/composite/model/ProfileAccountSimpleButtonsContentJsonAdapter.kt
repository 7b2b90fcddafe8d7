/*
 * Converts ProfileAccountSimpleButtonsContent to and from a JSON object whose only known key is
 * simpleButtons, which holds an array of ProfileActionButton. The list adapter comes from Moshi at
 * construction and does all of the element work. fromJson only finds the key, skips any other name
 * along with its value, and requires the list to be present and non-null. toJson always writes the
 * one key.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProfileAccountSimpleButtonsContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountSimpleButtonsContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "simpleButtons",
    )

    /**
     * MutableList::class.java is java.util.List, so this asks Moshi for a List adapter of
     * ProfileActionButton, and the element type's adapter sets the parsing rules.
     */
    private val fieldsAdapter: JsonAdapter<List<ProfileActionButton>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, ProfileActionButton::class.java),
        emptySet(),
        "fields",
    )

    public override fun fromJson(reader: JsonReader): ProfileAccountSimpleButtonsContent {
        var fields: List<ProfileActionButton>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "simpleButtons", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAccountSimpleButtonsContent(
            fields = fields ?: throw Util.missingProperty("fields", "simpleButtons", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProfileAccountSimpleButtonsContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("simpleButtons")
        fieldsAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }

    /**
     * 56 = 21 prefix characters + 34 for the class name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ProfileAccountSimpleButtonsContent").append(')')
    }
}
