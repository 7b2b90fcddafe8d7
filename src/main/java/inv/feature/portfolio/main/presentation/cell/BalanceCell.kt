/*
 * Binds one account's card in the portfolio carousel: the title, a balance with a dimmed
 * fractional tail and currency sign, a diff or period line, and TalkBack descriptions for each.
 * bind2 fills the text and accessibility data on every bind. onViewAttached wires the tooltip
 * click listeners and the account click, and ties tooltip dismissal to the fragment's view
 * lifecycle. Warning marks come from account.issues: the icon appears for an incorrect balance,
 * and the badge for an incorrect current diff only when the balance is fine. isSameItem matches
 * cells by account alone, and bindView maps the layout's views into PromotionCardBinding.
 */
package inv.feature.portfolio.main.presentation.cell

import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.accessibility3.ContentDescriptionDelegate
import app.accessibility.ContentDescriptionRunnable
import app.accessibility.DiffDescriptionRunnable
import app.agreement.vo.AgreementInfoVO as AgreementInfo
import app.agreement.vo.DeeplinkState
import app.cells.BindableItem
import payload.PayloadHolder
import androidx.viewbinding.ViewBinding
import config.BpiConfigSource
import app.lifecycle.DateFormats
import decimals.DecimalUtils
import unnamed.CommonUtils2
import app.portfolio.analytics.PortfolioAnalyticsListener
import app.portfolio.balance.PlanCostPnlClickListener
import app.portfolio.balance.PnlClickListener
import app.portfolio.diff.balanceContentDescription
import app.portfolio.diff.buildDiffText
import app.portfolio.diff.buildPeriodText
import app.text4.TextFormatKt.replaceHyphenWithMinus
import app.ui.binding9.PromotionCardBinding
import app.ui.spans2.ConditionalColorSpan
import app.ui.spans2.FontSpan
import app.ui.tooltip.TooltipPopup
import inv.accessibility.talkback.TalkbackHelper
import inv.feature.portfolio.main.presentation.PortfolioFragment
import kotlin.jvm.internal.Ref
import ru.melrano.investor.R
import ui.common.ThemeAttrs

