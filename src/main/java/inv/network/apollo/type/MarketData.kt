package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * Рыночные данные
 */
class MarketData {
    /**
     * Only this companion value is exposed; instances carry no state.
     */
    companion object {
        val type: q_2 = q_2(
                emptyList(),
                emptyList(),
                emptyList()
        )
    }
}
