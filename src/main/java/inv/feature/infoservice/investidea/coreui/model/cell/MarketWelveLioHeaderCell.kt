package inv.feature.infoservice.investidea.coreui.model.cell

/** MarketWelveLioHeaderCell under the name that the first commit's imports give it. */
typealias MarketWelveLioHeaderCell = inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioHeaderCell
