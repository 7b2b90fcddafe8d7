package inv.network.apollo.type

import apollo.json.adapter.q_2

class UpdateChatPushPropsRs {
    companion object {

        /**
         * Built once per process with three empty lists; nothing is listed here.
         */
        val type = q_2(
                listOf(),
                listOf(),
                listOf()
        )
    }

}
