package inv.network.apollo.type

import apollo.json.adapter.q_2

class View {
    companion object {

        /**
         * The same three empty lists as the other types; no entries here.
         */
        val type = q_2(
                listOf(),
                listOf(),
                listOf()
        )
    }

}
