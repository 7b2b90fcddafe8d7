package inv.util.format

import applocale.AppLocale
import formatcache.NumberFormatCache
import java.io.Serializable
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Представляет денежную сумму с заданным значением, валютой, локалью и минимальным количеством десятичных знаков.
 *
 * @property value денежная сумма.
 * @property currency код валюты.
 * @property minFractionDigits минимальные десятичные разряды
 * @property locale локаль для форматирования текста.
 */
class Money(
    val value: BigDecimal = BigDecimal.ZERO,
    val currency: String = "RUB",
    val minFractionDigits: Int = 0,
    val locale: Locale = AppLocale.locale,
) : Serializable {

    // minFractionDigits does not take part in equality
    @Suppress("LongMethod")
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Money

        // BigDecimal equality includes scale, so 1.0 and 1.00 are not equal.
        if (!value.equals(other.value)) return false
        if (!currency.equals(other.currency)) return false
        if (!locale.equals(other.locale)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, leaving out minFractionDigits.
        var result = value.hashCode()
        result = MAGIC_NUMBER * result + currency.hashCode()
        result = MAGIC_NUMBER * result + locale.hashCode()
        return result
    }

    override fun toString(): String {
        return "Money(value=$value, currency='$currency', minFractionDigits=$minFractionDigits, locale=$locale)"
    }

    // region Formatting

    /**
     * Форматирует денежную сумму, используя заданные настройки локали и валюты.
     *
     * Этот метод создает и кэширует форматтер для каждой комбинации валюты и локали, чтобы избежать повторной инициализации и повысить производительность.
     * Если значение [minFractionDigits] равно нулю, используется автоматически определенное количество десятичных знаков.
     *
     * @return отформатированное строковое представление денежной суммы с учетом локали и валюты.
     */
    fun format(): String {
        val key = currency to locale
        // NumberFormat is not thread-safe, so each thread keeps one formatter per currency and
        // locale.
        val threadLocal = NumberFormatCache.formats.getOrPut(key) { ThreadLocal() }
        val formatter = threadLocal.get() ?: (if (currency.isNotEmpty()) {
            NumberFormat.getCurrencyInstance(locale).apply {
                this.currency = Currency.getInstance(this@Money.currency)
            }
        } else {
            // An empty currency code formats a plain number with no currency sign.
            NumberFormat.getInstance(locale)
        }).also { threadLocal.set(it) }

        val fractionDigits = if (minFractionDigits == 0) {
            // Without a fixed minimum, the scale after dropping trailing zeros is used: 12.50
            // becomes 12.5, scale 1.
            value.stripTrailingZeros().scale()
        } else {
            minFractionDigits
        }
        // Set on every call because the cached formatter is reused for other values.
        val defaultMaxDigits = if (currency.isNotEmpty()) {
            Currency.getInstance(currency).defaultFractionDigits
        } else {
            NumberFormat.getInstance(locale).maximumFractionDigits
        }
        formatter.maximumFractionDigits = maxOf(fractionDigits, defaultMaxDigits)
        formatter.minimumFractionDigits = fractionDigits
        return formatter.format(value.toDouble())
    }

    /**
     * Возвращает символ валюты для заданного [currency].
     *
     * @return символ валюты или пустая строка, если символ не найден.
     */
    fun getCurrencySymbol(): String {
        if (currency.isEmpty()) return ""
        // Throws for a code Currency does not recognise.
        return Currency.getInstance(currency).getSymbol(locale) ?: ""
    }

    companion object {
        private const val MAGIC_NUMBER = 31
    }

    //endregion
}
