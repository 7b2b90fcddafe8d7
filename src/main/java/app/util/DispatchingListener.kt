package app.util

import android.animation.ValueAnimator
import android.view.View
import loading.StopCallback
import ru.pellalor.nova.components.buttons.spinner.DesignSpinnerButtonField
import app.ui.chip.TextCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import inv.feature.portfolio.settings.impl.domain.resolver.AssetsGroupSortOptions
import inv.feature.portfolio.settings.impl.presentation.delegate.DalbeTixSortingDelegate

/**
 * Forwards callbacks of several listener interfaces to [target]; [kind] picks the branch
 * where one method serves more than one kind of target. The sorting chips' option selection
 * (kind 20, the chips cell's TextCallback) and the stop callbacks (kind 12 and the spinner button
 * field's hide end, 26) and the task relay (then) are here; the other interfaces and callbacks wait,
 * unchanged, in
 * wip/src/main/java/app/util/DispatchingListenerOutlines.kt.
 */
class DispatchingListener(
    val target: Any,
    val kind: Int,
) :
    StopCallback,
    Continuation<Any?, Any?>,
    TextCallback,
    io.reactivex.functions.Consumer<Any?> {

    override fun onText(key: String) {
        val delegate = target as DalbeTixSortingDelegate
        delegate.viewModel.changeGroupOption(delegate.storeLazy.value.cache[key] as AssetsGroupSortOptions?)
    }

    /**
     * Kind 28: a decimal field's read-only flag (its presenter's SingleSubject) reaches the
     * presenter. The ValueConsumer kinds (9 and the others) wait in wip with that interface.
     */
    override fun accept(value: Any?) {
        val presenter = target as app.amount.widget.DecimalFieldPresenter
        presenter.readonly = value as Boolean
    }

    override fun onStop() {
        when (kind) {
            12 -> {
                val animator = target as ValueAnimator
                // cancel() runs while the listeners are still attached, so they still get their
                // cancel and end callbacks; removing them first would silence those.
                animator.cancel()
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
            }
            else -> {
                val field = target as DesignSpinnerButtonField
                // The spinner and its background are both hidden, and GONE also frees their layout
                // space.
                field.progressView.visibility = View.GONE
                field.cancelView.visibility = View.GONE
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as TaskCompletionSource<Any?>
        // When the task failed without an exception, the source is set neither way and stays
        // incomplete.
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        // The continuation only relays into the source, so its own result is always null.
        return null
    }
}
