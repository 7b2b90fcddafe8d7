/*
 * Routes many unrelated callback interfaces to one target object, chosen by the kind given at
 * construction. Methods shared by several roles branch on kind and cast target to that role's
 * class, so an instance works only for callbacks matching its kind and target. The densest logic
 * is accept for kind 17, which keeps a widget router's visible presenters in their original order
 * and animates the change, and onApplyWindowInsets, which fits three different screens to the
 * system insets. No state exists beyond the two constructor values.
 */
package app.callback2

import app.amount.widget.AmountWidgetView
import android.os.Bundle
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityWcdma
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.h0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.Player
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.config.RemoteConfigManager
import app.widget.time.DateFieldPresenter
import media.decoder.OutputBuffer
import app.feedback.MessageSink
import inv.coreui.view.behavior.SwipeDismissBehavior2
import inv.design.components.appbar.DesignCollapsingNavBarLayout
import inv.design.view.alert.PopupAlertView
import inv.feature.raldanex.presentation.cells.HeaderCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.IboParticipationFragment
import inv.feature.feed.composite.impl.presentation.FeedFragment
import inv.feature.ipo.info.api.presentation.navigation.IpoListNavigationScreen
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoListTabFragment
import inv.feature.promotions.impl.presentation.fragment.PromotionFragment
import app.analytics9.AnalyticsLogger
import inv.workflow.engine.impl.router.WidgetRouterAdapter
import inv.workflow.engine.impl.router.WorkflowBasicFragment
import app.util.ListenerDispatcher
import navigation.NavigationExtensions
import playback.MetadataConfig
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.sberinvestor.NavHostActivity
import scheduling.Uploader
import app.contract.kf0.ValueProvider
import scroll.ScrollTracker.ScrollListener
import synchronization.SynchronizationGuard
import app.telemetry.ActionHost
import tracking.AnalyticsTracker
import transition.DefaultSceneTransition
import transition.LayoutTransitions
import transition.SceneTransition
import util.ActionCallback
import app.callback3.ResultCallback
import values.ValueChangeListener
import view.InsetsListener
import view.ViewSupport
import view.WindowInsetsData

