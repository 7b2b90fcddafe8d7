/*
 * Converts ActionButton to and from JSON with Moshi, reading and writing the three string keys
 * through one shared String adapter. fromJson collects each recognised key into a local nullable
 * and skips any other key. It builds the object only after the closing brace, so key order in the
 * input does not matter and a repeated key overwrites the earlier value. A JSON null for a known
 * key fails at once, while a key that never appeared fails after the object is read. toJson writes
 * the three keys in a fixed order.
 */
package inv.feature.tutorials.impl.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

internal class ActionButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionButton>() {

    /**
     * The position of each key here is the index selectName returns, so it must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actionType", "link",
        "buttonName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "actionType")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ActionButton {
        var actionType: String? = null
        var link: String? = null
        var buttonName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"actionType":"a","x":1,"link":"b"} takes branch 0, then -1 for x, then 1,
            // and then fails with missingProperty for buttonName.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    actionType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "actionType", "actionType", reader)
                }

                1 -> {
                    link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link",
                        "link", reader)
                }

                2 -> {
                    buttonName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "buttonName", "buttonName", reader)
                }
            }
        }
        reader.endObject()
        return ActionButton(
            actionType = actionType ?: throw missingProperty("actionType", "actionType", reader),
            link = link ?: throw missingProperty("link", "link", reader),
            buttonName = buttonName ?: throw missingProperty("buttonName", "buttonName", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ActionButton?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("actionType")
        stringAdapter.toJson(writer, value_.actionType)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("buttonName")
        stringAdapter.toJson(writer, value_.buttonName)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(" + "ActionButton" + ")"
}
