package selectioncategory

import inv.feature.infoservice.sollevel.api.domain.model.SolleVel

/**
 * Orders the category screen's available selections by their display priority, lowest first.
 */
class InstrumentComparator : Comparator<SolleVel.Regular.Available> {

    override fun compare(first: SolleVel.Regular.Available, second: SolleVel.Regular.Available): Int =
        first.displayPriority.compareTo(second.displayPriority)
}
