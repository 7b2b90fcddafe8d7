package uiitem

/** Cell under the name that the first commit's imports give it. */
typealias BuybackUiItem = app.cells.Cell
