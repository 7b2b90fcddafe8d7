package inv.network.apollo.type

import apollo.json.adapter.q_2

class BondParams {
    /**
     * Declares nothing per instance; the companion creates type only once.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
