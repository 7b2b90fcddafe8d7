package inv.network.apollo.type

import apollo.json.adapter.q_2

class ViewCompanyProfile {
    companion object {

        /**
         * The companion holds a single instance shared by all callers.
         */
        val type = q_2(
                listOf(),
                listOf(),
                listOf()
        )
    }

}
