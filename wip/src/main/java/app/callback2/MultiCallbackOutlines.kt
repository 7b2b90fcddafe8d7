/*
 * Implements many unrelated callback interfaces in one class, choosing behaviour from a `target`
 * object and, where several uses share one method, an integer `kind`. Each override casts `target`
 * to the type it needs, so a wrong pairing of target and kind fails with a ClassCastException only
 * when that callback fires. The work includes turning cursor rows into dropped-event records,
 * continuing tasks by releasing a latch or activating fetched remote config, forwarding expand
 * toggles, and turning window insets into margins and padding. No state is kept beyond the two
 * constructor values, so the callbacks can run in any order.
 */
package app.callback2

import accessibility.ActionCallback
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.telephony.CellIdentityLte
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.feedback.MessageSink
import app.sheet.ValueCallback
import app.telemetry.ActionHost
import choice.ValueChangeListener
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import common.Predicate2
import common.TextChecks
import configstore.ConfigSnapshot
import app.util.callback.ValueConsumer
import input.InputFieldBinder
import installations.AuthToken
import inv.design.view.button.DesignLoadingButton
import inv.feature.history.api.presentation.viewmodel.OperationsHistoryViewModel
import inv.feature.history.impl.presentation.view.OperationsHistoryListFragment
import inv.feature.instrument.overview.presentation.view.InstrumentDetailsView
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupHeaderBase
import inv.feature.portfolio.main.composite.impl.presentation.cells.giftsSection.GiftGroupHeaderCell
import inv.feature.subscription.impl.presentation.fragment.SubscriptionFragment
import kotlin.jvm.functions.Function1
import org.json.JSONException
import picker.PickerFieldBinder
import remoteconfig.RemoteConfigClient
import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem
import ru.pellalor.nova.components.editable.DesignExpandableField
import ru.pellalor.platform.clickstream.interactor.SberbankAnalyticsMediatorImpl
import ru.pellalor.platform.clickstream.meta.callback.MapChangedCallback
import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import store.EventStore
import supply.ValueSource
import app.bindings.SpinnerListToolbarBinding
import view.InsetsListener
import view.WindowInsetsCompat
import java.net.HttpURLConnection
import java.util.concurrent.CountDownLatch
import widget.choose.ChooseOptionWidgetView
import widget.choose.FieldPresenter
import widget.choose.QuarterValue

/**
 * Moved unchanged out of MultiCallback (app/callback2/MultiCallback.kt): every callback but the
 * portfolio's nav bar reselection result (kind 15 of j), since no built or tab-root file constructs
 * them. Each goes back into MultiCallback when its constructing screen comes in. The story pager's
 * previous page command (perform, kind 16) is back, as an AccessibilityViewCommand, and so is the
 * function relay (accept), and the result's else branch (the host activity's app update), and in
 * session 22 show's else branch (the date field's description and error, PickerFieldBinder being
 * the date field's view).
 * onItemSelected is the quarter field's pick from its choice sheet (its target is the f_2 that
 * DispatchClickListener2 17 builds). In the build that pick runs through the sheet's ValueCallback,
 * this class's relay (accept, kind 22), into f_2's invoke, which sets the same quarter; this copy
 * waits (session 25), as ChooseOptionWidgetView.Listener, choice.ValueChangeListener, the widget's
 * value, onValueChosen and QuarterValue.index exist nowhere.
 */
