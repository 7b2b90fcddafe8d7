/*
 * Holds only a companion Apollo ObjectType descriptor built with the name Value; instances carry
 * no data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Value {
    companion object {

        val type = ObjectType.Builder("Value").build()
    }

}
