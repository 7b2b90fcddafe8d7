/*
 * Converts the status part of an account item to and from JSON, where name, style and description
 * are all optional strings. One string adapter reads and writes all three. A missing key or a JSON
 * null leaves the matching property null, and unknown keys are skipped. Because no key is
 * required, an empty object {} yields a status with all three properties null.
 */
package inv.feature.profile.impl.data.model.initial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import util.ListHashHelper

class ProfileAccountItemDto_ProfileAccountStatusDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAccountItemDto.ProfileAccountStatusDto>() {
    /**
     * Index 0 is name, 1 is style and 2 is description, matching the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("name", "style", "description")

    // Shared by all three nullable string properties.
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * No branch throws for null or missing values, so reading fails only on malformed JSON or a
     * non-string value.
     */
    override fun fromJson(reader: JsonReader): ProfileAccountItemDto.ProfileAccountStatusDto {
        reader.beginObject()
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> str = stringAdapter.fromJson(reader)
                1 -> str2 = stringAdapter.fromJson(reader)
                // The JSON key description is stored as statusDescription.
                2 -> str3 = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAccountItemDto.ProfileAccountStatusDto(
            name = str,
            style = str2,
            statusDescription = str3,
        )
    }

    /**
     * The properties are written in a fixed order, name, style and description, each under its
     * JSON key.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileAccountItemDto.ProfileAccountStatusDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("description")
        stringAdapter.toJson(writer, value_.statusDescription)
        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(67, "GeneratedJsonAdapter(ProfileAccountItemDto.ProfileAccountStatusDto)")
}
