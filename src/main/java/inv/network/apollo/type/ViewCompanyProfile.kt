/*
 * Holds only a companion Apollo ObjectType descriptor built with the name ViewCompanyProfile;
 * instances carry no data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class ViewCompanyProfile {
    companion object {

        val type = ObjectType.Builder("ViewCompanyProfile").build()
    }

}
