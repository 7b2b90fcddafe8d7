/*
 * Converts a single feed event between JSON and its data class, delegating nested values to Moshi
 * adapters for longs, strings, integer lists, string lists, the story-data object and a list of
 * topics. Fields id, storyData and time_happened are required and non-null, while mark may be
 * null. Reading sector_oid, company_oid or topic clears a bit in a mask. After parsing, that mask
 * decides whether the data class is built directly or through a reflectively looked-up constructor
 * that fills unread fields with the class's defaults. That constructor is looked up once and kept
 * in constructorRef for later calls.
 */
package inv.feature.feed.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainEventsResponseDto_EventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MainEventsResponseDto.EventDto>() {
    /**
     * selectName indices follow this order, from 0 for "id" through 6 for "topic", and each index
     * is the number of the matching when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "mark", "sector_oid", "company_oid",
            "storyData", "time_happened", "topic")

    /**
     * Shared by id and time_happened, which are both read as longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Typed as nullable because the mark branch accepts a JSON null without throwing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "mark")

    private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Int::class.javaObjectType), emptySet(), "sectorOid")

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "companyOid")

    private val storyDataDtoAdapter: JsonAdapter<MainEventsResponseDto.EventDto.StoryDataDto> =
            moshi.adapter(MainEventsResponseDto.EventDto.StoryDataDto::class.java, emptySet(), "storyData")

    private val topicListAdapter: JsonAdapter<List<MainEventsResponseDto.EventDto.TopicDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    MainEventsResponseDto.EventDto.TopicDto::class.java), emptySet(), "topic")

    @Volatile
    private var constructorRef: Constructor<MainEventsResponseDto.EventDto>? = null

    override fun fromJson(reader: JsonReader): MainEventsResponseDto.EventDto {
        var id: Long? = null
        var mark: String? = null
        var sectorOid: List<Int>? = null
        var companyOid: List<String>? = null
        var storyData: MainEventsResponseDto.EventDto.StoryDataDto? = null
        var timeHappened: Long? = null
        var topic: List<MainEventsResponseDto.EventDto.TopicDto>? = null
        // Starts with all bits set. Bits 0x4, 0x8 and 0x40 are cleared when sector_oid,
        // company_oid and topic are read, matching their parameter positions 2, 3 and 6.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields such as id get no mask bit. An explicit null throws here, and an
                // absent key is reported after the loop.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> mark = stringAdapter.fromJson(reader)

                2 -> {
                    sectorOid = intListAdapter.fromJson(reader)
                    // The bit is cleared even when the value was JSON null, so that null is passed
                    // to the constructor instead of the default.
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    companyOid = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                // storyData and time_happened are required like id, so absence is an error rather
                // than a reason to use a default.
                4 -> storyData = storyDataDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storyData", "storyData", reader)

                5 -> timeHappened = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeHappened", "time_happened", reader)

                6 -> {
                    topic = topicListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -77 is -1 with 4, 8 and 64 cleared (-1 - 4 - 8 - 64), meaning all three defaultable keys
        // appeared. Example: a payload without "topic" leaves mask0 at -13, so the reflective path
        // runs and topic gets its default.
        if (mask0 == -77) {
            // All parameters with defaults are set, invoke the constructor directly
            return MainEventsResponseDto.EventDto(id = id ?: throw Util.missingProperty("id", "id", reader), mark = mark,
                sectorOid = sectorOid, companyOid = companyOid,
                storyData = storyData ?: throw Util.missingProperty("storyData", "storyData", reader), timeHappened = timeHappened
                    ?: throw Util.missingProperty("timeHappened", "time_happened", reader), topic = topic)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MainEventsResponseDto.EventDto> =
                constructorRef ?: MainEventsResponseDto.EventDto::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
                MainEventsResponseDto.EventDto.StoryDataDto::class.java, Long::class.javaPrimitiveType, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask tells the constructor which parameters to replace with defaults, where a
            // set bit means use the default. The final null fills the marker parameter. Required
            // fields are still checked for absence before the call.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), mark,
                sectorOid, companyOid, storyData ?: throw Util.missingProperty("storyData", "storyData", reader), timeHappened
                    ?: throw Util.missingProperty("timeHappened", "time_happened", reader), topic, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MainEventsResponseDto.EventDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are named in the same order as the options list, and each value goes through the
        // same adapter that reads it.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("mark")
        stringAdapter.toJson(writer, value.mark)
        writer.name("sector_oid")
        intListAdapter.toJson(writer, value.sectorOid)
        writer.name("company_oid")
        stringListAdapter.toJson(writer, value.companyOid)
        writer.name("storyData")
        storyDataDtoAdapter.toJson(writer, value.storyData)
        writer.name("time_happened")
        longAdapter.toJson(writer, value.timeHappened)
        writer.name("topic")
        topicListAdapter.toJson(writer, value.topic)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 = 21 + 30 + 1 characters, the exact length of the result.
        return buildString(52) {
            append("GeneratedJsonAdapter(")
            append("MainEventsResponseDto.EventDto")
            append(')')
        }
    }
}
