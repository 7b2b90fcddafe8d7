package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class Tariff {
    companion object {
        /**
         * Created once with the companion and shared by every reference.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
