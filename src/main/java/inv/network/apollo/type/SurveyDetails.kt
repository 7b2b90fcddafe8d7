/*
 * Keeps the Apollo ObjectType for the SurveyDetails schema object, built once from its name.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class SurveyDetails {
    companion object {
        val type = ObjectType.Builder("SurveyDetails").build()
    }
}
