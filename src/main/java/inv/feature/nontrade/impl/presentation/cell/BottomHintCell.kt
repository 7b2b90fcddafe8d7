package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import hint.BottomHintItem
import inv.coreui.view.DesignHelpView
import inv.feature.briritia.impl.presentation.delegates.bottomhint.BottomHintClickListener
import app.bindings.DesignHelpViewBinding
import app.cells.b_2
import ru.melrano.investor.R
import z4.a_2

internal class BottomHintCell(
    private val hintItem: BottomHintItem,
    eventTarget: BottomHintClickListener,
    private val closeAction: (() -> Unit)?
) : b_2(0) {
    private val layoutId = R.layout.cell_bottom_hint
    /**
     * Stored as DesignHelpView.EventListener, so BottomHintClickListener has to implement that
     * interface.
     */
    private val eventTarget: DesignHelpView.EventListener = eventTarget

    override fun B(view: View): a_2 = DesignHelpViewBinding(
        view as DesignHelpView
    )

    override fun z(binding: a_2, position: Int) {
        with((binding as DesignHelpViewBinding).rootView) {
            setText(hintItem.text)
            DesignHelpView.updateHintBanner(
                this,
                hintItem.bannerTitle,
                hintItem.bannerText
            )
            // Without a close action, setCloseAction is not called at all.
            closeAction?.apply {
                setCloseAction { this() }
            }
            setEventTarget(eventTarget)
        }
    }

    override fun F(): Int = layoutId
}
