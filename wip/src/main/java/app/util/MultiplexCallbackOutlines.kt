/*
 * MultiplexCallback lets one object stand in for many unrelated listener and callback interfaces
 * by holding a target and an integer kind. Each override casts target to the type it needs, so a
 * wrong target surfaces as a ClassCastException on the first call, not when the object is built.
 * Where one interface serves several targets, the override switches on kind to pick the behaviour,
 * and some kinds do nothing. The object keeps no state beyond these two values, so every effect
 * lands on the target, its view model, or an argument the caller supplies.
 */
package app.util

import android.os.Bundle
import android.telephony.CellIdentityGsm
import android.telephony.CellIdentityLte
import android.telephony.CellIdentityTdscdma
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import app.amountfield.AmountFieldModel
import app.appbar.AppbarInsetLayoutListener
import app.callbacks.MultiplexRunnable
import app.compat.ValueSupplier
import app.consumer.ValueAcceptor
import app.deferred.LazyValue
import app.contract.kf0.ValueProvider
import app.dialog.CancelListener
import app.events4.ListenerRegistry
import app.filetasks.FileResult
import app.focus.FocusChangeListener
import app.nativecomponent.NativeComponentProxy
import app.operation.model.OperationState
import app.playback.PlaybackSession
import app.playerstate.PlayerStateSnapshot
import app.query.QueryChangeListener
import app.searchfield.SearchFieldModel
import app.selectfield.SelectFieldModel
import app.selection.ItemSelectedListener
import app.session.SessionHandle
import app.switches.SwitchModel
import app.telemetry.ActionHost
import app.toggles.ToggleModel
import app.tracks.TrackSelectionState
import app.video.VideoDimensions

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.ChipGroup

import inv.feature.corpactionsmeeting.impl.presentation.accounts.MelteNorAccountSelectionFragment
import inv.feature.feed.composite.impl.presentation.view.FeedCompositeProviderAppbar
import inv.feature.feed.main.impl.presentation.FeedTypeFragment
import inv.feature.nontrade.impl.presentation.fragment.newoperation.NewOperationFragment
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.CurrencyListCell
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment
import inv.feature.promotions.impl.presentation.fragment.SellGiftFragment
import inv.feature.promotions.referral.impl.presentation.cell.ReferralQuestionCell

import view.c1_2
import view.w_2

import java.io.IOException

import ru.pellalor.nova.components.editable.DesignExpandableField
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.select.bottomsheet.SelectBottomSheetDialog

/**
 * Moved unchanged out of MultiplexCallback (app/util/MultiplexCallback.kt): its class header (every
 * supertype but io.reactivex.functions.Consumer) and every callback, with accept's kinds 25 and else
 * (ToggleModel and SwitchModel, which exist nowhere), whose interfaces and targets still wait outside
 * the build (131 errors). Kind 27 of accept (the masked text field's read-only flag) is back in the
 * class, and so are the checkable field's onCheckedChanged (its else kind, on FieldWidgetPresenter's
 * value, which is what the header's CheckboxCellModel.field stood for) and its interface
 * (DesignCheckableField.CheckChangeListener, the header's OnCheckedChangeListener). They go back
 * into it when those compile; the header lines below are the first commit's.
 * The single select sheet's onItemSelected (SelectBottomSheetDialog, joined in session 24) still
 * waits (checked in session 25): its interface, itemselection.ItemSelectedListener, and the sheet's
 * selectItem exist nowhere, and nothing constructs the callback for the sheet, whose ItemsAdapter
 * callback reports the tapped item itself.
 */
