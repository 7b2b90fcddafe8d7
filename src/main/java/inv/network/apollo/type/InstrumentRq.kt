package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Параметры получения бумаг
 */
data class InstrumentRq(
        /**
         * Идентификаторы инструментов
         */
        val ids: r_2<List<String>?> = r_2.a_2.a,
        /**
         * Код площадки
         */
        val exchange: r_2<String?> = r_2.a_2.a,
        /**
         * Типы инструментов
         */
        val instrTypes: r_2<List<String>?> = r_2.a_2.a,
        /**
         * Типы класса инструментов
         */
        val instrMainTypes: r_2<List<String>?> = r_2.a_2.a,
        /**
         * ISIN инструментов
         */
        val isin: r_2<List<String>?> = r_2.a_2.a,
        /**
         * Признак активности инструмента
         */
        val isActive: r_2<Boolean?> = r_2.a_2.a,
        /**
         * Код инструмента
         */
        val ticker: r_2<String?> = r_2.a_2.a,
        /**
         * Коды классов инструментов
         */
        val classCodes: r_2<List<String>?> = r_2.a_2.a,
        val keys: r_2<List<InstrumentKeyRq>?> = r_2.a_2.a,
        val surveyCodes: r_2<List<String>?> = r_2.a_2.a,
) {
    /**
     * Combines all ten fields in declaration order, each step multiplying by 31, so equal
     * instances always hash alike. Int overflow wraps silently. With two fields:
     * 31*hash(ids)+hash(exchange). A new constructor field belongs here too.
     */
    override fun hashCode(): Int {
        var result = ids.hashCode()
        result = 31 * result + exchange.hashCode()
        result = 31 * result + instrTypes.hashCode()
        result = 31 * result + instrMainTypes.hashCode()
        result = 31 * result + isin.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + ticker.hashCode()
        result = 31 * result + classCodes.hashCode()
        result = 31 * result + keys.hashCode()
        result = 31 * result + surveyCodes.hashCode()
        return result
    }
}
