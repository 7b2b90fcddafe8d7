/*
 * Turns instrument detail, optional market data and ESG principles into the display strings of a
 * bond details state. createScheduleBanner computes each field on its own, and getSymbol supplies
 * currency symbols for the app locale. Numbers get a comma as the decimal separator. Missing or
 * zero values, and dates equal to LocalDateTime.MIN, become empty strings rather than nulls, so
 * every string field is filled.
 */
package app.trading.overview

import app.clicks2.ResourceText
import app.instrument.ui.InstrumentBondDetailsState
import app.instrument4.EsgPrinciple
import app.instrument4.InstrumentDetail
import app.instrument4.InstrumentMarketData
import util.time.DateFormatters
import app.text.locale.AppLocale
import decimals.isZero
import java.time.LocalDateTime
import java.util.Currency
import ru.melrano.investor.R

class InstrumentCouponsOverviewMapper : ScheduleBannerFactory {

    /**
     * Used for issue, maturity and buyback dates, and for a next coupon that falls outside the
     * current year.
     */
    private val dateFormatter = DateFormatters.ofPattern("d MMMM yyyy")

    private val shortDateFormatter = DateFormatters.ofPattern("d MMMM")

    /**
     * Returns an empty string when Currency.getInstance throws IllegalArgumentException for the
     * code, so a bad code loses only the symbol.
     */
    private fun getSymbol(currencyCode: String) =
        try {
            Currency.getInstance(currencyCode).getSymbol(AppLocale.locale)
        } catch (e: IllegalArgumentException) {
            ""
        }

    override fun createScheduleBanner(
        detail: InstrumentDetail,
        marketData: InstrumentMarketData?,
        esgPrincipleList: List<EsgPrinciple>,
        now: LocalDateTime
    ): InstrumentBondDetailsState {
        // Takes the next face value, else the last, and adds a percent sign, so 5.25 becomes "5,25
        // %"; null market data or two null values give an empty string.
        val dividends = marketData?.let {
            with(it.bondData) {
                (bondFaceValueNext ?: bondFaceValueLast)?.let {
                    "$it %"
                }
            } ?: ""
        }?.replace(".", ",") ?: ""

        // stripTrailingZeros shows 1000.00 as "1000" before the symbol; a zero value or an empty
        // unit hides the field.
        val faceValue =
            if (detail.faceValue.isZero() || detail.faceUnit.isEmpty())
                ""
            else "${detail.faceValue.stripTrailingZeros().toPlainString()} ${getSymbol(detail.faceUnit)}"
                .replace(".", ",")

        val currencyCode = detail.currency

        val bondDetails = detail.bondDetails

        // Unknown or missing codes map to empty plain text.
        val couponType =
            when (bondDetails?.couponType ?: "") {
                "other" -> ResourceText.ResIdText(R.string.instrument_overview_bond_details_coupon_type_other)
                "float" -> ResourceText.ResIdText(R.string.instrument_overview_bond_details_coupon_type_float)
                "fixed" -> ResourceText.ResIdText(R.string.instrument_overview_bond_details_coupon_type_fixed)
                "const" -> ResourceText.ResIdText(R.string.instrument_overview_bond_details_coupon_type_const)
                "disc" -> ResourceText.ResIdText(R.string.instrument_overview_bond_details_coupon_type_disc)
                "var" -> ResourceText.ResIdText(R.string.instrument_overview_bond_details_coupon_type_var)
                "mortgage" -> ResourceText.ResIdText(R.string.instrument_overview_bond_details_coupon_type_mortgage)
                else -> ResourceText.PlainText("")
            }

        // A zero period gives empty text; otherwise its days value is printed as a number.
        val couponPeriod = bondDetails?.couponPeriod?.let {
            if (it.isZero)
                ""
            else it.days.toString()
        } ?: ""

        // When the coupon falls in the same year as now, the year is left out of the date.
        val nextCoupon =
            bondDetails?.nextCoupon?.let {
                it.format(if (it.year == now.year) shortDateFormatter else dateFormatter)
            } ?: ""

        val couponValue = bondDetails?.couponValue?.let {
            if (it.isZero())
                ""
            else it.toString()
        } ?: ""

        // Uses the face unit's symbol, while the accrued interest below uses the instrument
        // currency.
        val couponValueCompiled =
            if (couponValue.isBlank() || detail.faceUnit.isEmpty())
                ""
            else "$couponValue ${getSymbol(detail.faceUnit)}"
                .replace(".", ",")

        val accruedInterest = bondDetails?.accruedInt?.let {
            if (it.isZero())
                ""
            else it.toString()
        } ?: ""

        val accruedInterestCompiled =
            if (accruedInterest.isBlank() || currencyCode.isEmpty())
                ""
            else "$accruedInterest ${getSymbol(currencyCode)}"
                .replace(".", ",")

        // LocalDateTime.MIN marks an unset date and is shown empty; the same applies to the two
        // dates below.
        val issueDate = bondDetails?.issueDate?.let {
            if (it == LocalDateTime.MIN)
                ""
            else it.format(dateFormatter)
        } ?: ""

        val maturityDate = bondDetails?.maturityDate?.let {
            if (it == LocalDateTime.MIN)
                ""
            else it.format(dateFormatter)
        } ?: ""

        val buybackDate = bondDetails?.buybackDate?.let {
            if (it == LocalDateTime.MIN)
                ""
            else it.format(dateFormatter)
        } ?: ""

        // The first principle with a matching structural parameter, or null.
        val esgPrinciple = bondDetails?.bondStructuralParam?.let { bondStructuralParam ->
            esgPrincipleList.find { it.bondStructuralParam == bondStructuralParam }
        }

        // accruedInterestCompiled and buybackDate are passed by position, so they depend on the
        // constructor's parameter order.
        return InstrumentBondDetailsState(
            dividends = dividends,
            esgPrinciple = esgPrinciple,
            faceValue = faceValue,
            couponType = couponType,
            couponPeriod = couponPeriod,
            nextCoupon = nextCoupon,
            couponValue = couponValueCompiled,
            accruedInterestCompiled,
            issueDate = issueDate,
            maturityDate = maturityDate,
            buybackDate
        )
    }
}
