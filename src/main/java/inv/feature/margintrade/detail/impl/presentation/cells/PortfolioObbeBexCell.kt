/*
 * Declares an empty recycler cell type with no members of its own.
 */
package inv.feature.margintrade.detail.impl.presentation.cells

import recycler.RecyclerCell

internal class PortfolioObbeBexCell : RecyclerCell<Any>()
