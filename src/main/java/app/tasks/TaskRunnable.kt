/*
 * Lets many small posted jobs share one Runnable class. run() switches on kind and casts target
 * and argument to the types that branch expects, so a pair that does not match its kind fails with
 * ClassCastException only when the runnable executes. The branches finish scheduled jobs, set up a
 * media period from seek information, complete a task, record performance metrics, rebuild
 * currency chips, refresh an account pager, forward clickstream work and drive a repeating action.
 * Any kind other than 1 to 14 falls into the repeat-scheduler branch.
 */
package app.tasks

import android.app.job.JobParameters
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.room.y_2
import app.bindings.ChipGroupBinding
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.b_2
import com.google.android.exoplayer2.source.m_2
import com.google.android.exoplayer2.source.n_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.chip.Chip
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.i_2
import events.EventSource
import extractor.SeekInfo
import inv.feature.nontrade.impl.presentation.cell.CurrencyCell
import inv.feature.nontrade.impl.presentation.delegate.account.AccountViewDelegate
import inv.feature.nontrade.impl.presentation.delegates.currency.model.CurrencyCode
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.CurrencyListCell
import perf.TraceRegistry
import ru.pellalor.platform.clickstream.interactor.ClickstreamProxyMediator
import ru.pellalor.platform.clickstream.models.data.ClickstreamEvent
import ru.pellalor.platform.clickstream.network.AnalyticsRequestImpl
import ru.pellalor.platform.clickstream.network.NetworkWithSleepGateway
import ru.melrano.investor.R
import workflow.amount.widget.RepeatScheduler

