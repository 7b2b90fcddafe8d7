package inv.feature.melmero.impl.data.api.dto.sections

/** InvestmentVolumeSection under the name that the first commit's imports give it. */
typealias InvestmentVolumeSection = inv.feature.tradeoperations.impl.data.api.dto.sections.InvestmentVolumeSection
