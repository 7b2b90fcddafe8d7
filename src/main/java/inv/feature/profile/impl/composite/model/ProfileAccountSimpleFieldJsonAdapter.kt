/*
 * Converts ProfileAccountSimpleField to and from a JSON object with the keys title, subtitle,
 * image, link, isChevronVisible and status. fromJson matches each name against options, reads its
 * value into a nullable local through the adapter for that type, and builds the field once the
 * object closes. Title and image are required, while the other four stay null when they are absent
 * or JSON null. Moshi supplies the adapters for the nested image and status objects. toJson writes
 * all six keys in a fixed order.
 */
package inv.feature.profile.impl.composite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class ProfileAccountSimpleFieldJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileAccountSimpleField>() {
    /**
     * Positions 0 to 5 in this list are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "image",
        "link",
        "isChevronVisible",
        "status",
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * Shared by subtitle and link because both are String?, so any change to this adapter alters
     * how both keys are read and written.
     */
    private val subtitleAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "subTitle",
    )

    private val imageAdapter: JsonAdapter<ProfileAccountImage> = moshi.adapter(
        ProfileAccountImage::class.java,
        emptySet(),
        "image",
    )

    private val isChevronVisibleAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isChevronVisible",
    )

    private val statusAdapter: JsonAdapter<ProfileAccountSimpleFieldStatus?> = moshi.adapter(
        ProfileAccountSimpleFieldStatus::class.java,
        emptySet(),
        "status",
    )

    public override fun fromJson(reader: JsonReader): ProfileAccountSimpleField {
        var title: String? = null
        var subtitle: String? = null
        var image: ProfileAccountImage? = null
        var link: String? = null
        var isChevronVisible: Boolean? = null
        var status: ProfileAccountSimpleFieldStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Title must be a non-null string. JSON null throws here, and a missing key
                    // throws missingProperty when the field is built.
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                }
                2 -> {
                    image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                }
                3 -> {
                    link = subtitleAdapter.fromJson(reader)
                }
                4 -> {
                    isChevronVisible = isChevronVisibleAdapter.fromJson(reader)
                }
                5 -> {
                    // Status is an object with a text and an optional style, and JSON null or a
                    // missing key leaves status null.
                    status = statusAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileAccountSimpleField(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subTitle = subtitle,
            image = image ?: throw Util.missingProperty("image", "image", reader),
            link = link,
            isChevronVisible = isChevronVisible,
            status = status,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProfileAccountSimpleField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value_.subTitle)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("link")
        subtitleAdapter.toJson(writer, value_.link)
        writer.name("isChevronVisible")
        isChevronVisibleAdapter.toJson(writer, value_.isChevronVisible)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 47 = 21 prefix characters + 25 for the class name + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ProfileAccountSimpleField").append(')')
    }
}
