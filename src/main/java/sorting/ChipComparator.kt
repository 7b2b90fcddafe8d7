package sorting

import app.chips.ChipModel

/**
 * Orders market filter chips: the chip without a name (the one that stands for all instruments)
 * first, then the selected chips, then the rest; chips of one rank keep their order.
 */
class ChipComparator : Comparator<ChipModel> {

    override fun compare(first: ChipModel, second: ChipModel): Int =
        rank(first).compareTo(rank(second))

    private fun rank(chip: ChipModel): Int = when {
        chip.name == null -> 0
        chip.isSelected -> 1
        else -> 2
    }
}
