package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import pg.l_2
import pg.n_2
import json.c_2

internal class ProfileAccountHintButtonsContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountHintButtonsContent>() {

    /**
     * Only one key is matched, and everything else is skipped.
     */
    private val options = JsonReader.Options.of("buttonHintFields")

    private val buttonHintFieldsAdapter: JsonAdapter<List<ProfileAccountHintButtonField>> =
        moshi.adapter(
            n_2.d(List::class.java, ProfileAccountHintButtonField::class.java),
            emptySet(),
            "buttonHintFields",
        )

    override fun fromJson(reader: JsonReader): ProfileAccountHintButtonsContent {
        var buttonHintFields: List<ProfileAccountHintButtonField>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present null list fails at once, but an empty array is accepted.
                0 -> buttonHintFields = buttonHintFieldsAdapter.fromJson(reader)
                    ?: throw c_2.n("buttonHintFields", "buttonHintFields", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing buttonHintFields fails here, after endObject, so the whole object is consumed
        // first.
        return ProfileAccountHintButtonsContent(
            buttonHintFields = buttonHintFields ?: throw c_2.h("buttonHintFields", "buttonHintFields", reader),
        )
    }

    override fun toJson(writer: l_2, value: ProfileAccountHintButtonsContent?) {
        if (value == null) {
            // Nullable writes need nullSafe(), because this adapter rejects null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.u("buttonHintFields")
        buttonHintFieldsAdapter.toJson(writer, value.buttonHintFields)
        writer.r()
    }

    /**
     * Capacity 54 is 21, plus 32 for the class name, plus 1.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ProfileAccountHintButtonsContent").append(')')
    }
}
