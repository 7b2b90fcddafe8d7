package inv.feature.instrument.dividend.presentation.model

/**
 * Which end of a long dividend list the screen opens up: PREFIX shows the list from its start,
 * POSTFIX up to its end. DividendViewModel.applyListFilter branches on the ordinal.
 */
enum class LotOfList {
    PREFIX,
    POSTFIX,
}
