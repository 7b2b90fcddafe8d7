package inv.network.apollo.type

import apollo.json.adapter.q_2

class Block {
    /**
     * No instance members; type is built once, at companion initialization.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
