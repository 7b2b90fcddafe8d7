/*
 * Binds a hint item to a DesignHelpView: its text, title and dialog text, an optional close
 * action, and the listener for the view's events. The binding wraps the root view itself, so the
 * layout's root must be a DesignHelpView.
 */
package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import hint.BottomHintItem
import inv.coreui.view.DesignHelpView
import inv.feature.briritia.impl.presentation.delegates.bottomhint.BottomHintClickListener
import app.bindings.DesignHelpViewBinding
import app.cells.BindableItem
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class BottomHintCell(
    private val hintItem: BottomHintItem,
    eventTarget: BottomHintClickListener,
    private val closeAction: (() -> Unit)?
) : BindableItem<ViewBinding>(0) {
    private val layoutId = R.layout.cell_bottom_hint
    /**
     * Held as the view's listener type so bind2 can assign it straight to the view.
     */
    private val eventTarget: DesignHelpView.EventListener = eventTarget

    override fun createBinding(view: View): ViewBinding = DesignHelpViewBinding(
        view as DesignHelpView
    )

    override fun bind2(binding: ViewBinding, position: Int) {
        with((binding as DesignHelpViewBinding).rootView) {
            setText(hintItem.text)
            updateHintBanner(
                hintItem.title,
                hintItem.dialogText
            )
            // setCloseAction is called only when an action was given.
            closeAction?.apply {
                setCloseAction { this() }
            }
            this.eventTarget = this@BottomHintCell.eventTarget
        }
    }

    override fun getLayoutRes(): Int = layoutId
}
