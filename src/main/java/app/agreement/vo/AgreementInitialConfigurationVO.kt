/*
 * Initial expand state plus the order of the main sections.
 */
package app.agreement.vo

import inv.feature.portfolio.pref.api.domain.model.MainSectionType

data class AgreementInitialConfigurationVO(
    val expandState: ExpandStateVO,
    val order: List<MainSectionType>,
)
