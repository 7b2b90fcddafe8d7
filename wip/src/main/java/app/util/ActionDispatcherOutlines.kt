/*
 * ActionDispatcher keeps one untyped target and an integer kind, and implements many single-method
 * callback interfaces, so one object can be registered as whichever listener its target needs.
 * Each override casts target to the class that callback works on. accept, get and k also branch on
 * kind, so the same callback does different work for different kinds. A caller must pair the
 * target with the callback it registers and, where kind matters, with the matching kind, or the
 * cast throws ClassCastException.
 */
package app.util

import app.util.j_2
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.Bundle
import android.telephony.CellIdentityCdma
import android.telephony.CellIdentityWcdma
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.h0_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.ChipGroup
import com.google.firebase.messaging.g0_2
import com.google.firebase.perf.config.RemoteConfigManager
import app.contract.kf0.ValueProvider
import events.EventConsumer
import form.TextFieldController
import inv.coreui.cell.SpaceCell
import inv.design.view.button.DesignLoadingButton
import inv.feature.history.impl.presentation.view.HistoryFragment
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaSumAmountCell
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaParticipationFragment
import inv.feature.margintrade.detail.impl.domain.model.detail.MarginStatusSelected
import inv.feature.margintrade.detail.impl.presentation.detail.ObbeBexDetailFragment
import inv.feature.stories.impl.presentation.fragment.StoryPagerFragment
import inv.workflow.engine.impl.router.WidgetListController
import inv.workflow.engine.impl.router.WorkflowBasicFragment
import view.c1_2
import view.w_2
import loading.LoadingAction
import navigation.ReselectHandler
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import android.util.Pair
import ru.melrano.sberinvestor.NavHostActivity
import ui.calendarpicker.SelectionListener
import stream.StreamFilter
import text.TextChangeListener
import toggle.ToggleState

/**
 * Moved unchanged out of ActionDispatcher (app/util/ActionDispatcher.kt): its class header (every
 * supertype but ValueChangeListener) and every callback but onValueChanged, whose interfaces and
 * targets still wait outside the build (view.w_2, view.c1_2, input and event types that exist nowhere
 * yet). They go back into the class when those compile; the header line below is the first
 * commit's. onTextChanged (text.TextChangeListener, the masked text field's typed text) is back, and so
 * is onSelection (the money field's caret, kind 18).
 */
