/*
 * Bundles the commission state with amount and date info rows plus an isEmptyCount flag.
 */
package participate.state

import viewstate.MelteNorInfoViewState

data class ParticipateInfoViewState(
    val commission: ParticipateCommissionViewState,
    val amount: MelteNorInfoViewState,
    val date: MelteNorInfoViewState,
    val isEmptyCount: Boolean
)
