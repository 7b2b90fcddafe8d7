/*
 * Keeps tutorial feedback in a local store and posts the whole batch to the backend.
 * submitFeedback adds a new item to the stored list and sends it. dismissFeedback sends only what
 * is already stored. Both methods run under one mutex and in a NonCancellable context, so the
 * read, send and clear-or-save steps never interleave. On success the store is cleared and the
 * action handler runs. On failure submitFeedback writes the list back for a later send.
 */
package inv.feature.tutorials.feedback.impl.data

import app.notify.ActionHandler
import app.version.AppVersion
import util.time.DateFormatters
import app.coroutines.DispatcherProvider
import feedbackapi.FeedbackApi
import app.feedback3.FeedbackDelegate
import app.feedback.store.FeedbackDataSource
import inv.feature.tutorials.feedback.api.domain.model.FeedbackType
import inv.feature.tutorials.feedback.impl.data.model.FeedbackApplication
import inv.feature.tutorials.feedback.impl.data.model.FeedbackItem
import inv.feature.tutorials.feedback.impl.data.model.FeedbackRequest
import inv.network.apollo.ApolloParam
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TutorialsFeedbackRepositoryImpl(
    private val feedbackApi: FeedbackApi,
    private val dataSource: FeedbackDataSource,
    private val dispatcherProvider: DispatcherProvider,
    private val appVersion: AppVersion,
    private val actionHandler: ActionHandler,
) : FeedbackDelegate {

    /**
     * Serializes both public methods, so two calls can't read the same stored list and then both
     * send it or overwrite each other.
     */
    private val mutex = Mutex()

    private val dateTimeFormatter by lazy {
        DateFormatters.ofPattern(BACKEND_DATE_TIME_PATTERN)
    }

    override suspend fun submitFeedback(
        contentId: Int,
        type: FeedbackType,
    ) {
        // NonCancellable lets the send and the following clear or save finish even if the caller's
        // scope is cancelled.
        withContext(NonCancellable) {
            mutex.withLock {
                // Stored items come first and a null store counts as empty, so the first submit
                // sends just the new item; its timestamp uses the device time zone.
                val items = dataSource.getFeedbackItems().orEmpty() + FeedbackItem(
                    contentId.toString(),
                    dateTimeFormatter.withZone(ZoneId.systemDefault()).format(Instant.now()),
                    type.name
                )
                // Cancellation is rethrown, any other error becomes a failed result
                val result = try {
                    withContext(dispatcherProvider.getIoDispatcher()) {
                        sendFeedbackInternal(items)
                    }
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                // The store is cleared only after the backend accepted every item in the list.
                result.onSuccess {
                    // If successful, clear the feedback items from the data source
                    dataSource.clearFeedback()
                    actionHandler.perform()
                }.onFailure {
                    // If sending failed, save it to the data source
                    dataSource.submitFeedback(items)
                }
            }
        }
    }

    override suspend fun dismissFeedback() {
        withContext(NonCancellable) {
            mutex.withLock {
            // If nothing is stored, the early return skips the request. A failed send leaves the
            // stored items untouched.
            withContext(dispatcherProvider.getIoDispatcher()) {
                // Get the feedback items
                val items = dataSource.getFeedbackItems() ?: return@withContext
                // Try to send it to the backend; cancellation is rethrown
                val result = try {
                    withContext(dispatcherProvider.getIoDispatcher()) {
                        sendFeedbackInternal(items)
                    }
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                if (result.isSuccess) {
                    // If successful, clear the feedback items from the data source
                    dataSource.clearFeedback()
                    // Perform the success action
                    actionHandler.perform()
                }
            }
            }
        }
    }

    /**
     * Every call builds a fresh request with the Android platform tag and the current app version
     * name. A new request id and time come from ApolloParam.
     */
    private suspend fun sendFeedbackInternal(items: List<FeedbackItem>) {
        val request = FeedbackRequest(
            items,
            FeedbackApplication(
                SYSTEM_ANDROID,
                version = appVersion.name
            )
        )
        feedbackApi.postFeedback(
            rqUid = ApolloParam.rqUid(),
            rqTm = ApolloParam.rsTm(),
            operationName = OPERATION_NAME,
            request = request
        )
    }

    companion object {
        /**
         * Z writes the zone offset without a colon, for example +0300.
         */
        private const val BACKEND_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        private const val OPERATION_NAME = "CDL"
        private const val SYSTEM_ANDROID = "Android"
    }
}
