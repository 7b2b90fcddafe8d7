/*
 * Converts LessonGradient to and from JSON using two delegates: a String adapter for firstColor
 * and secondColor, and a nullable one for the dark variants. fromJson collects values by option
 * index and skips unknown keys. After closing the object it requires both main colors. toJson
 * writes all four keys in option order.
 */
package inv.feature.tutorials.impl.data.model.response.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class LessonGradientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LessonGradient>() {
    /**
     * The index order here must match the when branches in fromJson: 0 and 1 are the required
     * colors, and 2 and 3 are the dark ones.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstColor",
        "secondColor",
        "firstColorDark",
        "secondColorDark"
    )
    /**
     * This adapter is looked up under the first property's name but serves both required colors;
     * the name only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstColor")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstColorDark")

    override fun toString(): String {
        return buildString(capacity = 36) {
            append("GeneratedJsonAdapter(LessonGradient)")
        }
    }

    override fun fromJson(reader: JsonReader): LessonGradient? {
        var reader = reader
        reader.beginObject()
        var firstColor_Delegate: String? = null
        var secondColor_Delegate: String? = null
        var firstColorDark_Delegate: String? = null
        var secondColorDark_Delegate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for firstColor throws here, inside the loop. An absent firstColor
                // throws from missingProperty after the object is closed.
                0 -> { firstColor_Delegate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstColor",
                    "firstColor", reader) }
                1 -> { secondColor_Delegate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondColor",
                    "secondColor", reader) }
                2 -> { firstColorDark_Delegate = nullableStringAdapter.fromJson(reader) }
                3 -> { secondColorDark_Delegate = nullableStringAdapter.fromJson(reader) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // For example, {"firstColor":"a","secondColor":"b"} yields null for both dark colors,
        // while {"firstColor":"a"} throws for secondColor.
        return LessonGradient(firstColor = firstColor_Delegate ?: throw Util.missingProperty("firstColor",
            "firstColor", reader), secondColor = secondColor_Delegate ?: throw Util.missingProperty("secondColor",
            "secondColor", reader), firstColorDark = firstColorDark_Delegate, secondColorDark = secondColorDark_Delegate)
    }

    /**
     * A null gradient is rejected; the dark colors go through nullableStringAdapter, so their
     * nulls are allowed.
     */
    override fun toJson(writer: JsonWriter, value_: LessonGradient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstColor")
        stringAdapter.toJson(writer, value_.firstColor)
        writer.name("secondColor")
        stringAdapter.toJson(writer, value_.secondColor)
        writer.name("firstColorDark")
        nullableStringAdapter.toJson(writer, value_.firstColorDark)
        writer.name("secondColorDark")
        nullableStringAdapter.toJson(writer, value_.secondColorDark)
        writer.endObject()
    }
}
