package inv.feature.infoservice.investidea.coreui.model.cell

/** MarketWelveLioCarouselCell under the name that the first commit's imports give it. */
typealias MarketWelveLioCarouselCell = inv.feature.infoservice.welvelio.coreui.model.cell.MarketWelveLioCarouselCell
