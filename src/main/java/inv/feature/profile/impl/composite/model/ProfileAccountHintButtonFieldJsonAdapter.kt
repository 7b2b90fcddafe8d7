/*
 * Converts ProfileAccountHintButtonField to and from a JSON object whose keys are buttonText,
 * image, buttonStyle and link. buttonText and image are required and must not be null. buttonStyle
 * and link become null when they are absent or null. Unknown keys are skipped with their values.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ProfileAccountHintButtonFieldJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountHintButtonField>() {

    /**
     * The position matches the when branches below: buttonText is 0, image 1, buttonStyle 2 and
     * link 3.
     */
    private val options = JsonReader.Options.of("buttonText", "image", "buttonStyle", "link")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val imageAdapter: JsonAdapter<ProfileAccountImage> =
        moshi.adapter(ProfileAccountImage::class.java, emptySet(), "image")
    private val buttonStyleAdapter: JsonAdapter<ProfileAccountHintButtonStyleType> =
        moshi.adapter(ProfileAccountHintButtonStyleType::class.java, emptySet(), "buttonStyle")
    private val linkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): ProfileAccountHintButtonField {
        var title: String? = null
        var image: ProfileAccountImage? = null
        var buttonStyle: ProfileAccountHintButtonStyleType? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "buttonText", reader)
                1 -> image = imageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                // There is no null check here, so a JSON null and a missing key both leave
                // buttonStyle null, while a string that matches none of the enum's @Json names
                // makes the enum adapter throw.
                2 -> buttonStyle = buttonStyleAdapter.fromJson(reader)
                3 -> link = linkAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only buttonText and image yields a field whose buttonStyle
        // and link are null, while leaving out image throws missingProperty for image.
        return ProfileAccountHintButtonField(
            title = title ?: throw Util.missingProperty("title", "buttonText", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            buttonStyle = buttonStyle,
            link = link,
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileAccountHintButtonField?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttonText")
        titleAdapter.toJson(writer, value.title)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        // Nullable values are still given a name, and whether a null is written out or dropped
        // along with its name follows the writer's serializeNulls setting.
        writer.name("buttonStyle")
        buttonStyleAdapter.toJson(writer, value.buttonStyle)
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ProfileAccountHintButtonField").append(')')
    }
}
