/*
 * Publishes the Answer object type through a companion-level, name-only ObjectType.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Answer {
    companion object {
        val type: ObjectType = ObjectType.Builder("Answer").build()
    }
}
