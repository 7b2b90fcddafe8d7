/*
 * Groups one instrument with its positions across accounts and an optional asset entry, null when
 * absent.
 */
package app.portfolio.model

import app.instrument5.InstrumentInfo2
import inv.network.entity.dictionary.Asset
import share.app.entity.AccountPositions

data class InstrumentWithPortfolioData(
    val instrumentComposite: InstrumentInfo2,
    val portfolioDataList: List<AccountPositions>,
    val asset: Asset?
)
