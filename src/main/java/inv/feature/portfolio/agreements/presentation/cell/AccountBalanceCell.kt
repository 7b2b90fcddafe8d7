/*
 * Renders one agreement row in the portfolio totals list: a progress bar for the account's share
 * of the total balance, a label that joins name, number and share, and the balance with a ruble
 * sign. createBinding finds the three child views, bind2 fills them and their TalkBack
 * descriptions from the account, and isSameItem treats cells with equal accounts as the same row.
 */
package inv.feature.portfolio.agreements.presentation.cell

import agreement2.AgreementInfoVO
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import bindings.AccountBalanceBinding
import app.cells.BindableItem
import app.lifecycle.DateFormats
import inv.accessibility.talkback.TalkbackHelper
import decimals.DecimalUtils
import ru.melrano.investor.R
import app.text4.TextFormatKt.replaceHyphenWithMinus
import unnamed.CommonUtils2
import androidx.viewbinding.ViewBindings

internal class AccountBalanceCell(
    val account: AgreementInfoVO
) : BindableItem<AccountBalanceBinding>(0) {

    /**
     * Built on first access, which happens inside bind2. NONE skips locking, so this relies on
     * binding running on a single thread.
     */
    private val talkbackHelper by lazy(LazyThreadSafetyMode.NONE) {
        TalkbackHelper(resources)
    }

    override fun getLayoutRes(): Int = R.layout.portfolio_total_agreements_cell

    fun getStableIds(): Boolean = true

    // Binds the required child views; the id of the first missing one is reported
    override fun createBinding(view: View): AccountBalanceBinding {
        var id = R.id.account_name
        val accountName = ViewBindings.findChildViewById(view, id) as TextView?
        if (accountName != null) {
            id = R.id.progress
            val progress = ViewBindings.findChildViewById(view, id) as ProgressBar?
            if (progress != null) {
                id = R.id.text_balance
                val textBalance = ViewBindings.findChildViewById(view, id) as TextView?
                if (textBalance != null) {
                    // The root is cast to LinearLayout, so a layout with any other root type fails
                    // here with a ClassCastException instead of the message below.
                    return AccountBalanceBinding(view as LinearLayout, accountName, progress, textBalance)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(binding: AccountBalanceBinding, position: Int) {
        // With max at 100, the share reads as a percentage. ProgressBar clamps values outside
        // 0..100, so a share of 130 shows a full bar.
        binding.progress.max = 100
        binding.progress.progress = account.partOfTotalBalance

        // A null display name becomes empty, so the label then starts with just the trailing
        // space.
        val name = account.displayName.orEmpty()
        val number = account.number
        val part = account.partOfTotalBalanceText

        val aName = "$name "
        val aNumber = "$number ・ "
        val aPart = "$part ${resources.getString(R.string.portfolio_total_agreements_part)}"

        // For name Main, number 123 and share text 40%, this gives "Main 123 ・ 40% " followed by
        // the part string.
        binding.accountName.text = aName + aNumber + aPart

        val tName = "${resources.getString(R.string.portfolio_total_agreements_name_content_desctiption)}: $name."
        // Speech uses DateFormats.maskNumber(number), while the visible label shows the raw
        // number. tName already ends with a period and is joined to tNumber with no space.
        val tNumber = "${resources.getString(R.string.portfolio_total_agreements_number_content_desctiption)}: ${DateFormats.maskNumber(number)} $part ${resources.getString(R.string.portfolio_total_agreements_part)}"

        binding.accountName.contentDescription = "$tName$tNumber"

        val value = account.balance.value
        val shortBalanceText = when {
            // A zero balance shows as a bare 0. Any other value is formatted with decimals = 2 and
            // groupingSize = 0, and its hyphen becomes a minus sign.
            DecimalUtils.isZero(value) -> "0"
            DecimalUtils.isWhole(value) -> replaceHyphenWithMinus(CommonUtils2.formatNumber(value, decimals = 2, groupingSize = 0))
            else -> replaceHyphenWithMinus(CommonUtils2.formatNumber(value, decimals = 2, groupingSize = 0))
        }
        val balanceText = "$shortBalanceText ${getContext2().getText(R.string.portfolio_total_agreements_ruble_symbol)}"
        binding.textBalance.text = balanceText
        // TalkBack gets the number without the ruble sign, and the currency is passed to
        // vocalizeCurrency separately.
        binding.textBalance.contentDescription =
            "${resources.getString(R.string.portfolio_total_agreements_balance_content_desctiption)}: ${talkbackHelper.vocalizeCurrency(shortBalanceText, account.balance.currency)}."

        // Re-layout once the new balance text has been applied
        binding.textBalance.post { binding.root.requestLayout() }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as AccountBalanceCell
        // Identity is the whole account value, so a change in any of its fields makes the list
        // treat this as a different item.
        if (account != other.account) return false
        return true
    }
}
