package inv.network.apollo.type

import apollo.json.adapter.q_2

class Analyst {
    /**
     * Declares no instance members; type is built once by the companion.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
