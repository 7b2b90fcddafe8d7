/*
 * Converts ProfileErrorScreenData to and from a JSON object with a single optional "actionButton"
 * field, handing the button itself to the ProfileActionButton adapter that Moshi supplies.
 * fromJson matches each key against the prebuilt options: index 0 fills actionButton and -1 skips
 * any other key together with its value. toJson always writes the field, even when it is null.
 */
package inv.feature.profile.impl.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.profile.impl.composite.model.ProfileActionButton
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import java.io.IOException

/**
 * ProfileErrorScreenData 용 JSON 어댑터 (GeneratedJsonAdapter)
 */
internal class ProfileErrorScreenDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileErrorScreenData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionButton"
    )

    private val actionButtonAdapter: JsonAdapter<ProfileActionButton> =
        moshi.adapter(ProfileActionButton::class.java, emptySet(), "actionButton")


    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProfileErrorScreenData {
        // Stays null when the key is absent, so the result gets a null actionButton instead of an
        // error.
        var actionButton: ProfileActionButton? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actionButton = actionButtonAdapter.fromJson(reader)
                -1 -> {
                    // The name and its value must both be skipped, so that a key like "extra":
                    // {...} is fully consumed before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ProfileErrorScreenData(
            actionButton = actionButton,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ProfileErrorScreenData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("actionButton")
        // The value goes to the nested adapter unchanged, including null.
        actionButtonAdapter.toJson(writer, value.actionButton)

        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(44, "GeneratedJsonAdapter(ProfileErrorScreenData)")
}
