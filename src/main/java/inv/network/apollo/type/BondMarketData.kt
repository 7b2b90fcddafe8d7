package inv.network.apollo.type

import apollo.json.adapter.q_2

class BondMarketData {
    /**
     * No instance state; type is built once, on first companion access.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
