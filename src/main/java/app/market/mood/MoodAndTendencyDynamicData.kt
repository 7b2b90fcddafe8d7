package app.market.mood

import inv.feature.market.main.composite.domain.model.dynamic.IndexFuturesCurrencyMarketData
import inv.feature.market.main.composite.domain.model.dynamic.MoodDynamicData
import inv.feature.market.main.composite.domain.model.dynamic.TendencyDynamicData
import moodstate.TradingStatus

/**
 * Набор данных для динамического отображения на главной рынка
 * [mood] - данные настроения рынков
 * [tendency] - данные тенденции
 * [indexes] - индексы
 * [timeToTrading] - данные о состоянии рынка
 */
data class MoodAndTendencyDynamicData(
    val mood: MoodDynamicData,
    val tendency: TendencyDynamicData,
    val indexes: List<IndexFuturesCurrencyMarketData>,
    val timeToTrading: TradingStatus,
)
