/*
 * Converts a JSON object with nameValue and deepLink members to and from a ScreenButton, passing
 * each member to an adapter obtained from Moshi. Reading walks the object once and keeps the last
 * value seen for each name. It builds the button only after endObject. Writing emits both members
 * in a fixed order.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import inv.feature.corppayouts.data.ScreenButton
import util.ListHashHelper

internal class ScreenButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenButton>() {
    /**
     * selectName matches names by position: it returns 0 for nameValue, 1 for deepLink and -1 for
     * any other name. This order must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nameValue",
        "deepLink"
    )
    private val nameValueAdapter: JsonAdapter<NameValue> = moshi.adapter(NameValue::class.java,
        emptySet(),
        "nameValue")
    private val deepLinkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deeplink")

    override fun fromJson(reader: JsonReader): ScreenButton {
        var nameValue: NameValue? = null
        var deepLink: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A member that is present but JSON null fails here with unexpectedNull; a member
                // that never appears is caught later by missingProperty.
                0 -> nameValue = nameValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameValue", "nameValue",
                    reader)

                1 -> deepLink = deepLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deeplink", "deepLink",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both members are required, so an object holding only nameValue throws missingProperty
        // for deeplink here.
        return ScreenButton(
            nameValue = nameValue ?: throw Util.missingProperty("nameValue", "nameValue", reader),
            deeplink = deepLink ?: throw Util.missingProperty("deeplink", "deepLink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScreenButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nameValue")
        nameValueAdapter.toJson(writer, value.nameValue)
        writer.name("deepLink")
        deepLinkAdapter.toJson(writer, value.deeplink)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(34, "GeneratedJsonAdapter(ScreenButton)")
}
