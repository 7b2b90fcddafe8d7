/*
 * A read-only header row that shows only the fixed manual-sort subtitle, with its title and
 * description hidden. All setup happens in createBinding, so bind2 is empty and the view keeps the
 * text it got when its binding was built.
 */
package inv.feature.portfolio.settings.impl.presentation.cell.assetsSorting

import android.view.View
import androidx.annotation.StringRes
import app.portfolio.binding.ReadonlyHeaderBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

internal class DalbeTixSortingSubHeaderCell: BindableItem<ReadonlyHeaderBinding>() {

    override fun createBinding(view: View): ReadonlyHeaderBinding {
        val field = view as DesignHeaderBasicField
        val binding = ReadonlyHeaderBinding(field, field)
        with(binding.secondHeader) {
            setSubtitleText(subtitleRes)
            setDescriptionVisibility(View.GONE)
            setTitleVisibility(View.GONE)
        }
        return binding
    }

    @StringRes
    private val subtitleRes = R.string.assets_group_sorting_manual_sub_header

    override fun getLayoutRes(): Int = R.layout.layout_header_settings_item

    /**
     * Every instance carries the same subtitle resource, so any two cells of this class count as
     * the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (DalbeTixSortingSubHeaderCell::class.java != other.javaClass) return false

        other as DalbeTixSortingSubHeaderCell

        if (subtitleRes != other.subtitleRes) return false

        return true
    }

    override fun bind2(binding: ReadonlyHeaderBinding, position: Int) {

    }

}
