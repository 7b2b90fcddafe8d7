/*
 * Converts CurrencyBannerDto to and from a two-key JSON object, where the key value carries the
 * text property. fromJson reads keys in any order, keeps the last value seen for each, skips
 * unknown keys, and fails if either key is missing or null. toJson writes both keys in a fixed
 * order.
 */
package inv.feature.instrument.data.impl.data.entity

import util.ListHashHelper
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

public class CurrencyBannerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyBannerDto>()
    {
    /**
     * Index 0 here is value and index 1 is isActive, and the when branches in fromJson match on
     * these positions, so the order of the names must not change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "isActive")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isActive")

    override fun toString(): String {
        return ListHashHelper.buildString(39, "GeneratedJsonAdapter(CurrencyBannerDto)")
    }

    override fun fromJson(reader: JsonReader): CurrencyBannerDto {
        var text: String? = null
        var isActive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Errors name the Kotlin property first and the JSON key second, so a bad value key is
            // reported as the property text.
            when (reader.selectName(options)) {
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "value", reader)
                    }
                }
                1 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "isActive", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After the loop, a null local means the key never appeared, and that case is reported
        // separately from an explicit JSON null.
        if (text == null) {
            throw Util.missingProperty("text", "value", reader)
        }
        if (isActive == null) {
            throw Util.missingProperty("isActive", "isActive", reader)
        }
        return CurrencyBannerDto(
        text = text,
        isActive = isActive
        )
    }

    override fun toJson(writer: JsonWriter, value_: CurrencyBannerDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.text)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }
    }
