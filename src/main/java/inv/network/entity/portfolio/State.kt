package inv.network.entity.portfolio

/**
 * Состояние позиции.
 *
 * @property value Текущее состояние позиции.
 *                 - OPENED - открыта (новая на текущем рынке)
 *                 - BLOCKED - авторизована
 *                 - FREE - перенесена
 *                 - UNKNOWN - неизвестное состояние
 */
enum class State(val value: String) {
    /**
     * Matched case-insensitively against the state string. Unmatched text maps to UNKNOWN.
     */
    OPENED("OPENED"), BLOCKED("BLOCKED"), FREE("FREE"), UNKNOWN("UNKNOWN")
}
