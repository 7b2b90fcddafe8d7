/*
 * Renders a promo banner with a title, a subtitle and a picture, and carries an
 * IpoOfertaConditions value. bind2 sets every visual property on each bind, including the click
 * listener, so a reused banner never keeps another item's state. isSameItem compares all four
 * constructor values, including action, so a change in the conditions alone makes a different
 * item.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailOfertaBannerHolder
import inv.design.components.banner.DesignPromoBanner
import app.listeners2.MultiActionClickListener
import app.ipo.state.IpoOfertaConditions
import ru.melrano.investor.R

class IpoDetailOfertaBannerCell(
    val title: String,
    val subtitle: String,
    val pictureDrawable: String,
    val action: IpoOfertaConditions
) : BindingCell<ViewBinding>(0) {
    override val layoutId = R.layout.ipo_detail_cell_oferta_banner

    override fun createBinding(rootView: View): ViewBinding {
        return IpoDetailOfertaBannerHolder(rootView as DesignPromoBanner)
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailOfertaBannerHolder
        val banner = viewHolder.root as DesignPromoBanner
        banner.apply {
            setTitleText(title)
            setSubtitleText(subtitle)
            // pictureDrawable is a String and is passed to the banner as is, with no resource
            // lookup here.
            setPictureDrawable(pictureDrawable)
            setPictureVisibility(View.VISIBLE)
            setCloseButtonVisibility(View.GONE)
            setPictureContentDescription(null)
            setTextComposition(DesignPromoBanner.TextComposition.SHORT_TITLE_LONG_SUBTITLE)
            setBannerBackground(DesignPromoBanner.BackgroundStyle.BACKGROUND_12)
            // Inside apply the first this is the banner view and the qualified one is this cell.
            // The listener is recreated on every bind.
            setOnClickListener(MultiActionClickListener(8, this, this@IpoDetailOfertaBannerCell))
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailOfertaBannerCell::class) return false
        other as IpoDetailOfertaBannerCell
        return title == other.title &&
               subtitle == other.subtitle &&
               pictureDrawable == other.pictureDrawable &&
               action == other.action
    }
}
