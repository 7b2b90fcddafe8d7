/*
 * Puts the qualification entry into the status cell when a complex product is reported, then
 * redraws the section.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.cell.ProfileCell
import ru.melrano.investor.R

internal class ObserveQualStatusHandler(private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>) :
    Function1<Boolean, Unit> {
    override fun invoke(hasComplexProduct: Boolean) {
        // On false nothing is written, so whatever status cell was already in the map, such as the
        // tests entry, stays shown.
        if (hasComplexProduct) {
            val fragment = delegate.fragment

            delegate.cells[ProfileTariffsAndStatusesDelegate.CellType.STATUS_CELL] = ProfileCell(
                fragment.getString(R.string.profile_qual_title),
                fragment.getString(R.string.profile_qual_subtitle),
                R.drawable.ds_ic_36_medal,
                QualStatusAction(
                    delegate
                )
            )
            // The redraw follows the map write so the new cell appears.
            delegate.updateSection()
        }
    }
}
