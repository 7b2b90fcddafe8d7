/*
 * Renders one account card in the settings carousel: the number, a name line, a balance in rubles,
 * and a rename button that only brokerage agreements show. A full bind runs bindDetails, which
 * sets the number and the IIS labels and then calls bindBalance. A partial rebind runs bindBalance
 * alone. getChangePayload chooses between the two by comparing account numbers.
 */
package inv.feature.portfolio.pref.impl.presentation.cell

import app.portfolio.agreement.AgreementInfoVO
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding2.AccountViewHolder
import app.cells.BindableItem
import decimals.isWhole
import decimals.isZero
import formatting.IpoFormatter.formatNumber as formatAmount
import inv.accessibility.talkback.TalkbackHelper
import inv.network.entity.agreement.Agreement.AgreementType
import ru.melrano.investor.R
import strings.formatAccountNumber
import text.replaceHyphenWithMinus
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings

class AccountCell(
    private val info: AgreementInfoVO
) : BindableItem<AccountViewHolder>() {

    /**
     * Read-only access to the bound agreement for code outside the cell.
     */
    val agreementInfo: AgreementInfoVO get() = info

    override fun getLayoutRes(): Int =
        R.layout.settings_carousel_item

    override fun isClickable(): Boolean =
        true

    /**
     * Not synchronized; it is built on the first balance bind and reads resources at that point.
     */
    private val talkbackHelper by lazy(LazyThreadSafetyMode.NONE) { TalkbackHelper(resources) }

    override fun bind2(viewBinding: AccountViewHolder, position: Int) {
        bindDetails(viewBinding)
    }

    /**
     * The PARTIAL_UPDATED payload, produced when the account number is unchanged, rebinds only the
     * balance, the brokerage name and the rename button. Any other payload list, including an
     * empty one, runs the full bindDetails.
     */
    override fun bindWithPayloads(viewBinding: AccountViewHolder, position: Int, payloads: List<Any?>) {
        if (payloads.contains(PARTIAL_UPDATED)) {
            bindBalance(viewBinding)
        }
        else {
            bindDetails(viewBinding)
        }
    }

    /**
     * other must be an AccountCell, or the cast throws. The same number gives PARTIAL_UPDATED and
     * a different number gives UPDATED.
     */
    override fun getChangePayload(other: BindableItem<*>): Any =
        if ((other as AccountCell).info.number == info.number) PARTIAL_UPDATED
        else UPDATED

    /**
     * The rename button, not the whole card, is the view returned for click handling.
     */
    override fun getClickableView(viewBinding: AccountViewHolder): View = viewBinding.renameButton

    override fun createBinding(view: View): AccountViewHolder {
        // missingId always holds the ID being checked, so the exception names the first absent
        // view. For example, if the rename button and item_layout exist but text_account_name does
        // not, the message names text_account_name. item_layout is checked but not stored in the
        // holder.
        var missingId = R.id.image_rename_account
        val renameButton = ViewBindings.findChildViewById(view, R.id.image_rename_account) as ImageButton?
        if (renameButton != null) {
            missingId = R.id.item_layout
            if ((ViewBindings.findChildViewById(view, R.id.item_layout) as ConstraintLayout?) != null) {
                missingId = R.id.text_account_name
                val nameView = ViewBindings.findChildViewById(view, R.id.text_account_name) as TextView?
                if (nameView != null) {
                    missingId = R.id.text_account_number
                    val numberView = ViewBindings.findChildViewById(view, R.id.text_account_number) as TextView?
                    if (numberView != null) {
                        missingId = R.id.text_balance
                        val balanceView = ViewBindings.findChildViewById(view, R.id.text_balance) as TextView?
                        if (balanceView != null) {
                            return AccountViewHolder(view as CardView, renameButton, nameView, numberView, balanceView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        // Compared by equality of the whole info object, not just the number.
        return info == (other as AccountCell).info
    }

    private fun bindDetails(holder: AccountViewHolder) {
        val accountNumber = info.number
        // IIS accounts cannot be renamed. The name line shows a fixed notice in secondary color,
        // and the number line shows the IIS label, a space and the raw number. Its spoken text
        // carries the display name, which is empty when null.
        if (info.agreementType == AgreementType.IIS) {
            holder.nameView.apply {
                text = this@AccountCell.resources.getString(R.string.settings_rename_not_allowed)
                val labelColor = ThemeAttrs.resolveColor(R.attr.ds_textSecondary, this@AccountCell.getContext2())
                setTextColor(labelColor)
                contentDescription = this@AccountCell.resources.getString(R.string.portfolio_settings_account_name_iis_content_desctiption)
            }
            val accountName = "${resources.getString(R.string.settings_account_iis)} $accountNumber"
            holder.numberView.apply {
                text = accountName
                contentDescription = buildString {
                    append("${this@AccountCell.resources.getString(R.string.portfolio_settings_account_name_content_desctiption)}: ${info.displayName ?: ""}.")
                    append("${this@AccountCell.resources.getString(R.string.portfolio_settings_account_number_content_desctiption)}: ${accountNumber.formatAccountNumber()}")
                }
            }
        }
        else {
            // Other types show the raw number and leave the name line for bindBalance.
            holder.numberView.text = accountNumber
            holder.numberView.contentDescription = "${resources.getString(R.string.portfolio_settings_account_number_content_desctiption)}: ${accountNumber.formatAccountNumber()}"
        }
        bindBalance(holder)
    }

    private fun bindBalance(holder: AccountViewHolder) {
        val amount = info.balance.value
        val balanceText = when {
            // Zero prints as a plain 0 and whole amounts are formatted as they are. Only
            // fractional amounts also get their hyphen replaced with a minus sign.
            amount.isZero() -> "0"
            amount.isWhole() -> formatAmount(amount)
            else -> formatAmount(amount).replaceHyphenWithMinus()
        }
        // The suffix is always the ruble symbol string. The spoken description passes the shown
        // text to vocalizeCurrency with the balance's own currency.
        holder.balanceView.text = "$balanceText ${getContext2().getText(R.string.ruble_symbol)}"
        holder.balanceView.contentDescription = "${resources.getString(R.string.portfolio_settings_account_balance_content_desctiption)}: ${talkbackHelper.vocalizeCurrency(holder.balanceView.text.toString(), info.balance.currency)}."

        // Only brokerage accounts show the rename button and set the name line here, in primary
        // color. When displayName is null the line falls back to the default brokerage title, and
        // the spoken name is left empty. This runs on partial rebinds too, so a rename shows
        // without a full bind. Other types hide the button and clear its description.
        val isBrokerage = info.agreementType == AgreementType.BROKERAGE
        with(holder.renameButton) {
            if (isBrokerage) {
                val name = info.displayName ?: this@AccountCell.resources.getString(R.string.settings_account_brokerage)
                holder.nameView.apply {
                    text = name
                    setTextColor(ThemeAttrs.resolveColor(R.attr.ds_textPrimary, this@AccountCell.getContext2()))
                    contentDescription = "${this@AccountCell.resources.getString(R.string.portfolio_settings_account_name_content_desctiption)}: ${info.displayName ?: ""}."
                }
                contentDescription = this@AccountCell.resources.getString(R.string.portfolio_settings_account_rename_content_desctiption)
                visibility = View.VISIBLE
            }
            else {
                contentDescription = null
                visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Payload markers from getChangePayload; bindWithPayloads checks only PARTIAL_UPDATED.
         */
        private const val UPDATED = "UPDATED"
        private const val PARTIAL_UPDATED = "PARTIAL"
    }
}
