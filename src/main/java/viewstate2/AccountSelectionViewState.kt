/*
 * Poko generates equals, hashCode and toString from the instrument and the account list.
 */
package viewstate2

import dev.drewhamilton.poko.Poko
import viewstate.AccountViewState

@Poko
internal class AccountSelectionViewState(
  val instrument: VotingInstrumentViewState,
  val accounts: List<AccountViewState>,
)
