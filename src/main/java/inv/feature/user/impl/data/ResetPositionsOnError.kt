/*
 * Only when the stored state is an error, it clears both the positions replay cache and the
 * positions cache.
 */
package inv.feature.user.impl.data

import inv.util.result.InvestorResult

internal fun AccountsRepositoryImpl.resetPositionsOnError() {
    val state = stateRef.get()
    if (state is InvestorResult.Error) {
        positionsFlow.resetReplayCache()
        positionsCache = null
    }
}
