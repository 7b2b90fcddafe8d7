/*
 * Handles a promotion feedback action by sending it to PromotionsApi on the IO dispatcher. Each
 * call builds a request with a fresh rqUid, the current time formatted in the device zone, the
 * ANDROID platform tag and the app version name. Failures other than cancellation are swallowed,
 * so the caller gets no error from the send.
 */
package inv.feature.promotions.impl.data.repository

import promotions.api.PromotionsApi
import app.coroutines.DispatcherProvider
import util.time.DateFormatters
import app.promotions.model.PromotionFeedbackModel
import inv.feature.promotions.impl.data.model.FeedbackRequest
import inv.network.apollo.ApolloParam
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import app.usecase.ActionHandler
import app.version.AppVersion

internal class FeedbackRepositoryImpl(
    private val api: PromotionsApi,
    private val profile: AppVersion,
    private val dispatchers: DispatcherProvider,
) : ActionHandler {

    /**
     * Holds no zone; handle attaches the system zone on each call, since an Instant alone has no
     * date fields to format.
     */
    private val dateFormatter = DateFormatters.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

    override suspend fun handle(model: PromotionFeedbackModel) {
        withContext(dispatchers.getIoDispatcher()) {
            // runCatching also catches CancellationException, which is why the onFailure block
            // below rethrows it.
            runCatching {
                api.sendFeedback(
                    rqUid = ApolloParam.rqUid(),
                    dateFormatter.withZone(ZoneId.systemDefault()).format(Instant.now()),
                    "ANDROID",
                    profile.name,
                    FeedbackRequest(
                        type = model.type,
                        "CONNECTION",
                        model.from
                    ),
                )
            }.onFailure {
                // cancellation is propagated, any other failure is ignored
                if (it is CancellationException) throw it
            }
        }
    }
}
