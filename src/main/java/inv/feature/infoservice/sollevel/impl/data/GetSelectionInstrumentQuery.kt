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

data class GetSelectionInstrumentQuery(val rq: GetSelectionInstrumentRq) : Query<GetSelectionInstrumentQuery.Data> {
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder("data", inv.network.apollo.type.Query.type).build()
    /**
     * Identifier of this exact query text. Change it together with document(), since an id that no
     * longer matches the text names a different operation.
     */
    override fun id(): String = "1461530627fad753f54682dad99cfc2999c0547675e9351e329ff65ca0e80f95"

    /**
     * The dollar signs are escaped so Kotlin does not interpolate $rq. The aliases pe and dd
     * rename the PE and DD fields to the lower-case names used by Marketdata. Any field added or
     * removed here must also be added to or removed from the data classes and the response
     * adapter.
     */
    override fun document(): String =
        "query getSelectionInstrument(\$rq: GetSelectionInstrumentRq!) { getSelectionInstrument(arg: \$rq) { instrumentMainType brand content { chapterMetadata { id type title { contentFormat content } securities { isin bloombergCode } } blocks { blockMetadata { id type title { contentFormat content } } views { contentFormat content } } } instrument { ticker classcode isin logoUrl sectorName instrumentName isQualified surveyCode marketdata { currentPrice targetPrice potentialGrowth yieldDateType effectiveYield couponPercent maturityDate offerDate pe: PE { name isEstimate period value type } dd: DD { name isEstimate period value type } } } } }"

    /**
     * Must equal the operation name written in document(), "getSelectionInstrument".
     */
    override fun name(): String = "getSelectionInstrument"

    /**
     * Writes only the one variable the query declares, so the map sent to the server always has
     * exactly one key.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This key must match $rq in document(), or the server gets no value for a non-null
        // argument.
        writer.name("rq")
        // rq is non-null, which matches the GetSelectionInstrumentRq! type declared in the query.
        GetSelectionInstrumentRq_InputAdapter.obj().toJson(writer, customScalarAdapters, rq)
    }

    /**
     * Reads the response into Data. It relies on the field names selected in document(), including
     * the pe and dd aliases.
     */
    override fun adapter(): Adapter<Data> = (GetSelectionInstrumentAdapter.INSTANCE as Adapter<Data>).obj()

    /**
     * Инструмент подборки
     */
    data class Instrument(
        val ticker: String,
        val classcode: String,
        val isin: String,
        val logoUrl: String,
        val sectorName: String,
        val instrumentName: String,
        val isQualified: Boolean?,
        val surveyCode: String?,
        val marketdata: Marketdata,
    )

    /**
     * Информация о рынке
     */
    data class Marketdata(
        /**
         * Текущая цена
         */
        val currentPrice: String?,
        /**
         * Прогнозная цена
         */
        val targetPrice: String?,
        /**
         * Потенциальный рост к текущей цене
         */
        val potentialGrowth: String?,
        /**
         * Тип доходности
         */
        val yieldDateType: String?,
        /**
         * Эффективная доходность
         */
        val effectiveYield: String?,
        /**
         * Купонная доходность
         */
        val couponPercent: String?,
        /**
         * Ближайшая дата погашения
         */
        val maturityDate: String?,
        /**
         * Срок оферты
         */
        val offerDate: String?,
        val pe: Pe?,
        val dd: Dd?,
    )

    /**
     * getSelectionInstrument is nullable, so a response with no selection becomes null here and
     * callers must handle that case.
     */
    data class Data(
        /**
         * Возвращает подборку
         */
        val getSelectionInstrument: GetSelectionInstrument?
    ) : Query.Data

    /**
     * Подборка
     */
    data class GetSelectionInstrument(
        /**
         * Тип инструмента
         */
        val instrumentMainType: InstrumentMainType,
        /**
         * Бренд
         */
        val brand: String,
        /**
         * Контент
         */
        val content: Content?,
        /**
         * Инструмент подборки
         */
        val instrument: Instrument,
    )

    /**
     * Коэффициент P/E - цена акции к прибыли на акцию
     */
    data class Pe(
        /**
         * Тип коэффициента
         */
        val name: String,
        /**
         * true – данные оценочные
         */
        val isEstimate: Boolean,
        /**
         * Период
         */
        val period: String,
        /**
         * Значение коэффициента P/E
         */
        val value: String?,
        /**
         * Тип периода расчета коэффициента
         */
        val type: String,
    )

    /**
     * Коэффициент дивидендной доходности
     */
    data class Dd(
        /**
         * Тип коэффициента
         */
        val name: String,
        /**
         * true – данные оценочные
         */
        val isEstimate: Boolean,
        /**
         * Период
         */
        val period: String,
        /**
         * Значение коэффициента
         */
        val value: String?,
        /**
         * Тип периода расчета коэффициента
         */
        val type: String,
    )

    /**
     * Content itself may be absent on GetSelectionInstrument. When it is present, blocks and each
     * block's views are non-null lists but may still be empty.
     */
    data class Content(
        /**
         * Метаданные раздела
         */
        val chapterMetadata: ChapterMetadata,
        /**
         * Блоки с контентом
         */
        val blocks: List<Block>,
    )

    /**
     * Метаданные раздела
     */
    data class ChapterMetadata(
        /**
         * Идентификатор раздела
         */
        val id: String,
        /**
         * Тип раздела
         */
        val type: String,
        /**
         * Заголовок
         */
        val title: Title?,
        /**
         * Связанные финансовые инструменты
         */
        val securities: Securities,
    )

    /**
     * Финансовые инструменты
     */
    data class Securities(
        /**
         * Код ISIN
         */
        val isin: String,
        /**
         * Биржевой код
         */
        val bloombergCode: String?,
    )

    /**
     * Контент блока
     */
    data class Block(
        /**
         * Метаданные блока
         */
        val blockMetadata: BlockMetadata,
        /**
         * Контент для клиента
         */
        val views: List<View>,
    )

    /**
     * Метаданные блока
     */
    data class BlockMetadata(
        /**
         * Идентификатор блока
         */
        val id: String,
        /**
         * Тип блока
         */
        val type: String,
        /**
         * Заголовок
         */
        val title: Title1?,
    )

    /**
     * Контент для клиента
     */
    data class View(
        /**
         * Формат контента, который будет возвращен в views
         */
        val contentFormat: String?,
        /**
         * Контент для клиента
         */
        val content: String?,
    )

    /**
     * Заголовок раздела
     */
    data class Title(
        /**
         * Формат контента, который будет возвращен в title
         */
        val contentFormat: String?,
        /**
         * Заголовок раздела
         */
        val content: String?,
    )

    /**
     * Заголовок блока
     */
    data class Title1(
        /**
         * Формат контента, который будет возвращен в title
         */
        val contentFormat: String?,
        /**
         * Заголовок блока
         */
        val content: String?,
    )

}
