/*
 * Currency choices for display, together with the currently selected one.
 */
package inv.briritia.vo

data class CurrencyListVO(
    val selectedCurrency: CurrencyVO,
    val currencies: List<CurrencyVO>
)
