/*
 * Pairs one account with its asset slice, which becomes the group's slice.
 */
package portfolio.positions

import account.Account2
import app.portfolio.slices.AssetSlice

internal data class AccountPositions(
    val account: Account2,
    val accountSlice: AssetSlice,
) : PositionGroup(accountSlice)
