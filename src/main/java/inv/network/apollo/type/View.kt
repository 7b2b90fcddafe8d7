/*
 * Holds only a companion Apollo ObjectType descriptor built with the name View; instances carry no
 * data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class View {
    companion object {

        val type = ObjectType.Builder("View").build()
    }

}
