package inv.network.apollo.type

/**
 * Параметры запроса неторговых атрибутов подписки
 */
data class BririTiaSubsPropsRq(
        /**
         * Идентификатор запроса
         */
        val rqUid: String,
        /**
         * Время запроса
         */
        val rqTm: String,
)
