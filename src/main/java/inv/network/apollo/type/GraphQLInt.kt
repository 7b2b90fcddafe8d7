package inv.network.apollo.type

import apollo.json.adapter.h_2

class GraphQLInt {
    /**
     * Declares no instance members; the companion's type value is the only member.
     */
    companion object {
        val type = h_2()
    }
}
