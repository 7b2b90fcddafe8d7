package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Only appData may be omitted, and it then takes Optional.Absent.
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
    val appData: Optional<AppData?> = Optional.Absent, // Дополнительные значения
)
