package inv.network.entity.portfolio

/**
 * Принадлежность позиции к валюте/акции и т.д.
 *
 * @property value Тип позиции.
 *                 - CURRENCIES - позиция в валюте.
 *                 - SECURITIES - позиция в ценных бумагах.
 *                 - UNKNOWN - неизвестный тип.
 */
enum class Type(val value: String) {
    /**
     * CURRENCIES makes a position take its currency from key, not currency.
     */
    CURRENCIES("CURRENCIES"),
    SECURITIES("SECURITIES"),
    UNKNOWN("UNKNOWN")
}
