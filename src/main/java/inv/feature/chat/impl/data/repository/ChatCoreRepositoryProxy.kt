/*
 * Gates every chat-core call on the user's accounts being loaded. Each of the three public methods
 * first asks isAccountsLoaded and, only on true, forwards its arguments unchanged to the wrapped
 * implementation. Once a load succeeds, the proxy remembers it and stops calling the accounts
 * source.
 */
package inv.feature.chat.impl.data.repository

import user.agreements.AccountsRepository
import inv.feature.chat.impl.domain.model.ChatThread
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import models.ChatHistoryResponse
import repositories.ChatCoreRepository

class ChatCoreRepositoryProxy(
    private val accountsSource: AccountsRepository,
    delegate: ChatCoreRepositoryImpl
) : ChatCoreRepository {

    private val delegate: ChatCoreRepository = delegate

    private var accountsLoaded: Boolean = false

    override suspend fun getThreads(): InvestorResult<List<ChatThread>> {
        if (!isAccountsLoaded()) {
            // Any unsuccessful account load is reported as NETWORK_ERROR, whatever code the
            // accounts source gave, and the delegate is not called.
            return InvestorResult.Error(code = CodeState.NETWORK_ERROR)
        }

        return delegate.getThreads()
    }

    override suspend fun countUnreadMessages(
        unreadCount: Int
    ): InvestorResult<Int> {
        if (!isAccountsLoaded()) {
            return InvestorResult.Error(code = CodeState.NETWORK_ERROR)
        }

        return delegate.countUnreadMessages(unreadCount)
    }

    override suspend fun getHistory(
        id: Int,
        before: Int?,
        size: Int?
    ): InvestorResult<ChatHistoryResponse> {
        if (!isAccountsLoaded()) {
            return InvestorResult.Error(code = CodeState.NETWORK_ERROR)
        }

        return delegate.getHistory(id, before, size)
    }

    // Аккаунты загружаются один раз; ошибка с кодом OK тоже считается успехом
    private suspend fun isAccountsLoaded(): Boolean {
        if (accountsLoaded) {
            return true
        }

        val accountsLoadResult = accountsSource.loadAccounts(false)
        // The local name shadows the field, which is why the field is assigned through this below.
        val accountsLoaded = accountsLoadResult is InvestorResult.Success ||
                accountsLoadResult is InvestorResult.Error && accountsLoadResult.code == CodeState.OK

        if (accountsLoaded) {
            // Only success is cached. After a failed load the flag stays false, so the next call
            // of any method retries loadAccounts.
            this.accountsLoaded = true
            return true
        }

        return false
    }

}
