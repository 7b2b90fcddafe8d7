/*
 * Renders a list of FilterVO items as chips inside a ChipGroup. createBinding wraps the inflated
 * ChipGroup, and bind2 inflates one Chip per filter and fills its text, checked state and ripple
 * color. A tap on a chip is reported as a CLICK event carrying that filter.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import ex.binding.ChipGroupBinding
import cells.CompositeCell
import feed.vo.FilterVO
import androidx.core.content.ContextCompat as ColorLookup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlin.LazyThreadSafetyMode
import ru.melrano.investor.R
import viewgroups.bindItems

internal data class FilterChipGroupCell(
    val data: List<FilterVO>
) : CompositeCell<ChipGroupBinding>(0) {

    /**
     * Resolved on the first read in bind2 through getContext(), then reused for every later bind
     * of this cell; LazyThreadSafetyMode.NONE adds no locking.
     */
    private val selectedRipple: ColorStateList by lazy(LazyThreadSafetyMode.NONE) {
        val color = R.color.feed_composite_filter_select_highlight
        ColorStateList.valueOf(ColorLookup.getColor(getContext(), color))
    }

    private val unselectedRipple: ColorStateList by lazy(LazyThreadSafetyMode.NONE) {
        val color = R.color.feed_composite_filter_unselect_highlight
        ColorStateList.valueOf(ColorLookup.getColor(getContext(), color))
    }

    override fun getLayoutRes(): Int
        = R.layout.feed_composite_chip_group_cell

    override fun createBinding(view: View): ChipGroupBinding {
        val cg = view as ChipGroup
        return ChipGroupBinding(cg, cg)
    }

    override fun getChangePayload(other: CompositeCell<*>): Any = Unit

    override fun bind2(binding: ChipGroupBinding, position: Int) {
        binding.secondaryGroup.bindItems(0, data, { group, _ ->
            LayoutInflater.from(group.context).inflate(R.layout.feed_composite_chip_filter, group, false) as Chip

        }) { chip, _, filter ->
            chip.text = filter.name.category
            chip.contentDescription = filter.name.value
            val isSelected = filter.isSelected
            chip.isChecked = isSelected
            // A selected filter gets the select highlight ripple and any other filter gets the
            // unselect one, so the ripple matches isChecked set above.
            chip.setRippleColor(if (isSelected) selectedRipple else unselectedRipple)
            chip.setOnClickListener {
                dispatchEvent("CLICK", listOf(filter))
            }
            // The configured chip is handed back as the lambda's result.
            chip
        }
    }
}
