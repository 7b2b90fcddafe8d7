/*
 * Shows the banners as a nested grid inside one list row. createBinding sets up the row's
 * RecyclerView once, with its padding and its own adapter. Each bind then picks the column count
 * and hands that adapter one BannerCell per banner. Two rows count as the same item when their
 * banner lists are equal.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.models.banner.Banner
import app.raldanex.state.ThemedDrawableLoader
import inv.requkler.RequklerAdapter
import ru.melrano.investor.R

/**
 * The banners of a payouts screen as one row of tiles, two to a line (a lone banner takes the
 * whole line). A tapped tile hands its title and deeplink to [bannerCellFactory].
 */
internal class BannerListCell(
    val banners: List<Banner>,
    private val iconLoader: ThemedDrawableLoader,
    private val titleTextStyleRes: TitleTextStyle?,
    private val bannerCellFactory: (String, String) -> Unit,
    private val paddingDp: Int = 0,
) : BindableItem<ViewBinding>() {

    /** DesignCardB1 title text types. */
    enum class TitleTextStyle(val style: Int) {
        Regular(0),
        Medium(9),
    }

    /** DesignCardB1 subtitle text types. */
    enum class SubtitleTextStyle(val style: Int) {
        Regular(0),
        Secondary(3),
    }

    /**
     * The cell's layout root is the list itself, so this holder wraps it in place of a generated
     * binding.
     */
    private class ListHolder(val list: RecyclerView) : ViewBinding {
        override fun getRoot(): View = list
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_banner_list_cell

    override fun createBinding(view: View): ViewBinding {
        val list = view as RecyclerView
        // Converts dp to pixels and truncates: 8 dp at density 2.0 gives 16 px, and 3 dp at 1.5
        // gives 4 px from 4.5.
        val padding = (paddingDp * view.resources.displayMetrics.density).toInt()
        list.setPadding(padding, padding, padding, padding)
        list.adapter = RequklerAdapter()
        return ListHolder(list)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return banners == (other as? BannerListCell)?.banners
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        val list = (viewHolder as ListHolder).list
        // A new layout manager is set on each bind: one banner gets one column, and any other
        // count, including none, gets two.
        list.layoutManager = GridLayoutManager(list.context, if (banners.size == 1) 1 else 2)
        // Without a title style the tiles use Regular, and subtitles are always Secondary.
        val cells = banners.map { banner ->
            BannerCell(
                list,
                banner,
                iconLoader,
                titleTextStyleRes ?: TitleTextStyle.Regular,
                SubtitleTextStyle.Secondary,
                bannerCellFactory,
            )
        }
        (list.adapter as RequklerAdapter).updateSections(cells, false)
    }
}
