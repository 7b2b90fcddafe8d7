/*
 * Fetches start-up configuration from the coordinator API and turns the HTTP outcome into a
 * CoordinatorResult. A request built from the token, OS release and app version is sent. A
 * successful body whose "technical" domain has a non-empty blockPathPrefix becomes a domain
 * config. Codes 500 and 503 become NetworkFailure, and other responses go through the error parser
 * into CoordinatorError. The view callback hears onRefresh before the call and onClose, onProgress
 * or onRetry after it.
 */
package inv.library.coordinator.impl.data.repository

import android.os.Build
import androidx.activity.t_2
import app.coordinator2.CoordinatorApi
import com.fasterxml.jackson.core.JacksonException
import app.ui2.ViewCallback
import timber.log.Timber
import errorparser.ErrorParser
import inv.library.coordinator.impl.data.model.AppInfoData
import inv.library.coordinator.impl.data.model.CoordinatorRequestData
import inv.library.coordinator.impl.data.model.PhoneInfoData
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import app.coordinator.model.ErrorMessage
import repository.CoordinatorRepository
import coordinator.model.CoordinatorError
import result.CoordinatorResult
import result.NetworkFailure

internal class CoordinatorRepositoryImpl(
    private val api: CoordinatorApi,
    private val mapper: ErrorParser,
    private val callback: ViewCallback
) : CoordinatorRepository {

    /**
     * Read once per repository instance; a null release becomes an empty string.
     */
    private val phoneInfo = PhoneInfoData(
        osVersion = Build.VERSION.RELEASE ?: ""
    )

    override suspend fun loadCoordinatorInfo(token: String, appVersionName: String): CoordinatorResult {
        val request = CoordinatorRequestData(
            token,
            phoneInfo,
            appInfo = AppInfoData(appVersionName)
        )
        callback.onRefresh()
        try {
            val response = api.fetchOnStartUpInfo(request)
            val successful = response.isSuccessful
            val raw = response.raw()
            val info = if (successful) response.body() else null
            val technical = info?.domains?.find { it.name == "technical" }
            val blockPathPrefix = technical?.config?.get("blockPathPrefix")
            val blockPathPrefixNotEmpty = blockPathPrefix != null && blockPathPrefix.isNotEmpty()
            // A 200 body without a non-empty blockPathPrefix does not return here; it falls
            // through to the status-code mapping below, where it reaches the error parser.
            if (info != null && blockPathPrefixNotEmpty) {
                callback.onClose()
                return t_2.toDomainConfig(info)
            }

            // Server errors 500 and 503 are reported as a network failure
            val result =
                when (raw.code) {
                    500, 503 -> NetworkFailure
                    else -> {
                        val error = mapper.parse(response.errorBody()).error
                        CoordinatorError(error?.let { ErrorMessage(it.businessMessage, it.code, it.technicalMessage) })
                    }
                }
            callback.onProgress(raw.code)
            return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (e is SocketTimeoutException) {
                callback.onRetry()
            }
            // Timber.tag applies only to the next log call on this thread, so it must come right
            // before Timber.d.
            Timber.tag("CoordinatorRepository")
            Timber.d(e)
            // JacksonException extends IOException, so it must be matched first; parse failures
            // become CoordinatorError rather than NetworkFailure.
            return when (e) {
                is JacksonException -> CoordinatorError(null)
                is IOException -> NetworkFailure
                else -> CoordinatorError(null)
            }
        }
    }

}
