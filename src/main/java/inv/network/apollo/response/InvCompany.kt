/*
 * Holds a company's profile as API text fields that are never null, and also keeps the
 * registration date parsed with the year-month-day pattern into a nullable LocalDateTime.
 */
package inv.network.apollo.response

import inv.network.utils.getDateByPattern
import java.time.LocalDateTime

data class InvCompany(
    val basicName: String = "",
    val sectorName: String = "",
    val logoUrl: String = "",
    val ruCountryName: String = "",
    val enCountryName: String = "",
    val logoUrlSmall: String = "",
    val url: String = "",
    val ruDescription: String = "",
    val enDescription: String = "",
    val ruShortName: String = "",
    val enShortName: String = "",
    val officialName: String = "",
    val regDate: String = ""
) {
    /**
     * This is computed once at construction from regDate and is declared in the class body, so
     * equals, hashCode, copy and toString ignore it.
     */
    val regDateTime: LocalDateTime? = getDateByPattern("yyyy-MM-dd", regDate)
}
