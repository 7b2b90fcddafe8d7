package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class TariffRate {
    companion object {
        /**
         * Single schema instance, built on first companion access and reused.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
