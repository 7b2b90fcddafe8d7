package inv.network.apollo.type

import apollo.json.adapter.q_2

class Account {
    /**
     * No instance members; type is built once, when the companion loads.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
