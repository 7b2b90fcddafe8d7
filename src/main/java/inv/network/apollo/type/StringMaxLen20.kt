package inv.network.apollo.type

import schema.ScalarSchemaType

class StringMaxLen20 {
    companion object {
        /**
         * No length is checked by this code; the constructor takes no arguments.
         */
        val type = ScalarSchemaType()
    }
}