// Runs one of several posted actions, chosen by [kind], on [target] with [argument].
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val task = target as Runnable
                val executor = argument as y_2
                // The finally block makes executor.a() run after task even when task throws, and
                // the exception still propagates out of run().
                try {
                    task.run()
                } finally {
                    executor.a()
                }
            }

            2 -> {
                val service = target as JobInfoSchedulerService
                val parameters = argument as JobParameters
                // Passing false tells JobScheduler the job does not need rescheduling.
                service.jobFinished(parameters, false)
            }

            3 -> {
                val dispatcher = target as b_2.a_2
                val listener = argument as b_2
                listener.l0(dispatcher.a, dispatcher.b)
            }

            4 -> {
                val mediaPeriod = target as m_2
                val seekInfo = argument as SeekInfo
                // When r is set, the given seekInfo is replaced by an unseekable one with unknown
                // duration. Even so, z and A below are still computed from the given seekInfo.
                mediaPeriod.y = if (mediaPeriod.r != null) SeekInfo.Unseekable(C.TIME_UNSET) else seekInfo
                mediaPeriod.z = seekInfo.durationUs()
                // Example: with F false and a durationUs of C.TIME_UNSET, A becomes true and B
                // becomes 7. A known duration, or F true, gives A false and B 1.
                mediaPeriod.A = !mediaPeriod.F && seekInfo.durationUs() == C.TIME_UNSET
                mediaPeriod.B = if (mediaPeriod.A) 7 else 1
                (mediaPeriod.g as n_2).w(mediaPeriod.z, seekInfo.isSeekable(), mediaPeriod.A)
                if (!mediaPeriod.v) {
                    mediaPeriod.z()
                }
            }

            5 -> {
                val dispatcher = target as EventSource.Dispatcher
                throw NullPointerException()
            }

            6 -> {
                val bundle = target as com.google.android.exoplayer2.source.hls.playlist.a_2.b_2
                val uri = argument as Uri
                // i is cleared before b(uri) is called, so b runs with i already false.
                bundle.i = false
                bundle.b(uri)
            }

            7 -> {
                val producer = target as com.google.firebase.messaging.n_2
                @Suppress("UNCHECKED_CAST")
                val task = argument as TaskCompletionSource<Any?>
                // Any Exception from a() completes the task with that exception instead of
                // escaping run(), so the task is still finished when the producer fails.
                try {
                    task.setResult(producer.a())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            8 -> {
                val appStartTrace = target as AppStartTrace
                val builder = argument as i_2.a_2
                // The builder's l() result is cast to i_2 and reported with the
                // FOREGROUND_BACKGROUND process state.
                val metric = builder.l() as i_2
                appStartTrace.b.c(metric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }

            9 -> {
                val currentRegistry = target as TraceRegistry
                val timer = argument as Timer
                val traceCapture = currentRegistry.createTrace(timer)
                // A null from createTrace is dropped, so traces only receives traces that were
                // actually created.
                if (traceCapture != null) {
                    currentRegistry.traces.add(traceCapture)
                }
            }

            10 -> {
                val vb = target as ChipGroupBinding
                val cell = argument as CurrencyCell
                with(vb) {
                    // Existing chips are removed first, so running this again rebuilds the group
                    // instead of adding duplicates.
                    chipGroup.removeAllViews()
                    with(chipGroup) {
                        //carefully! you need to add this call for the check to be mandatory; exactly one item should always be checked
                        isSelectionRequired = true
                        // Stays View.NO_ID when no currency equals selectedCurrency, and that
                        // value is what reaches check below.
                        var checkedId = View.NO_ID

                        cell.currencies.forEach { currency ->
                            val chip = LayoutInflater.from(cell.context).inflate(
                                R.layout.item_currency_chip_redesigned,
                                chipGroup,
                                false
                            ) as Chip

                            chip.text = currency.currencyCode
                            // Clearing the tint lets the currency icon show in its own colors.
                            chip.chipIconTint = null
                            val iconRes = CurrencyCode
                                .fromCode(currency.currencyCode)
                                ?.iconRes
                            if (iconRes != null) {
                                chip.setChipIconResource(iconRes.toInt())
                            }
                            // The icon is shown only when fromCode recognizes the code and it has
                            // an iconRes.
                            chip.isChipIconVisible = iconRes != null
                            addView(chip)

                            if (currency == cell.selectedCurrency) {
                                // The id is read after addView, so it is the id the chip has
                                // inside this group.
                                checkedId = chip.id
                            }

                            // The listener reacts only to a chip becoming checked, passing that
                            // chip's code. Unchecking is ignored.
                            chip.setOnCheckedChangeListener { _, isChecked ->
                                if (isChecked) {
                                    cell.onCurrencySelected(currency.currencyCode)
                                }
                            }
                        }

                        // Runs after all chips and their listeners exist, so the chip with
                        // checkedId is already in the group.
                        check(checkedId)
                    }
                }
            }

            11 -> {
                val delegate = target as AccountViewDelegate
                @Suppress("UNCHECKED_CAST")
                val accounts = argument as List<Nothing>
                delegate.adapter.setItems(accounts)
                delegate.refreshCurrentPage()
                // Hiding the indicator for nested pages is posted to the pager, so it runs after
                // the current main-thread work, including setItems and refreshCurrentPage.
                // Non-nested pages update the indicator right away below.
                delegate.pager.post {
                    if (delegate.accountsDelegate.isNestedPage) {
                        delegate.pageIndicator.visibility = View.GONE
                    }
                }
                if (!delegate.accountsDelegate.isNestedPage) {
                    delegate.pageIndicator.update()
                }
            }

            12 -> {
                val cell = target as CurrencyListCell
                val view = argument as View
                // The view's tag must hold the currency code as a String, and a missing or
                // non-String tag throws.
                cell.onCurrencySelected(view.getTag() as String)
            }

            13 -> {
                val proxy = target as ClickstreamProxyMediator
                val event = argument as ClickstreamEvent
                // Both clickstream kinds call static helpers, passing the instance as the first
                // argument.
                ClickstreamProxyMediator.retainSensitiveInMediator(proxy, event)
            }

            14 -> {
                val network = target as NetworkWithSleepGateway
                val request = argument as AnalyticsRequestImpl
                NetworkWithSleepGateway.dispatchEvent(network, request)
            }

            else -> {
                val repeatScheduler = target as RepeatScheduler
                val action = argument as Runnable
                // stopped is checked only before the action. If it turns true during action.run(),
                // postRepeat is still called.
                if (!repeatScheduler.stopped) {
                    action.run()
                    repeatScheduler.postRepeat(action)
                }
            }
        }
    }
}
