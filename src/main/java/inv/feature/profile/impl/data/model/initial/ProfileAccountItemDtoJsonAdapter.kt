/*
 * Converts ProfileAccountItemDto to and from JSON with Moshi's streaming API. The constructor gets
 * a delegate adapter per value type from the given Moshi instance and reuses one nullable string
 * adapter for three fields. fromJson routes each key by its index in options to a delegate and
 * holds the results in locals until the object closes. type, name and current must be present and
 * non-null, the other six may be missing or null, and unknown keys are skipped. toJson writes all
 * nine keys in the same order as options.
 */
package inv.feature.profile.impl.data.model.initial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.profile.impl.data.model.ProfileAccountItemTypeDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

class ProfileAccountItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAccountItemDto>() {
    /**
     * Indexes 0 to 8 here are the branch numbers in fromJson; inserting a name shifts every later
     * index.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "type", "name", "agreementDisplayedName", "current",
        "agreementNumber", "figures", "status", "editableName", "snackbar",
    )

    val typeAdapter: JsonAdapter<ProfileAccountItemTypeDto> =
        moshi.adapter(ProfileAccountItemTypeDto::class.java, emptySet(), "type")

    val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    // Shared by all nullable string properties.
    val agreementDisplayedNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "agreementDisplayedName")

    /**
     * Boolean::class.java is the primitive boolean type, in contrast to the boxed type used for
     * the nullable editableName.
     */
    val isCurrentAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isCurrent")

    val statusAdapter: JsonAdapter<ProfileAccountItemDto.ProfileAccountStatusDto?> =
        moshi.adapter(ProfileAccountItemDto.ProfileAccountStatusDto::class.java, emptySet(), "status")

    /**
     * The boxed Boolean type lets a JSON null for editableName read as null rather than fail.
     */
    val editableNameAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "editableName")

    val snackbarAdapter: JsonAdapter<ProfileAccountItemDto.ProfileAccountSnackbarDto?> =
        moshi.adapter(ProfileAccountItemDto.ProfileAccountSnackbarDto::class.java, emptySet(), "snackbar")

    override fun fromJson(reader: JsonReader): ProfileAccountItemDto {
        reader.beginObject()
        // The locals are declared in a different order from the keys; only the index-to-local
        // mapping in the branches matters.
        var bool: Boolean? = null
        var profileAccountItemTypeDto: ProfileAccountItemTypeDto? = null
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var profileAccountStatusDto: ProfileAccountItemDto.ProfileAccountStatusDto? = null
        var bool2: Boolean? = null
        var profileAccountSnackbarDto: ProfileAccountItemDto.ProfileAccountSnackbarDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails immediately; the first argument is the Kotlin property
                // name, the second the JSON key.
                0 -> profileAccountItemTypeDto = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> str = nameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> str2 = agreementDisplayedNameAdapter.fromJson(reader)
                // Error messages for this field name the property isCurrent and the JSON key
                // current.
                3 -> bool = isCurrentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isCurrent", "current", reader)
                // agreementNumber lands in str3 and figures in str4, both read by the
                // agreementDisplayedName adapter.
                4 -> str3 = agreementDisplayedNameAdapter.fromJson(reader)
                5 -> str4 = agreementDisplayedNameAdapter.fromJson(reader)
                // status, editableName and snackbar have no null check, so they stay null when
                // missing or null in the JSON.
                6 -> profileAccountStatusDto = statusAdapter.fromJson(reader)
                7 -> bool2 = editableNameAdapter.fromJson(reader)
                8 -> profileAccountSnackbarDto = snackbarAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing required keys are detected here, after the whole object has been consumed; for
        // example, {"type":"IIA","name":"X"} fails with missingProperty for isCurrent/current.
        return ProfileAccountItemDto(
            type = profileAccountItemTypeDto ?: throw Util.missingProperty("type", "type", reader),
            name = str ?: throw Util.missingProperty("name", "name", reader),
            agreementDisplayedName = str2,
            isCurrent = bool ?: throw Util.missingProperty("isCurrent", "current", reader),
            agreementNumber = str3,
            figures = str4,
            status = profileAccountStatusDto,
            editableName = bool2,
            snackbar = profileAccountSnackbarDto,
        )
    }

    /**
     * All nine keys are always named, with the three string fields again going through the shared
     * string adapter.
     */
    override fun toJson(writer: JsonWriter, value_: ProfileAccountItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("agreementDisplayedName")
        agreementDisplayedNameAdapter.toJson(writer, value_.agreementDisplayedName)
        writer.name("current")
        isCurrentAdapter.toJson(writer, value_.isCurrent)
        writer.name("agreementNumber")
        agreementDisplayedNameAdapter.toJson(writer, value_.agreementNumber)
        writer.name("figures")
        agreementDisplayedNameAdapter.toJson(writer, value_.figures)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("editableName")
        editableNameAdapter.toJson(writer, value_.editableName)
        writer.name("snackbar")
        snackbarAdapter.toJson(writer, value_.snackbar)
        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(43, "GeneratedJsonAdapter(ProfileAccountItemDto)")
}
