/*
 * Loads one account's screen data and sections from ProfileRepository and publishes each step as a
 * CompositeUiState through a single state flow. Construction triggers the first load, and loadData
 * can be called again to retry. Every call first resets to a loading state, then a coroutine in
 * viewModelScope replaces it with either the response or an error. Without an available connection
 * the request is skipped and a ConnectionUnavailableException is published instead.
 */
package inv.feature.profile.impl.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.composite.CompositeUiState
import inv.netcore.domain.ConnectionUnavailableException
import inv.netcore.domain.interactor.ConnectionInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import logging.Logger2
import deeplink.data.ProfileRepository

internal class AccountDetailsCompositeViewModel(
    private val accountId: String,
    private val accountNumber: String,
    private val accountType: String,
    private val repository: ProfileRepository,
    private val connectionInteractor: ConnectionInteractor,
) : ViewModel() {

    /**
     * Starts in the same loading shape that loadData sets, so collectors see a loading state
     * before the first coroutine runs.
     */
    private val mutableState = MutableStateFlow(
        CompositeUiState(
            null,
            sections = emptyList(),
            0,
            isLoading = true,
            null,
            true,
        ),
    )
    val state: MutableStateFlow<CompositeUiState> = mutableState

    init {
        loadData()
    }

    fun loadData() {
        // Set synchronously before launching, so a retry clears the previous data or error at
        // once.
        mutableState.value = CompositeUiState(
            null,
            sections = emptyList(),
            0,
            isLoading = true,
            null,
            true,
        )

        viewModelScope.launch {
            // Any status other than AVAILABLE counts as offline here; the fifth argument then
            // carries the error.
            if (connectionInteractor.status != ConnectionInteractor.InternetStatus.AVAILABLE) {
                mutableState.emit(
                    CompositeUiState(
                        null,
                        sections = emptyList(),
                        0,
                        isLoading = false,
                        ConnectionUnavailableException(),
                        true,
                    ),
                )
                return@launch
            }
            try {
                val response = repository.submitProfileRequest(
                    accountId,
                    accountNumber,
                    accountType,
                )
                mutableState.emit(
                    CompositeUiState(
                        response.screenData,
                        sections = response.sections,
                        0,
                        isLoading = false,
                        null,
                        true,
                    ),
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancellation of viewModelScope ends the coroutine instead of
                // being logged and shown as a load error.
                throw e
            } catch (e: Throwable) {
                Logger2.root.debugWithThrowable(e, null)
                mutableState.emit(
                    CompositeUiState(
                        null,
                        sections = emptyList(),
                        0,
                        isLoading = false,
                        e,
                        true,
                    ),
                )
            }
        }
    }
}
