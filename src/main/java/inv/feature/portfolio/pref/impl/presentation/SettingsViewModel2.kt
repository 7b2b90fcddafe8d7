/*
 * Builds the state of a portfolio settings screen and saves its choices. subscribe collects the
 * positions repository's state stream, maps each successful result to agreement view objects,
 * picks a selected agreement (the one matching the stored key, else the first) and publishes the
 * index, the current agreement with its stored configuration and the title details through
 * null-filtered flows. setCurrentAgreement switches the current agreement, and
 * saveVisibilityConfiguration persists order and visibility under that agreement's number.
 * currentAgreement is shared by all three methods, and once subscribe has set it, later emissions
 * leave it alone.
 */
package inv.feature.portfolio.pref.impl.presentation

import app.portfolio.agreement.AgreementInfoConfigurationVO
import app.portfolio.agreement.AgreementInfoVO
import app.portfolio.agreement.AgreementTitleVO
import app.portfolio.analytics.AgreementAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.feature.portfolio.pref.api.domain.model.ExtraSectionType
import inv.feature.portfolio.pref.api.domain.model.MainSectionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger2
import app.mapper2.AgreementConverter
import app.mapper2.AgreementLocalSource
import app.portfolio.positions2.PositionsRepository
import app.prefs.api.PrefsStore
import app.result2.LoadResult
import stateflow.setFailure
import unnamed.createEmptyStateFlow
import portfolio.expand.OrderVisibilityConfiguration

class SettingsViewModel2(
    private val settingsRepository: PositionsRepository,
    internal val preferencesRepository: PrefsStore,
    private val agreementMapper: AgreementConverter,
    private val agreementDataSource: AgreementLocalSource,
    private val agreementStore:AgreementAnalytics,
) : ViewModel() {

    /**
     * Keeps subscribe from starting a second collector; a new one starts only when this is null or
     * cancelled.
     */
    var subscriptionJob: Job? = null

    val errorFlow = preferencesRepository.events()

    /**
     * Stays null until the first successful non-empty emission, so selectedIndexFlow emits nothing
     * before that.
     */
    private val selectedIndex = MutableStateFlow<Int?>(null)

    val selectedIndexFlow = selectedIndex.filterNotNull()

    /**
     * Null here means no agreement has been chosen yet, which subscribe treats as the first start
     * of the screen.
     */
    val currentAgreement = MutableStateFlow<AgreementInfoConfigurationVO?>(null)

    val currentAgreementFlow = currentAgreement.filterNotNull()

    private val agreementDetails = MutableStateFlow<AgreementTitleVO?>(null)

    val agreementDetailsFlow = agreementDetails.filterNotNull()

    private val agreements = createEmptyStateFlow<List<AgreementInfoVO>>()

    val agreementsFlow = agreements

    fun saveVisibilityConfiguration(
        order: ArrayList<MainSectionType>,
        configuration: LinkedHashMap<ExtraSectionType, Boolean>
    ) {
        // Nothing is saved while no current agreement is set.
        currentAgreement.value?.number?.let {
            // Launched with NonCancellable, so the job is not a child of viewModelScope and the
            // save still runs if the scope is cancelled meanwhile.
            viewModelScope.launch(NonCancellable) {
                // Missing keys count as visible; a map holding only STORIES=false gives payments
                // true, stories false and guide true.
                val paymentVisibility = configuration.getOrDefault(ExtraSectionType.PAYMENTS, true)
                val storyVisibility = configuration.getOrDefault(ExtraSectionType.STORIES, true)
                val guideVisibility = configuration.getOrDefault(ExtraSectionType.GUIDE, true)

                val newConfiguration = OrderVisibilityConfiguration(
                    order,
                    paymentVisibility,
                    storyVisibility,
                    guideVisibility,
                )
                preferencesRepository.save(it, newConfiguration)
            }
        }
    }

   fun subscribe() {
        // isCancelled is also true after the failure branch below cancels this collector, so a
        // later call starts a new subscription.
        if (subscriptionJob == null || subscriptionJob?.isCancelled == true) {
            subscriptionJob = viewModelScope.launch {

                settingsRepository.observeState().collectLatest {
                    val error = it.exceptionOrNull()
                    if (error != null) {
                        Logger2.root.debugWithThrowable(error, null)
                        // Publishes the error through agreements, then cancels the launched scope;
                        // the check below still returns, because cancellation only takes effect at
                        // the next suspension.
                        setFailure(LoadResult.Failure(error), agreements)
                        this.cancel()
                    }
                    if (it.isSuccess.not()) return@collectLatest
                    val portfolioInfo = it.getOrThrow()

                    agreementStore.setState(portfolioInfo)

                    val agreements =
                        portfolioInfo.agreements.map { agreementInfo ->
                        AgreementInfoVO(
                            agreementType = agreementInfo.agreementType,
                            number = agreementInfo.number,
                            displayName = agreementInfo.displayName,
                            agreementInfo.balance,
                        )
                    }

                    // An empty list is published without touching the selection, so the index,
                    // current agreement and details keep their earlier values.
                    if (agreements.isEmpty()) {
                        this@SettingsViewModel2.agreements.value = LoadResult(agreements)
                        return@collectLatest
                    }

                    val selectedAccount = preferencesRepository.currentKey()

                    val accountIndex = agreements.indexOfFirst { it.number == selectedAccount }

                    // If the stored key matches the third agreement the index is 2; if nothing
                    // matches, the first agreement is used.
                    val index =
                        if (accountIndex < 0) 0 else accountIndex // set first agreement as default if there is no stored configuration

                    val selectedAgreement = agreements[index]
                    selectedIndex.value = index

                    // Only set once, so later emissions do not overwrite a choice made through
                    // setCurrentAgreement.
                    if (currentAgreement.value == null) {//first start of the screen
                        val mappedAgreement = selectedAgreement


                        agreementStore.setAccountId(mappedAgreement.number)
                        val configuration = preferencesRepository.read(mappedAgreement.number)
                        currentAgreement.value = AgreementInfoConfigurationVO(
                            mappedAgreement.number,
                            agreementType = mappedAgreement.agreementType,
                            configuration = configuration,
                        )
                    }

                    // The title follows the current agreement while it is still in the list; if it
                    // has dropped out, the title falls back to the selected agreement while
                    // currentAgreement stays unchanged.
                    val titleAgreement = agreements.firstOrNull { agreement ->
                        agreement.number == currentAgreement.value?.number
                    } ?: selectedAgreement
                    agreementDetails.value = AgreementTitleVO(
                        number = titleAgreement.number,
                        displayName = titleAgreement.displayName,
                    )
                    // The list is published last, after the selection and the details have been
                    // updated.
                    this@SettingsViewModel2.agreements.value = LoadResult(agreements)
                }
            }
        }
    }

    /**
     * Changes the current agreement and the title but not selectedIndex, and reads the stored
     * configuration before updating either flow.
     */
    fun setCurrentAgreement(agreement: AgreementInfoVO) {
        viewModelScope.launch {
            val configuration = preferencesRepository.read(agreement.number)
            currentAgreement.value = AgreementInfoConfigurationVO(
                agreement.number,
                agreementType = agreement.agreementType,
                configuration = configuration,
            )
            agreementDetails.value = AgreementTitleVO(
                number = agreement.number,
                displayName = agreement.displayName,
            )
        }
    }

}
