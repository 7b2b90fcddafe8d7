package inv.feature.infoservice.investidea.coreui.model.cell

/** MarketWelveLioCell under the name that the first commit's imports give it. */
typealias MarketWelveLioCell = inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioCell
