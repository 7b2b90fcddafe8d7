package app.melrotia

import java.math.BigDecimal
import java.util.Currency

sealed class InstrumentViewObject {

    abstract val ticker: String
    abstract val classcode: String

    /** Доменное имя инструмента */
    abstract val instrumentName: String

    /** Тип инструмента (облигации, акции и тд) */
    abstract val mainType: String

    /** Тип для фильтрации коллекции */
    abstract val filteringType: String

    abstract val isin: String

    data class InstrumentWithPriceCollectionVO(
        override val ticker: String,
        override val classcode: String,

        val logoUrl: String,

        /** Доменное имя инструмента */
        override val instrumentName: String,

        /** Тип инструмента (облигации, акции и тд) */
        override val mainType: String,

        /** Тип для фильтрации коллекций */
        override val filteringType: String,

        val isDifficult: Boolean,

        override val isin: String,

        /** Цена */
        val price: BigDecimal,

        val currency: Currency,

        /** Объём изменения (+13 ₽) */
        val diffValue: BigDecimal,

        /** Процент изменения (+1%) */
        val diffPercent: BigDecimal
    ) : InstrumentViewObject()

    data class InstrumentWithPercentDiffCollectionVO(
        override val ticker: String,
        override val classcode: String,

        override val logoUrl: String,

        /** Доменное имя инструмента */
        override val instrumentName: String,

        override val mainType: String,

        override val filteringType: String,

        val isDifficult: Boolean,

        override val isin: String,

        /** Процент изменения (+1%) */
        override val diffPercent: BigDecimal,

        /** Абсолютный процент изменения */
        override val absolutePercent: BigDecimal
    ) : InstrumentViewObject(), InstrumentDiff
}
