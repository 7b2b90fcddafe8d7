/*
 * Renders a group of sector chips that can't be checked. Tapping a chip reports its text to
 * onChipSelected and then opens a feed screen filtered to that one sector. The chip list is fixed
 * at construction, and bind2 builds the click handler and adds the chips through
 * SectorChipsViewHelper. isSameItem treats two cells as the same when their chip lists are equal.
 */
package inv.feature.feed.main.impl.presentation.cell

import unnamed.CommonUtils2
import android.view.View
import androidx.viewbinding.ViewBinding
import ui.binding.TwoChipGroupBinding
import app.cells.BindableItem
import chips.SectorChipItem
import chips.SectorChipsViewHelper
import com.google.android.material.chip.ChipGroup
import inv.feature.feed.main.api.navigation.FeedScreen
import inv.feature.feed.main.api.presentation.model.SourceConfiguration
import inv.feature.feed.main.api.presentation.model.SourceOrigin
import inv.feature.feed.main.api.presentation.model.SourceType
import feed.models.FeedSector
import ru.melrano.investor.R

internal class FeedSectorChipCell(chips: List<SectorChipItem>, val onChipSelected: (String) -> Unit) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int
        = R.layout.feed_main_interfax_sectors

    private val chips: List<SectorChipItem>

    init {
        this.chips = chips
    }

    override fun createBinding(view: View): ViewBinding {
        // The root ChipGroup fills both slots of TwoChipGroupBinding, so firstChipGroup and
        // secondChipGroup are the same view.
        val chipGroup = view as ChipGroup
        return TwoChipGroupBinding(chipGroup, chipGroup)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as TwoChipGroupBinding
        // Take a chip with id 7 and text "Energy": the configuration holds a single FeedSector(7,
        // "Energy") with type ANY. onChipSelected("Energy") runs first, and only then does the
        // router found from the chip group navigate forward to FeedScreen.Type.
        val onChipClickListener = { chip: SectorChipItem ->
            val name = chip.text.toString()
            val origin = SourceConfiguration(
                origin = SourceOrigin.INTERFAX, type = SourceType.ANY, listOf(
                    FeedSector(id = chip.id, name = name)
                )
            )
            onChipSelected.invoke(name)
            CommonUtils2.navigateForward(CommonUtils2.findConveyRouter(binding.firstChipGroup), FeedScreen.Type(origin))
        }

        with(
            SectorChipsViewHelper(
                chipGroup = binding.secondChipGroup, checkable = false, onChipClick = { onChipClickListener(it) }
            )
        ) {
            addChips(chips)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        return chips == (other as FeedSectorChipCell).chips
    }
}
