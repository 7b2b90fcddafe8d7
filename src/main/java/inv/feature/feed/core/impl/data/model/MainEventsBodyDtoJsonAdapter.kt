/*
 * Converts MainEventsBodyDto to and from JSON, handing each field to a Moshi adapter for its type.
 * fromJson reads keys in any order and clears one bit per property seen. It then calls the primary
 * constructor if all eight were read. Otherwise it calls the Kotlin defaults constructor, found by
 * reflection and cached, so missing keys keep the data class defaults. toJson writes all eight
 * keys in a fixed order.
 */
package inv.feature.feed.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MainEventsBodyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MainEventsBodyDto>() {

    /**
     * selectName returns the index of the matched key in this array, so this order fixes the
     * branch numbers 0 to 7 in fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf("companyId", "endTime", "eventTypes", "exclude", "limit", "mark", "sectorId", "topic"))

    /**
     * Shared by companyId, eventTypes and mark, which are all lists of strings.
     */
    val nullableListOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "companyIds")

    val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "endTime")

    val nullableListOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "exclude")

    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "limit")

    val nullableListOfNullableIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "sectorIds")

    /**
     * Caches the defaults constructor after the first lookup; concurrent first calls may each do
     * the lookup before one result is stored.
     */
    @Volatile
    var constructor: Constructor<MainEventsBodyDto>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(MainEventsBodyDto)"
    }

    override fun fromJson(reader: JsonReader): MainEventsBodyDto {
        // Only a placeholder: if limit is absent its bit stays set and the defaults constructor
        // substitutes 30, so this 0 never reaches the object.
        var intValue: Int? = 0
        reader.beginObject()
        // Сброшенный бит — свойство прочитано из JSON; -256 — прочитаны все восемь.
        var i = -1
        var companyIds: List<String>? = null
        var endTime: Long? = null
        var eventTypes: List<String>? = null
        var exclude: List<Long>? = null
        var mark: List<String>? = null
        var sectorIds: List<Int>? = null
        var topicIds: List<Int>? = null

        // A repeated key overwrites the earlier value and clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any list or for limit throws JsonDataException naming the
                    // property and JSON key, instead of falling back to the default.
                    companyIds =
                        nullableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyIds", "companyId", reader)
                    i = i and 1.inv()
                }
                1 -> {
                    // endTime is the only property read without a null check, and its bit is
                    // cleared even when the value is null.
                    endTime = nullableLongAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    eventTypes =
                        nullableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTypes", "eventTypes", reader)
                    i = i and 4.inv()
                }
                3 -> {
                    exclude =
                        nullableListOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exclude", "exclude", reader)
                    i = i and 8.inv()
                }
                4 -> {
                    intValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
                    i = i and 16.inv()
                }
                5 -> {
                    mark =
                        nullableListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark", "mark", reader)
                    i = i and 32.inv()
                }
                6 -> {
                    sectorIds =
                        nullableListOfNullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectorIds", "sectorId", reader)
                    i = i and 64.inv()
                }
                7 -> {
                    topicIds =
                        nullableListOfNullableIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicIds", "topic", reader)
                    i = i and 128.inv()
                }
            }
        }

        reader.endObject()
        // Example: JSON with only endTime and limit gives -1 & ~2 & ~16 = -19, not -256, so the
        // else branch runs and the six missing lists become empty lists.
        if (i == -256) {
            return MainEventsBodyDto(
                companyIds!!,
                endTime,
                eventTypes!!,
                exclude!!,
                intValue!!,
                mark!!,
                sectorIds!!,
                topicIds!!
            )
        } else {
            var constructor = this.constructor
            if (constructor == null) {
                // This synthetic constructor takes the eight properties, then an int mask whose
                // set bits mark parameters to replace with defaults, then a marker parameter.
                constructor = MainEventsBodyDto::class.java.getDeclaredConstructor(List::class.java,
                    Long::class.javaObjectType,
                    List::class.java,
                    List::class.java,
                    Int::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructor = constructor
            }
            // Unread properties are passed as null or the 0 placeholder, and the mask i tells the
            // constructor to ignore them; the trailing null fills the marker slot.
            return constructor!!.newInstance(companyIds, endTime, eventTypes, exclude, intValue, mark, sectorIds, topicIds, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MainEventsBodyDto?) {
        // Null input is rejected here; writing JSON null requires wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even for empty lists; whether a null endTime appears depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("companyId")
        nullableListOfStringAdapter.toJson(writer, value.companyIds)
        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value.endTime)
        writer.name("eventTypes")
        nullableListOfStringAdapter.toJson(writer, value.eventTypes)
        writer.name("exclude")
        nullableListOfLongAdapter.toJson(writer, value.exclude)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("mark")
        nullableListOfStringAdapter.toJson(writer, value.mark)
        writer.name("sectorId")
        nullableListOfNullableIntAdapter.toJson(writer, value.sectorIds)
        writer.name("topic")
        nullableListOfNullableIntAdapter.toJson(writer, value.topicIds)
        writer.endObject()
    }
}
