/*
 * Binds one selectable brokerage account row in the profile account list to a checkable design
 * field. It shows the account type and number as the subtitle and the formatted balance with a
 * ruble sign as the title, with separate TalkBack descriptions for each. Toggling the row hands
 * the bound AccountVO to checkChangeListener. The list diffing treats rows with the same account
 * number as the same layout, but as the same item only when the checked state also matches, so a
 * check change rebinds the row.
 */
package inv.feature.profile.impl.presentation.cell

import account.model.AccountVO
import android.view.View
import app.cells.BindableItem
import app.ui.binding6.CheckableFieldBinding
import decimal.DecimalUtils
import strings.formatAccountNumber
import inv.accessibility.talkback.TalkbackHelper
import inv.network.entity.agreement.Agreement.AgreementType
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.investor.R
import text.replaceHyphenWithMinus
import formatting.IpoFormatter.formatNumber

internal class AccountCell(
    internal val account: AccountVO,
    private val dividerVisible: Boolean,
    internal val checkChangeListener: (account: AccountVO) -> Unit,
) : BindableItem<CheckableFieldBinding>(0) {

    /**
     * Built on first use from the cell's resources and reused on later binds;
     * LazyThreadSafetyMode.NONE means it is not synchronized, so first access must come from a
     * single thread.
     */
    private val talkbackHelper by lazy(LazyThreadSafetyMode.NONE) {
        TalkbackHelper(resources)
    }

    override fun getLayoutRes(): Int = R.layout.profile_account_cell

    override fun createBinding(view: View): CheckableFieldBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return CheckableFieldBinding(view as DesignCheckableField)
    }

    /**
     * Two cells are the same item only when both number and isChecked match, so flipping the check
     * produces a rebind even though hasSameLayout still pairs the rows.
     */
    override fun isSameItem(other: BindableItem<*>) = when (other) {
        is AccountCell -> account.number == other.account.number
                && account.isChecked == other.account.isChecked

        else -> false
    }

    override fun bind2(viewBinding: CheckableFieldBinding, position: Int) {
        viewBinding
            .checkable
            .apply {
                setDividerVisibility(
                    if (dividerVisible) View.VISIBLE else View.GONE
                )
                // The old listener is detached before setCheck, so restoring state on a reused
                // view cannot reach a listener from an earlier bind.
                setCheckChangeListener(null)
                // Agreement type IIS picks the IIS string and every other type picks the brokerage
                // string; both are formatted with the account number.
                setSubtitleText(
                    context.getString(
                        if (account.agreementType == AgreementType.IIS)
                            R.string.profile_account_iis else R.string.profile_account_brokerage,
                        account.number
                    )
                )
                setCheck(account.isChecked)
                setCheckChangeListener { _, _ ->
                    checkChangeListener(account)
                }
                // A zero value is shown as the literal "0" and skips formatNumber. A whole value
                // is formatted as is. Any other value is formatted and then has its hyphen
                // replaced by a minus sign.
                val balance = account.balance.let {
                    val value = it.value
                    when {
                        DecimalUtils.isZero(value) -> "0"
                        DecimalUtils.isWhole(value) -> formatNumber(value)
                        else -> formatNumber(value).replaceHyphenWithMinus()
                    }
                }
                // The title ends with a trailing space after the ruble symbol.
                setTitleText("$balance ${context.getText(R.string.profile_ruble_symbol)} ")

                // The spoken text is the balance label, a colon, the vocalized balance with its
                // currency, and a closing period.
                setTitleContentDescription(
                    "${resources.getString(R.string.profile_account_balance_content_description)}: ${
                        talkbackHelper.vocalizeCurrency(
                            balance,
                            account.balance.currency
                        )
                    }."
                )
                setSubtitleContentDescription("${resources.getString(R.string.profile_account_number_content_desctiption)}: ${account.number.formatAccountNumber()}")
            }
    }

    /**
     * Matches on account number only, so a row whose check state changed keeps its view.
     */
    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        return when (other) {
            is AccountCell -> account.number == other.account.number
            else -> false
        }
    }
}
