package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class TariffRs {
    companion object {
        /**
         * Shared schema object, initialized once together with the companion.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
