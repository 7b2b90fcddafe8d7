/*
 * Reads and writes ExratePostBodyDto with three shared adapters, one per Kotlin type: String for
 * both currencies and granularity, Long for both times and Boolean for isAverage. fromJson accepts
 * keys in any order, ignores unknown ones and requires all six. It throws unexpectedNull for a
 * JSON null and missingProperty for an absent key. toJson always emits the six keys in options
 * order.
 */
package inv.feature.portfolio.core.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("unused", "RedundantVisibilityModifier", "SpellCheckingInspection")
public class ExratePostBodyDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExratePostBodyDto>() {
    /**
     * Indexes 0 to 5 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseCurrency", "endTime",
            "granularity", "isAverage", "startTime", "targetCurrency")

    /**
     * Serves baseCurrency, granularity and targetCurrency.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "baseCurrency")

    /**
     * Serves both endTime and startTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "endTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isAverage")

    /**
     * A repeated key overwrites the earlier value, so only the last occurrence reaches the
     * constructor.
     */
    public override fun fromJson(reader: JsonReader): ExratePostBodyDto {
        var baseCurrency: String? = null
        var endTime: Long? = null
        var granularity: String? = null
        var isAverage: Boolean? = null
        var startTime: Long? = null
        var targetCurrency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> baseCurrency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("baseCurrency",
                        "baseCurrency", reader)
                1 -> endTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("endTime",
                        "endTime", reader)
                2 -> granularity = stringAdapter.fromJson(reader) ?: throw unexpectedNull("granularity",
                        "granularity", reader)
                3 -> isAverage = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isAverage",
                        "isAverage", reader)
                4 -> startTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("startTime",
                        "startTime", reader)
                5 -> targetCurrency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("targetCurrency",
                        "targetCurrency", reader)
                -1 -> {
                    // Unknown keys are consumed along with their values, so the next hasNext sees
                    // the following name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first absent field in argument order is reported; for example, a body lacking both
        // granularity and targetCurrency fails with granularity.
        return ExratePostBodyDto(baseCurrency = baseCurrency ?: throw missingProperty("baseCurrency",
                "baseCurrency", reader), endTime = endTime ?: throw missingProperty("endTime", "endTime",
                reader), granularity = granularity ?: throw missingProperty("granularity",
                "granularity", reader), isAverage = isAverage ?: throw missingProperty("isAverage",
                "isAverage", reader), startTime = startTime ?: throw missingProperty("startTime",
                "startTime", reader), targetCurrency = targetCurrency ?: throw
                missingProperty("targetCurrency", "targetCurrency", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: ExratePostBodyDto?) {
        // Writing a null body directly throws; wrap the adapter with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed regardless of the input key order, and unknown keys skipped during
        // fromJson are not kept.
        writer.beginObject()
        writer.name("baseCurrency")
        stringAdapter.toJson(writer, value_.baseCurrency)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("granularity")
        stringAdapter.toJson(writer, value_.granularity)
        writer.name("isAverage")
        booleanAdapter.toJson(writer, value_.isAverage)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("targetCurrency")
        stringAdapter.toJson(writer, value_.targetCurrency)
        writer.endObject()
    }

    /**
     * 39 = 21 for GeneratedJsonAdapter( + 17 for ExratePostBodyDto + 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ExratePostBodyDto").append(')') }
}
