/*
 * Reads and writes the promo banner object with Moshi, using one String adapter for all six
 * fields. Reading fills local variables by key and then builds the banner. Writing emits every
 * field under its JSON name in declaration order.
 */
package inv.feature.profile.impl.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileBannersDto_ProfilePromoBannerDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileBannersDto.ProfilePromoBannerDto>() {
    /**
     * selectName returns a key's position in this list, so the branches in fromJson must keep this
     * order, from header at 0 through link at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "header",
        "description",
        "color",
        "colorDark",
        "image",
        "link",
    )

    /**
     * One adapter serves all six fields, since each of them is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "header")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileBannersDto.ProfilePromoBannerDto)"

    override fun fromJson(reader: JsonReader): ProfileBannersDto.ProfilePromoBannerDto {
        var header: String? = null
        var description: String? = null
        var color: String? = null
        var colorDark: String? = null
        var image: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"header":"A","extra":1,"header":"B"}, header is first set to A. Then extra
            // matches nothing and is skipped, and the second header overwrites the first. The
            // result has header B and the other five fields null.
            when (reader.selectName(options)) {
                0 -> header = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> color = stringAdapter.fromJson(reader)
                3 -> colorDark = stringAdapter.fromJson(reader)
                4 -> image = stringAdapter.fromJson(reader)
                5 -> link = stringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose keys never appeared stay null, so an empty object yields a banner with all
        // six fields null.
        return ProfileBannersDto.ProfilePromoBannerDto(
            header = header,
            description = description,
            color = color,
            colorDark = colorDark,
            image = image,
            link = link,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileBannersDto.ProfilePromoBannerDto?) {
        // Only a null banner itself is rejected; null fields inside it are still passed to
        // stringAdapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("colorDark")
        stringAdapter.toJson(writer, value_.colorDark)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
