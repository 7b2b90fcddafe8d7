package filter

import android.view.View
import app.recycler.BaseViewHolder
import app.ui.binding3.MultiTypeBinding
import com.google.android.material.chip.Chip
import ru.melrano.sberinvestor.market.models.domain.StockTypeQuickFilter

/**
 * A stock type chip of the stock list's quick filter row: shows the type's title and reports a tap
 * with the type it shows.
 */
class FilterTypeViewHolder(
    val binding: MultiTypeBinding,
    private val onTypeClick: (StockTypeQuickFilter) -> Unit
) : BaseViewHolder<StockTypeQuickFilter>(binding.root) {

    override fun bindItem(data: StockTypeQuickFilter) {
        val chip = binding.root as Chip
        chip.text = data.title
        // Replaced on each bind, so a recycled chip reports the type it shows now.
        chip.setOnClickListener { _: View -> onTypeClick(data) }
    }
}
