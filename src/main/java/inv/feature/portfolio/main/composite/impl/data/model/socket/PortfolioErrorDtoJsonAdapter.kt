/*
 * Converts PortfolioErrorDto to and from a JSON object with the keys property, type, periodType
 * and currency. Each field gets its own adapter from the Moshi instance, including two separate
 * String adapters so that periodType may be null while currency may not. fromJson gathers values
 * into locals in any key order and checks the three required fields after endObject. toJson writes
 * all four keys in a fixed order.
 */
package inv.feature.portfolio.main.composite.impl.data.model.socket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import inv.feature.portfolio.main.composite.impl.data.model.ErrorPropertyDto
import inv.feature.portfolio.main.composite.impl.data.model.ErrorTypeDto
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

class PortfolioErrorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortfolioErrorDto>() {

    /**
     * The index of each name here is the branch number used in fromJson, so reordering this list
     * requires reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("property", "type", "periodType", "currency")

    private val propertyAdapter: JsonAdapter<ErrorPropertyDto> = moshi.adapter<ErrorPropertyDto>(
        ErrorPropertyDto::class.java, emptySet(), "property"
    )

    private val errorTypeAdapter: JsonAdapter<ErrorTypeDto> = moshi.adapter<ErrorTypeDto>(
        ErrorTypeDto::class.java, emptySet(), "errorType"
    )

    private val periodTypeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "periodType"
    )

    private val currencyAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "currency"
    )

    override fun fromJson(reader: JsonReader): PortfolioErrorDto {
        var property: ErrorPropertyDto? = null
        var errorType: ErrorTypeDto? = null
        var periodType: String? = null
        var currency: String? = null
        var _reader = reader
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Errors for this field report the name property_ alongside the JSON key property.
                0 -> property = propertyAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                    "property_", "property", _reader
                )

                1 -> errorType = errorTypeAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                    "errorType", "type", _reader
                )

                // periodType is the only field accepted as null or absent, and either case leaves
                // it null.
                2 -> periodType = periodTypeAdapter.fromJson(_reader)
                3 -> currency = currencyAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                    "currency", "currency", _reader
                )

                -1 -> {
                    _reader.skipName(); _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Required fields are checked in argument order, so when several are missing the exception
        // names property first, then type, then currency.
        return PortfolioErrorDto(
            property = property ?: throw Util.missingProperty("property_", "property", _reader),
            errorType = errorType ?: throw Util.missingProperty("errorType", "type", _reader),
            periodType = periodType,
            currency = currency ?: throw Util.missingProperty("currency", "currency", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortfolioErrorDto?) {
        var _writer = writer
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("property")
        propertyAdapter.toJson(_writer, value_.property)
        _writer.name("type")
        errorTypeAdapter.toJson(_writer, value_.errorType)
        _writer.name("periodType")
        // A null periodType is still passed to its adapter after the key name has been written, so
        // the output for null depends on that adapter and the writer.
        periodTypeAdapter.toJson(_writer, value_.periodType)
        _writer.name("currency")
        currencyAdapter.toJson(_writer, value_.currency)
        _writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(PortfolioErrorDto)")
    }
}
