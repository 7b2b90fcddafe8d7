/*
 * Holds only a companion Apollo ObjectType descriptor built with the name UpdateChatPushPropsRs;
 * instances carry no data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class UpdateChatPushPropsRs {
    companion object {

        val type = ObjectType.Builder("UpdateChatPushPropsRs").build()
    }

}
