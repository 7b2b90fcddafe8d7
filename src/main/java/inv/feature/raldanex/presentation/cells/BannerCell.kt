/*
 * Banner tile whose size is fixed in createBinding from the measured parent RecyclerView, using
 * half of its usable width. bind2 fills the icon, text styles and texts from the Banner. It also
 * stores a ButtonData in the card's tag for the click listener. The diff treats two cells as the
 * same item when their Banner values are equal.
 */
package inv.feature.raldanex.presentation.cells

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.models.banner.Banner
import app.models.banner.ButtonData
import app.binding6.DesignCardB1Holder
import app.raldanex.state.ThemedDrawableLoader
import app.cells.BindableItem
import ru.pellalor.nova.components.cards.DesignCardB1
import ru.melrano.investor.R

internal class BannerCell(
    private val recyclerView: RecyclerView,
    private val item: Banner,
    private val iconFactory: ThemedDrawableLoader,
    private val titleStyle: BannerListCell.TitleTextStyle,
    private val subtitleStyle: BannerListCell.SubtitleTextStyle,
    @JvmField val onClick: (String, String) -> Unit
) : BindableItem<ViewBinding>() {

    /**
     * Created once per cell and attached to the card on every bind.
     */
    private val clickListener = BannerClickListener(this)

    override fun getLayoutRes(): Int = R.layout.cp_layout_banner

    override fun createBinding(view: View): ViewBinding {
        recyclerView.run {
            val layoutManager =
                requireNotNull(layoutManager)
            val pureWidth =
                measuredWidth - paddingStart - paddingEnd
            layoutManager.calculateItemDecorationsForChild(view, tmpRect)
            // Example: measuredWidth 1000 with padding 16 on each side gives pureWidth 968, and
            // decorations of 8 left and right give (968 - 16) / 2 = 476.
            val viewWidth = (pureWidth - tmpRect.left - tmpRect.right) / 2
            // A single banner takes the whole row, otherwise two banners share it
            val flatList = adapter?.itemCount == 1
            val layoutParamsWidth = if (flatList) RecyclerView.LayoutParams.MATCH_PARENT else viewWidth
            // Height is always the half width, so tiles in a two-per-row layout are square and a
            // full-width single banner keeps the same height.
            view.layoutParams = RecyclerView.LayoutParams(layoutParamsWidth, viewWidth)
        }
        return DesignCardB1Holder(view as DesignCardB1)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return item == (other as? BannerCell)?.item
    }

    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        // Only the title is compared here, while isSameItem compares the whole Banner.
        return item.title == (other as? BannerCell)?.item?.title
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with(viewHolder as DesignCardB1Holder) {
            with(card) {
                setSingleIcon(iconFactory.loadThemedDrawable(context, item.icon, item.iconTint))
                setTitleTextStyle(titleStyle.style)
                setSubtitleTextStyle(subtitleStyle.style)
                setTitleText(item.title)
                setSubtitleText(item.description)
                tag = ButtonData(item.title, item.deeplink)
                setOnClickListener(clickListener)
            }
        }
    }

    companion object {
        /**
         * Scratch Rect shared by every BannerCell; calculateItemDecorationsForChild overwrites it
         * before each read in createBinding.
         */
        @JvmField val tmpRect = Rect()
    }
}
