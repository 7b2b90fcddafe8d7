package inv.feature.market.indicators.domain.model

import java.time.LocalDate

/**
 * The market screen's stock indicators: two MOEX indices, two currency pairs and the front Brent
 * future, each with the ticker its price comes under and the title its cell shows.
 */
enum class IndicatorType(val ticker: String, val title: String) {
    IMOEX("IMOEX", "Индекс МосБиржи"),
    RTSI("RTSI", "Индекс РТС"),
    USD("USD000UTSTOM", "Доллар США"),
    EUR("EUR_RUB__TOM", "Евро"),

    /** The Brent future's ticker changes with each contract month: see [defaultTicker]. */
    BRENT("BR", "Нефть Brent");

    companion object {
        /** Futures month codes, January to December. */
        private const val MONTH_CODES = "FGHJKMNQUVXZ"

        /**
         * Ticker of the front Brent future on the MOEX derivatives board: "BR", the contract
         * month's code and the last digit of its year. A Brent contract stops trading at the end
         * of the second month before its own, so the front contract is two months ahead; e.g. in
         * December 2024 it is BRG5 (February 2025).
         */
        @JvmStatic
        fun defaultTicker(): String {
            val month = LocalDate.now().plusMonths(2)
            return "BR" + MONTH_CODES[month.monthValue - 1] + month.year % 10
        }

        /** Security id of the front Brent future on the RFUD board: its ticker. */
        @JvmStatic
        fun getRfudSecId(): String? = defaultTicker()
    }
}
