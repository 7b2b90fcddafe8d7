/*
 * An agreement pager's list, selected agreement, page-select and click callbacks.
 */
package app.events3

import inv.briritia.vo.AgreementVO

data class AgreementPagerState(
    val selectedAgreement: String,
    val agreements: List<AgreementVO>,
    val onPageSelected: (Int) -> Unit,
    val onClick: (AgreementVO) -> Unit
)
