package app.analytics5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.h0_2
import app.events.EventFlags
import app.events.Listeners
import app.history.HistoryItemViewState
import app.workflow2.WorkflowResult
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import inv.feature.history.impl.presentation.view.OperationsHistoryListFragment
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment

/**
 * Serves several callback interfaces. Each override casts arg and extra to the types it expects
 * and throws ClassCastException on any other types. Only j reads kind.
 */
internal class TaggedCallback(
    private val kind: Int,
    private val arg: Any?,
    private val extra: Any?
) : Listeners.ListenerCall<PlaybackAnalyticsListener>,
    Listeners.IterationCallback<PlaybackAnalyticsListener>,
    Continuation<Any?, Any?>,
    h0_2 {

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

    override fun j(bundle: Bundle, str: String) {
        when (kind) {
            // Kind 6 forwards the item; every other kind treats arg as a workflow request.
            6 -> {
                val fragment = arg as OperationsHistoryListFragment
                val item = extra as HistoryItemViewState
                fragment.viewModel.onItemResult(item)
            }
            else -> {
                val request = arg as WorkflowResult.Request
                val receiver = extra as WorkflowFragment
                // Results for any other request key are ignored.
                if (str == request.requestKey) {
                    receiver.viewModel.processor.actionsDelegate.handleResult(Intent().replaceExtras(bundle), str)
                    receiver.childFragmentManager.l(str)
                }
            }
        }
    }

    override fun onIterationFinished(listener: PlaybackAnalyticsListener, flags: EventFlags) {
        val collector = arg as PlaybackAnalyticsCollector
        val player = extra as com.google.android.exoplayer2.x_2
        // The batch combines the given flags with the collector's pending events.
        listener.onPlaybackEvents(player, PlaybackAnalyticsListener.EventBatch(flags, collector.pendingEvents))
    }

    /**
     * Does nothing per listener; the work is done in onIterationFinished.
     */
    override fun invoke(listener: PlaybackAnalyticsListener) = Unit
}
