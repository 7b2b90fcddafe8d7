/*
 * Converts the snackbar part of an account item to and from JSON, as an object holding title and
 * image. fromJson accepts the keys in any order, skips unknown ones and requires both. An explicit
 * null fails as soon as it is read, while a missing key fails only after the object closes. toJson
 * writes title and then image.
 */
package inv.feature.profile.impl.data.model.initial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.profile.impl.composite.model.ProfileAccountImage
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class ProfileAccountItemDto_ProfileAccountSnackbarDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileAccountItemDto.ProfileAccountSnackbarDto>() {
    /**
     * Index 0 is title and index 1 is image, matching the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("title", "image")

    /**
     * Despite its generic name, this adapter only reads and writes title.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    val imageAdapter: JsonAdapter<ProfileAccountImage> =
        moshi.adapter(ProfileAccountImage::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): ProfileAccountItemDto.ProfileAccountSnackbarDto {
        reader.beginObject()
        var str: String? = null
        var profileAccountImage: ProfileAccountImage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated title overwrites the earlier one; a JSON null fails here with
                // unexpectedNull.
                0 -> str = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> profileAccountImage = imageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"T"} is read fully and then fails with missingProperty for image.
        return ProfileAccountItemDto.ProfileAccountSnackbarDto(
            title = str ?: throw Util.missingProperty("title", "title", reader),
            image = profileAccountImage ?: throw Util.missingProperty("image", "image", reader),
        )
    }

    /**
     * Passing null throws instead of writing a JSON null; callers that need nulls must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ProfileAccountItemDto.ProfileAccountSnackbarDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(69, "GeneratedJsonAdapter(ProfileAccountItemDto.ProfileAccountSnackbarDto)")
}
