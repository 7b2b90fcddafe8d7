package inv.feature.portfolio.main.composite.common

/** The item's code (see [PortfolioItemCodes.getItemCode]), as an extension. */
fun PortfolioItem.getItemCode(): String = PortfolioItemCodes.getItemCode(this)
