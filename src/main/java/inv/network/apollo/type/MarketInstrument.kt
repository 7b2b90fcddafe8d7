package inv.network.apollo.type

/**
 * Рыночный идентификатор
 */
data class MarketInstrument(
        /**
         * код биржи
         */
        val exchange: String,
        /**
         * код класса
         */
        val classCode: String,
        /**
         * код инструмента
         */
        val ticker: String,
)
