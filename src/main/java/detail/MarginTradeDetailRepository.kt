package detail

import app.section.ComponentRenderer
import inv.feature.obbebex.detail.api.composite.PortfolioObbeBexSection

/**
 * The portfolio's margin status section as the margin trade detail feature gives it to the
 * portfolio plugin, under the "MARGIN_TRADE_DETAIL" qualifier (obbebex.ObbeBexDetailRepository is
 * the plugin's name for it).
 */
internal interface MarginTradeDetailRepository : ComponentRenderer<PortfolioObbeBexSection>
