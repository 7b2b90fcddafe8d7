package inv.network.apollo.type

import apollo.json.adapter.q_2

class UpdateBririTiaSubsPropsRs {
    companion object {

        /**
         * Built once with three empty lists, like the other response types.
         */
        val type = q_2(
                listOf(),
                listOf(),
                listOf()
        )
    }

}
