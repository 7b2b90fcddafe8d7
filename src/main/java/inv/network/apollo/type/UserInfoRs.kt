/*
 * Holds only a companion Apollo ObjectType descriptor built with the name UserInfoRs; instances
 * carry no data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class UserInfoRs {
    companion object {

        val type = ObjectType.Builder("UserInfoRs").build()
    }

}
