/*
 * Routes callbacks from many unrelated listener interfaces to a single stored target, casting it
 * to the type that each interface expects and calling into it. Every override reads the same two
 * constructor values. The target is the object acted on, and the kind chooses a branch where one
 * method serves several target types. Neither value changes after construction. A kind paired with
 * a target of the wrong type fails with a ClassCastException when the callback fires, not when the
 * object is built.
 */
package app.util

import android.animation.ValueAnimator
import android.database.Cursor
import android.os.Build
import android.telephony.CellIdentityGsm
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import analytics.AnalyticsConnection
import cellinfo.CellInfoReader
import crashevents.BlockingEventLogger
import crashevents.BreadcrumbReceiver
import crashreport.AnalyticsProxy
import crashreport.CrashAnalyticsListener
import app.analytics5.ComponentProvider
import deferred.DeferredComponent
import eventstore.EventStore
import events.ListenerQueue
import loading.StopCallback
import originlogging.OriginEventLogger
import app.widget.input.PairChangeListener
import playback.PlaybackSnapshot
import selection.OptionListener
import subtitles.CueBatch
import textfield.PairValueHandler
import textfield.TextFieldPresenter
import app.money.speech.TextChangeListener
import viewcommands.ViewCommand

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

import inv.feature.feed.composite.impl.presentation.FilteredFeedFragment
import inv.feature.feed.composite.impl.presentation.view.FeedCompositeAppbar
import inv.feature.feed.main.impl.presentation.FeedFragment
import inv.feature.instrument.news.presentation.InstrumentDetailNewsCompositeFragment
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupHeaderBase
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupTypesHeaderCell
import inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio.PortfolioAssetsSectionDelegate
import inv.feature.portfolio.settings.impl.presentation.cell.ToggleSettingsCell
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment
import inv.feature.profile.impl.presentation.fragment.ProfileEntranceFragment
import inv.feature.tutorials.impl.presentation.fragment.test.TestResultFragment

import java.util.concurrent.TimeUnit

import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.investor.R

/**
 * Moved unchanged out of DispatchingCallback (app/util/DispatchingCallback.kt): every callback but
 * the tab titles (kind 8, d), since no built or tab-root file constructs them. Each goes back into
 * DispatchingCallback when its constructing screen comes in. The animator stop (onStop) is back.
 */