class ActionDispatcher(val target: Any?, val kind: Int) : j_2, StreamFilter.Condition, f9.u_2.a_2, fb.m_2.a_2,
    OnCompleteListener<Any?>, OnFailureListener, EventConsumer, h0_2, w_2, ChipGroup.d_2, ValueProvider,
    LoadingAction, TextChangeListener, ValueChangeListener, SelectionListener {

    /**
     * True for the field with id "amount" and for every field of type "text"; either condition
     * alone is enough.
     */
    override fun test(value: Any?): Boolean {
        val field = value as Field
        return field.id == "amount" || field.type == "text"
    }

    /**
     * Runs two statements on the given database and always returns null.
     */
    override fun apply(value: Any?): Any? {
        val store = target as f9.u_2
        val database = value as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The value from store.b.l() is joined straight into the UPDATE text.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.l()).execute()
        return null
    }

    /**
     * kind 15 brings a presenter's row into view, kind 16 stores a Boolean in a ToggleState, and
     * any other kind only casts item to Boolean, which throws for a non-Boolean.
     */
    override fun accept(item: Any?) {
        when (kind) {
            15 -> {
                val controller = target as WidgetListController
                val presenter = item as WidgetPresenter
                // With no scroll listener, or when the presenter is absent from the list (index
                // -1), nothing happens.
                if (controller.scrollListener != null) {
                    val index = controller.presenters.indexOf(presenter)
                    if (index >= 0) {
                        val holder = controller.scrollListener as androidx.fragment.app.f_2
                        val recyclerView = holder.b as RecyclerView
                        val fragment = holder.c as WorkflowBasicFragment
                        // When the list is laid out, the keyboard is hidden, focus may be cleared,
                        // and r0 runs; before layout, only m0 runs with the same index.
                        if (recyclerView.isLaidOut) {
                            val context = recyclerView.context
                            if (context != null) {
                                val view = fragment.view
                                if (view != null) {
                                    val inputMethodManager = context.applicationContext
                                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                                    // A null result from I, or a null item view, counts as not
                                    // focused, so focus is cleared.
                                    val itemView = recyclerView.I(index, false)?.a
                                    // Keep the focus when the target item already holds it.
                                    if (itemView == null || !itemView.hasFocus()) {
                                        view.clearFocus()
                                    }
                                }
                                // Runs whenever the context exists, even when the fragment has no
                                // view.
                                recyclerView.r0(index)
                            }
                        } else {
                            recyclerView.m0(index)
                        }
                    }
                }
            }
            16 -> {
                val state = target as ToggleState
                // A null item is stored as null, since item is cast to Boolean?.
                state.value = item as Boolean?
            }
            else -> {
                item as Boolean
            }
        }
    }

    /**
     * Resets the progress bounds' right edge to 0, then starts the animator after a 600 ms delay;
     * a null animator skips both the delay and the start.
     */
    override fun perform() {
        val button = target as DesignLoadingButton
        button.progressBounds.right = 0
        button.progressAnimator?.startDelay = 600L
        button.progressAnimator?.start()
    }

    /**
     * kind 1 reads the WCDMA cell's mcc; any other kind reads a CDMA cell's networkId.
     */
    override fun get(): Any? = when (kind) {
        1 -> (target as CellIdentityWcdma).mcc
        else -> (target as CellIdentityCdma).networkId
    }

    /**
     * Acts only when exactly one of the two chips is in the checked list: only the all chip
     * selects ALL, and only the margin-call chip selects WITH_MARGIN_CALL. With both or neither,
     * neither analytics nor the status changes.
     */
    override fun i(group: ChipGroup, list: ArrayList<Any?>) {
        val fragment = target as ObbeBexDetailFragment
        val allChip = R.id.accounts_all_chip
        val containsAll = list.contains(allChip)
        val marginCallChip = R.id.accounts_margin_call_chip
        if (containsAll && !list.contains(marginCallChip)) {
            fragment.analytics.onAllAccountsSelected()
            fragment.viewModel.marginStatus.value = MarginStatusSelected.ALL
        } else if (!list.contains(allChip) && list.contains(marginCallChip)) {
            fragment.analytics.onMarginCallSelected()
            fragment.viewModel.marginStatus.value = MarginStatusSelected.WITH_MARGIN_CALL
        }
    }

    /**
     * Passes the target cue list to the player listener's o.
     */
    override fun invoke(listener: Any?) {
        val cues = target as List<*>
        (listener as com.google.android.exoplayer2.Player.Listener).o(cues)
    }

    /**
     * Any other bundle content is ignored; only the "menu_item_reselected" key triggers reselect
     * handling.
     */
    override fun j(bundle: Bundle, key: String) {
        val fragment = target as HistoryFragment
        if (bundle.containsKey("menu_item_reselected")) {
            ReselectHandler.handleReselect(fragment)
        }
    }

    /**
     * Each kind moves margins of a different target, and the insets are returned unchanged, so
     * they continue on to the rest of the view tree.
     */
    override fun k(view: View, insets: c1_2): c1_2 {
        when (kind) {
            // Header and toolbar take their top margin from a(7).b, while footer and action button
            // take their bottom margin from b(2).d.
            10 -> {
                val fragment = target as IpoTradeOfertaParticipationFragment
                val header = fragment.binding.headerView
                val headerParams = header.layoutParams as ViewGroup.MarginLayoutParams
                headerParams.topMargin = insets.a(7).b
                header.layoutParams = headerParams
                val toolbar = fragment.binding.toolbarLayout.toolbar
                val toolbarParams = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                toolbarParams.topMargin = insets.a(7).b
                toolbar.layoutParams = toolbarParams
                val footer = fragment.binding.footerView
                val footerParams = footer.layoutParams as ViewGroup.MarginLayoutParams
                footerParams.bottomMargin = insets.b(2).d
                footer.layoutParams = footerParams
                val button = fragment.binding.toolbarLayout.actionButton
                val buttonParams = button.layoutParams as ViewGroup.MarginLayoutParams
                buttonParams.bottomMargin = insets.b(2).d
                button.layoutParams = buttonParams
                // offset starts from a(8).d and loses the gap found below.
                val imeInsets = insets.a(8)
                var offset = imeInsets.d
                val bottom = view.bottom
                // Subtract the space below the last visible sum amount cell from the keyboard height.
                for (i in fragment.binding.recyclerView.childCount - 1 downTo 0) {
                    val child = fragment.binding.recyclerView.getChildAt(i)
                    // Any throw from the item lookup or the cast counts as not a sum amount cell.
                    val isSumAmountCell = try {
                        fragment.adapter.getItem(fragment.binding.recyclerView.getChildAdapterPosition(child)) as IpoTradeOfertaSumAmountCell
                        true
                    } catch (e: Throwable) {
                        false
                    }
                    if (isSumAmountCell) {
                        val rect = Rect()
                        child.getGlobalVisibleRect(rect)
                        // For example, with d = 800, a view bottom of 2000 and a cell rect bottom
                        // of 1500, offset becomes 800 - 500 = 300. When no sum amount cell is
                        // found, offset keeps the full d.
                        offset -= bottom - rect.bottom
                        break
                    }
                }
                val spaceAdapter = fragment.spaceAdapter
                // A positive offset adds one SpaceCell built from d and calls q0 with that offset.
                // Zero or less, as with a cell rect bottom of 1000 (800 - 1000 = -200), clears the
                // space cells.
                if (offset > 0) {
                    spaceAdapter.setCells(buildList { add(SpaceCell(imeInsets.d, 1)) }, true)
                    fragment.binding.recyclerView.q0(0, offset, false)
                } else {
                    spaceAdapter.setCells(emptyList(), true)
                }
            }
            // Both margins come from b(7): top from its b and bottom from its d.
            12 -> {
                val layout = target as ConstraintLayout
                val params = layout.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = insets.b(7).b
                params.bottomMargin = insets.b(7).d
                layout.layoutParams = params
            }
            // Only the bottom margin of the story's bottom view changes, from b(7).d.
            13 -> {
                val fragment = target as StoryPagerFragment
                val bottomView = fragment.binding.bottomView
                val params = bottomView.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = insets.b(7).d
                bottomView.layoutParams = params
            }
            else -> {
                // The alert's top margin adds a(7).b to the activity's own topOffset.
                val activity = target as NavHostActivity
                val alertView = activity.binding.popupAlert
                val params = alertView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = activity.topOffset + insets.a(7).b
                alertView.layoutParams = params
            }
        }
        return insets
    }

    /**
     * Applies rgb.k.m to x and clamps the result to the range rgb.e to rgb.f; for a range of 0 to
     * 1, a result of 1.2 becomes 1.0.
     */
    override fun m(x: Double): Double {
        val rgb = target as Rgb
        return rgb.k.m(x).coerceIn(rgb.e.toDouble(), rgb.f.toDouble())
    }

    /**
     * Ignores the task's outcome: a failed task also sets the result to null.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as g0_2.a_2).b.trySetResult(null)
    }

    /**
     * Forwards the target manager and the exception to the static RemoteConfigManager.b.
     */
    override fun onFailure(e: Exception) {
        RemoteConfigManager.b(target as RemoteConfigManager, e)
    }

}
