/*
 * Converts InstrumentContentConfigDto to and from a JSON object whose one required key, notices,
 * is parsed and written by the NoticesDto adapter obtained from Moshi. Any other key is skipped
 * when reading.
 */
package inv.feature.instrument.data.impl.data.entity

import util.ListHashHelper
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

internal class InstrumentContentConfigDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InstrumentContentConfigDto>()
    {
    private val options: JsonReader.Options = JsonReader.Options.of("notices")

    /**
     * This adapter is obtained once, at construction, so the Moshi instance passed in must be able
     * to resolve an adapter for NoticesDto, or construction fails.
     */
    private val noticesDtoAdapter: JsonAdapter<NoticesDto> = moshi.adapter(NoticesDto::class.java, emptySet(), "notices")

    override fun toString(): String {
        return ListHashHelper.buildString(48, "GeneratedJsonAdapter(InstrumentContentConfigDto)")
    }

    override fun fromJson(reader: JsonReader): InstrumentContentConfigDto {
        var notices: NoticesDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notices = noticesDtoAdapter.fromJson(reader)
                    // A JSON null for notices fails here, while a missing notices key fails only
                    // after the loop, so {} and {"notices":null} give different errors.
                    if (notices == null) {
                        throw Util.unexpectedNull("notices", "notices", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (notices == null) {
            throw Util.missingProperty("notices", "notices", reader)
        }
        return InstrumentContentConfigDto(
        notices = notices
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstrumentContentConfigDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes exactly one key, so unknown keys skipped while reading are not kept.
        writer.beginObject()
        writer.name("notices")
        noticesDtoAdapter.toJson(writer, value_.notices)
        writer.endObject()
    }
    }
