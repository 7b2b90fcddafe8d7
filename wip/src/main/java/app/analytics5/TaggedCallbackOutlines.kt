package app.analytics5

import android.content.Context
import android.content.Intent
import app.events.EventFlags
import app.events.Listeners
import app.history.HistoryItemViewState
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import inv.feature.history.impl.presentation.view.OperationsHistoryListFragment

/**
 * Moved unchanged out of TaggedCallback (app/analytics5/TaggedCallback.kt, part TOP, session 13):
 * every callback but the workflow fragment's result (the else branch of j), since no built or goal
 * file constructs them: the messaging service start (then), the history item result (kind 6 of j)
 * and the playback analytics listener calls. Each goes back when its constructing code comes in.
 */
internal class TaggedCallbackOutlines(
    private val kind: Int,
    private val arg: Any?,
    private val extra: Any?
) : Listeners.ListenerCall<PlaybackAnalyticsListener>,
    Listeners.IterationCallback<PlaybackAnalyticsListener>,
    Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        val lhs = arg as Context
        val rhs = extra as Intent
        // 402 from the service start on API 26+ falls back to binding the messaging service
        return if (PlatformVersion.isAtLeastO() && task.result as Int == 402) {
            com.google.firebase.messaging.j_2.a(lhs, rhs)
                .continueWith(androidx.window.layout.p(), TaggedContinuation(7))
        } else {
            task
        }
    }

    fun j(bundle: android.os.Bundle, str: String) {
        when (kind) {
            // case 6
            6 -> {
                val fragment = arg as OperationsHistoryListFragment
                val item = extra as HistoryItemViewState
                fragment.viewModel.onItemResult(item)
            }
        }
    }

    override fun onIterationFinished(listener: PlaybackAnalyticsListener, flags: EventFlags) {
        val collector = arg as PlaybackAnalyticsCollector
        val player = extra as com.google.android.exoplayer2.Player
        // The batch combines the given flags with the collector's pending events.
        listener.onPlaybackEvents(player, PlaybackAnalyticsListener.EventBatch(flags, collector.pendingEvents))
    }

    /**
     * Does nothing per listener; the work is done in onIterationFinished.
     */
    override fun invoke(listener: PlaybackAnalyticsListener) = Unit
}
