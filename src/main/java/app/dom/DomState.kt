package app.dom

/**
 * What the order book screen shows: the book itself, or one of the states that replace it.
 */
sealed interface DomState

/** The book: the sell orders (supply) above the buy orders (demand). */
class DomContent(
    sellDomItems: List<DomItemVO>,
    buyDomItems: List<DomItemVO>,
) : DomState {
    val supply: List<DomItemVO> = sellDomItems
    val demand: List<DomItemVO> = buyDomItems
}

/** The book has not arrived yet. */
object DomLoadingState : DomState

/** The book could not be had; a refresh asks again. */
object DomErrorState : DomState

/** Both sides of the book are empty. */
object DomNoDataState : DomState

/** The instrument is not traded now, while the trading hours allow trading. */
object DomNoTradesState : DomState

/** The instrument is not traded now, and the trading hours allow none either. */
object DomNoTradesErrorState : DomState
