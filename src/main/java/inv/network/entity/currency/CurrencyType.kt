/*
 * Maps currency text to a fixed set of currency codes and turns each code into a localized name or
 * symbol. There are two parsers: `of` matches by substring, while getCurrencyTypeFromValue and
 * String.getCurrencyType need the exact constant name. Both fall back to UNKNOWN.
 */
package inv.network.entity.currency

import android.content.res.Resources

import java.util.Currency

import ru.melrano.investor.R

enum class CurrencyType {
    RUB, RUR, USD, EUR, GBP, GBX, CHF, AUD, CNY, TRY, BYN, KZT, HKD, UNKNOWN;

    companion object {
        fun of(string: String?): CurrencyType {
            if (string.isNullOrBlank()) return UNKNOWN
            // Returns the first constant, in declaration order, whose name occurs in the text; for
            // example, "USD/RUB" yields RUB because RUB is checked before USD.
            return values().find { string.contains(it.name) } ?: UNKNOWN
        }
    }
}

fun String.getCurrencyType(): CurrencyType = getCurrencyTypeFromValue(this)

fun CurrencyType.currencyName(resources: Resources): String {
    return when (this) {
        // RUR and RUB share one display name.
        CurrencyType.RUR,
        CurrencyType.RUB -> resources.getString(R.string.assets_rub)
        CurrencyType.USD -> resources.getString(R.string.assets_usd)
        CurrencyType.EUR -> resources.getString(R.string.assets_euro)
        CurrencyType.GBP -> resources.getString(R.string.assets_gbp)
        CurrencyType.GBX -> resources.getString(R.string.assets_gbx)
        CurrencyType.CHF -> resources.getString(R.string.assets_chf)
        CurrencyType.AUD -> resources.getString(R.string.assets_aud)
        CurrencyType.CNY -> resources.getString(R.string.assets_cny)
        CurrencyType.TRY -> resources.getString(R.string.assets_try)
        CurrencyType.BYN -> resources.getString(R.string.assets_byn)
        CurrencyType.KZT -> resources.getString(R.string.assets_kzt)
        CurrencyType.HKD -> resources.getString(R.string.assets_hkd)
        CurrencyType.UNKNOWN -> resources.getString(R.string.assets_unknown)
    }
}

val CurrencyType.currencySymbol: String
    get() {
        // UNKNOWN and GBX are not ISO 4217 codes, so they get an empty symbol.
        if (this == CurrencyType.UNKNOWN || this == CurrencyType.GBX) return ""
        // The symbol comes from java.util.Currency and depends on the default locale.
        return Currency.getInstance(name).symbol
    }

fun getCurrencyTypeFromValue(value: String): CurrencyType {
    return try {
        // valueOf is exact and case-sensitive, so "usd" or "USD " ends in UNKNOWN through the
        // caught exception.
        CurrencyType.valueOf(value)
    } catch (e: Exception) {
        CurrencyType.UNKNOWN
    }
}
