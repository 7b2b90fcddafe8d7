/*
 * Holds only a companion Apollo ObjectType descriptor built with the name
 * UpdateBririTiaSubsPropsRs; instances carry no data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class UpdateBririTiaSubsPropsRs {
    companion object {

        val type = ObjectType.Builder("UpdateBririTiaSubsPropsRs").build()
    }

}
