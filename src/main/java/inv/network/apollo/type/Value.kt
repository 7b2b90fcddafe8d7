package inv.network.apollo.type

import apollo.json.adapter.q_2

class Value {
    companion object {

        /**
         * Created once per process and shared by every reference to Value.type.
         */
        val type = q_2(
                listOf(),
                listOf(),
                listOf()
        )
    }

}
