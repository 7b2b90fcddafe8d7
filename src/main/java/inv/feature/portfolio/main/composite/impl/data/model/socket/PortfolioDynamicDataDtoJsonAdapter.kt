/*
 * Maps PortfolioDynamicDataDto to and from JSON, where the Kotlin fields items and
 * currentPortfolioItemContentData use the JSON keys portfolioElements and currentElementData.
 * fromJson reads keys in any order into locals and builds the object after endObject. items is
 * required and must be non-null, while the current element data may be missing or null. Parsing of
 * each element is delegated to adapters obtained from the Moshi instance.
 */
package inv.feature.portfolio.main.composite.impl.data.model.socket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal
class PortfolioDynamicDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortfolioDynamicDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("portfolioElements", "currentElementData")

    /**
     * Built for a MutableList type, but Kotlin's List and MutableList both map to java.util.List,
     * so this matches the declared List field.
     */
    private val itemsAdapter: JsonAdapter<List<PortfolioItemDto>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, PortfolioItemDto::class.java), emptySet(), "items")
    private val currentPortfolioItemContentDataAdapter: JsonAdapter<PortfolioItemContentDataDto?> =
        moshi.adapter(
            PortfolioItemContentDataDto::class.java, emptySet(), "currentPortfolioItemContentData"
        )


    override fun fromJson(reader: JsonReader): PortfolioDynamicDataDto {
        var _reader = reader
        var items: List<PortfolioItemDto>? = null
        var currentPortfolioItemContentData: PortfolioItemContentDataDto? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Error messages name both the Kotlin property items and the JSON key
                // portfolioElements, so a failure points to the key used in the input.
                0 -> items = itemsAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                    "items", "portfolioElements", _reader
                )
                // Has no null check, so a JSON null for currentElementData becomes null in the
                // result.
                1 -> currentPortfolioItemContentData = currentPortfolioItemContentDataAdapter.fromJson(_reader)
                -1 -> {
                    _reader.skipName(); _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return PortfolioDynamicDataDto(
            items = items ?: throw Util.missingProperty("items", "portfolioElements", _reader),
            currentPortfolioItemContentData = currentPortfolioItemContentData
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortfolioDynamicDataDto?) {
        var _writer = writer
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        _writer.beginObject()
        _writer.name("portfolioElements")
        itemsAdapter.toJson(_writer, value_.items)
        _writer.name("currentElementData")
        currentPortfolioItemContentDataAdapter.toJson(_writer, value_.currentPortfolioItemContentData)
        _writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(PortfolioDynamicDataDto)")
    }
}