class DispatchingCallbackOutlines(
    val target: Any,
    val kind: Int,
) : DoubleOperator,
    CellInfoReader.ValueGetter,
    EventStore.Mapper,
    ListenerQueue.Event<Any?>,
    DeferredComponent.Handler,
    ViewCommand,
    OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener,
    AssetGroupHeaderBase.OnExpandListener,
    OptionListener,
    TextChangeListener,
    PairChangeListener,
    DesignCheckableField.OnCheckedChangeListener {

    /**
     * The tooltip is dismissed before the toggle is reported, and the toggle receives the group
     * key from the cell's model together with the new expanded state.
     */
    override fun onExpandChanged(expanded: Boolean) {
        val cell = target as AssetGroupTypesHeaderCell
        cell.tooltip?.dismiss()
        val groupKey = cell.model.groupKey
        cell.onExpandToggle.invoke(groupKey, expanded)
    }

    /**
     * Reads each remaining cursor row as a count in column 0 and a source in column 1, and records
     * one dropped event per row, always with reason MESSAGE_TOO_OLD. For example, rows (3, "a")
     * and (1, "b") give two records. An empty cursor records nothing. The result is always null.
     */
    override fun apply(value: Any?): Any? {
        val store = target as EventStore
        val cursor = value as Cursor
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val source = cursor.getString(1)
            store.recordDroppedEvent(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, source)
        }
        return null
    }

    override fun onTextChanged(text: String) {
        val presenter = target as TextFieldPresenter
        // The update is skipped when the text already equals the presenter's value, such as a
        // value the presenter set itself, and also while the state is locked.
        if (text != presenter.value.get() && !presenter.state.isLocked) {
            presenter.value.updateFromUI(text)
        }
    }

    override fun onRefresh() {
        // Kind 11 goes to FilteredFeedFragment and kind 13 to FeedFragment. Every other kind is
        // treated as InstrumentDetailNewsCompositeFragment.
        when (kind) {
            11 -> FilteredFeedFragment.refresh(target as FilteredFeedFragment)
            13 -> {
                val fragment = target as FeedFragment
                // Dynatrace callbacks around the refresh
                com.dynatrace.android.callback.a_2.e()
                // The try/finally makes the closing call run even when one of the refresh steps
                // throws. Each step reads currentTab again, and the stories reload runs after
                // tracking.
                try {
                    fragment.viewModel().refresh(fragment.currentTab())
                    fragment.viewModel().trackRefresh(fragment.currentTab())
                    fragment.storiesViewModel().reload()
                } finally {
                    com.dynatrace.android.callback.a_2.f()
                }
            }
            else -> InstrumentDetailNewsCompositeFragment.refresh(target as InstrumentDetailNewsCompositeFragment)
        }
    }

    /**
     * The id argument is ignored. Kind 0 passes the cell's item rather than the checked flag, kind
     * 1 passes the flag to the view model, and any other kind passes it to the fragment's switch
     * handler.
     */
    override fun onCheckedChanged(id: Int, checked: Boolean) {
        when (kind) {
            0 -> {
                val cell = target as ToggleSettingsCell
                cell.listener.onToggle(cell.item)
            }
            1 -> {
                val fragment = target as NotificationsFragment
                fragment.viewModel().onSwitchChanged(checked)
            }
            else -> ((target as ProfileEntranceFragment).switchHandler as ProfileEntranceFragment.SwitchHandler).onSwitched(checked)
        }
    }

    /**
     * The position comes from the target's LinearLayoutManager, while r0 is called on the view
     * that was passed in. For example, if Z0 returns 4, r0 gets 5. The result is true in every
     * case.
     */
    override fun perform(view: View): Boolean {
        val recyclerView = target as RecyclerView
        (view as RecyclerView).r0((recyclerView.layoutManager as LinearLayoutManager).Z0() + 1)
        return true
    }

    /**
     * Returns the location area code of the GSM cell identity held as target.
     */
    override fun get(): Any? = (target as CellIdentityGsm).lac

    override fun onOptionSelected(key: String) {
        PortfolioAssetsSectionDelegate.selectSort(target as PortfolioAssetsSectionDelegate, key)
    }

    override fun onPairChanged(first: String, second: String) {
        (target as PairValueHandler).onValuesChanged(first, second)
    }

    /**
     * Kind 4 hands the listener the snapshot's state, and every other kind hands it the whole
     * CueBatch.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            4 -> {
                val snapshot = target as PlaybackSnapshot
                (listener as com.google.android.exoplayer2.Player.Listener).X(snapshot.state)
            }
            else -> {
                val cues = target as CueBatch
                (listener as com.google.android.exoplayer2.Player.Listener).l(cues)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 10 returns CONSUMED after passing the insets down to the content itself. The other
        // kinds return the insets unchanged so later listeners still receive them.
        return when (kind) {
            10 -> {
                val fragment = target as inv.feature.feed.composite.impl.presentation.FeedFragment
                fragment.binding.content.dispatchApplyWindowInsets(insets.toWindowInsets())
                WindowInsetsCompat.CONSUMED
            }
            12 -> {
                val appbar = target as FeedCompositeAppbar
                val top = insets.getInsets(7).top
                appbar.topInset = top
                val binding = appbar.binding
                val background = binding.background
                val backgroundParams = background.layoutParams as ViewGroup.LayoutParams
                // The background height is the dimension plus the top inset, so 16 px plus 24
                // gives 40.
                backgroundParams.height = appbar.resources
                    .getDimensionPixelSize(R.dimen.feed_composite_toolbar_top_padding) + top
                background.layoutParams = backgroundParams
                val toolbar: View = binding.toolbar
                val topInset = appbar.topInset
                // topInset was just assigned from top, so the toolbar padding and height use the
                // same value. For example, toolbarHeight 56 plus 24 gives 80.
                toolbar.setPadding(toolbar.paddingLeft, topInset, toolbar.paddingRight, toolbar.paddingBottom)
                val toolbarParams = toolbar.layoutParams as ViewGroup.LayoutParams
                toolbarParams.height = appbar.toolbarHeight + appbar.topInset
                toolbar.layoutParams = toolbarParams
                insets
            }
            else -> {
                val fragment = target as TestResultFragment
                val top = insets.getInsets(1).top
                // From API 30 the bottom comes from getInsets(2). Below that it comes from the
                // older systemWindowInsetBottom.
                val bottom = if (Build.VERSION.SDK_INT >= 30) insets.getInsets(2).bottom else insets.systemWindowInsetBottom
                fragment.binding.topGuideline.setGuidelineBegin(top)
                fragment.binding.bottomGuideline.setGuidelineEnd(bottom)
                insets
            }
        }
    }

    /**
     * Registers the listener under "clx" and tries "crash" only if the first call returns null. If
     * both return null, the proxy keeps its current breadcrumb source and logger.
     */
    override fun handle(provider: ComponentProvider) {
        val proxy = target as AnalyticsProxy
        val connection = provider.get() as AnalyticsConnection
        val originLogger = OriginEventLogger(connection)
        val listener = CrashAnalyticsListener()
        val handle = connection.register("clx", listener)
        if ((handle ?: connection.register("crash", listener)) != null) {
            val breadcrumbReceiver = BreadcrumbReceiver()
            val blockingLogger = BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS)
            // registerHandler also locks the proxy, so no handler can be added to pendingHandlers
            // while this loop reads it and the proxy's fields are replaced.
            synchronized(proxy) {
                for (handler in proxy.pendingHandlers) {
                    breadcrumbReceiver.handler = handler
                }
                listener.breadcrumbReceiver = breadcrumbReceiver
                listener.originReceiver = blockingLogger
                proxy.breadcrumbSource = breadcrumbReceiver
                proxy.eventLogger = blockingLogger
            }
        }
    }

    /**
     * Piecewise curve: inputs at or above e·d give (x^(1/a) − c)/b, and lower inputs give x/d.
     * With a=2, b=1, c=0, d=2 and e=0.5 the threshold is 1, so 4 maps to 2 and 0.5 maps to 0.25.
     */
    override fun transform(x: Double): Double {
        val curve = target as TransferCurve
        val b = curve.b
        val e = curve.e
        val d = curve.d
        return if (x >= e * d) (Math.pow(x, 1.0 / curve.a) - curve.c) / b else x / d
    }
}
