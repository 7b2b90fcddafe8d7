/*
 * Gives the Analyst object type a static descriptor built from its name.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Analyst {
    companion object {
        val type: ObjectType = ObjectType.Builder("Analyst").build()
    }
}
