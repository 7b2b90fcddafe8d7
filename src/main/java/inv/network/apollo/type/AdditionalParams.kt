package inv.network.apollo.type

import apollo.json.adapter.q_2

class AdditionalParams {
    /**
     * No instance state; the companion creates type once, at first access.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
