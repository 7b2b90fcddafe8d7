/*
 * Immutable pair of display strings: a title and a balance text.
 */
package account.cards

data class AccountCardCellViewObject(val title: String, val balance: String)
