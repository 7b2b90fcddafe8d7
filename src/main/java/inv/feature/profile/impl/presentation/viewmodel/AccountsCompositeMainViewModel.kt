/*
 * Keeps the profile's account list and the account shown by the pager, for a screen that may be
 * opened with a filter. Init launches a collection of repository.getAccountItems, in which each
 * list becomes the loaded accountsState and yields an item for selectedItem, and then starts the
 * first load. loadData marks loading, checks the connection, asks the repository to refresh and
 * writes failures directly. onPageChanged maps a page index back to an item of the current list.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.util2.MiscHelpers
import inv.feature.profile.impl.domain.model.ProfileAccountItem
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import androidx.lifecycle.viewModelScope
import app.result2.LoadResult
import logging.Logger2
import deeplink.data.ProfileRepository
import unnamed.CommonUtils2
import androidx.activity.f_2

internal class AccountsCompositeMainViewModel(
    private val filter: String?,
    private val repository: ProfileRepository,
    private val connectionInteractor: ConnectionInteractor,
) : ViewModel() {

    private val mutableAccountsState = CommonUtils2.createEmptyStateFlow<List<ProfileAccountItem>>()
    val accountsState = mutableAccountsState.asStateFlow()

    /**
     * Has no replay, so a selection emitted before a collector subscribes is not delivered to it
     * later.
     */
    private val mutableSelectedItem = MutableSharedFlow<ProfileAccountItem?>()
    val selectedItem = mutableSelectedItem.asSharedFlow()

    init {
        repository.getAccountItems()
            .onEach { newItems ->
                val state = LoadResult<List<ProfileAccountItem>>(newItems)
                mutableAccountsState.value = state
                // Without a filter the current account wins; otherwise the closed-accounts page
                // or the open account whose number equals the filter.
                val itemToSelect = newItems.firstOrNull { account ->
                    (filter == null && account.isCurrent) ||
                        (filter == "closed" && account is ProfileAccountItem.ProfileClosedAccountsItems) ||
                        (account is ProfileAccountItem.ProfileOpenAccountItem && account.accountNumber == filter)
                }
                if (newItems.isNotEmpty()) {
                    // With items [open 123 (current), closed page], a null filter selects the open
                    // account, "closed" selects the closed page, and "999" matches nothing and
                    // falls back to the first item; an empty list emits null.
                    val item = itemToSelect ?: newItems.firstOrNull()
                    mutableSelectedItem.emit(item)
                } else {
                    mutableSelectedItem.emit(null)
                }
            }.launchIn(viewModelScope)

        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            mutableAccountsState.value = LoadResult(LoadResult.Loading)

            // Only UNAVAILABLE stops here; any other status goes on to the refresh.
            if (connectionInteractor.status == ConnectionInteractor.InternetStatus.UNAVAILABLE) {
                mutableAccountsState.value = LoadResult(LoadResult.Failure(ConnectionUnavailableException()))
                return@launch
            }
            try {
                // On success nothing is written here; the refreshed list arrives through the
                // getAccountItems collection started in init.
                repository.refreshProfile()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Logger2.root.errorWithThrowable(e, "Ошибка при загрузке initial")
                mutableAccountsState.value = LoadResult(LoadResult.Failure(e))
            }
        }
    }

    fun onPageChanged(pageIndex: Int) {
        viewModelScope.launch {
            val value = mutableAccountsState.value.value
            // While loading or after a failure the wrapped value is a status object, not a list,
            // so no item is selected and null is emitted.
            @Suppress("UNCHECKED_CAST")
            val items = if (value is LoadResult.Failure || value is LoadResult.Loading) {
                null
            } else {
                value as List<ProfileAccountItem>?
            }
            // pageIndex must be a valid index into the loaded list.
            val itemToSelect = items?.get(pageIndex)
            mutableSelectedItem.emit(itemToSelect)
        }
    }
}
