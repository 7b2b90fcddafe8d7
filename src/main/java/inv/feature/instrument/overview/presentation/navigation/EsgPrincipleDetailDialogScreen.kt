package inv.feature.instrument.overview.presentation.navigation

import inv.convey.screen.FragmentDialog
import inv.feature.instrument.overview.presentation.dialog.EsgPrincipleDetailDialog
import inv.feature.instrument.overview.presentation.model.EsgPrincipleDetailUIState
import kotlinx.parcelize.Parcelize

/**
 * Dialog destination for one ESG principle of a bond, carrying the principle and the instrument.
 */
@Parcelize
internal data class EsgPrincipleDetailDialogScreen(
    val esgPrincipleDetailUIState: EsgPrincipleDetailUIState
) : FragmentDialog(EsgPrincipleDetailDialog::class)
