/*
 * Reads and writes ProfileAccountAlertContentField as a JSON object, passing each property to a
 * per-type adapter that Moshi supplies once at construction. fromJson gathers values into nullable
 * locals in any key order and skips unknown keys. It throws if title, image or actionButton is
 * given as JSON null, and, once the object has closed, if any of those three never appeared.
 * toJson writes all five keys in a fixed order, the two optional ones included.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ProfileAccountAlertContentFieldJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAccountAlertContentField>() {
    /**
     * selectName returns the index of the matched name in this list, so the order here must match
     * the branch numbers in fromJson; -1 means the key is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "image", "actionButton", "actionButtonSecondary")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val subTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subTitle")

    private val imageAdapter: JsonAdapter<ProfileAccountImage> = moshi.adapter(ProfileAccountImage::class.java, emptySet(), "image")

    private val actionButtonAdapter: JsonAdapter<ProfileActionButton> = moshi.adapter(ProfileActionButton::class.java, emptySet(), "actionButton")

    private val actionButtonSecondaryAdapter: JsonAdapter<ProfileActionButton?> =
        moshi.adapter(ProfileActionButton::class.java, emptySet(), "actionButtonSecondary")

    override fun fromJson(reader: JsonReader): ProfileAccountAlertContentField? {
        var title: String? = null
        var subTitle: String? = null
        var image: ProfileAccountImage? = null
        var actionButton: ProfileActionButton? = null
        var actionButtonSecondary: ProfileActionButton? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                // subtitle and actionButtonSecondary accept an explicit JSON null or a missing
                // key, and in either case stay null.
                1 -> subTitle = subTitleAdapter.fromJson(reader)
                2 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> actionButton = actionButtonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionButton", "actionButton", reader)
                4 -> actionButtonSecondary = actionButtonSecondaryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after endObject, so keys may arrive in any order; a repeated
        // key keeps its last value.
        val t = title ?: throw Util.missingProperty("title", "title", reader)
        val img = image ?: throw Util.missingProperty("image", "image", reader)
        val actBtn = actionButton ?: throw Util.missingProperty("actionButton", "actionButton", reader)

        return ProfileAccountAlertContentField(t, subTitle, img, actBtn, actionButtonSecondary)
    }

    override fun toJson(writer: JsonWriter, value: ProfileAccountAlertContentField?) {
        // A null top-level value is refused here, so callers that want null written must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        // Optional values still go through their adapters when null; whether a JSON null or
        // nothing is emitted for the key depends on the writer's serializeNulls setting.
        subTitleAdapter.toJson(writer, value.subTitle)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("actionButton")
        actionButtonAdapter.toJson(writer, value.actionButton)
        writer.name("actionButtonSecondary")
        actionButtonSecondaryAdapter.toJson(writer, value.actionButtonSecondary)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAccountAlertContentField)"
}
