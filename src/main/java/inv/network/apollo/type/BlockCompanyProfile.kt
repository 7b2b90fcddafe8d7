package inv.network.apollo.type

import apollo.json.adapter.q_2

class BlockCompanyProfile {
    /**
     * Declares no instance state; the companion builds type a single time.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
