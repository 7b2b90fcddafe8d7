/*
 * Converts ProfileAccountDetailsScreen to and from a JSON object with keys type and data. A String
 * adapter handles type, and a ProfileAccountDetailsScreenData adapter from the same Moshi handles
 * the nested data object. Both adapters are looked up once, at construction.
 */
package inv.feature.profile.impl.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ProfileAccountDetailsScreenJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAccountDetailsScreen>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val dataAdapter: JsonAdapter<ProfileAccountDetailsScreenData> =
        moshi.adapter(ProfileAccountDetailsScreenData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ProfileAccountDetailsScreen? {
        var type: String? = null
        var data: ProfileAccountDetailsScreenData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is type, 1 is data, and -1 is an unknown name that selectName did not
            // consume, so it is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
                // Unlike type, data has no null check, so it stays null when the key is missing or
                // the value read is null.
                1 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"type":"t","x":1} yields ProfileAccountDetailsScreen("t", null), while {"data":null}
        // reaches here without type and fails.
        return ProfileAccountDetailsScreen(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileAccountDetailsScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        // data is written even when null, handed as is to dataAdapter.
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 49 = 21 prefix characters + 27 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ProfileAccountDetailsScreen").append(')')
    }
}