internal class BalanceCell(
    private val account: AgreementInfo,
    internal val bpiConfigSource: BpiConfigSource,
    internal val analytics: PortfolioAnalyticsListener,
    private val lifecycleOwner: PortfolioFragment,
    private val showInfoButton: Boolean,
    @JvmField
    val onAccountClick: () -> Unit,
) : CarouselCell<PromotionCardBinding>() {

    /**
     * Built on first use in bind2 and reused for later binds; LazyThreadSafetyMode.NONE does no
     * locking, so it must only be touched from one thread, here the UI thread that binds views.
     */
    private val talkbackHelper: Lazy<TalkbackHelper> = lazy(LazyThreadSafetyMode.NONE) {
        TalkbackHelper(resources)
    }

    /**
     * Reports DeeplinkState.Balance carrying the account number, as CarouselCell requires.
     */
    override fun getSpanSize(): DeeplinkState {
        return DeeplinkState.Balance(account.number)
    }

    override fun getLayoutRes() = R.layout.portfolio_item_account

    override fun isClickable() = true

    override fun createBinding(view: View): PromotionCardBinding = bindView(view)

    override fun getClickableView(binding: PromotionCardBinding): View = binding.action

    override fun bind2(viewBinding: PromotionCardBinding, position: Int) {
        viewBinding.run {
            val context = root.context
            // A null displayName becomes an empty string, so the title then starts with a space,
            // e.g. " 12345".
            title.text = "${account.displayName.orEmpty()} ${account.number}"
            // The spoken label joins two localized prefixes with the name and with the number
            // passed through DateFormats.formatAccountNumber, so TalkBack reads this instead of
            // the visible title.
            title.contentDescription = "${resources.getString(R.string.portfolio_account_name_content_desctiption)}: ${account.displayName.orEmpty()}.${resources.getString(R.string.portfolio_account_number_content_desctiption)}: ${DateFormats.formatAccountNumber(account.number)}"

            icon.visibility = if (account.issues.balanceIncorrect) View.VISIBLE else View.GONE

            // A zero balance skips number formatting and shows "0", a space and the ruble symbol,
            // all in the secondary text color, with FontSpan applied to the space and symbol only.
            val balanceText = if (DecimalUtils.isZero(account.balance.value)) {
                buildSpannedString {
                    color(ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context)) {
                        append("0")
                        inSpans(FontSpan(context)) {
                            append(" ")
                            append(context.getText(R.string.ruble_symbol))
                        }
                    }
                }
            } else {
                // Negative values get their hyphen replaced by replaceHyphenWithMinus; other
                // values keep the formatted string as it is.
                val balanceValue = CommonUtils2.formatNumber(account.balance.value, 2)
                    .let { number ->
                        if (DecimalUtils.isNegative(account.balance.value)) replaceHyphenWithMinus(number)
                        else number
                    }
                // The last three characters are treated as the fractional tail, a separator plus
                // the two digits requested from formatNumber; e.g. "1234.56" has length 7, so the
                // split falls at 4, giving "1234" and ".56". The formatted string must have at
                // least three characters.
                val afterDecimalLen = 3
                val decimalPartStart = balanceValue.length - afterDecimalLen
                val decimalPartEnd = balanceValue.length
                val secondaryColor = ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context)

                buildSpannedString {
                    // Only the integer part receives the balanceIncorrect flag; the tail below
                    // always gets the secondary color and FontSpan, together with the space and
                    // ruble symbol.
                    inSpans(
                        ConditionalColorSpan(
                            account.issues.balanceIncorrect,
                            ForegroundColorSpan(secondaryColor)
                        )
                    ) {
                        appendRange(balanceValue, 0, decimalPartStart)
                    }
                    inSpans(ForegroundColorSpan(secondaryColor), FontSpan(context)) {
                        appendRange(balanceValue, decimalPartStart, decimalPartEnd)
                        append(" ")
                        append(context.getText(R.string.ruble_symbol))
                    }
                }
            }

            caption.text = balanceText

            val caption = caption
            // toString drops the spans, so TalkbackHelper gets the plain text of whichever branch
            // ran, symbol included, and a period is appended to close the phrase.
            val balanceDescription =
                talkbackHelper.value.vocalizeCurrency(
                    balanceText.toString(),
                    account.balance.currency
                ) + "."
            caption.contentDescription = balanceDescription
            // The description is set at once and is also handed to a ContentDescriptionRunnable
            // posted to the caption, which runs later on the UI thread.
            caption.post(ContentDescriptionRunnable(2, this, this, balanceDescription))

            // The icon shows only for an incorrect balance, so this condition means the two
            // warning marks never appear together; the badge marks a wrong diff alone.
            badge.isVisible = account.issues.currentDiffIncorrect && !account.issues.balanceIncorrect
            val action = action
            ViewCompat.setAccessibilityDelegate(action, ContentDescriptionDelegate(Button::class.java.name))
            // Reset to YES on every bind because a recycled view may still carry NO from the last
            // branch below.
            action.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // plan is the account's period and actualAmount is its diff.
            val (plan, actualAmount) = account.period to account.diff
            // With a diff, the line shows it, flagged when currentDiffIncorrect is set; with no
            // diff but the flag set, only the period is shown; otherwise the line is empty and
            // hidden from accessibility.
            action.text = if (actualAmount != null) {
                context.buildDiffText(actualAmount, plan, account.issues.currentDiffIncorrect)
            } else if (account.issues.currentDiffIncorrect) {
                context.buildPeriodText(plan)
            } else {
                action.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                null
            }
            // Built from the action view after its text is set; the currency is null when there is
            // no diff.
            val diffDescription = action.balanceContentDescription(
                talkbackHelper.value,
                actualAmount?.absolute?.currency
            )
            action.contentDescription = diffDescription
            // As with the caption, the description is set directly and is also posted through
            // DiffDescriptionRunnable along with this cell.
            action.post(DiffDescriptionRunnable(2, this, diffDescription, this@BalanceCell))
        }
    }

    override fun onViewAttached(binding: ViewBinding, payload: PayloadHolder?) {
        // Throws ClassCastException if the item is attached with any other binding type.
        val viewBinding = binding as PromotionCardBinding
        // Mutable holders shared by the click listeners below and the lifecycle observer, so
        // onStop can dismiss whichever popup each one holds at that moment.
        val planCostPopup = Ref.ObjectRef<TooltipPopup?>()
        val pnlPopup = Ref.ObjectRef<TooltipPopup?>()
        // Each call adds a new observer to the view's lifecycle; it is removed when the view is destroyed.
        lifecycleOwner.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                // Dismissed on stop so no tooltip stays over a fragment view that is no longer
                // visible.
                planCostPopup.element?.dismiss()
                pnlPopup.element?.dismiss()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
            }
        })
        // Resolved once per attach and shared by both tooltip listeners.
        val tooltipAdditionalBackground =
            ThemeAttrs.resolveColor(R.attr.portfolioTooltipBackground, viewBinding.root.context)

        // The balance icon opens the plan-cost tooltip and the badge opens the PnL tooltip; each
        // listener gets its own popup holder.
        viewBinding.icon.setOnClickListener(
            PlanCostPnlClickListener(
                viewBinding,
                this,
                tooltipAdditionalBackground,
                planCostPopup
            )
        )
        viewBinding.badge.setOnClickListener(
            PnlClickListener(
                viewBinding,
                this,
                tooltipAdditionalBackground,
                pnlPopup
            )
        )

        // The info subtitle is hidden unless showInfoButton is true, but its click handler is
        // attached either way.
        viewBinding.subtitle.visibility = if (showInfoButton) View.VISIBLE else View.GONE
        viewBinding.subtitle.setOnClickListener {
            onAccountClick()
        }
    }

    /**
     * Two balance cells count as the same item when their accounts are equal; showInfoButton and
     * the callbacks are not compared.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class.java != BalanceCell::class.java) return false
        other as BalanceCell
        if (account != other.account) return false
        return true
    }

    companion object {
        @JvmStatic
        fun bindView(view: View): PromotionCardBinding {
            // id always holds the last ID looked up, so on failure the exception names the first
            // missing view; e.g. if text_account is missing, the chain stops with id =
            // R.id.text_account.
            var id = R.id.image_alert_balance
            val imageAlertBalance = ViewBindings.findChildViewById<ImageView>(view, id)
            if (imageAlertBalance != null) {
                id = R.id.image_alert_diff
                val imageAlertDiff = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imageAlertDiff != null) {
                    id = R.id.text_account
                    val textAccount = ViewBindings.findChildViewById<TextView>(view, id)
                    if (textAccount != null) {
                        id = R.id.text_all_account
                        val textAllAccount = ViewBindings.findChildViewById<TextView>(view, id)
                        if (textAllAccount != null) {
                            id = R.id.text_balance
                            val textBalance = ViewBindings.findChildViewById<TextView>(view, id)
                            if (textBalance != null) {
                                id = R.id.text_diff
                                val textDiff = ViewBindings.findChildViewById<TextView>(view, id)
                                if (textDiff != null) {
                                    // The root must be a ConstraintLayout, or this cast throws.
                                    return PromotionCardBinding(
                                        view as ConstraintLayout,
                                        imageAlertBalance,
                                        imageAlertDiff,
                                        textAccount,
                                        textAllAccount,
                                        textBalance,
                                        textDiff
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
