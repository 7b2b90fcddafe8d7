package filters

import ru.melrano.sberinvestor.market.models.domain.SortingDirection
import ru.melrano.sberinvestor.market.models.domain.SortingType

/** The chosen sort of a market instrument list: what it sorts by and in which direction. */
data class SortingSelection(
    val sortType: SortingType = SortingType.BY_NAME,
    val direction: SortingDirection = SortingDirection.ASC,
)
