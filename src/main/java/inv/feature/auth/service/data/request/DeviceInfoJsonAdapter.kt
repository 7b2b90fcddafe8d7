/*
 * Converts DeviceInfo to and from a JSON object with the keys device_id, device_name,
 * device_system_version and device_system_name, using one shared String adapter for all four.
 * fromJson gathers each value into a local that starts as null, in whatever key order the input
 * has. It builds DeviceInfo only after the object closes, so all four keys must be present with
 * non-null strings. toJson writes the same keys in a fixed order.
 */
package inv.feature.auth.service.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

/** Адаптер записи JSON в объекта класса DeviceInfo. */
class DeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfo>() {

    /**
     * selectName returns the position of the matched name in this list, and the when branches in
     * fromJson rely on that. Reordering these names without renumbering the branches would fill
     * the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of("device_id", "device_name", "device_system_version", "device_system_name")
    /**
     * The third argument only names the field for Moshi's error messages; this one adapter reads
     * and writes all four values.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /** Читает и конвертирует значение из [JsonReader]. */
    override fun fromJson(reader: JsonReader): DeviceInfo {
        var id: String? = null
        var name: String? = null
        var systemVersion: String? = null
        var systemName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped here
                    // along with its value. This lets unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails here through unexpectedNull. An absent key
                // fails only after the loop, through missingProperty. If a key repeats, its last
                // value wins.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "device_id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "device_name", reader)
                2 -> systemVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("systemVersion", "device_system_version", reader)
                3 -> systemName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("systemName", "device_system_name", reader)
            }
        }
        reader.endObject()
        return DeviceInfo(
            id = id ?: throw Util.missingProperty("id", "device_id", reader),
            name = name ?: throw Util.missingProperty("name", "device_name", reader),
            systemVersion = systemVersion ?: throw Util.missingProperty("systemVersion", "device_system_version", reader),
            systemName = systemName ?: throw Util.missingProperty("systemName", "device_system_name", reader),
        )
    }

    /** Конвертирует и записывает значение в поток записи JSON. */
    override fun toJson(writer: JsonWriter, value: DeviceInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("device_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("device_system_version")
        stringAdapter.toJson(writer, value.systemVersion)
        writer.name("device_system_name")
        stringAdapter.toJson(writer, value.systemName)
        writer.endObject()
    }

    /** Возвращает объект в виде строки. */
    override fun toString(): String = ListHashHelper.buildString(32, "GeneratedJsonAdapter(DeviceInfo)")
}
