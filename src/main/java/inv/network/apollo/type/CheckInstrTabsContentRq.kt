package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Only appData may be omitted, and it then takes r_2.a_2.
 */
data class CheckInstrTabsContentRq(
    val rqUid: String,
    val rqTm: String, // Строка
    /**
     * Тикер
     */
    val ticker: String,
    /**
     * Код класса
     */
    val classCode: String,
    val appData: r_2<AppData?> = r_2.a_2, // Дополнительные значения
)
