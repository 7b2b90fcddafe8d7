package instrument.news

import feed.FeedEntryModel

/**
 * Основной тип состояния без указания способа подгрузки данных
 *
 * @property data список новостей
 */
data class InstrumentNewsData(
    /**
     * Список новостей
     */
    val data: List<FeedEntryModel>
)
