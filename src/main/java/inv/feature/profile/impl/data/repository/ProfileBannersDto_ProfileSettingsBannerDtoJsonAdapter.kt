/*
 * Converts a banner object holding a single "text" string to and from JSON with Moshi. fromJson
 * walks the object, keeps the "text" value, skips every other key, and then requires that text was
 * seen. toJson writes an object with only that key. Both directions share one String adapter.
 */
package inv.feature.profile.impl.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class ProfileBannersDto_ProfileSettingsBannerDtoJsonAdapter(moshi: Moshi): JsonAdapter<ProfileBannersDto.ProfileSettingsBannerDto>() {

    /**
     * Index 0 of these options is the only key fromJson recognises; every other name gives -1.
     */
    private val textOptions = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text",
    )

    override fun fromJson(reader: JsonReader): ProfileBannersDto.ProfileSettingsBannerDto {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(textOptions)) {
                // A JSON null for "text" fails here at once, instead of being treated as an absent
                // key.
                0 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, for example in {"other":1}, text is still null and
        // missingProperty is thrown. With duplicate "text" keys, the last one wins.
        return ProfileBannersDto.ProfileSettingsBannerDto(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileBannersDto.ProfileSettingsBannerDto?) {
        // This adapter writes no JSON null; callers that hold nullable values must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("ProfileBannersDto.ProfileSettingsBannerDto").append(')')
    }
}
