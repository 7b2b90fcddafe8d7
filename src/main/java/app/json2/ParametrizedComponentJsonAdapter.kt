/*
 * Converts ParametrizedComponent to and from a JSON object whose text sits under "values" (or
 * "value") and whose color and size sit in an optional nested "params" object. Reading starts from
 * defaults and overwrites them only for the keys it finds, so missing params give Default color
 * and Standard size. Writing emits "params" only when a field differs from those defaults, so
 * output read back yields the same values.
 */
package app.json2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.raldanex.api.data.Joined
import inv.feature.raldanex.api.data.TextColorDto
import inv.feature.raldanex.api.data.TextSizeDto
import com.squareup.moshi.JsonWriter

class ParametrizedComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParametrizedComponent>() {
    /**
     * Text under "values" goes through the String adapter qualified with Joined, so whatever
     * conversion that adapter applies happens on both read and write.
     */
    private val valuesAdapter =
        moshi.adapter<String>(
            String::class.java,
            setOf(Joined()),
            "values",
        )

    /**
     * Unqualified, so text under "value" is read as a plain string, unlike "values".
     */
    private val valueAdapter =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "value",
        )

    /**
     * selectName returns the index in this list, or -1 for an unknown name; the when branches
     * below rely on this order.
     */
    private val fieldOptions = JsonReader.Options.of("values", "params", "value")

    private val paramsOptions = JsonReader.Options.of("color", "text_type")

    override fun fromJson(reader: JsonReader): ParametrizedComponent {
        // Later keys overwrite earlier ones, so if both "values" and "value" appear, the one read
        // last wins.
        var values: String? = null
        var color = TextColorDto.Default
        var textSize = TextSizeDto.Standard
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> values = valuesAdapter.fromJson(reader)
                1 -> {
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.selectName(paramsOptions)) {
                            // Unrecognized color strings such as "blue" fall back to Default
                            // rather than failing.
                            0 ->
                                color =
                                    when (reader.nextString()) {
                                        "black" -> TextColorDto.Primary
                                        "grey" -> TextColorDto.Secondary
                                        "red" -> TextColorDto.Red
                                        "green" -> TextColorDto.Green
                                        else -> TextColorDto.Default
                                    }

                            // Only "title" maps to Title; any other string gives Standard.
                            1 ->
                                textSize =
                                    when (reader.nextString()) {
                                        "title" -> TextSizeDto.Title
                                        else -> TextSizeDto.Standard
                                    }

                            -1 -> {
                                // Unknown keys inside params are skipped together with their
                                // values, so extra fields are tolerated.
                                reader.skipName()
                                reader.skipValue()
                            }
                        }
                    }
                    reader.endObject()
                }

                // "value" is read into the same text as "values"
                2 -> values = valueAdapter.fromJson(reader)
                -1 -> {
                    // Same skipping for unknown keys at the top level.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With neither text key present, values stays null and this throws a Moshi data exception
        // naming property "text" and key "values".
        if (values == null) throw com.squareup.moshi.internal.Util.unexpectedNull("text", "values", reader)
        return ParametrizedComponent(text = values, color = color, size= textSize)
    }

    override fun toJson(
        writer: JsonWriter,
        value: app.json2.ParametrizedComponent?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        valuesAdapter.toJson(writer, value.text)
        val defaultSize = TextSizeDto.Standard
        val color = value.color
        val size = value.size
        // Example: Standard size with Red color writes {"values":..., "params":{"color":"red"}},
        // leaving out text_type.
        if (size != defaultSize || color != TextColorDto.Default) {
            writer.name("params")
            writer.beginObject()

            if (size != defaultSize) {
                writer.name("text_type")
                when (size) {
                    TextSizeDto.Standard -> writer.value(null as String?)
                    TextSizeDto.Title -> writer.value("title")
                }
            }
            if(color != TextColorDto.Default) {
                writer.name("color")
                // Mirrors the reading table, e.g. Primary is written back as "black".
                when (color) {
                    TextColorDto.Green -> writer.value("green")
                    TextColorDto.Primary -> writer.value("black")
                    TextColorDto.Red -> writer.value("red")
                    TextColorDto.Secondary -> writer.value("grey")
                    TextColorDto.Default -> writer.value(null as String?)
                }
            }
            writer.endObject()
        }
        writer.endObject()
    }
}
