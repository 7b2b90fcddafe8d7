package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * Результат запроса неторговых атрибутов подписки
 */
class BririTiaSubsPropsRs {
    /**
     * Only the companion value is used; the class stores nothing.
     */
    companion object {
        val type: q_2 = q_2(
                emptyList(),
                emptyList(),
                emptyList()
        )
    }
}
