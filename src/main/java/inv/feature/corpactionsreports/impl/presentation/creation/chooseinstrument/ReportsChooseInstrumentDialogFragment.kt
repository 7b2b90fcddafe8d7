package inv.feature.corpactionsreports.impl.presentation.creation.chooseinstrument

import inv.feature.corpactionsreports.impl.presentation.common.dialogs.ReportsChooseFieldDialogFragment
import inv.feature.corpactionsreports.impl.presentation.creation.models.InstrumentVariant
import ru.melrano.investor.R

internal class ReportsChooseInstrumentDialogFragment :
    ReportsChooseFieldDialogFragment<InstrumentVariant>() {

    override fun getItems() = listOf(
        InstrumentVariant.SELECT_ALL,
        InstrumentVariant.SELECT_ONE
    )

    override fun getTitleText() = getString(R.string.reports_creation_instrument_title)

    override fun getSubtitleText() = "instrument_variant_request_key"

    /**
     * Returns the enum constant name, so renaming a constant changes this value.
     */
    override fun getVariantName(variant: InstrumentVariant) = variant.name

    override fun getVariantLabel(variant: InstrumentVariant) = getString(
        when (variant) {
            InstrumentVariant.SELECT_ALL -> R.string.reports_choose_one_instrument
            InstrumentVariant.SELECT_ONE -> R.string.reports_creation_all_variants
        }
    )

    /**
     * Only SELECT_ALL returns true here; every other variant returns false.
     */
    override fun isSelectAll(variant: InstrumentVariant) = variant == InstrumentVariant.SELECT_ALL
}
