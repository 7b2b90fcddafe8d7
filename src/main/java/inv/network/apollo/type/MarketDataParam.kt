package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * Параметр рыночных данных
 */
class MarketDataParam {
    /**
     * Single shared value, built on first access to the companion.
     */
    companion object {
        val type: q_2 = q_2(
                emptyList(),
                emptyList(),
                emptyList()
        )
    }
}
