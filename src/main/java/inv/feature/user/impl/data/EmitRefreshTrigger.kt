package inv.feature.user.impl.data

import inv.util.result.InvestorResult

// Requests a reload when nothing has been loaded yet or the last load failed.
internal suspend fun AccountsRepositoryImpl.emitRefreshTrigger() {
    val state = stateRef.get()
    // A null state means nothing has loaded yet; Loading never triggers a refresh.
    if (state is InvestorResult.Error || state == null) {
        refreshRequests.emit(Unit)
    }
}
