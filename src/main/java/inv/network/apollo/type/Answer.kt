package inv.network.apollo.type

import apollo.json.adapter.q_2

class Answer {
    /**
     * No instance state; type is created once, when the companion loads.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
