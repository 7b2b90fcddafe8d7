/*
 * Loads either a disclaimer or a titled description from the repository and exposes each as
 * Resource-wrapped LiveData. Loading and result values are posted through the Resource-wrapping
 * launch helper. Not-found responses are registered with the inherited loading state at
 * construction. Failures of the titled-description load are reported to the tracker as numeric
 * codes.
 */
package inv.feature.infoservice.common.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.retry.DisclaimerRepository
import app.state.Resource
// The Resource-wrapping extension, not the member of the same name that posts the block's value as is
import inv.feature.infoservice.common.presentation.viewmodel.launchWithErrorHandling as launchResource
import app.analytics.forecast2.ForecastAboutTracker

import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceNetworkConnectionException
import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceNotFoundException
import inv.netcore.domain.interactor.ConnectionInteractor

import java.net.HttpURLConnection

import models.Disclaimer
import market.models.TitledDescription

import retrofit2.HttpException

class DisclaimersViewModel(
    private val repository: DisclaimerRepository,
    private val errorNavigator: ForecastAboutTracker,
    interactor: ConnectionInteractor,
) : ErrorHandlingViewModel(interactor) {

    private val _disclaimer = MutableLiveData<Resource<Disclaimer>>()
    val disclaimerLiveData: LiveData<Resource<Disclaimer>> = _disclaimer

    private val _titledDescription = MutableLiveData<Resource<TitledDescription>>()
    val titledDescriptionLiveData: LiveData<Resource<TitledDescription>> = _titledDescription

    init {
        // Registers HTTP 404 and InfoServiceNotFoundException with the inherited loading state.
        loadingState.addStatusCodes(HttpURLConnection.HTTP_NOT_FOUND)
        loadingState.addExceptionTypes(InfoServiceNotFoundException::class)
        // requestCount is cleared before -1 is added, so after construction it holds only that one
        // entry.
        requestCount.clear()
        requestCount.add(-1)
    }

    fun loadTitledDescription(
        url: String,
        isin: String,
        ticker: String
    ) {
        // Reports failures to the tracker as numeric error codes
        errorListener = {
            val errorCode = when (it) {
                // A null error yields no code, so nothing is tracked.
                null -> null
                is InfoServiceNetworkConnectionException -> 2
                is HttpException -> when (it.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> 4
                    HttpURLConnection.HTTP_NOT_FOUND -> 3
                    else -> 1
                }

                else -> 1
            }
            if (errorCode != null) {
                errorNavigator.trackError(errorCode, isin, ticker)
            }
        }
        // Each call replaces errorListener before launching, so reported errors carry this call's
        // isin and ticker.
        launchResource(viewModelScope, _titledDescription) {
            repository.getTitledDescription(url)
        }
    }

    fun loadDisclaimer(type: DisclaimerType?, url: String?) {
        // A non-null url takes precedence, and type is used only when url is null. If both are
        // null, requireNotNull throws IllegalArgumentException.
        url?.let {
            launchResource(viewModelScope, _disclaimer) {
                repository.getNewDisclaimerByUrl(it)
            }
        } ?: requireNotNull(type).let {
            launchResource(viewModelScope, _disclaimer) {
                repository.getNewDisclaimerByType(it)
            }
        }
    }
}
