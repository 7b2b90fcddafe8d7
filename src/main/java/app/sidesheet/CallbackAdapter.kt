/*
 * One class implements several unrelated callback interfaces. Each callback casts target to the
 * single type it expects and uses kind either to pick a branch or as a plain value. So an instance
 * is only valid for the callbacks that match how it was built, and any other callback fails with a
 * ClassCastException. The callbacks cover a checkbox change, a side-sheet state request, a bundle
 * result that updates a badge, and window insets that set a top margin.
 */
package app.sidesheet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.h0_2
import com.google.android.material.sidesheet.SideSheetBehavior
import inv.feature.profile.impl.presentation.cell.AccountCell
import inv.feature.profile.impl.presentation.fragment.NotificationsFragment
import inv.feature.sbercmsservice.impl.presentation.story.BradaLinFragment
import view.c1_2
import view.w_2
import k3.j_2
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.sberinvestor.NavHostActivity
import ui.checkable.CheckableView

public class CallbackAdapter(
    private val target: Any,
    private val kind: Int,
) : j_2, CheckableView.Callback, w_2, h0_2, DesignCheckableField.CheckChangeListener {

    /**
     * Kind 0 means target is an AccountCell, and its listener fires only when the new state
     * differs from the account's current isChecked, so repeats of the same state are ignored. Any
     * other kind treats target as a NotificationsFragment and forwards every change.
     */
    override fun onCheckedChanged(id: Int, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val cell = target as AccountCell
                val item = cell.account
                if (isChecked != item.isChecked) {
                    cell.checkChangeListener.invoke(item)
                }
            }

            else -> {
                val fragment = target as NotificationsFragment
                fragment.getViewModel().onNotificationsToggled(isChecked)
            }
        }
    }

    /**
     * Kinds 1 and 2 are rejected because those states may not be requested from outside. For other
     * kinds, when self.o yields a view, a DeferredSideSheetAction is either posted to that view or
     * run at once. When self.o or its get() is null, the request goes straight to self.b(kind).
     * The method returns true whenever it does not throw.
     */
    public override fun g(sheet: View): Boolean {
        val self = target as SideSheetBehavior<*>

        when (kind) {
            1 -> {
                throw IllegalArgumentException("STATE_DRAGGING should not be set externally.")
            }

            2 -> {
                throw IllegalArgumentException("STATE_SETTLING should not be set externally.")
            }
        }

        val s = self.o
        if (s != null && s.get() != null) {
            // self.o is read again here. The null checks above apply only to the earlier read.
            val v = self.o.get() as View
            val action = DeferredSideSheetAction(self, kind, 0)
            val parent = v.parent
            var execute = false

            // Post the action when the parent still has a layout pass pending.
            if (parent != null && parent.isLayoutRequested) {
                // Posting happens only when the parent has a layout pending and this check also
                // passes. Otherwise the action runs synchronously.
                if (j3.h0_2.g_2.b(v)) {
                    execute = true
                }
            }

            if (execute) {
                v.post(action)
            } else {
                action.run()
            }
        } else {
            self.b(kind)
        }

        return true
    }

    /**
     * Nothing happens unless the bundle carries "unread_count". The count is then handed to the
     * activity together with kind as the badge identifier.
     */
    public override fun j(state: Bundle, key: String) {
        val activity = target as NavHostActivity

        if (state.containsKey("unread_count")) {
            val count = state.getInt("unread_count")
            activity.updateBadge(kind, count)
        }
    }

    /**
     * Sets the top view's top margin to the inset value read from insets.b(7), plus kind as an
     * extra offset. For example, a value of 24 with kind 16 gives a margin of 40. Reassigning
     * layoutParams makes the change take effect, and the insets are returned unchanged.
     */
    public override fun k(view: View, insets: c1_2): c1_2 {
        val fragment = target as BradaLinFragment
        val layout = fragment.getBinding().topView
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        val systemBars = insets.b(7)
        val topMargin = systemBars.b + kind
        layoutParams.topMargin = topMargin
        layout.layoutParams = layoutParams
        return insets
    }

}
