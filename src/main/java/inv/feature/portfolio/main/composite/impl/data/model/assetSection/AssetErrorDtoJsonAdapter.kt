/*
 * Converts AssetErrorDto to and from JSON. fromJson matches keys against a four-entry options
 * table. It reads property and type through adapters for ErrorPropertyDto and ErrorTypeDto
 * obtained from the Moshi instance, and reads the two string fields through separate string
 * adapters. property, type and currency are required and fail on null or absence, while periodType
 * may be either. toJson writes property, type, periodType and currency in that order.
 */
package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import util.ListHashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.portfolio.main.composite.impl.data.model.ErrorPropertyDto
import inv.feature.portfolio.main.composite.impl.data.model.ErrorTypeDto
import java.io.IOException
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class AssetErrorDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetErrorDto>() {

    /**
     * The order here gives the branch numbers 0 to 3 used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("property", "type", "periodType", "currency")

    /**
     * How an ErrorPropertyDto or ErrorTypeDto is read from JSON depends on the adapters the Moshi
     * instance returns for those types.
     */
    private val propertyAdapter: JsonAdapter<ErrorPropertyDto> =
        moshi.adapter(ErrorPropertyDto::class.java, emptySet(), "property")
    private val typeAdapter: JsonAdapter<ErrorTypeDto> =
        moshi.adapter(ErrorTypeDto::class.java, emptySet(), "type")
    private val periodTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "periodType")
    private val currencyAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AssetErrorDto {
        var property: ErrorPropertyDto? = null
        var type: ErrorTypeDto? = null
        var periodType: String? = null
        var currency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> property = propertyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("property_", "property", reader)
                1 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // periodType is the only field without a null check: a JSON null or a missing key
                // leaves it null.
                2 -> periodType = periodTypeAdapter.fromJson(reader)
                3 -> currency = currencyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object with property, type and currency but no periodType yields periodType = null.
        // Without currency, the missing-property check throws here, after the whole object has
        // been consumed.
        return AssetErrorDto(
            property = property ?: throw Util.missingProperty("property_", "property", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            periodType = periodType,
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AssetErrorDto?) {
        // A null DTO is rejected here; callers with nullable values wrap this adapter with
        // nullSafe().
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("property").also { propertyAdapter.toJson(writer, value.property) }
        writer.name("type").also { typeAdapter.toJson(writer, value.type) }
        writer.name("periodType").also { periodTypeAdapter.toJson(writer, value.periodType) }
        writer.name("currency").also { currencyAdapter.toJson(writer, value.currency) }
        writer.endObject()
    }

    /**
     * The first argument, 35, equals the label's character count.
     */
    override fun toString(): String =
        ListHashHelper.buildString(35, "GeneratedJsonAdapter(AssetErrorDto)")
}
