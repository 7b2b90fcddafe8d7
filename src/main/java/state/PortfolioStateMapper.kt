package state

import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection
import status.StatusMapper

/**
 * Reads the margin status section's texts: the title and description that the server gives for
 * each margin status, in the section's order.
 */
internal class PortfolioStateMapper {

    fun map(data: PortfolioObbeBexSection.Data): LinkedHashMap<MarginStatus, PortfolioObbeBexSection.StatusData> =
        data.statuses.associateByTo(LinkedHashMap()) { StatusMapper.toMarginStatus(it.status) }
}
