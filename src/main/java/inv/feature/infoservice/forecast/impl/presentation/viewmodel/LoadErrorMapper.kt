/*
 * Turns a forecast load failure into a numeric error code and sends it to the view model's
 * analytics along with the fixed isin. Because the class is itself a function of Throwable?, an
 * instance can be passed as an error callback.
 */
package inv.feature.infoservice.forecast.impl.presentation.viewmodel

import inv.feature.infoservice.core.domain.model.exceptions.InfoServiceNetworkConnectionException
import retrofit2.HttpException

internal class LoadErrorMapper(
    private val viewModel: ForecastDetailViewModel,
    private val isin: String
) : (Throwable?) -> Unit {

    // Maps a load failure to an error code and reports it together with the isin
    override fun invoke(error: Throwable?) {
        when (error) {
            // A null error gives no code, so nothing is tracked.
            null -> null
            is InfoServiceNetworkConnectionException -> 2
            is HttpException -> when (error.code()) {
                400 -> 4
                404 -> 3
                else -> 1
            }
            else -> 1
        }?.let { code ->
            viewModel.analytics.trackError(code, isin)
        }
    }
}
