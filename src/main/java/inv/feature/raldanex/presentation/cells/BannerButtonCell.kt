/*
 * List row that shows a titled card with an optional themed icon and runs a no-argument callback
 * when tapped. The cell wraps the inflated card in a DesignCardC1Holder. Each bind pushes the
 * title, subtitle, icon and click listener into it.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding6.DesignCardC1Holder
import app.raldanex.state.ThemedDrawableLoader
import app.cells.BindableItem
import ru.pellalor.nova.components.cards.DesignCardC1
import ru.melrano.investor.R

internal class BannerButtonCell(
    val title: String,
    val subtitle: String,
    val iconRes: Int,
    val iconTint: Int,
    val iconFactory: ThemedDrawableLoader,
    val onClick: () -> Unit
) : BindableItem<ViewBinding>() {

    /**
     * Built once per cell, so rebinding a recycled card reuses this same listener.
     */
    private val clickListener = View.OnClickListener {
        onClick.invoke()
    }

    override fun createBinding(view: View): ViewBinding {
        return DesignCardC1Holder(view as DesignCardC1)
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_banner_button_cell

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with(viewHolder as DesignCardC1Holder) {
            card.setOnClickListener(clickListener)
            card.setTitleText(title)
            card.setSubtitleText(subtitle)
            with(card) {
                setIcon(iconFactory.loadThemedDrawable(context, iconRes, iconTint))
                // A resource id of 0 hides the icon view, and any other id shows it.
                setIconVisibility(if (iconRes == 0) View.GONE else View.VISIBLE)
            }
        }
    }
}
