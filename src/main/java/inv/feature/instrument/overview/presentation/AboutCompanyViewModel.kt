/*
 * Loads the company profile for the instrument named by the screen and exposes the profile and any
 * error state as state flows. loadCompanyInfo starts a coroutine in viewModelScope with a custom
 * handler. A success writes the profile. A thrown failure reaches the handler, which logs it,
 * sends analytics for some causes, and publishes an ErrorState. The analytics error payloads are
 * built only when their error path first needs them.
 */
package inv.feature.instrument.overview.presentation

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import app.analytics11.InstrumentAnalyticsErrorData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import instrument.InstrumentId
import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel
import inv.feature.instrument.data.api.domain.InstrumentErrorPlugName
import inv.feature.instrument.data.api.domain.InstrumentErrorReason
import inv.feature.instrument.data.api.domain.InstrumentErrorType
import inv.feature.instrument.overview.presentation.navigation.AboutCompanyScreen
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.netcore.domain.interactor.ConnectionInteractor.InternetStatus
import inv.util.result.CodeState
import inv.util.result.InvestorResultException
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger2
import app.research.repository.CompanyProfileRepository
import app.result2.LoadResult
import toggles.FeatureToggles
import unnamed.createEmptyStateFlow
import app.instrument.ui.ErrorState
import logging.Logger

class AboutCompanyViewModel(
    private val repository: CompanyProfileRepository,
    private val connectionInteractor: ConnectionInteractor,
    private val screen: AboutCompanyScreen,
    internal val analyticsTracker: AnalyticsTracker,
    internal val featureToggles: FeatureToggles
) : ViewModel() {

    /**
     * Shared instrument parameters, reused by all three error payloads and by every logEmptySearch
     * call in the handler.
     */
    private val analyticsScreenData =
        InstrumentAnalyticsCommonParams(
            instrumentId = InstrumentId(screen.ticker, screen.classCode),
            instrumentType = screen.instrumentType,
            isin = screen.isin
        )
    /**
     * lazy(NONE) builds the payload on first access with no synchronization.
     */
    internal val networkUnreachableAnalyticsErrorData by lazy(NONE) {
        InstrumentAnalyticsErrorData(
            commonParams = analyticsScreenData,
            InstrumentErrorType.INTERNET_CONNECTION,
            errorReason = InstrumentErrorReason.NO_CONNECTION,
            "Обзор",
            InstrumentErrorPlugName.NO_INTERNET_CONNECTION
        )
    }
    internal val emptyAnalyticsErrorData by lazy(NONE) {
        InstrumentAnalyticsErrorData(
            commonParams = analyticsScreenData,
            InstrumentErrorType.COMPANY_PROFILE,
            errorReason = InstrumentErrorReason.NULL_DATA,
            "Обзор",
            InstrumentErrorPlugName.EMPTY_DATA
        )
    }
    internal val loadingFailedAnalyticsErrorData by lazy(NONE) {
        InstrumentAnalyticsErrorData(
            commonParams = analyticsScreenData,
            InstrumentErrorType.COMPANY_PROFILE,
            errorReason = InstrumentErrorReason.SERVICE_CRASH,
            "Обзор",
            InstrumentErrorPlugName.DESCRIPTION_NOT_LOADED
        )
    }

    private val mutableCompanyProfile = createEmptyStateFlow<CompanyProfileModel>()
    val companyProfile = mutableCompanyProfile.asStateFlow()

    /**
     * The handler is created before mutableUiState is declared. This works because it only reads
     * that field inside handleException, which runs after construction has finished.
     */
    private val exceptionHandler = ExceptionHandler(model = this)

    /**
     * Registered under the CoroutineExceptionHandler key, so launch sends uncaught failures from
     * the load here. It holds the view model to reach its trackers, payloads and state.
     */
    class ExceptionHandler(
        private val model: AboutCompanyViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The branches are checked in order. The connection check comes first, so a NOT_FOUND
            // failure while offline is still shown as NetworkErrorState.
            val uiState = when {
                model.connectionInteractor.status == InternetStatus.UNAVAILABLE -> {
                    model.analyticsTracker.logFlow(model.networkUnreachableAnalyticsErrorData)
                    model.analyticsTracker.logEmptySearch(model.analyticsScreenData, "ERROR")
                    Logger2.root.errorWithThrowable(exception, "Ошибка при загрузке профиля компании - отсутствует интернет-соединение")
                    ErrorState.NetworkErrorState.INSTANCE
                }

                // A feature toggled off is shown as empty data but still logs the empty-data
                // analytics.
                exception is InvestorResultException && exception.code == CodeState.FEATURE_TOGGLED_OFF -> {
                    Logger2.root.errorWithThrowable(exception, "Ошибка при загрузке профиля компании - функционал выключен тогглом")
                    model.analyticsTracker.logFlow(model.emptyAnalyticsErrorData)
                    model.analyticsTracker.logEmptySearch(model.analyticsScreenData, "ERROR")
                    ErrorState.EmptyErrorState.INSTANCE
                }

                // NOT_FOUND and INVALID_RESULT only write a log and show the empty state, with no
                // analytics events.
                exception is InvestorResultException && exception.code == CodeState.NOT_FOUND -> {
                    Logger2.root.errorWithThrowable(exception, "Ошибка при загрузке профиля компании - описание не найдено")
                    ErrorState.EmptyErrorState.INSTANCE
                }

                exception is InvestorResultException && exception.code == CodeState.INVALID_RESULT -> {
                    Logger2.root.errorWithThrowable(exception, "Ошибка при загрузке профиля компании - некорректный ответ. Возможно, отсутствует часть ответа или ответ содержит некорректные данные")
                    ErrorState.EmptyErrorState.INSTANCE
                }

                else -> {
                    // Any other failure, including an InvestorResultException with a different
                    // code, is reported as a failed load with service-crash analytics.
                    Logger2.root.errorWithThrowable(exception, "Ошибка при загрузке профиля компании")
                    model.analyticsTracker.logFlow(model.loadingFailedAnalyticsErrorData)
                    model.analyticsTracker.logEmptySearch(model.analyticsScreenData, "ERROR")
                    ErrorState.LoadingErrorState.INSTANCE
                }
            }
            // The profile flow is left unchanged here, so it keeps whatever value it held before
            // the failure.
            model.mutableUiState.value = LoadResult(uiState)
        }

    }

    private val mutableUiState =
        createEmptyStateFlow<ErrorState>()
    val uiState = mutableUiState.asStateFlow()

    /**
     * Each call starts a separate load. If calls overlap, the load that finishes last writes the
     * final profile or error.
     */
    fun loadCompanyInfo() {
        viewModelScope.launch(exceptionHandler) {
            // getOrThrow rethrows a failed fetch. The failure then goes to exceptionHandler
            // instead of replacing the profile.
            mutableCompanyProfile.value = LoadResult(
                repository.fetchCompanyProfile(
                    screen.classCode,
                    screen.ticker
                ).getOrThrow()
            )
        }
    }

}
