package inv.network.apollo.type

import apollo.json.adapter.q_2

class UserInfoRs {
    companion object {

        /**
         * Three empty lists are passed; nothing is listed for this type.
         */
        val type = q_2(
                listOf(),
                listOf(),
                listOf()
        )
    }

}
