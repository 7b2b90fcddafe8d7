/*
 * Pairs a short instrument with an optional company and exposes that company's small logo URL.
 */
package inv.network.entity.instrument

import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.dictionary.Company

data class InvInstrumentShortWithCompany(
    val instrument: InvInstrumentShort,
    val company: Company?
) {

    /**
     * Set once at construction, and null when there is no company.
     */
    val logoUrl: String? = company?.logoUrlSmall
}
