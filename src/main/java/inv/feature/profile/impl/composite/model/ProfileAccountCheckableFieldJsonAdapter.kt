/*
 * Converts ProfileAccountCheckableField to and from a JSON object keyed title, subtitle, selected
 * and disabled. Two shared adapters do the work: one String adapter for both text keys and one
 * nullable Boolean adapter for both flags. fromJson skips unknown keys and throws if title or
 * subtitle is missing or null. Either flag is left null when its key is absent or null.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ProfileAccountCheckableFieldJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAccountCheckableField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "selected", "disabled")

    /**
     * Reused for both title and subtitle; fromJson names each property separately in its errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null reads as null instead of failing
     * as the primitive boolean type would.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isChecked")

    override fun fromJson(reader: JsonReader): ProfileAccountCheckableField? {
        var title: String? = null
        var subtitle: String? = null
        var selected: Boolean? = null
        var disabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subTitle", "subtitle", reader)
                // Example: "selected": null and a missing selected key both leave isChecked null;
                // only true or false sets it.
                2 -> selected = booleanAdapter.fromJson(reader)
                3 -> disabled = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ProfileAccountCheckableField(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subTitle = subtitle ?: throw Util.missingProperty("subTitle", "subtitle", reader),
            isChecked = selected,
            isDisabled = disabled,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileAccountCheckableField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.isChecked)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value.isDisabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAccountCheckableField)"
}
