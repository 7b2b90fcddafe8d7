/*
 * Shows a section header with a title and an action button. The layout root is a
 * DesignHeaderBasicField, used as both root and header of the binding. bind2 sets the title and
 * action text and makes the button visible, and attaching the view wires the button's click to
 * onLegacyClick.
 */
package inv.feature.infoservice.welvelio.coreui.model.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import ui.binding4.HeaderBinding
import payload.PayloadHolder
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

class MarketWelveLioHeaderCell(
    private val title: String,
    private val actionText: CharSequence?,
) : BindableItem<HeaderBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.market_invest_idea_header_cell

    override fun createBinding(view: View): HeaderBinding {
        if (view == null) throw NullPointerException("rootView")
        val header = view as DesignHeaderBasicField
        return HeaderBinding(
            header,
            header
        )
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            javaClass != other.javaClass -> false
            // Headers match by title alone; actionText is not compared.
            title != (other as MarketWelveLioHeaderCell).title -> false
            else -> true
        }
    }

    /**
     * The click listener is set when the view attaches rather than in bind2, and onLegacyClick
     * gets the clicked view and null.
     */
    override fun onViewAttached(viewBinding: ViewBinding, payloads: PayloadHolder?) = with(viewBinding as HeaderBinding) {
        secondaryHeader.setButtonActionOnClickListener {
            onLegacyClick(it, null)
        }
    }

    override fun bind2(viewBinding: HeaderBinding, position: Int) = with(viewBinding.secondaryHeader) {
        setTitleText(title)
        setActionButtonText(actionText)
        // The button is made visible on each bind, even when actionText is null.
        setActionButtonVisibility(View.VISIBLE)
    }
}
