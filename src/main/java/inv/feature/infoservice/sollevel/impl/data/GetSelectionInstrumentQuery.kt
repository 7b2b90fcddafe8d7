/*
 * Describes a single GraphQL query that requests one selection for a given request object,
 * together with the typed result it is parsed into. The query holds the request as its only state,
 * writes it out as the "rq" variable and sends the query text. The response is read through an
 * external adapter into the nested data classes below, which mirror the field selection in the
 * query text. A selection holds its type, brand, optional chapter content made of blocks, and one
 * instrument with its market data and ratios.
 */
package inv.feature.infoservice.sollevel.impl.data

import app.graphql.adapter.GetSelectionInstrumentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import inv.network.apollo.type.GetSelectionInstrumentRq
import inv.network.apollo.type.InstrumentMainType
import inv.network.apollo.type.adapter.GetSelectionInstrumentRq_InputAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Being a data class whose only property is rq, two query instances with equal request objects
 * compare and hash as equal.
 */
data class GetSelectionInstrumentQuery(val rq: GetSelectionInstrumentRq) : Query<GetSelectionInstrumentQuery.Data> {
    /**
     * The root field is built under the name "data" with the schema's Query type.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    /**
     * Fixed operation identifier reported to the Apollo runtime; it belongs to the exact query
     * text below, so it must be replaced whenever that text changes.
     */
    override fun id(): String = "1461530627fad753f54682dad99cfc2999c0547675e9351e329ff65ca0e80f95"

    /**
     * The dollar signs are escaped so Kotlin does not treat $rq as a string template and the
     * server receives the literal GraphQL variable. The aliases pe: PE and dd: DD return those
     * fields under lowercase keys matching the pe and dd properties of Marketdata. Every field
     * selected here has to match what the adapter reads and the data classes hold; adding or
     * removing a field means changing all three.
     */
    override fun document(): String =
        "query getSelectionInstrument(\$rq: GetSelectionInstrumentRq!) { getSelectionInstrument(arg: \$rq) { instrumentMainType brand content { chapterMetadata { id type title { contentFormat content } securities { isin bloombergCode } } blocks { blockMetadata { id type title { contentFormat content } } views { contentFormat content } } } instrument { ticker classcode isin logoUrl sectorName instrumentName isQualified surveyCode marketdata { currentPrice targetPrice potentialGrowth yieldDateType effectiveYield couponPercent maturityDate offerDate pe: PE { name isEstimate period value type } dd: DD { name isEstimate period value type } } } } }"

    /**
     * Returns the same operation name that appears after the query keyword in the text above.
     */
    override fun name(): String = "getSelectionInstrument"

    /**
     * Writes the variables JSON with a single entry; the key must stay equal to the variable name
     * $rq declared in the query text.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes only the key; the value must follow at once in the next call so the writer gets a
        // complete name and value pair.
        writer.name("rq")
        // The input adapter, wrapped by obj(), writes the request as a nested JSON object with the
        // custom scalar adapters passed in.
        GetSelectionInstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    /**
     * The shared adapter instance is cast to Adapter<Data> and wrapped with obj(), so parsing
     * depends on that adapter building this file's Data classes from the response fields.
     */
    override fun adapter(): Adapter<Data> = (GetSelectionInstrumentAdapter.INSTANCE as Adapter<Data>).obj()

    /**
     * Инструмент подборки
     */
    data class Instrument2(
        @JvmField
        val ticker: String,
        @JvmField
        val classcode: String,
        @JvmField
        val isin: String,
        @JvmField
        val logoUrl: String,
        @JvmField
        val sectorName: String,
        @JvmField
        val instrumentName: String,
        @JvmField
        val isQualified: Boolean?,
        @JvmField
        val surveyCode: String?,
        @JvmField
        val marketdata: Marketdata,
    )

    /**
     * Информация о рынке
     */
    data class Marketdata(
        /**
         * Текущая цена
         */
        @JvmField
        val currentPrice: String?,
        /**
         * Прогнозная цена
         */
        @JvmField
        val targetPrice: String?,
        /**
         * Потенциальный рост к текущей цене
         */
        @JvmField
        val potentialGrowth: String?,
        /**
         * Тип доходности
         */
        @JvmField
        val yieldDateType: String?,
        /**
         * Эффективная доходность
         */
        @JvmField
        val effectiveYield: String?,
        /**
         * Купонная доходность
         */
        @JvmField
        val couponPercent: String?,
        /**
         * Ближайшая дата погашения
         */
        @JvmField
        val maturityDate: String?,
        /**
         * Срок оферты
         */
        @JvmField
        val offerDate: String?,
        @JvmField
        val pe: Pe?,
        @JvmField
        val dd: Dd?,
    )

