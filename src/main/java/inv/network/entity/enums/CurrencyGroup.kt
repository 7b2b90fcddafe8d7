/*
 * Lists three currency groupings, one of them Ungrouped, with no extra data.
 */
package inv.network.entity.enums

enum class CurrencyGroup {
    MainGroup,
    ExtGroup,
    Ungrouped
}
