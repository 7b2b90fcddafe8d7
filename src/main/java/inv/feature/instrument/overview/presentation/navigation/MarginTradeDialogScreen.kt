package inv.feature.instrument.overview.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.instrument.overview.presentation.dialog.ObbeBexDialog
import inv.feature.instrument.overview.presentation.model.MarginTradeUIState
import kotlinx.parcelize.Parcelize

/**
 * Dialog destination for the instrument's margin trading directions.
 */
@Parcelize
internal data class MarginTradeDialogScreen(
    val obbeBexUIState: MarginTradeUIState
) : FragmentDialog(ObbeBexDialog::class)
