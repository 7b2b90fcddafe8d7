/*
 * A feed cell that renders chips from a list of ChipVO. The root ChipGroup fills both binding
 * fields. Each bind fills the group with one inflated chip per item, and each chip sends its own
 * click event.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.LayoutInflater
import android.view.View
import ex.binding.ChipGroupBinding
import app.cells.BindableItem
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.events.click.ClickEvent
import layouts.bindViewsList
import ru.melrano.investor.R
import ui.bindClickOnly
import feed.vo.ChipVO

data class ChipGroupCell(
    val data: ArrayList<ChipVO>,
) : BindableItem<ChipGroupBinding>(0) {

    /** The delegate hands the chips over as a read-only list; the cell keeps its own copy. */
    constructor(data: List<ChipVO>) : this(ArrayList(data))

    override fun getLayoutRes(): Int = R.layout.feed_composite_chip_group_cell

    override fun createBinding(view: View): ChipGroupBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val group = view as ChipGroup
        return ChipGroupBinding(group, group)
    }

    /**
     * Returns Unit for whatever new cell it is compared with, instead of computing a difference.
     */
    override fun getChangePayload(newCell: BindableItem<*>): Any = Unit

    override fun bind2(binding: ChipGroupBinding, position: Int) {
        // bindViewsList gets a factory that inflates a chip from the chip layout without attaching
        // it, and a binder that fills a chip from its ChipVO and returns it.
        binding.secondaryGroup.bindViewsList(
            0,
            data,
            { chipGroup, _ ->
                LayoutInflater.from(chipGroup.context)
                    .inflate(R.layout.feed_composite_chip, chipGroup, false) as Chip
            },
            { view, _, chip ->
                view.text = chip.name.text
                view.contentDescription = chip.name.desc

                // The chip's name text goes into the SectionClick, so the event names the chip
                // that was tapped, unlike ButtonCell, which passes null.
                view.bindClickOnly(chip.link) { _, deepLink ->
                    dispatchEvent("CLICK", listOf(ClickEvent.SectionClick(deepLink, chip.name.text)))
                }

                view
            }
        )
    }
}
