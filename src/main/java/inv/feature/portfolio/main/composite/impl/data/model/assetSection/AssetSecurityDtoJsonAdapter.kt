package inv.feature.portfolio.main.composite.impl.data.model.assetSection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter

public class AssetSecurityDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AssetSecurityDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ticker", "name", "logo", "type",
            "industry", "values", "quantity", "currentPrice", "currencyCode", "classCode",
            "isActiveForTrade", "market", "profits", "beforeMaturityDay", "errors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ticker")

    private val valuesAdapter: JsonAdapter<List<AssetSecuritiesValueDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AssetSecuritiesValueDto::class.java), emptySet(), "values")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "quantity")

    private val currentPriceAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "currentPrice")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "classCode")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isActiveForTrade")

    private val profitsAdapter: JsonAdapter<List<AssetProfitDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AssetProfitDto::class.java), emptySet(), "profits")

    private val errorsAdapter: JsonAdapter<List<AssetErrorDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AssetErrorDto::class.java), emptySet(), "errors")

    public override fun fromJson(reader: JsonReader): AssetSecurityDto {
        var ticker: String? = null
        var name: String? = null
        var logo: String? = null
        var type: String? = null
        var industry: String? = null
        var values: List<AssetSecuritiesValueDto>? = null
        var quantity: BigDecimal? = null
        var currentPrice: BigDecimal? = null
        var currencyCode: String? = null
        var classCode: String? = null
        var isActiveForTrade: Boolean? = null
        var market: String? = null
        var profits: List<AssetProfitDto>? = null
        var beforeMaturityDay: String? = null
        var errors: List<AssetErrorDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    ticker = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticker",
                            "ticker", reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)

                2 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo",
                        reader)

                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)

                4 ->
                    industry = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("industry",
                            "industry", reader)

                5 -> values = valuesAdapter.fromJson(reader)
                6 ->
                    quantity = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                            "quantity", reader)

                7 -> currentPrice = currentPriceAdapter.fromJson(reader)
                8 ->
                    currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
                            "currencyCode", reader)

                9 -> classCode = nullableStringAdapter.fromJson(reader)
                10 ->
                    isActiveForTrade = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isActiveForTrade", "isActiveForTrade", reader)

                11 ->
                    market = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("market",
                            "market", reader)

                12 -> profits = profitsAdapter.fromJson(reader)
                13 -> beforeMaturityDay = nullableStringAdapter.fromJson(reader)
                14 -> errors = errorsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetSecurityDto(
                ticker = ticker ?: throw Util.missingProperty("ticker", "ticker", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                industry = industry ?: throw Util.missingProperty("industry", "industry", reader),
                values = values,
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                currentPrice = currentPrice,
                currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode",
                reader),
                classCode = classCode,
                isActiveForTrade = isActiveForTrade ?: throw Util.missingProperty("isActiveForTrade",
                "isActiveForTrade", reader),
                market = market ?: throw Util.missingProperty("market", "market", reader),
                profits = profits,
                beforeMaturityDay = beforeMaturityDay,
                errors = errors,
                )
    }

    public override fun toJson(writer: JsonWriter, value_: AssetSecurityDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticker")
        stringAdapter.toJson(writer, value_.ticker)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logo")
        stringAdapter.toJson(writer, value_.logo)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("industry")
        stringAdapter.toJson(writer, value_.industry)
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.name("quantity")
        bigDecimalAdapter.toJson(writer, value_.quantity)
        writer.name("currentPrice")
        currentPriceAdapter.toJson(writer, value_.currentPrice)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("classCode")
        nullableStringAdapter.toJson(writer, value_.classCode)
        writer.name("isActiveForTrade")
        booleanAdapter.toJson(writer, value_.isActiveForTrade)
        writer.name("market")
        stringAdapter.toJson(writer, value_.market)
        writer.name("profits")
        profitsAdapter.toJson(writer, value_.profits)
        writer.name("beforeMaturityDay")
        nullableStringAdapter.toJson(writer, value_.beforeMaturityDay)
        writer.name("errors")
        errorsAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AssetSecurityDto").append(')')
    }
}
