package inv.feature.profile.impl.data.repository

import profile.api.LastAccountNumberSource
import auth.flags.AuthSettings
import cache.ProfileAccountsCache
import app.profile.ProfileRepository
import inv.feature.profile.impl.data.model.initial.InitialProfileDataResponseDto
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.library.composite.model.CompositeResponse
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import profile.ProfileAccountMapper
import app.screen.base.ScreenInfo
import app.storage4.PreferenceStore
import java.util.UUID

class ProfileAccountsCompositeRepositoryImpl(

    private val regionProvider: AuthSettings,
    private val tokenStore: PreferenceStore,
    private val guestTokenStore: ScreenInfo,
    private val accountsApi: ProfileAccountsCache,
    internal val itemMapper: ProfileAccountMapper,
    private val dataSource: LastAccountNumberSource
): ProfileRepository {

    /**
     * Created once per repository instance and reused by every request from it, while requestId is
     * new for each call.
     */
    private val traceId by lazy(LazyThreadSafetyMode.NONE) { UUID.randomUUID().toString() }

    // Replays the latest initial data to new collectors.
    private val initialDataFlow = MutableSharedFlow<InitialProfileDataResponseDto>(
        replay = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Shares initialDataFlow, so account lists come from the same responses that
     * fetchComposite reads.
     */
    private val accountsFlow = ProfileAccountsFlow(initialDataFlow, this)

    override suspend fun fetchComposite(): CompositeResponse {
        // Suspends until removeAccount has emitted at least once, then returns the most
        // recently replayed response.
        return initialDataFlow.first().initialScreen
    }

    override suspend fun updateProfile(
        accountNumber: String,
        newName: String,
        agreementNumber: String
    ): CompositeResponse {
        return accountsApi.updateProfile(
            accountNumber = accountNumber,
            authorization = active.orEmpty(),
            requestId = UUID.randomUUID().toString(),
            traceId = traceId,
            version = "SHOW_AGREEMENT_FOR_USER",
            agreementNumber = agreementNumber,
            newName = newName
        )
    }

    override fun clearCache(): String? = dataSource.lastAccountItemNumber

    override suspend fun changePassword(oldPassword: String, newPassword: String): CompositeResponse {
        return accountsApi.changePassword(
            authorization = active.orEmpty(),
            requestId = UUID.randomUUID().toString(),
            traceId = traceId,
            version = "SHOW_AGREEMENT_FOR_USER",
            newPassword = newPassword,
            currentPassword = oldPassword
        )
    }

    override fun observeAccounts(): Flow<List<ProfileAccountItem>> {
        return accountsFlow
    }

    override suspend fun removeAccount(accountItemNumber: String) {
        val response = accountsApi.fetchInitialData(
            authorization = active.orEmpty(),
            requestId = UUID.randomUUID().toString(),
            traceId = traceId,
            version = "SHOW_AGREEMENT_FOR_USER",
            accountNumber = accountItemNumber
        )

        // Replaces the replayed value, so fetchComposite and every active observeAccounts
        // collector see this response.
        initialDataFlow.emit(response)
    }

    /**
     * With the new authorization the refresh token is sent, otherwise guestTokenStore.title, as
     * the network's AuthorizationInterceptor picks its Process-ID; callers turn a null into an
     * empty string with orEmpty().
     */
    private val active: String?
        get() = if (regionProvider.isNewAuthEnabled()) tokenStore.refreshToken else guestTokenStore.title

}
