package inv.feature.ipo.trade.impl.presentation.view.cell

/**
 * Text colour of a total row: IpoTradeTotalFieldCell gives each value its own text style.
 */
enum class ResultFieldStyle {
    DEFAULT,
    GREEN,
    RED,
}
