/*
 * Converts the story payload of a feed event between JSON and its data class, which has thirteen
 * fields. Most are required non-null strings read through one shared string adapter. The three
 * list fields ifx_company_ids, ifx_countries_ids and ifx_rubric_ids share a list adapter and, like
 * storyText, have no null check. Each list field clears a bit in mask0 when read. After the object
 * ends, that mask chooses between the direct constructor and a cached reflective constructor that
 * uses the class's defaults for lists that never appeared. toJson names all thirteen keys in
 * options order.
 */
package inv.feature.feed.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainEventsResponseDto_EventDto_StoryDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MainEventsResponseDto.EventDto.StoryDataDto>() {
    /**
     * Positions 0 to 12 here are the branch numbers in fromJson. Bits 1, 2 and 4 of mask0
     * correspond to positions 1, 2 and 4, the three list keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authorName", "ifx_company_ids", "ifx_countries_ids",
        "ifx_id", "ifx_rubric_ids", "imgUrl", "lead", "previewImgUrl", "sourceLink", "sourceName",
        "storyText", "title", "type")

    /**
     * Used for every required string field. A null it returns is turned into an unexpected-null
     * error at the call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "authorName")

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "ifxCompanyIds")

    /**
     * A separate adapter instance for storyText, whose branch accepts null.
     */
    private val storyTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "storyText")

    @Volatile
    private var constructorRef: Constructor<MainEventsResponseDto.EventDto.StoryDataDto>? = null

    override fun fromJson(reader: JsonReader): MainEventsResponseDto.EventDto.StoryDataDto {
        var authorName: String? = null
        var ifxCompanyIds: List<String>? = null
        var ifxCountriesIds: List<String>? = null
        var ifxId: String? = null
        var ifxRubricIds: List<String>? = null
        var imgUrl: String? = null
        var lead: String? = null
        var previewImgUrl: String? = null
        var sourceLink: String? = null
        var sourceName: String? = null
        var storyText: String? = null
        var title: String? = null
        var type: String? = null
        // All bits start set, and only the three list branches clear theirs.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields set no mask bit, and an absent one is reported after the loop by
                // missingProperty. A repeated key overwrites the earlier value.
                0 -> authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "authorName", reader)

                1 -> {
                    ifxCompanyIds = stringListAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so null is passed rather than the
                    // default.
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    ifxCountriesIds = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> ifxId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ifxId", "ifx_id", reader)

                4 -> {
                    ifxRubricIds = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl", "imgUrl", reader)

                6 -> lead = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lead", "lead", reader)

                7 -> previewImgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("previewImgUrl", "previewImgUrl", reader)

                8 -> sourceLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLink", "sourceLink", reader)

                9 -> sourceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceName", "sourceName", reader)

                // No null check here: storyText is left null both for a JSON null and for an
                // absent key, and neither case throws.
                10 -> storyText = storyTextAdapter.fromJson(reader)
                11 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                12 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -23 is -1 minus 2, 4 and 16, so all three list keys were present. Example: a payload
        // with only ifx_company_ids leaves mask0 at -3, because bits 0x4 and 0x10 are still set,
        // so the reflective branch runs and the other two lists get defaults.
        if (mask0 == -23) {
            // All parameters with defaults are set, invoke the constructor directly
            return MainEventsResponseDto.EventDto.StoryDataDto(authorName =
                    authorName ?: throw Util.missingProperty("authorName", "authorName", reader),
                    ifxCompanyIds = ifxCompanyIds,
                    ifxCountriesIds = ifxCountriesIds,
                ifxId = ifxId ?: throw Util.missingProperty("ifxId", "ifx_id", reader),
                    ifxRubricIds = ifxRubricIds, imgUrl = imgUrl ?: throw Util.missingProperty(
                        "imgUrl", "imgUrl", reader), lead = lead ?: throw Util.missingProperty(
                    "lead", "lead", reader), previewImgUrl = previewImgUrl ?: throw Util.missingProperty(
                    "previewImgUrl", "previewImgUrl", reader),
                    sourceLink = sourceLink ?: throw Util.missingProperty("sourceLink", "sourceLink",
                        reader), sourceName = sourceName ?: throw Util.missingProperty(
                    "sourceName", "sourceName", reader), storyText = storyText, title = title ?: throw Util.missingProperty(
                    "title", "title", reader), type = type ?: throw Util.missingProperty(
                    "type", "type", reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MainEventsResponseDto.EventDto.StoryDataDto> =
                constructorRef ?: MainEventsResponseDto.EventDto.StoryDataDto::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, List::class.java, String::class.java, List::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Each required string is checked for absence before the call. The mask marks which
            // list parameters take defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(authorName ?: throw Util.missingProperty("authorName", "authorName", reader),
                ifxCompanyIds, ifxCountriesIds, ifxId ?: throw Util.missingProperty("ifxId", "ifx_id", reader),
                ifxRubricIds, imgUrl ?: throw Util.missingProperty("imgUrl", "imgUrl", reader), lead
                    ?: throw Util.missingProperty("lead", "lead", reader), previewImgUrl
                    ?: throw Util.missingProperty("previewImgUrl", "previewImgUrl", reader), sourceLink
                    ?: throw Util.missingProperty("sourceLink", "sourceLink", reader), sourceName
                    ?: throw Util.missingProperty("sourceName", "sourceName", reader), storyText,
                title ?: throw Util.missingProperty("title", "title", reader), type ?:
                throw Util.missingProperty("type", "type", reader), mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MainEventsResponseDto.EventDto.StoryDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are named in the same order as the options list, and each value goes through the
        // adapter that reads it.
        writer.beginObject()
        writer.name("authorName")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("ifx_company_ids")
        stringListAdapter.toJson(writer, value.ifxCompanyIds)
        writer.name("ifx_countries_ids")
        stringListAdapter.toJson(writer, value.ifxCountriesIds)
        writer.name("ifx_id")
        stringAdapter.toJson(writer, value.ifxId)
        writer.name("ifx_rubric_ids")
        stringListAdapter.toJson(writer, value.ifxRubricIds)
        writer.name("imgUrl")
        stringAdapter.toJson(writer, value.imgUrl)
        writer.name("lead")
        stringAdapter.toJson(writer, value.lead)
        writer.name("previewImgUrl")
        stringAdapter.toJson(writer, value.previewImgUrl)
        writer.name("sourceLink")
        stringAdapter.toJson(writer, value.sourceLink)
        writer.name("sourceName")
        stringAdapter.toJson(writer, value.sourceName)
        writer.name("storyText")
        storyTextAdapter.toJson(writer, value.storyText)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // 65 = 21 + 43 + 1 characters, the exact length of the result.
        return buildString(65) {
            append("GeneratedJsonAdapter(")
            append("MainEventsResponseDto.EventDto.StoryDataDto")
            append(')')
        }
    }
}
