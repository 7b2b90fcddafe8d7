/*
 * Converts between PeriodDto and a JSON object with the keys type and displayName. Both fields are
 * strings, so one adapter from the Moshi instance serves both. Reading rejects a null or missing
 * key and ignores unknown ones, and writing always emits type, then displayName.
 */
package inv.feature.portfolio.core.api.data.model

import util.ListHashHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

/**
 * Moshi Generated JsonAdapter for [PeriodDto].
 */
class PeriodDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodDto>() {

    /**
     * Positions here are what selectName returns: 0 maps to type and 1 to displayName.
     */
    private val options =
        JsonReader.Options.of("type", "displayName")

    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): PeriodDto {
        reader.beginObject()

        var type: String? = null
        var periodDisplayName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails at once, and if a key repeats, the later value
                    // replaces the earlier one.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }

                1 -> {
                    periodDisplayName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "periodDisplayName",
                            "displayName",
                            reader
                        )
                }
            }
        }

        reader.endObject()

        // A key absent from the object is only caught here, after endObject, so {"type":"X"} fails
        // on displayName.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        if (periodDisplayName == null) {
            throw Util.missingProperty(
                "periodDisplayName",
                "displayName",
                reader
            )
        }

        return PeriodDto(
            type = type,
            periodDisplayName = periodDisplayName
        )
    }

    override fun toJson(writer: JsonWriter, value: PeriodDto?) {
        // Null input is rejected rather than written as JSON null; the caller needs nullSafe() for
        // that.
        val dto = value
            ?: throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, dto.type)

        writer.name("displayName")
        stringAdapter.toJson(writer, dto.periodDisplayName)

        writer.endObject()
    }

    override fun toString(): String =
        ListHashHelper.buildString(31, "GeneratedJsonAdapter(PeriodDto)")
}
