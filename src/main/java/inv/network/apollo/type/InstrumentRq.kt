/*
 * Describes a filter for fetching instruments, where every criterion is an Apollo Optional that
 * defaults to Absent. Only the fields set explicitly are sent, and Present(null) is kept distinct
 * from Absent. The class overrides hashCode so that it covers all ten fields, while equality stays
 * the data class default over those same fields.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Параметры получения бумаг
 */
data class InstrumentRq(
        /**
         * Идентификаторы инструментов
         */
        val ids: Optional<List<String>?> = Optional.Absent,
        /**
         * Код площадки
         */
        val exchange: Optional<String?> = Optional.Absent,
        /**
         * Типы инструментов
         */
        val instrTypes: Optional<List<String>?> = Optional.Absent,
        /**
         * Типы класса инструментов
         */
        val instrMainTypes: Optional<List<String>?> = Optional.Absent,
        /**
         * ISIN инструментов
         */
        val isin: Optional<List<String>?> = Optional.Absent,
        /**
         * Признак активности инструмента
         */
        val isActive: Optional<Boolean?> = Optional.Absent,
        /**
         * Код инструмента
         */
        val ticker: Optional<String?> = Optional.Absent,
        /**
         * Коды классов инструментов
         */
        val classCodes: Optional<List<String>?> = Optional.Absent,
        val keys: Optional<List<InstrumentKeyRq>?> = Optional.Absent,
        val surveyCodes: Optional<List<String>?> = Optional.Absent,
) {
    /**
     * Folds the fields in declaration order with result = 31 * result + field.hashCode(). For
     * example, after two steps the value is 31 * ids.hashCode() + exchange.hashCode(). Int
     * overflow wraps silently. A new constructor field should be folded in here too, so that
     * requests differing only in that field do not share a hash.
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
        // keys holds InstrumentKeyRq elements, so the list's hash depends on each element's own
        // hashCode.
        result = 31 * result + keys.hashCode()
        result = 31 * result + surveyCodes.hashCode()
        return result
    }
}
