/*
 * Pairs an integer position with the ListItem rows forming its agreement view state.
 */
package agreement

import accountstate.ListItem

internal data class AgreementPagerVO(
    val position: Int,
    val agreementViewState: List<ListItem>
)
