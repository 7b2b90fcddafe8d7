/*
 * One instrument in a publication selection, identified by ticker and class code, with optional
 * status, logo, qualification flag and survey code.
 */
package publication

import inv.feature.infoservice.research.api.model.presentation.PublicationInstrumentStatus

data class InvPublicationSelectionInstrument(
    val ticker: String,
    val classCode: String,
    val status: PublicationInstrumentStatus?,
    val logoUrl: String?,
    val companyName: String,
    val isQualified: Boolean?,
    val surveyCode: String?,
)
