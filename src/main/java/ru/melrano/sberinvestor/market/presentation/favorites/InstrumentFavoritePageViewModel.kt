/*
 * Polls the favorite instruments of one type and publishes them as view states. load() first
 * fetches the user's qualification profile into qualificationInfo, then loops in viewModelScope,
 * so polling stops only when that scope is cancelled. Each result from the interactor is filtered
 * and sorted by filteringHelper, and each instrument is then turned into an item by
 * InstrumentItemFactory before being posted to resultState. instrumentType must be set before
 * load() is called.
 */
package ru.melrano.sberinvestor.market.presentation.favorites

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.DispatcherProvider
import toggles.FeatureToggles
import inv.core.android.livedata.SingleLiveEvent
import inv.network.entity.enums.InstrumentType
import inv.util.result.InvestorResult
import instrument.view.InstrumentItemFactory
import instrument.view.InstrumentViewState
import app.instrument5.InstrumentInfo2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import options.OptionsProvider
import app.portfolio9.PortfolioStore
import instrument.preferences.BondPricePreference
import app.sync.QualificationChecker
import ru.melrano.sberinvestor.market.doman.favorites.InstrumentFavoritesListInteractor
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import survey.SurveyState

class InstrumentFavoritePageViewModel(
    private val favoritesInteractor: InstrumentFavoritesListInteractor,
    private val filteringHelper: InstrumentsFilteringHelper,
    private val qualificationRepository: QualificationChecker,
    private val resources: Resources,
    private val qualificationChecker: BondPricePreference,
    private val appSettings: OptionsProvider,
    private val analytics: DispatcherProvider,
    private val bondRules: FeatureToggles,
) : ViewModel() {
    var instrumentType: InstrumentType? = null
    internal val resultState = MutableLiveData<InvestorResult<List<InstrumentViewState>>>()
    internal val singleEvent = SingleLiveEvent<InstrumentViewState>()
    /**
     * Set once per load() before polling starts, so every item built by toViewState gets the same
     * profile.
     */
    var qualificationInfo: SurveyState? = null
    /**
     * Can be switched off and on from outside while the loop is running.
     */
    var isActive = true

    private suspend fun getUserQualificationInfo() =
        qualificationRepository.fetchProfile().also {
            qualificationInfo = it
        }

    private suspend fun updateFavorites(instrumentType: InstrumentType) {
        // Reloads the favorites every 5 seconds, skipping the request while inactive.
        while (true) {
            // When inactive only the request is skipped, not the delay, so polling resumes within
            // about 5 seconds of isActive becoming true.
            if (isActive) favoritesInteractor
                .getFavorites(instrumentType)
                .collect { result ->
                    applyFavoritesResult(result)
                }
            delay(5000)
        }
    }

    private suspend fun applyFavoritesResult(result: InvestorResult<List<InstrumentInfo2>>) {
        val filteredData: InvestorResult<List<InstrumentInfo2>> = when (result) {
            is InvestorResult.Success -> filteringHelper.filterAndSortComposites(
                result.data,
                PortfolioStore.initialState,
                false
            )

            is InvestorResult.Loading -> when (result.data) {
                // A Loading result with data is filtered too; a Success from the filter is wrapped
                // back into Loading so the screen keeps its loading state while showing the data,
                // and any other filter result passes through unchanged.
                null -> InvestorResult.Loading(null)
                else -> when (val filteredResult = filteringHelper.filterAndSortComposites(
                    result.data,
                    PortfolioStore.initialState,
                    false
                )) {
                    is InvestorResult.Success -> InvestorResult.Loading(filteredResult.data)
                    else -> filteredResult
                }
            }

            is InvestorResult.Error -> result
        }

        // mapNotNull drops any instrument the factory turns into null; an Error is posted as it
        // is.
        resultState.value = when (filteredData) {
            is InvestorResult.Success -> InvestorResult.Success(
                code = filteredData.code,
                data = filteredData.data.mapNotNull {
                    it.toViewState()
                })

            is InvestorResult.Loading -> InvestorResult.Loading(
                data = filteredData.data?.mapNotNull {
                    it.toViewState()
                },
            )

            is InvestorResult.Error -> filteredData
        }
    }

    private fun InstrumentInfo2.toViewState(): InstrumentViewState? {
        // The priced bond item is used only when the type is BOND and the feature toggle is on;
        // every other case goes to the generic factory.
        return if (instrumentType == InstrumentType.BOND && bondRules.isBondItemWithPriceEnabled()) {
            InstrumentItemFactory.createBondItemWithPrice(
                this,
                resources,
                canUseBonds(),
                null,
                qualificationInfo,
            )
        } else {
            // 10: the time is now and no agreement flag is passed.
            InstrumentItemFactory.createItemByType(
                this,
                resources,
                canUseBonds(),
                null,
                qualificationInfo,
                10
            )
        }
    }

    /**
     * True only when both the percent-price preference and the settings flag are on; it is checked
     * again for each item, so a change shows up on the next poll.
     */
    private fun canUseBonds() = qualificationChecker.isBondPriceInPercent() && appSettings.isEnabled()

    fun load() {
        // With no type set, nothing is launched and resultState stays empty.
        instrumentType?.also { instrumentType ->
            viewModelScope.launch {
                // The profile is awaited first so that the first mapped list already has
                // qualificationInfo.
                getUserQualificationInfo()
                updateFavorites(instrumentType)
            }
        }
    }

}