    /**
     * Root of the parsed response; getSelectionInstrument is nullable, so callers must handle a
     * response that carries no selection.
     */
    data class Data(
        /**
         * Возвращает подборку
         */
        @JvmField
        val getSelectionInstrument: GetSelectionInstrument?
    ) : Query.Data

    /**
     * Подборка
     */
    data class GetSelectionInstrument(
        /**
         * Тип инструмента
         */
        @JvmField
        val instrumentMainType: InstrumentMainType,
        /**
         * Бренд
         */
        @JvmField
        val brand: String,
        /**
         * Контент
         */
        @JvmField
        val content: Content?,
        /**
         * Инструмент подборки
         */
        @JvmField val instrument: Instrument2,
    )

    /**
     * Коэффициент P/E - цена акции к прибыли на акцию
     */
    data class Pe(
        /**
         * Тип коэффициента
         */
        @JvmField
        val name: String,
        /**
         * Период
         */
        @JvmField
        val period: String,
        /**
         * Значение коэффициента P/E
         */
        @JvmField
        val value: String?,
        /**
         * Тип периода расчета коэффициента
         */
        @JvmField
        val type: String,
        /**
         * true – данные оценочные
         */
        @JvmField
        val isEstimate: Boolean,
    )

    /**
     * Коэффициент дивидендной доходности
     */
    data class Dd(
        /**
         * Тип коэффициента
         */
        @JvmField
        val name: String,
        /**
         * Период
         */
        @JvmField
        val period: String,
        /**
         * Значение коэффициента
         */
        @JvmField
        val value: String?,
        /**
         * Тип периода расчета коэффициента
         */
        @JvmField
        val type: String,
        /**
         * true – данные оценочные
         */
        @JvmField
        val isEstimate: Boolean,
    )

    /**
     * Chapter content of a selection, itself nullable in GetSelectionInstrument; blocks keeps the
     * block order of the response, and each block in turn holds its own list of views.
     */
    data class Content(
        /**
         * Метаданные раздела
         */
        @JvmField
        val chapterMetadata: ChapterMetadata,
        /**
         * Блоки с контентом
         */
        @JvmField
        val blocks: List<Block>,
    )

    /**
     * Метаданные раздела
     */
    data class ChapterMetadata(
        /**
         * Идентификатор раздела
         */
        @JvmField
        val id: String,
        /**
         * Тип раздела
         */
        @JvmField
        val type: String,
        /**
         * Заголовок
         */
        @JvmField val title: ChapterTitle?,
        /**
         * Связанные финансовые инструменты
         */
        @JvmField val securities: Securities2,
    )

    /**
     * Финансовые инструменты
     */
    data class Securities2(
        /**
         * Код ISIN
         */
        @JvmField
        val isin: String,
        /**
         * Биржевой код
         */
        @JvmField
        val bloombergCode: String?,
    )

    /**
     * Контент блока
     */
    data class Block(
        /**
         * Метаданные блока
         */
        @JvmField
        val blockMetadata: BlockMetadata,
        /**
         * Контент для клиента
         */
        @JvmField val views: List<View2>,
    )

    /**
     * Метаданные блока
     */
    data class BlockMetadata(
        /**
         * Идентификатор блока
         */
        @JvmField
        val id: String,
        /**
         * Тип блока
         */
        @JvmField
        val type: String,
        /**
         * Заголовок
         */
        @JvmField val title: BlockTitle?,
    )

    /**
     * Контент для клиента
     */
    data class View2(
        /**
         * Формат контента, который будет возвращен в views
         */
        @JvmField
        val contentFormat: String?,
        /**
         * Контент для клиента
         */
        @JvmField
        val content: String?,
    )

    /**
     * Заголовок раздела
     */
    data class ChapterTitle(
        /**
         * Формат контента, который будет возвращен в title
         */
        @JvmField
        val contentFormat: String?,
        /**
         * Заголовок раздела
         */
        @JvmField
        val content: String?,
    )

    /**
     * Заголовок блока
     */
    data class BlockTitle(
        /**
         * Формат контента, который будет возвращен в title
         */
        @JvmField
        val contentFormat: String?,
        /**
         * Заголовок блока
         */
        @JvmField
        val content: String?,
    )

}
