/*
 * Reads and writes ProfileAccountDetailsScreenData as a JSON object with one toolbarTitle key.
 * fromJson walks the object's keys once, keeps the last toolbarTitle seen and skips all other
 * keys. It builds the data class only after the object is closed. toJson writes the same single
 * key back.
 */
package inv.feature.profile.impl.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ProfileAccountDetailsScreenDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAccountDetailsScreenData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("toolbarTitle")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "toolbarTitle")

    override fun fromJson(reader: JsonReader): ProfileAccountDetailsScreenData? {
        var toolbarTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for toolbarTitle and -1 for any other name, which it leaves
            // unread, so the -1 branch must skip both the name and its value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, before the object is finished, while a
                    // repeated key simply overwrites the earlier value.
                    toolbarTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "toolbarTitle",
                            "toolbarTitle",
                            reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent toolbarTitle, as in {"other":1}, leaves the local null and fails here, after
        // the whole object was consumed.
        return ProfileAccountDetailsScreenData(
            toolbarTitle = toolbarTitle
                ?: throw Util.missingProperty("toolbarTitle", "toolbarTitle", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProfileAccountDetailsScreenData?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("toolbarTitle")
        stringAdapter.toJson(writer, value_.toolbarTitle)
        writer.endObject()
    }

    /**
     * Capacity 53 is the exact length: 21 for the prefix, 31 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ProfileAccountDetailsScreenData").append(')')
    }
}
