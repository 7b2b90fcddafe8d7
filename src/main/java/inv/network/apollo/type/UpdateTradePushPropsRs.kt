/*
 * Holds only a companion Apollo ObjectType descriptor built with the name UpdateTradePushPropsRs;
 * instances carry no data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class UpdateTradePushPropsRs {
    companion object {

        val type = ObjectType.Builder("UpdateTradePushPropsRs").build()
    }

}