class MultiCallbackOutlines(
    private val target: Any,
    private val kind: Int,
) : ActionHost.ActionListener, EventStore.Function, ValueSource.Provider,
    com.google.android.exoplayer2.source.l_2.a_2,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, ValueConsumer,
    SwipeRefreshLayout.OnRefreshListener, DesignExpandableField.ExpandableStateListener, InsetsListener,
    AssetGroupHeaderBase.ExpandableStateListener, androidx.fragment.app.h0_2, ActionCallback,
    MapChangedCallback, ValueChangeListener, MessageSink, ValueCallback<Any?>, Predicate2 {

    /**
     * Reads each cursor row as a count from column 0 and a transport name from column 1, and
     * records it as dropped for reaching its retry limit. An empty cursor records nothing, and
     * null is always returned.
     */
    override fun apply(o: Any?): Any? {
        val store = target as EventStore
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val transportName = cursor.getString(1)
            store.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, transportName)
        }
        return null
    }

    /**
     * Kind 6 counts the latch down whether or not the task succeeded, so a waiting thread is
     * released on failure too.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            6 -> {
                val latch = target as CountDownLatch
                latch.countDown()
                return null
            }
            else -> {
                val client = target as RemoteConfigClient
                val activated: Boolean
                // Only a successful task clears the cached container task and deletes the stored
                // file, and each clear holds that object's monitor. A failed task leaves both
                // untouched and yields false.
                if (task.isSuccessful) {
                    val cache = client.fetchedCache
                    synchronized(cache) {
                        cache.containerTask = Tasks.forResult(null)
                    }
                    val storage = cache.storage
                    synchronized(storage) {
                        storage.context.deleteFile(storage.fileName)
                    }
                    // A successful task with a null result skips the experiments update but still
                    // reports activation.
                    if (task.result != null) {
                        val experiments = (task.result as ConfigSnapshot).abtExperiments
                        val abTesting = client.abTesting
                        if (abTesting != null) {
                            // Failures to update the experiments do not fail the activation.
                            try {
                                abTesting.replaceExperiments(RemoteConfigClient.toExperimentMaps(experiments))
                            } catch (e: JSONException) {
                            } catch (e: AbtException) {
                            }
                        }
                    }
                    // True is returned even when the result was null or updating the experiments
                    // threw.
                    activated = true
                } else {
                    activated = false
                }
                return activated
            }
        }
    }

    /**
     * Matches when the target string equals the event's name. A null name gives false rather than
     * throwing.
     */
    override fun test(o: Any?): Boolean {
        return (target as String).equals((o as Event).name)
    }

    /**
     * Sets the auth header from the token before the connection is used; HttpURLConnection rejects
     * request properties once connected. The completed null task lets the chain go on.
     */
    override fun then(o: Any?): Task<Any?> {
        val connection = target as HttpURLConnection
        val token = o as AuthToken
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token.value())
        return Tasks.forResult(null)
    }

    override fun onExpandedChanged(expanded: Boolean) {
        when (kind) {
            // The view stores the new flag first, then tells its listener the same value.
            12 -> {
                val instrumentDetailsView = target as InstrumentDetailsView
                instrumentDetailsView.setFundDescriptionExpanded(expanded)
                instrumentDetailsView.fundDescriptionStateChangeListener.invoke(expanded)
                return
            }
            else -> {
                // The header listener is optional and is told on every toggle, in either
                // direction, before the expanded-change callback gets the flag.
                val cell = target as GiftGroupHeaderCell
                val listener = cell.headerListener
                if (listener != null) {
                    listener.onToggle()
                }
                cell.expandedChangeListener.invoke(expanded)
                return
            }
        }
    }

    /**
     * Moves the flare clip's left edge to the flare view's measured width.
     */
    override fun startLoadingAnimation() {
        val button = target as DesignLoadingButton
        button.flareClipBounds.left = button.flareView.measuredWidth
        val sweepShrinkAnimator = button.sweepShrinkAnimator
        // The animator is read and null-checked twice, so a null animator skips both setting the
        // 600 ms start delay and starting.
        if (sweepShrinkAnimator != null) {
            sweepShrinkAnimator.startDelay = 600L
        }
        val sweepShrinkAnimator2 = button.sweepShrinkAnimator
        if (sweepShrinkAnimator2 != null) {
            sweepShrinkAnimator2.start()
        }
    }

    /**
     * Nothing happens for a null item or a title without text.
     */
    override fun onItemSelected(o: Any?) {
        val listener = target as ChooseOptionWidgetView.Listener
        val item = o as SingleChoiceItem?
        if (item != null) {
            val title = item.title
            if (TextChecks.hasText(title)) {
                val text = title.toString()
                val holder = listener as androidx.fragment.app.f_2
                val presenter = holder.b as FieldPresenter
                val widget = holder.c as ChooseOptionWidgetView
                val current = widget.value.get()
                // Keeps the current value's index, or uses "1" when there is no value yet.
                val index = if (current != null) current.index else "1"
                // Only the title's first character is kept: a title "3 quarter" gives "3".
                val quarter = QuarterValue(index, text.substring(0, 1))
                // The presenter hears of the choice before the widget's value is updated from the
                // UI.
                presenter.onValueChosen(quarter)
                widget.value.updateFromUI(quarter)
            }
        }
    }

    override fun onRefresh() {
        val operationsHistoryListFragment = target as OperationsHistoryListFragment
        // The call in finally runs even if the body throws.
        com.dynatrace.android.callback.a_2.e()
        try {
            // Stops the spinner and disables the swipe before loading, so another pull cannot
            // start while operations reload with the current filter.
            operationsHistoryListFragment.requireBinding().swipeRefresh.setRefreshing(false)
            operationsHistoryListFragment.requireBinding().swipeRefresh.setEnabled(false)
            OperationsHistoryViewModel.loadOperations(
                operationsHistoryListFragment.requireViewModel(),
                null,
                operationsHistoryListFragment.currentFilter(),
                1
            )
        } finally {
            com.dynatrace.android.callback.a_2.f()
        }
    }

    override fun get(): Any? {
        return (target as CellIdentityLte).mnc
    }

    /**
     * Only kind 20 acts. A non-null detail wins, and the title is shown only when detail is null.
     * Every other kind ignores the call.
     */
    override fun show(title: String?, detail: String?) {
        when (kind) {
            20 -> {
                val binder = target as InputFieldBinder
                if (detail != null) {
                    binder.inputView.showDetail(detail)
                } else {
                    binder.inputView.showTitle(title)
                }
                return
            }
        }
    }

    override fun invoke(o: Any?) {
        val owner = target as com.google.android.exoplayer2.k_2.b_2
        (o as com.google.android.exoplayer2.Player.Listener).M(owner.`this$0`.O)
    }

    /**
     * Only kind 17 acts. Each of the two known tags triggers its own reload, while any other tag,
     * or a missing one read as null, does nothing.
     */
    override fun j(bundle: Bundle, requestKey: String) {
        when (kind) {
            17 -> {
                val subscriptionFragment = target as SubscriptionFragment
                val string = bundle.getString("tag")
                when (string) {
                    "warning_subscription_not_loaded" -> subscriptionFragment.requireViewModel().reloadSubscription()
                    "warning_subscription_no_instrument_price" -> subscriptionFragment.requireViewModel().reloadInstrumentPrice()
                }
                return
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val binding = target as SpinnerListToolbarBinding
        // The top of these insets sets the top margins of the header and toolbar, and their bottom
        // sets the bottom margins of the toolbar root and footer.
        val systemBars = insets.getInsets(7)
        val header = binding.header
        val headerParams = header.layoutParams as ViewGroup.MarginLayoutParams
        headerParams.topMargin = systemBars.top
        // Each params object is assigned back to its view so the changed margin takes effect.
        header.layoutParams = headerParams
        val toolbarBinding = binding.toolbarLayout
        val root: View = toolbarBinding.root as ConstraintLayout
        val rootParams = root.layoutParams as ViewGroup.MarginLayoutParams
        rootParams.bottomMargin = systemBars.bottom
        root.layoutParams = rootParams
        val toolbar: View = toolbarBinding.toolbar as Toolbar
        val toolbarParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolbarParams.topMargin = systemBars.top
        toolbar.layoutParams = toolbarParams
        val footer = binding.footer
        val footerParams = footer.layoutParams as ViewGroup.MarginLayoutParams
        footerParams.bottomMargin = systemBars.bottom
        footer.layoutParams = footerParams
        // Keyboard height above the navigation bar.
        val bottomPadding = maxOf(0, insets.getInsets(8).bottom - insets.getInsets(2).bottom)
        binding.content.setPadding(0, 0, 0, bottomPadding)
        // CONSUMED is returned instead of the given insets once all margins and padding are set.
        return WindowInsetsCompat.CONSUMED
    }

    override fun mapChanged(map: MutableMap<*, *>?) {
        // Passes the mediator and the map, which may be null, on unchanged.
        SberbankAnalyticsMediatorImpl.onMetaMapChanged(target as SberbankAnalyticsMediatorImpl, map)
    }

    override fun onComplete(task: Task<Any?>) {
        // The task's outcome is not checked, so the intent is passed on after success and failure
        // alike.
        com.google.firebase.messaging.e0_2.a(target as Intent)
    }
}
