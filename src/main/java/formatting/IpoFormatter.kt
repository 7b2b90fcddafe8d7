package formatting

import app.locale.AppLocale
import app.resources.ResourceText
import inv.feature.ipo.coreui.domain.model.IpoCurrencyType
import inv.feature.ipo.coreui.domain.model.IpoProductType
import inv.util.format.Money
import ru.melrano.investor.R
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import app.money2.Money as Money2

/**
 * Display text for the IPO screens: amounts with their currency sign, bare numbers, and an
 * offering's price, which is a range when both bounds are known and a single price otherwise.
 */
object IpoFormatter {

    @JvmStatic
    fun formatMoney(money: Money): String = money.format()

    @JvmStatic
    fun formatMoney(money: Money2): String =
        Money(money.value, money.currency.currencyCode).format()

    @JvmStatic
    fun formatAmount(money: Money): String = money.format()

    @JvmStatic
    fun formatNumber(value: BigDecimal?): String {
        if (value == null) return ""
        val format = NumberFormat.getInstance(AppLocale.locale)
        format.minimumFractionDigits = value.stripTrailingZeros().scale().coerceAtLeast(0)
        format.maximumFractionDigits = format.minimumFractionDigits
        return format.format(value)
    }

    @JvmStatic
    fun formatSinglePrice(resourceText: ResourceText, price: BigDecimal, currency: IpoCurrencyType): String =
        listOf(formatNumber(price), currencySymbol(currency)).filter { it.isNotEmpty() }.joinToString(" ")

    /** Both bounds give a range, a max bound alone a single price; a min bound alone throws. */
    @JvmStatic
    fun formatPrice(
        type: IpoProductType,
        minPrice: BigDecimal?,
        maxPrice: BigDecimal?,
        currency: IpoCurrencyType,
        resourceProvider: ResourceText,
    ): String = when {
        minPrice != null && maxPrice != null -> resourceProvider.getFormattedTextWithArgs(
            R.string.ipo_money_range,
            "",
            arrayOf(formatNumber(minPrice), formatSinglePrice(resourceProvider, maxPrice, currency))
        )
        maxPrice != null -> formatSinglePrice(resourceProvider, maxPrice, currency)
        else -> error("No price for ${type.name}: minPrice=$minPrice, maxPrice=$maxPrice")
    }

    fun currencySymbol(currency: IpoCurrencyType): String =
        if (currency == IpoCurrencyType.UNKNOWN) "" else Currency.getInstance(currency.name).getSymbol(AppLocale.locale)
}
