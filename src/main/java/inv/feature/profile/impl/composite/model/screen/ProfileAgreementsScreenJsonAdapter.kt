/*
 * Converts ProfileAgreementsScreen to and from a JSON object with a required type string and an
 * optional data object. fromJson fills type and data from matching keys, skips other keys and
 * closes the object. It then fails if type was never set. toJson writes both keys, type first.
 */
package inv.feature.profile.impl.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ProfileAgreementsScreenJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAgreementsScreen>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val dataAdapter: JsonAdapter<ProfileAgreementScreenData> =
        moshi.adapter(ProfileAgreementScreenData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ProfileAgreementsScreen? {
        var type: String? = null
        var data: ProfileAgreementScreenData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for type, 1 for data and -1 for an unknown name it leaves unread,
            // which the -1 branch skips together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for type fails at once, while a null or absent data is
                    // accepted.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
                1 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"type":"a"} yields ProfileAgreementsScreen("a", null).
        return ProfileAgreementsScreen(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileAgreementsScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 45 = 21 prefix characters + 23 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ProfileAgreementsScreen").append(')')
    }
}
