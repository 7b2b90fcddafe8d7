/*
 * Maps the company data from both GraphQL query results into the shared InvCompany model and turns
 * every null field into an empty string, so callers never handle nulls.
 */
@file:JvmName("InvCompanyKt")

package inv.network.apollo.response

import inv.network.apollo.InstrumentsFullQuery
import inv.network.apollo.InstrumentsShortQuery

/**
 * The full query copies all thirteen fields one to one, so regDateTime is derived from whatever
 * regDate string arrives.
 */
fun InstrumentsFullQuery.CompanyData.toInvCompany(): InvCompany {
    return InvCompany(
        basicName = basicName ?: "",
        sectorName = sectorName ?: "",
        logoUrl = logoUrl ?: "",
        ruCountryName = ruCountryName ?: "",
        enCountryName = enCountryName ?: "",
        logoUrlSmall = logoUrlSmall ?: "",
        url = url ?: "",
        ruDescription = ruDescription ?: "",
        enDescription = enDescription ?: "",
        ruShortName = ruShortName ?: "",
        enShortName = enShortName ?: "",
        officialName = officialName ?: "",
        regDate = regDate ?: ""
    )
}

/**
 * The short query supplies only six fields, so descriptions, country names, officialName and
 * regDate keep their empty-string defaults.
 */
fun InstrumentsShortQuery.CompanyData.toInvCompany(): InvCompany {
    return InvCompany(
        basicName = basicName ?: "",
        sectorName = sectorName ?: "",
        logoUrl = logoUrl ?: "",
        logoUrlSmall = logoUrlSmall ?: "",
        url = url ?: "",
        ruShortName = ruShortName ?: ""
    )
}
