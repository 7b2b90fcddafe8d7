package instrument.news

import inv.feature.instrument.news.presentation.state.InstrumentNewsState

/**
 * Основной тип состояния данных новостей инструмента вместе с объектом состояния виджета
 *
 * @property data данные
 * @property state объект состояния виджета
 */
internal data class InstrumentNewsDataState(
    val data: InstrumentNewsData,
    val state: InstrumentNewsState
)
