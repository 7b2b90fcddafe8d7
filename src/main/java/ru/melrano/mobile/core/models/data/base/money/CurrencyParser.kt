package ru.melrano.mobile.core.models.data.base.money

import java.util.Locale

/**
 * The lookup maps are built lazily, on first use, from all Currency entries.
 */
class CurrencyParser {

    /**
     * Словарь соответствий из буквенных ISO кодов валют в валюту.
     * Ключом является код в нижнем регистре.
     */
    private val isoCodeToCurrency: Map<String, Currency> by lazy {
        // Each alias gets its own key, so "RUR" and "RUB" both map to RUB. Locale.ENGLISH keeps
        // lowercasing independent of the device locale.
        buildMap {
            Currency.values().forEach { currency ->
                currency.isoCodes.forEach { iso ->
                    put(iso.lowercase(Locale.ENGLISH), currency)
                }
            }
        }
    }

    /**
     * Словарь соответствий из цифровых кодов валют в валюту.
     * Учитываются только валюты, для которых разрешен поиск по цифровому коду.
     */
    val numericIsoCodeToCurrency: Map<String, Currency> by lazy {
        buildMap {
            Currency.values()
                .filter { it.numericSupported }
                .forEach { currency ->

                    currency.numericCodes
                        .forEach { isoCode ->
                            put(isoCode.lowercase(Locale.ENGLISH), currency)
                        }
                }
        }
    }

    /** Словарь соответствий из символа валюты в валюту */
    val symbolToCurrency: Map<String, Currency> by lazy {
        Currency.values()
            .filter { it.symbol.isNotEmpty() }
            .associateBy { it.symbol.lowercase(Locale.ENGLISH) }
    }

    /**
     * Возвращает валюту по буквенному ISO коду без учета регистра
     * либо null, если такой код не найден.
     */
    fun findCurrency(code: String): Currency? {
        // Matching ignores case: "usd" and "USD" both return USD. Numeric codes and symbols are
        // not matched here.
        return isoCodeToCurrency[code.lowercase(Locale.ENGLISH)]
    }
}
