/*
 * Defines the closed set of creation effects: five dialog requests that carry their choice lists
 * or parameters, a snackbar with its text, and two payload-free signals for dismiss and reset.
 */
package velnotro.creation.state

import app.clicks2.ResourceText
import inv.feature.corpactionsreports.impl.domain.creation.models.DepoAcc
import inv.feature.corpactionsreports.impl.domain.creation.models.SecInfo
import inv.feature.corpactionsreports.impl.presentation.creation.choosedate.models.ChooseDateParams
import inv.feature.corpactionsreports.impl.presentation.creation.chooseperiod.models.ChoosePeriodParams
import inv.feature.corpactionsreports.impl.presentation.creation.models.DepoSectionVariant

internal sealed class CreationEffect {
    /**
     * Data class variants compare by their payload, so two effects holding equal lists are equal;
     * the two objects are single instances.
     */
    data class ShowChooseDepoNumberDialog(val secInfo: List<SecInfo>) : CreationEffect()
    object DismissEffect : CreationEffect()

    data class ShowChooseDepoSectionDialog(val depoSec: List<DepoSectionVariant>) : CreationEffect()

    data class ShowChooseAccountDialog(val brokContractDepoAcc: List<DepoAcc>) : CreationEffect()

    data class ShowChooseDateDialog(val params: ChooseDateParams) : CreationEffect()
    object ResetEffect : CreationEffect()
    data class ShowSnackbar(val text: ResourceText) : CreationEffect()
    data class ShowChoosePeriodDialog(val params: ChoosePeriodParams) : CreationEffect()
}
