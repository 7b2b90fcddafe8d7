/*
 * Turns each tariff string into a fresh tariff cell and redraws the list.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.cell.ProfileCell
import ru.melrano.investor.R

/** Callback lambda inside ProfileAccountDelegate.observe - tariff observer */
internal class TariffObserver(
    private val delegate: ProfileAccountDelegate<BaseScopeFragment>,
) : (String) -> Unit {
    override fun invoke(tariff: String) {
        val label = delegate.fragment.resources.getString(R.string.profile_tariff_title)
        // A new TariffCellAction holding this tariff replaces the old one, so clicks report the
        // latest value.
        delegate.cells[ProfileAccountDelegate.CellType.TARIFF_CELL] = ProfileCell(
            label,
            tariff,
            R.drawable.ds_ic_36_speedometer_alt1,
            TariffCellAction(delegate, tariff)
        )
        // Null map values are left out of the list the adapter receives.
        delegate.adapter.replaceWithDiff(delegate.cells.values.filterNotNull(), true)
    }
}
