package inv.network.apollo.type

import schema.ScalarSchemaType

class StringMaxLen40 {
    companion object {
        /**
         * This code applies no length limit; the scalar type takes no arguments.
         */
        val type = ScalarSchemaType()
    }
}
