/*
 * Reads and updates an instrument's favorite status through the web service executor, matching
 * entries on both ticker and classCode. Both calls return whether the instrument is in the list
 * the server sends back. Any non-success result is thrown through toException.
 */
package inv.feature.instrument.data.impl.data

import app.analytics11.EligibilityChecker
import instrument.InstrumentId
import inv.network.NetResult
import inv.network.api.WebServiceExecutor
import inv.network.entity.NetworkException
import inv.network.request.InstrumentFavoriteRequest
import inv.util.result.CodeState

internal class InstrumentFavoriteRepositoryImpl(

    private val webServiceExecutor: WebServiceExecutor,
) : EligibilityChecker {

    override suspend fun isEligible(instrumentId: InstrumentId): Boolean {
        return when (val result = webServiceExecutor.getInstrumentFavorites()) {
            is NetResult.Success -> result.data.items.any {
                it.ticker == instrumentId.ticker && it.classCode == instrumentId.classCode
            }

            else -> throw result.toException()
        }
    }

    override suspend fun updateEligibility(
        instrumentId: InstrumentId,
        newStatus: Boolean,
    ): Boolean {
        val request = InstrumentFavoriteRequest(
            classCode = instrumentId.classCode,
            ticker = instrumentId.ticker,
            newStatus,
        )

        return when (val result = webServiceExecutor.setInstrumentFavorite(request)) {
            is NetResult.Success -> result.data.items.any {
                // The result comes from the returned list, not from newStatus, so it reports the
                // state in the server's reply.
                it.ticker == instrumentId.ticker && it.classCode == instrumentId.classCode
            }

            else -> {
                throw result.toException()
            }
        }
    }

    private fun NetResult<*>.toException(): Throwable {
        return when (this) {
            is NetResult.Failure -> {
                // An exception carried by the failure is thrown as it is. A NetworkException is
                // built from the status code and message only when there is none.
                exception ?: NetworkException(
                    CodeState.from(statusCode), message = msg, cause = exception
                )
            }

            is NetResult.NetworkError -> {
                // Remaining variants become IllegalArgumentException. Success never reaches this
                // point because both callers match it first.
                NetworkException(CodeState.NETWORK_ERROR)
            }

            else -> IllegalArgumentException("Unknown exception for $this")
        }
    }

}
