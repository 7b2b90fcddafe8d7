/*
 * Rebuilds the tariff cell from each emitted subtitle and redraws the section.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.cell.ProfileCell
import ru.melrano.investor.R

internal class ObserveTariffSubtitleHandler(private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>) :
    Function1<String, Unit> {
    override fun invoke(tariffSubtitle: String) {
        // Replaces any earlier tariff cell; the same subtitle is shown in the cell and handed to
        // the click action for its analytics event.
        delegate.cells[ProfileTariffsAndStatusesDelegate.CellType.TARIFF_CELL] = ProfileCell(
            delegate.fragment.getString(R.string.profile_tariff_title),
            tariffSubtitle,
            R.drawable.ds_ic_36_speedometer_alt1,
            TariffSubtitleCellAction(delegate, tariffSubtitle)
        )
        delegate.updateSection()
    }
}
