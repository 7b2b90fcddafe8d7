/*
 * Exposes a shared ObjectType descriptor named Account, with only a name set.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Account {
    companion object {
        val type: ObjectType = ObjectType.Builder("Account").build()
    }
}
