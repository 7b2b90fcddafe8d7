/*
 * Renders a hint banner row whose only per-item content is its title. Icon, title style and corner
 * style are set once when the view is created, so each bind only replaces the title text.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailBannerHolder
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

class IpoDetailBannerCell(val title: String): BindingCell<ViewBinding>(0) {
    override val layoutId = R.layout.ipo_detail_cell_banner

    override fun createBinding(rootView: View): ViewBinding {
        // The cast throws ClassCastException if the layout's root is not a DesignHintBannerField.
        val holder = IpoDetailBannerHolder(rootView as DesignHintBannerField)
        rootView.apply {
            setIconImage(R.drawable.ic_40_card_info_dark)
            setTitleTextStyle(DesignHintBannerField.HintBannerTitleStyle.DEFAULT_MEDIUM)
            setCornersStyle(2, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
        }
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailBannerHolder
        viewHolder.root.setTitleText(title)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps a subclass instance from counting as the same item. Equal
        // titles then decide identity.
        if (other::class != IpoDetailBannerCell::class) return false
        other as IpoDetailBannerCell
        return title == other.title
    }
}
