/*
 * Builds display strings for account money amounts and for account titles in the account state
 * views.
 */
package accountstate

import android.content.Context
import inv.network.entity.agreement.Agreement
import inv.util.format.Money
import java.math.RoundingMode
import numbers.DecimalUtils
import ru.melrano.investor.R

/**
 * Whole values are rebuilt with 2 as the third Money argument. Other values are rounded half-up to
 * two places, so 12.345 becomes 12.35, and keep the original minFractionDigits.
 */
fun formatMoney(money: Money): String {
    val isWholeNumber = DecimalUtils.isWhole(money.value)
    return if (isWholeNumber) {
        Money(money.value, money.currency, 2).format()
    } else {
        Money(money.value.setScale(2, RoundingMode.HALF_UP), money.currency, money.minFractionDigits).format()
    }
}

/**
 * IIS is checked first, and a brokerage name equal to its number is replaced by the brokerage
 * label.
 */
fun accountTitle(context: Context, name: String, number: String, agreementType: Int): String {
    return when {
        agreementType == Agreement.AgreementType.IIS.value -> {
            context.getString(R.string.account_iis) + " " + number
        }
        agreementType == Agreement.AgreementType.BROKERAGE.value && number == name -> {
            context.getString(R.string.account_brokerage) + " " + number
        }
        else -> name + " " + number
    }
}
