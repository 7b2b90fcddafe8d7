package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class SelectionInstrument {
    companion object {
        /**
         * Created once on companion initialization; every caller gets this same instance.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
