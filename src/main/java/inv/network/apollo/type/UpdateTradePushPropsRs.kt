package inv.network.apollo.type

import apollo.json.adapter.q_2

class UpdateTradePushPropsRs {
    companion object {

        /**
         * Held in the companion object, so every use shares this one instance.
         */
        val type = q_2(
                listOf(),
                listOf(),
                listOf()
        )
    }

}
