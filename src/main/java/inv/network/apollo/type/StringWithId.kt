package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class StringWithId {
    companion object {
        /**
         * One shared schema object, created once when the companion initializes.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
