/*
 * Maps ProfileActionButton to and from JSON, using keys that match the property names. One String
 * adapter serves both buttonText and link, with null checks enforced on both. A separate nullable
 * adapter serves buttonStyle with no check. fromJson gathers values in any key order and builds
 * the button after the object ends; toJson writes the three keys in declaration order.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ProfileActionButtonJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileActionButton>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buttonText", "link", "buttonStyle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "buttonText")

    /**
     * Same String type as stringAdapter, but typed String? so its result is stored without a null
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "buttonStyle")

    public override fun fromJson(reader: JsonReader): ProfileActionButton {
        var buttonText: String? = null
        var link: String? = null
        var buttonStyle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null for buttonText or link throws unexpectedNull here; a missing key instead
                // triggers missingProperty after the loop.
                0 -> buttonText = stringAdapter.fromJson(reader) ?: throw unexpectedNull("buttonText",
                    "buttonText", reader)
                1 -> link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link",
                    reader)
                // buttonStyle treats null and absence alike, leaving the constructor argument
                // null.
                2 -> buttonStyle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // skipName must precede skipValue because an unmatched name is still pending
                    // in the reader.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"buttonText":"Go","link":"x"} yields a button with buttonStyle null, while
        // dropping "link" instead throws missingProperty for link.
        return ProfileActionButton(
            buttonText = buttonText ?: throw missingProperty("buttonText", "buttonText", reader),
            link = link ?: throw missingProperty("link", "link", reader), buttonStyle = buttonStyle
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileActionButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("buttonStyle")
        // The name is always written, so whether a null buttonStyle appears in the output depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.buttonStyle)
        writer.endObject()
    }

    /**
     * 41 equals 21 + 19 + 1, the exact length of the built string.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProfileActionButton").append(')')
    }
}
