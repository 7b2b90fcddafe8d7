/*
 * Holds one dividend record as plain values and maps the dividend items of two query result types
 * into it. Both mappers turn each null text field into an empty string and a null payStock into
 * zero, but keep dividendRate nullable, so a missing rate stays distinct from a zero rate. Dates
 * stay as text and are parsed only when asked for, with a format the caller supplies.
 */
package inv.network.apollo.response

import util.time.DateFormatters
import inv.core.utils.DateTimeFormat
import inv.network.apollo.InstrumentsFullQuery
import inv.network.apollo.InstrumentsQuery
import java.math.BigDecimal
import java.time.LocalDateTime

data class DividendData(
    val isin: String = "",
    val declaredPayDateNominee: String = "",
    val declaredPayDate: String = "",
    val listDividendDate: String = "",
    val periodShortName: String = "",
    val payStock: BigDecimal = BigDecimal.ZERO,
    val dividendRate: BigDecimal? = null,
    val dividendCurrency: String = ""
){
    /**
     * Parsing runs on every call rather than being cached, so each caller chooses the pattern and
     * a mismatch shows up only here.
     */
    fun getListDividendDate(format: DateTimeFormat): LocalDateTime =
        DateFormatters.parseDateTime(format.pattern, this.listDividendDate)

    fun getPayDate(format: DateTimeFormat): LocalDateTime =
        DateFormatters.parseDateTime(format.pattern, this.declaredPayDate)
}

fun InstrumentsQuery.DividendDatum.toDividendData() = DividendData(
    isin = isin ?: "",
    declaredPayDateNominee = declaredPayDateNominee ?: "",
    declaredPayDate = declaredPayDate ?: "",
    listDividendDate = listDividendDate ?: "",
    periodShortName = periodShortName ?: "",
    payStock = payStock ?: BigDecimal.ZERO,
    dividendRate = dividendRate,
    dividendCurrency = dividendCurrency ?: "",
)

/**
 * Same mapping as the InstrumentsQuery variant, field for field; a field added to DividendData
 * needs adding to both.
 */
fun InstrumentsFullQuery.DividendDatum.toDividendData() = DividendData(
    isin = isin ?: "",
    declaredPayDateNominee = declaredPayDateNominee ?: "",
    declaredPayDate =  declaredPayDate ?: "",
    periodShortName = periodShortName ?: "",
    listDividendDate = listDividendDate ?: "",
    payStock = payStock ?: BigDecimal.ZERO,
    dividendRate = dividendRate,
    dividendCurrency = dividendCurrency ?: "",
)
