package inv.network.apollo.type

import apollo.json.adapter.q_2

class Asset {
    /**
     * Declares nothing per instance; the companion holds the only value, type.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
