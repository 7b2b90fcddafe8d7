/*
 * Fills the shared choose-field dialog with two instrument options: all instruments, or pick a
 * single one. Labels come from string resources, the enum name serves as each item's description,
 * and the all-instruments option is pre-selected.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.chooseinstrument

import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.models.InstrumentVariant
import ru.melrano.investor.R

internal class ReportsChooseInstrumentDialogFragment :
    ReportsChooseFieldDialogFragment<InstrumentVariant>() {

    /**
     * The list order sets the display order, with the all-instruments option first.
     */
    override fun getItems() = listOf(
        InstrumentVariant.ClearInstrument,
        InstrumentVariant.Choose
    )

    override fun getTitleText() = getString(R.string.reports_creation_instrument_title)

    override fun getSubtitleText() = "instrument_variant_request_key"

    override fun getItemDescription(variant: InstrumentVariant) = variant.name

    /**
     * This when is an expression without an else branch. A new InstrumentVariant value will not
     * compile until a label is added here.
     */
    override fun getItemName(variant: InstrumentVariant) = getString(
        when (variant) {
            InstrumentVariant.ClearInstrument -> R.string.reports_creation_all_variants
            InstrumentVariant.Choose -> R.string.reports_choose_one_instrument
        }
    )

    /**
     * Only ClearInstrument returns true here; every other variant returns false.
     */
    override fun isItemSelected(variant: InstrumentVariant) = variant == InstrumentVariant.ClearInstrument
}
