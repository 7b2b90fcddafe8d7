/*
 * Converts EsgPrincipleDto to and from a JSON object with the keys bondStructuralParam and
 * details, both required strings. fromJson reads keys in any order and skips unknown ones. It
 * rejects an explicit null as soon as it is read, and a missing key only after the object ends.
 * toJson writes both keys in that order.
 */
package inv.feature.instrument.data.impl.data.entity

import util.ListHashHelper
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

public class EsgPrincipleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EsgPrincipleDto>()
    {
    private val options: JsonReader.Options = JsonReader.Options.of("bondStructuralParam", "details")

    /**
     * One String adapter serves both fields. The field name passed here only labels the lookup and
     * does not tie the adapter to bondStructuralParam.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bondStructuralParam")

    override fun toString(): String {
        return ListHashHelper.buildString(37, "GeneratedJsonAdapter(EsgPrincipleDto)")
    }

    override fun fromJson(reader: JsonReader): EsgPrincipleDto {
        var bondStructuralParam: String? = null
        var details: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 according to the key's position in options, or -1 for any
            // other key, whose name and value are then both skipped.
            when (reader.selectName(options)) {
                0 -> {
                    bondStructuralParam = stringAdapter.fromJson(reader)
                    if (bondStructuralParam == null) {
                        throw Util.unexpectedNull(
                        "bondStructuralParam", "bondStructuralParam", reader)
                    }
                }
                1 -> {
                    details = stringAdapter.fromJson(reader)
                    if (details == null) {
                        throw Util.unexpectedNull("details", "details", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (bondStructuralParam == null) {
            throw Util.missingProperty("bondStructuralParam",
                    "bondStructuralParam", reader)
        }
        // Each required key is checked on its own, so an object that lacks both keys reports
        // bondStructuralParam first.
        if (details == null) {
            throw Util.missingProperty("details", "details", reader)
        }
        return EsgPrincipleDto(
        bondStructuralParam = bondStructuralParam,
        details = details
        )
    }

    override fun toJson(writer: JsonWriter, value_: EsgPrincipleDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bondStructuralParam")
        stringAdapter.toJson(writer, value_.bondStructuralParam)
        writer.name("details")
        stringAdapter.toJson(writer, value_.details)
        writer.endObject()
    }
    }
