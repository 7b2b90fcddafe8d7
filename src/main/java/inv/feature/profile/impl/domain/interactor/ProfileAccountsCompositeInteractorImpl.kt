/*
 * Implements the aliased profile interface by forwarding each call to one of two composite
 * repositories, picked once at construction from ExpandableState.isExpanded. Every suspending call
 * runs its repository work on the IO dispatcher through withContext, while the account list is
 * returned as the repository's own flow. The choice is made once per instance, so a later change
 * of isExpanded does not affect an existing instance.
 */
package inv.feature.profile.impl.domain.interactor

import deeplink.data.ProfileRepository as ProfileAccountsCompositeInteractor
import app.coroutines.DispatcherProvider
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.library.composite.model.CompositeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import app.profile.ProfileRepository as ProfileCompositeRepository
import app.portfolio.toggle.ExpandableState

/**
 * Имплементация взаимодействия с композит запросом
 */
class ProfileAccountsCompositeInteractorImpl(
    private val dispatcherProvider: DispatcherProvider,
    primaryProfileCompositeRepository: ProfileCompositeRepository,
    secondaryProfileCompositeRepository: ProfileCompositeRepository,
    expandableState: ExpandableState,
) : ProfileAccountsCompositeInteractor {

    /** Репозиторий, выбранный по состоянию [ExpandableState.isExpanded] */
    private val compositeRepository = if (expandableState.isExpanded) {
        // Used when isExpanded is true at construction.
        secondaryProfileCompositeRepository
    } else {
        primaryProfileCompositeRepository
    }

    override suspend fun getProfile(): CompositeResponse = withContext(dispatcherProvider.ioDispatcher) {
        compositeRepository.fetchComposite()
    }

    override suspend fun submitProfileRequest(
        firstName: String?,
        lastName: String?,
        middleName: String?
    ): CompositeResponse = withContext(dispatcherProvider.ioDispatcher) {
        compositeRepository.updateProfile(firstName, lastName, middleName)
    }

    override suspend fun updateProfileRequest(
        email: String?,
        password: String?
    ): CompositeResponse =  withContext(dispatcherProvider.ioDispatcher) {
        compositeRepository.changePassword(email, password)
    }

    override suspend fun refreshProfile() {
        withContext(dispatcherProvider.ioDispatcher) {
            // The value returned by clearCache is passed as the account id to removeAccount, so
            // removal always runs after the cache is cleared.
            compositeRepository.clearCache().let { accountId ->
                compositeRepository.removeAccount(accountId)
            }
        }
    }

    /**
     * No withContext here: the flow is returned unchanged.
     */
    override fun getAccountItems(): Flow<List<ProfileAccountItem>> = compositeRepository.observeAccounts()
}