/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 */
class MultiplexCallback(val target: Any, val kind: Int) :
    AuthorAdapter,
    ActionHost.ActionListener,
    PlaybackSession.ResetCallback,
    ListenerRegistry.Event,
    MediaCodecUtil.e,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    LazyValue.Handler,
    Continuation<Any?, Any?>,
    ValueSupplier,
    w_2,
    SwipeRefreshLayout.OnRefreshListener,
    FocusChangeListener,
    ChipGroup.d_2,
    DesignExpandableField.OnExpandChangeListener,
    ItemSelectedListener,
    QueryChangeListener,
    ValueAcceptor,
    CancelListener,
    io.reactivex.functions.Consumer<Any?> {

    /**
     * Looks for the child whose view id equals the first id in list, then posts a kind 12
     * MultiplexRunnable carrying the cell and that child and returns at once. An empty list does
     * nothing. A null first id, or no matching child after the whole group is scanned, throws
     * NoSuchElementException. Example: list [42] with children whose ids are 10 and 42 posts for
     * the second child.
     */
    override fun i(group: ChipGroup, list: ArrayList<*>) {
        val self = target as CurrencyListCell
        if (!list.isEmpty()) {
            val checkedId = list.first() as Int?
            var index = 0
            while (index < group.childCount) {
                val next = index + 1
                // A null child is reported as out of range instead of being skipped.
                val child = group.getChildAt(index) ?: throw IndexOutOfBoundsException()
                if (checkedId != null && child.id == checkedId) {
                    // View.post queues the runnable on the UI thread, so it runs after this
                    // callback returns, not inside it.
                    group.post(MultiplexRunnable(12, self, child))
                    return
                }
                index = next
            }
            throw NoSuchElementException("Sequence contains no element matching the predicate.")
        }
    }

    /**
     * Refreshes the feed and then the header for the same feed type, then tells the parent view
     * model. The second a_2.f() call runs before the exception is rethrown, so f() follows e()
     * whether or not a refresh throws.
     */
    override fun onRefresh() {
        val self = target as FeedTypeFragment
        com.dynatrace.android.callback.a_2.e()
        try {
            self.getViewModel().refreshFeed(self.getFeedType())
            self.getViewModel().refreshHeader(self.getFeedType())
            self.getParentViewModel().onRefreshRequested()
            com.dynatrace.android.callback.a_2.f()
        } catch (e: Throwable) {
            com.dynatrace.android.callback.a_2.f()
            throw e
        }
    }

    /**
     * Only the text reaches the model. The flag is ignored.
     */
    override fun onQueryChanged(s: String, flag: Boolean) {
        val self = target as SearchFieldModel
        self.onQuery(s)
    }

    /**
     * The item goes to the sheet before the sheet is dismissed. A value that is not a SelectItem,
     * including null, fails the cast before either step runs.
     */
    override fun onItemSelected(variableValue: Any?) {
        val self = target as SelectBottomSheetDialog
        val item = variableValue as SelectItem
        self.selectItem(item)
        self.dismiss()
    }

    /**
     * Kind 25 writes the enabled flag of a ToggleModel. Every other kind writes the checked flag
     * of a SwitchModel. Both casts are to Boolean?, so a null value is stored as null.
     */
    override fun accept(t: Any?) {
        when (kind) {
            25 -> {
                val self = target as ToggleModel
                self.enabled = t as Boolean?
            }

            else -> {
                val self = target as SwitchModel
                self.checked = t as Boolean?
            }
        }
    }

    /**
     * Kind 0 treats target as a (Boolean) -> Any? and passes the value on. The other kinds
     * validate only when value is false.
     */
    override fun onToggled(value: Boolean) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Boolean) -> Any?).invoke(value)
            }

            1 -> {
                val self = target as AmountFieldModel
                // validate once the field is left
                if (!value) {
                    // Only a failing result changes the model: its message goes to error and the
                    // field is marked not ready. A passing result leaves any earlier error and
                    // ready flag as they were.
                    if (!self.validationSuppressed) {
                        val result = self.validator.validate(self.amount.get())
                        if (!result.isValid) {
                            self.error.update(result.message)
                            self.setReady(false)
                        }
                    }
                }
            }

            else -> {
                // Same steps as kind 1, applied to the current selection instead of an amount.
                val self = target as SelectFieldModel
                if (!value) {
                    if (!self.validationSuppressed) {
                        val result = self.validator.validate(self.selection.get())
                        if (!result.isValid) {
                            self.error.update(result.message)
                            self.setReady(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * The new expanded value is ignored, so the listener is told on both expand and collapse.
     * Nothing happens when listener is null.
     */
    override fun onExpandedChanged(value: Boolean) {
        val self = target as ReferralQuestionCell
        self.listener?.onQuestionExpanded()
    }

    /**
     * Only kind 0 acts, and the id is ignored. The view model hears the new value first, then the
     * settings container's enabled state is set to match it.
     */
    override fun onCheckedChanged(id: Int, checked: Boolean) {
        when (kind) {
            0 -> {
                val self = target as NotificationsFragment
                self.getViewModel().onNotificationsToggled(checked)
                (self.getBinding().content.settingsContainer as LinearLayout).isEnabled = checked
            }
        }
    }

    /**
     * Scores the decoder 1 when c(self) is true and 0 when it is false. The score stays -1 only
     * when the query throws DecoderQueryException. Any other exception propagates.
     */
    override fun j(info: Any?): Int {
        val self = target as com.google.android.exoplayer2.n_2
        val decoder = info as com.google.android.exoplayer2.mediacodec.d_2
        var score = -1
        try {
            score = if (decoder.c(self)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            // a failed query keeps the lowest score
        }
        return score
    }

    /**
     * Kinds 5 to 8 each pass the value they hold to a different method of the Player.Listener
     * given as p1. Kind 5 passes the snapshot's payload, not the snapshot itself. Other kinds
     * ignore p1.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            5 -> {
                val self = target as PlayerStateSnapshot
                (p1 as com.google.android.exoplayer2.Player.Listener).E(self.payload)
            }

            6 -> {
                val self = target as com.google.android.exoplayer2.s_2
                (p1 as com.google.android.exoplayer2.Player.Listener).M(self)
            }

            7 -> {
                val self = target as TrackSelectionState
                (p1 as com.google.android.exoplayer2.Player.Listener).d0(self)
            }

            8 -> {
                val self = target as VideoDimensions
                (p1 as com.google.android.exoplayer2.Player.Listener).b(self)
            }

            else -> {
                // no event is delivered for this kind
            }
        }
    }

    /**
     * Moves one page forward from the current item and always reports the event as handled.
     */
    override fun advancePage(view: View): Boolean {
        val self = target as ViewPager2
        self.currentItem = self.currentItem + 1
        return true
    }

    /**
     * Stores the provider's current value into the proxy's component.
     */
    override fun onResult(provider: ValueProvider) {
        val self = target as NativeComponentProxy
        self.component.set(provider.get())
    }

    /**
     * The curve is piecewise. At or above threshold it returns (scale·d + offset)^exponent; below
     * it, d·linearSlope. Example: threshold 1, scale 2, offset 0, exponent 2 and slope 0.5 give 36
     * for d = 3 and 0.25 for d = 0.5.
     */
    override fun applyCurve(d: Double): Double {
        val self = target as CurveParameters
        val scale = self.scale
        return if (d >= self.threshold) Math.pow(scale * d + self.offset, self.exponent) else d * self.linearSlope
    }

    /**
     * Kind 13 returns true for a successful task and false otherwise. The file's delete() result
     * does not change the returned value.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            13 -> {
                val deleted: Boolean
                if (task.isSuccessful) {
                    val result = task.result as FileResult
                    result.getId()
                    val file = result.getFile()
                    if (file.delete()) {
                        file.path
                    } else {
                        file.path
                    }
                    deleted = true
                } else {
                    task.exception
                    deleted = false
                }
                return deleted
            }

            else -> {
                // Task.getResult(IOException::class.java) rethrows a task failure that is an
                // IOException. A null bundle becomes SERVICE_NOT_AVAILABLE.
                val result = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are tried in order: registration_id, then unregistered. The first non-null
                // string is returned. When both are absent, an error of "RST" becomes
                // INSTANCE_ID_RESET and any other error text becomes the exception message, so
                // {error: "TIMEOUT"} throws IOException("TIMEOUT"). With no error either,
                // SERVICE_NOT_AVAILABLE is thrown.
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        result.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
        }
    }

    /**
     * Resets the session's resettable and always returns null.
     */
    override fun onReset(): Any? {
        val self = target as SessionHandle
        self.resettable.reset()
        return null
    }

    /**
     * Kind 1 reads a TD-SCDMA cell id, kind 2 an LTE tracking area code, and any other kind a GSM
     * network code. The Int is boxed on return.
     */
    override fun get(): Any? {
        val value: Int = when (kind) {
            1 -> (target as CellIdentityTdscdma).cid
            2 -> (target as CellIdentityLte).tac
            else -> (target as CellIdentityGsm).mnc
        }
        return value
    }

    /**
     * Both branches cancel the running job before dropping the reference to it. A null job skips
     * the cancel, but the state or progress is still reset.
     */
    override fun onCancel() {
        when (kind) {
            20 -> {
                val self = target as NewOperationFragment
                val viewModel = self.getViewModel()
                val job = viewModel.loadJob
                job?.cancel()
                viewModel.loadJob = null
                viewModel.state.setValue(OperationState.Loading(false))
            }

            else -> {
                val self = target as SellGiftFragment
                val viewModel = self.getViewModel()
                val job = viewModel.sellJob
                job?.cancel()
                viewModel.sellJob = null
                viewModel.progress.setValue(false)
            }
        }
    }

    /**
     * Kind 16 spreads the insets over three views and returns them as given. Other kinds move the
     * content below the top inset and return c1_2.b instead of the given insets.
     */
    override fun k(view: View, windowInsets: c1_2): c1_2 {
        when (kind) {
            16 -> {
                val self = target as MelteNorAccountSelectionFragment
                val bottom = windowInsets.a(8).d
                val top = windowInsets.a(1).b
                val binding = self.getBinding()
                val bottomContainer = binding.bottomContainer
                bottomContainer.setPadding(
                    bottomContainer.paddingLeft,
                    bottomContainer.paddingTop,
                    bottomContainer.paddingRight,
                    bottom
                )
                val statusBarSpacer = binding.statusBarSpacer
                statusBarSpacer.setPadding(
                    statusBarSpacer.paddingLeft,
                    top,
                    statusBarSpacer.paddingRight,
                    statusBarSpacer.paddingBottom
                )
                val value = TypedValue()
                // resolveAttribute with resolveRefs true leaves the action bar height in
                // value.data as a complex dimension. complexToDimensionPixelSize then turns it
                // into pixels.
                self.requireContext().theme.resolveAttribute(R.attr.actionBarSize, value, true)
                // Example: an action bar of 56dp at density 3 is 168px, so a top inset of 72 gives
                // the content a top padding of 240.
                val contentTop = TypedValue.complexToDimensionPixelSize(
                    value.data,
                    self.resources.displayMetrics
                ) + top
                val contentContainer = binding.contentContainer
                contentContainer.setPadding(
                    contentContainer.paddingLeft,
                    contentTop,
                    contentContainer.paddingRight,
                    contentContainer.paddingBottom
                )
                return windowInsets
            }

            else -> {
                val self = target as FeedCompositeProviderAppbar
                // The same top inset is stored on the appbar, used as the content's top margin,
                // and given to the layout listener.
                val top = windowInsets.a(7).b
                self.topInset = top
                val content = self.binding.content
                val params = content.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = top
                // Setting layoutParams again is what requests a new layout, so the changed margin
                // takes effect.
                content.layoutParams = params
                // Each call adds another AppbarInsetLayoutListener to the appbar.
                self.addOnLayoutChangeListener(AppbarInsetLayoutListener(self, top))
                return c1_2.b
            }
        }
    }
}
