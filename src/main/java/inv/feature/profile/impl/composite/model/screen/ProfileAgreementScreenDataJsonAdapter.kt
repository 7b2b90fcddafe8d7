/*
 * Reads and writes ProfileAgreementScreenData as a JSON object with optional keys actionButton and
 * displayedError. Each key is delegated to an adapter for its nested type, obtained from the same
 * Moshi. Neither field is checked for null, so fromJson never fails because a key is missing. It
 * fails only for errors raised by the nested adapters or the reader.
 */
package inv.feature.profile.impl.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.profile.impl.composite.model.ProfileActionButton
import com.squareup.moshi.JsonWriter

internal class ProfileAgreementScreenDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAgreementScreenData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("actionButton", "displayedError")

    private val actionButtonAdapter: JsonAdapter<ProfileActionButton> =
        moshi.adapter(ProfileActionButton::class.java, emptySet(), "actionButton")

    private val displayedErrorAdapter: JsonAdapter<ProfileActionDisplayedError> =
        moshi.adapter(ProfileActionDisplayedError::class.java, emptySet(), "displayedError")

    override fun fromJson(reader: JsonReader): ProfileAgreementScreenData? {
        var actionButton: ProfileActionButton? = null
        var displayedError: ProfileActionDisplayedError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an unknown key is skipped with its
            // value, so {} and {"x":1} both give two nulls.
            when (reader.selectName(options)) {
                0 -> actionButton = actionButtonAdapter.fromJson(reader)
                1 -> displayedError = displayedErrorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAgreementScreenData(
            actionButton = actionButton,
            displayedError = displayedError
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileAgreementScreenData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionButton")
        // Both keys are always written, null values included, in the order actionButton then
        // displayedError.
        actionButtonAdapter.toJson(writer, value_.actionButton)
        writer.name("displayedError")
        displayedErrorAdapter.toJson(writer, value_.displayedError)
        writer.endObject()
    }

    /**
     * 48 = 21 prefix characters + 26 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ProfileAgreementScreenData").append(')')
    }
}
