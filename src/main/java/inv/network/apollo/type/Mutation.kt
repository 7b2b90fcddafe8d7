package inv.network.apollo.type

import apollo.json.adapter.q_2

class Mutation {
    /**
     * Created once on first use and shared by all callers.
     */
    companion object {
        val type: q_2 = q_2(
                emptyList(),
                emptyList(),
                emptyList()
        )
    }
}
