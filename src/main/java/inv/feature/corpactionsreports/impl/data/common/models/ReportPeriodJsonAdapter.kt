/*
 * Moshi adapter for ReportPeriod that honours the Kotlin default on periodEndDate. While reading,
 * a bit mask records which defaulted parameters were seen. If all of them appeared, the primary
 * constructor is called directly. Otherwise the synthetic defaults constructor is found by
 * reflection, cached, and called with the mask so that the missing parameters get their declared
 * defaults. Writing always emits both keys.
 */
package inv.feature.corpactionsreports.impl.data.common.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import util.ListHashHelper
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportPeriodJsonAdapter(moshi: Moshi) : JsonAdapter<ReportPeriod>() {

    val options: JsonReader.Options = JsonReader.Options.of("periodStartDate", "periodEndDate")

    val periodStartDateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "periodStartDate")

    val periodEndDateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "periodEndDate")

    @Volatile
    var cachedConstructor: Constructor<ReportPeriod>? = null

    override fun fromJson(reader: JsonReader): ReportPeriod {
        var periodStartDate: String? = null
        var periodEndDate: String? = null
        // All bits start set, meaning "use default". Bit value 2 stands for parameter index 1,
        // periodEndDate.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The start date must be non-null, but the end date below accepts an explicit JSON
                // null.
                0 -> periodStartDate = (
                    periodStartDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodStartDate", "periodStartDate", reader)
                    )
                1 -> {
                    periodEndDate = periodEndDateAdapter.fromJson(reader)
                    // Reading the end-date key clears bit 2. For example, -1 and 2.inv() gives -3,
                    // the value tested below. An explicit null still counts as present, so the
                    // field becomes null rather than taking its default.
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        val localCachedConstructor: Constructor<ReportPeriod>
        // -3 means every defaulted parameter was present, so the primary constructor is enough;
        // otherwise the synthetic defaults constructor fills in the missing ones.
        return if (mask0 == -3) {
            ReportPeriod(periodStartDate ?: throw Util.missingProperty(
                "periodStartDate",
                "periodStartDate",
                reader
            ), periodEndDate)
        } else {
            // The parameter types (String, String, int, marker) match the shape of Kotlin's
            // synthetic defaults constructor for this two-argument class.
            localCachedConstructor = cachedConstructor
                ?: ReportPeriod::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }
            // With "periodEndDate" absent, mask0 stays -1. Bit 2 is then still set, so the
            // constructor substitutes the declared default null for the passed value. The trailing
            // null fills the marker slot.
            localCachedConstructor.newInstance(
                periodStartDate ?: throw Util.missingProperty("periodStartDate", "periodStartDate", reader),
                periodEndDate,
                mask0,
                null,
            )
        }
    }

    override fun toString(): String = ListHashHelper.buildString(34, "GeneratedJsonAdapter(ReportPeriod)")

    override fun toJson(writer: JsonWriter, value_: ReportPeriod?) {
        // Null is rejected outright, so callers that need nulls must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("periodStartDate")
        periodStartDateAdapter.toJson(writer, value_.periodStartDate)
        // The end-date key is written whether or not its value is null.
        writer.name("periodEndDate")
        periodEndDateAdapter.toJson(writer, value_.periodEndDate)
        writer.endObject()
    }
}
