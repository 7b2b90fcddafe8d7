package order.cache

import inv.feature.tradeoperations.impl.data.api.dto.sections.InvestmentVolumeSection
import inv.feature.tradeoperations.impl.presentation.models.InvestmentVolumeSectionState
import inv.feature.tradeoperations.impl.presentation.viewmodel.OrderViewModel
import composite.CompositeSection

class InvestmentVolumeSectionHandler(
    private val viewModel: OrderViewModel
) : SectionHandler {

    override fun handleSection(section: CompositeSection.SectionData) {
        val data = (section as? InvestmentVolumeSection.Data) ?: return

        when (viewModel.volumeSectionState.value) {
            InvestmentVolumeSectionState.SUM -> {
                viewModel.orderState.run {
                    if (amount != data.sum) {
                        amount = data.sum
                        unitCount = null
                    }
                }
            }

            InvestmentVolumeSectionState.LOTS -> {
                viewModel.orderState.updateQuantity(
                    lotSize = data.lotSize,
                    data.lots
                )
            }
        }
    }
}