/**
 * Moved unchanged out of CallbackDispatcher (app/callback2/CallbackDispatcher.kt): its imports, its
 * supertypes and all its callbacks, whose targets and interfaces (Uploader, NavigationExtensions,
 * LayoutTransitions, WindowInsetsData, ViewSupport, the decimal view's messageView and others) still
 * wait outside the build, so that the class could join it for the money field, which only hands its
 * presenter in (kind 19). Each goes back into the class when its classes compile.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : ResultCallback,
    ActionCallback,
    ValueChangeListener,
    InsetsListener,
    SynchronizationGuard.ItemCallback,
    OutputBuffer.OutputBufferOwner,
    MessageSink,
    ScrollListener,
    ActionHost.ActionListener,
    Continuation<Any?, Any?>,
    SwipeRefreshLayout.f_2,
    OnSuccessListener<Any?>,
    DesignHeaderBasicField.ExpandableStateListener,
    h0_2 {
    /**
     * Does nothing when the cell has no expand listener set.
     */
    override fun onExpandedChanged(expand: Boolean) {
        (target as HeaderCell).expandStateListener?.invoke(expand)
    }

    override fun accept(t: Any) {
        when (kind) {
            17 -> {
                val router = target as WidgetRouterAdapter
                val presenter = t as WidgetPresenter
                val adapter = router.adapter
                val presenters = router.presenters
                // A hidden presenter is dropped from the visible list, and its old index is passed
                // to the adapter with a count of 1. A presenter that was not visible changes
                // nothing.
                if (presenter.isHidden) {
                    val visible = presenters.b as MutableList<Any?>
                    val index = visible.indexOf(presenter)
                    if (index != -1) {
                        visible.remove(presenter)
                        adapter.f(index, 1)
                    }
                } else {
                    // presenters.a holds every presenter, so its indexOfValue serves as a rank for
                    // ordering. presenters.b holds the visible ones in that same rank order.
                    val all = presenters.a as SparseArray<Any?>
                    val visible = presenters.b as MutableList<Any?>
                    // Looking the presenter up by identity and reading it back yields the same
                    // object, so current and presenter are interchangeable below.
                    val current = all.valueAt(all.indexOfValue(presenter)) as WidgetPresenter
                    // Binary search for the position that keeps the widgets in their original order
                    var high = visible.size
                    var low = 0
                    var position = (high + low) / 2
                    // Position is 0 only for a list of zero or one item. With one item, the new
                    // presenter goes after it when that item ranks lower, and in front otherwise.
                    if (position == 0) {
                        if (visible.isNotEmpty() && all.indexOfValue(visible[0]) < all.indexOfValue(current)) {
                            position = 1
                        }
                    } else {
                        // The loop stops once visible[position - 1] ranks below current and
                        // visible[position] ranks above it. For ranks [0, 2, 5] and a current rank
                        // of 3, position starts at 1, moves to 2 with low 2, and stops. low < high
                        // is tested first, so no read goes past the end: for ranks [0, 2] and rank
                        // 4 the search ends at position 2, appending.
                        while (low < high && position != 0 &&
                            (all.indexOfValue(visible[position]) <= all.indexOfValue(current) ||
                                all.indexOfValue(visible[position - 1]) >= all.indexOfValue(current))
                        ) {
                            if (all.indexOfValue(visible[position]) > all.indexOfValue(current)) {
                                high = position
                            } else {
                                position++
                                low = position
                            }
                            position = (low + high) / 2
                        }
                    }
                    // A presenter already in the list is not added twice, but the adapter still
                    // gets the position with a count of 1.
                    if (!visible.contains(presenter)) {
                        visible.add(position, presenter)
                    }
                    adapter.e(position, 1)
                }
                val listener = router.listener
                if (listener != null) {
                    // The router's listener must be a ListenerDispatcher whose target is a
                    // workflow fragment, or the cast throws.
                    val fragment = (listener as ListenerDispatcher).target as WorkflowBasicFragment
                    val root = fragment.requireView() as ViewGroup
                    // End the transitions still running on the root before starting a new one
                    LayoutTransitions.pendingRoots.remove(root)
                    val running = LayoutTransitions.runningTransitions()[root] as ArrayList<*>?
                    if (running != null && running.isNotEmpty()) {
                        // The loop walks a copy from last to first, so changes to the running list
                        // during forceToEnd cannot disturb it.
                        val copy = ArrayList(running)
                        for (i in copy.size - 1 downTo 0) {
                            (copy[i] as SceneTransition).forceToEnd(root)
                        }
                    }
                    val sceneRoot = fragment.requireView() as ViewGroup
                    // Only the recycler views become targets, so the delayed transition on the
                    // root is limited to them.
                    val transition = DefaultSceneTransition()
                    val recyclerView = fragment.recyclerView
                    if (recyclerView != null) {
                        transition.addTarget(recyclerView)
                    }
                    val bottomRecyclerView = fragment.bottomRecyclerView
                    if (bottomRecyclerView != null) {
                        WorkflowBasicFragment.addTransitionTargets(bottomRecyclerView, transition)
                    }
                    val bottomRecyclerViewAgain = fragment.bottomRecyclerView
                    if (bottomRecyclerViewAgain != null) {
                        WorkflowBasicFragment.addTransitionTargets(bottomRecyclerViewAgain, transition)
                    }
                    LayoutTransitions.beginDelayedTransition(sceneRoot, transition)
                }
            }

            else -> {
                (target as DateFieldPresenter).blocked = t as Boolean?
            }
        }
    }

    override fun provide(): Any? {
        return when (kind) {
            // Every kind other than 2 reads from a ValueProvider target.
            2 -> (target as Uploader).upload()
            else -> (target as ValueProvider).provideValue()
        }
    }

    override fun e() {
        when (kind) {
            14 -> FeedFragment.refresh(target as FeedFragment)
            else -> {
                val fragment = target as IpoListTabFragment
                // Paired with the closing call on both the success path and the error path, and an
                // error is rethrown after it.
                com.dynatrace.android.callback.a_2.e()
                try {
                    NavigationExtensions.navigate(
                        NavigationExtensions.navigator(fragment),
                        IpoListNavigationScreen(true)
                    )
                    com.dynatrace.android.callback.a_2.f()
                } catch (error: Throwable) {
                    com.dynatrace.android.callback.a_2.f()
                    throw error
                }
            }
        }
    }

    override fun onDismissView(child: View): Boolean {
        val behavior = target as SwipeDismissBehavior2
        if (child is PopupAlertView) {
            // Layout direction 1 is right-to-left. The child moves left by its own width for swipe
            // direction 0 in right-to-left or for direction 1 in left-to-right, and moves right
            // otherwise. For example, a 300 px alert in left-to-right with direction 1 shifts by
            // -300.
            val isRtl = ViewSupport.impl.getLayoutDirection(child) == 1
            val direction = behavior.swipeDirection
            val slideToStart = direction == 0 && isRtl || direction == 1 && !isRtl
            val width = child.width
            child.offsetLeftAndRight(if (slideToStart) -width else width)
            child.alpha = 0.0f
            // Returning true marks the view as handled, while any other child type is left
            // untouched and returns false.
            behavior.dismissListener?.onDismiss()
            return true
        }
        return false
    }

    override fun get(): Any {
        return when (kind) {
            // Kind 0 reads the WCDMA location area code, and any other kind reads the CDMA base
            // station id, both boxed as Any.
            0 -> (target as CellIdentityWcdma).lac
            else -> (target as CellIdentityCdma).basestationId
        }
    }

    override fun show(message: String, text: String?) {
        val widget = target as AmountWidgetView
        // A non-null text wins and is shown as plain text, and message is shown as an error only
        // when text is null.
        if (text != null) {
            widget.messageView.showText(text)
        } else {
            widget.messageView.showError(message)
        }
    }

    override fun invoke(t: Any) {
        when (kind) {
            // Kind 4 hands the listener the metadata config's output, and other kinds hand it the
            // target as Metadata.
            4 -> (t as Player.Listener).I((target as MetadataConfig).output)
            else -> (t as Player.Listener).h(target as Metadata)
        }
    }

    override fun j(bundle: Bundle, requestKey: String) {
        val activity = target as NavHostActivity
        // getInt yields 0 when the key is missing, so only an explicit action 1 logs the close
        // click. The z().l call with the dialog's request key runs in every case.
        if (bundle.getInt("richAlertAction") == 1) {
            AnalyticsLogger.trackEvent(
                activity.analyticsTracker.value as AnalyticsTracker,
                "DeepLink FailPopUp Close Click",
                null
            )
        }
        activity.z().l("requestDesignRichAlertDialogFragment")
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        when (kind) {
            11 -> {
                val layout = target as DesignCollapsingNavBarLayout
                // The margins are applied once per layout, guarded by insetsApplied, so later
                // inset passes leave them alone. With a top inset of 24 and a contentTopMargin of
                // 56, the toolbar and icon get a top margin of 24 and the content gets 80.
                if (!layout.insetsApplied) {
                    val topInset = insets.insetsOf(7).top
                    val toolbar = layout.toolbar
                    val toolbarParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                    toolbarParams.topMargin = topInset
                    toolbar.layoutParams = toolbarParams
                    val content = layout.content
                    val contentParams = content.layoutParams as ViewGroup.MarginLayoutParams
                    contentParams.topMargin = layout.contentTopMargin + topInset
                    content.layoutParams = contentParams
                    val icon: View = layout.binding.icon
                    val iconParams = icon.layoutParams as ViewGroup.MarginLayoutParams
                    iconParams.topMargin = topInset
                    icon.layoutParams = iconParams
                    layout.insetsApplied = true
                }
                // This branch returns CONSUMED, while the other two branches return the incoming
                // insets.
                return WindowInsetsData.CONSUMED
            }

            13 -> {
                val fragment = target as IboParticipationFragment
                val bottomInset = insets.insetsOf(8).bottom
                // Only the bottom inset is used: scrollX is 0, scrollY is that inset, and both go
                // to the scroll view's q0 call.
                val (scrollX, scrollY) = Pair(0, bottomInset)
                val bottomPadding = fragment.resources.getDimensionPixelOffset(R.dimen.ds_margin_medium)
                val binding = fragment.requireBinding()
                binding.scrollView.q0(scrollX, scrollY, false)
                val scrollView = binding.scrollView
                // The bottom padding is the medium margin dimension, whatever the inset size.
                scrollView.setPadding(
                    scrollView.paddingLeft,
                    scrollView.paddingTop,
                    scrollView.paddingRight,
                    bottomPadding
                )
                // The app bar call runs only when the bottom inset is positive.
                if (scrollY > 0) {
                    binding.appBarLayout.f(false, true)
                }
                return insets
            }

            else -> {
                val fragment = target as PromotionFragment
                val topInset = insets.insetsOf(1).top
                val bottomInset = insets.insetsOf(2).bottom
                // The guidelines follow the insets directly, so the content sits between the top
                // and bottom insets.
                fragment.requireBinding().topGuideline.setGuidelineBegin(topInset)
                fragment.requireBinding().bottomGuideline.setGuidelineEnd(bottomInset)
                return insets
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // The result must be a Boolean or null, or the cast throws.
        RemoteConfigManager.a(
            target as RemoteConfigManager,
            result as Boolean?
        )
    }

    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        // The trySet calls do not throw when the source is already complete. A task that fails
        // without an exception, such as a cancelled one, leaves the source untouched, and the
        // return value is always null.
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else {
            val exception = task.exception
            if (exception != null) {
                source.trySetException(exception)
            }
        }
        return null
    }
}
