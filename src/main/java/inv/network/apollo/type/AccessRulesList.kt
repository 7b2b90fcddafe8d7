package inv.network.apollo.type

import apollo.json.adapter.q_2

class AccessRulesList {
    /**
     * Holds no instance state; type is built once, on companion load.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
