/*
 * Converts NauforDto to and from JSON. One shared String adapter serves all four fields. fromJson
 * keeps each field in a nullable local while it scans and builds the DTO only after endObject, so
 * the order of keys in the input does not matter. Every field is required and non-null, and toJson
 * writes them in a fixed order: typeName, mainType, country, title.
 */
package inv.feature.instrument.data.impl.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.ListHashHelper

internal class NauforDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NauforDto>() {
    /**
     * The indexes 0 to 3 of these names match the branches of the when in fromJson, so reordering
     * the names means reordering those branches.
     */
    private val options = JsonReader.Options.of("typeName", "mainType", "country", "title")

    /**
     * The third argument names a field for Moshi's lookup; the adapter it returns is reused for
     * every string field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "typeName")

    override fun fromJson(reader: JsonReader): NauforDto {
        var typeName: String? = null
        var mainType: String? = null
        var country: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Input such as {"typeName":null} throws here before any later key is read.
                0 -> typeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName", "typeName", reader)
                1 -> mainType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainType", "mainType", reader)
                2 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty. When two
        // keys are missing, only the first one in this order is reported, so typeName comes before
        // mainType.
        return NauforDto(
            typeName = typeName ?: throw Util.missingProperty("typeName", "typeName", reader),
            mainType = mainType ?: throw Util.missingProperty("mainType", "mainType", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value: NauforDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("typeName")
        stringAdapter.toJson(writer, value.typeName)
        writer.name("mainType")
        stringAdapter.toJson(writer, value.mainType)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = ListHashHelper.buildString(31, "GeneratedJsonAdapter(NauforDto)")
}
