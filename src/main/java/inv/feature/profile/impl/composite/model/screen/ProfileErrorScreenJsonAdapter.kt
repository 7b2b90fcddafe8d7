/*
 * Reads and writes ProfileErrorScreen as a JSON object with a required string "type" and an
 * optional "data" object; the ProfileErrorScreenData adapter, obtained through Moshi, parses and
 * writes "data". A "type" that is present but null fails at once with unexpectedNull. A missing
 * "type" fails only after the whole object is read, with missingProperty. Unknown keys are
 * skipped.
 */
package inv.feature.profile.impl.composite.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import util.ListHashHelper
import java.io.IOException

/**
 * ProfileErrorScreen 용 JSON 어댑터 (GeneratedJsonAdapter)
 */
internal class ProfileErrorScreenJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileErrorScreen>() {
    /**
     * The order of names fixes the selectName indexes ("type" is 0, "data" is 1), so reordering
     * them means changing the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "data"
    )

    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val dataAdapter: JsonAdapter<ProfileErrorScreenData> =
        moshi.adapter(ProfileErrorScreenData::class.java, emptySet(), "data")


    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProfileErrorScreen {
        var type: String? = null
        var data: ProfileErrorScreenData? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"type": null} throws here. If a key repeats, the later value
                // overwrites the earlier one.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Null or absent data is accepted.
                1 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"data": {}} reaches this point with type still null and throws.
        return ProfileErrorScreen(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ProfileErrorScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        // The key is written even when data is null.
        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(40, "GeneratedJsonAdapter(ProfileErrorScreen)")
}
