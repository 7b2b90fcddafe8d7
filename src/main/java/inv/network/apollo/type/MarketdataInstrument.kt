package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * Инструмент рыночных данных
 */
class MarketdataInstrument {
    /**
     * The class holds nothing else; callers use only this value.
     */
    companion object {
        val type: q_2 = q_2(
                emptyList(),
                emptyList(),
                emptyList()
        )
    }
}
