/*
 * Renders the header of the portfolio totals list: the agreement count, the total balance with a
 * ruble sign, the balance change for the period, and two alert icons that open tooltips. bind2
 * fills the texts, the alert visibility and the TalkBack descriptions from the summary and its
 * issue flags. onViewAttached wires the icon clicks and registers an observer on the fragment's
 * lifecycle that dismisses open tooltips when the fragment stops. The tooltip holders are shared
 * between the click listeners and that observer.
 */
package inv.feature.portfolio.agreements.presentation.cell

import agreement2.TotalAgreementInfoVO
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bindings.TotalBalanceBinding
import app.cells.BindableItem
import config.BpiConfigSource
import app.portfolio.diff.buildDiffText
import app.portfolio.diff.buildPeriodText
import payload.PayloadHolder
import androidx.viewbinding.ViewBinding
import inv.accessibility.talkback.TalkbackHelper
import inv.feature.portfolio.agreements.presentation.PortfolioTotalAgreementsFragment
import kotlin.jvm.internal.Ref
import app.portfolio3.PrimaryIconClickListener
import app.portfolio3.SecondaryIconClickListener
import decimals.DecimalUtils
import ru.melrano.investor.R
import app.text4.TextFormatKt.replaceHyphenWithMinus
import ui.common.ThemeAttrs
import app.ui.tooltip.TooltipPopup
import unnamed.CommonUtils2
import androidx.viewbinding.ViewBindings

internal class TotalBalanceCell(
    val summary: TotalAgreementInfoVO,
    val dataSource: BpiConfigSource,
    fragment: PortfolioTotalAgreementsFragment,
) : BindableItem<TotalBalanceBinding>(0) {

    /**
     * The fragment is kept only as a lifecycle owner, used to add and remove the tooltip observer.
     */
    val lifecycleOwner: LifecycleOwner = fragment

    /**
     * Holds the observer from the latest onViewAttached so the next attach can remove it first.
     * Without this, each re-attach would leave one more observer on the fragment.
     */
    private var tooltipObserver: DefaultLifecycleObserver? = null

    /**
     * Built on first access inside bind2. NONE skips locking, so this relies on binding running on
     * a single thread.
     */
    private val talkbackHelper by lazy(LazyThreadSafetyMode.NONE) {
        TalkbackHelper(resources)
    }

    override fun getLayoutRes(): Int = R.layout.portfolio_total_agreements_header_cell

    fun getStableIds(): Boolean = true

    // Binds the required child views; the id of the first missing one is reported
    override fun createBinding(view: View): TotalBalanceBinding {
        var id = R.id.image_alert_balance
        val imageAlertBalance = ViewBindings.findChildViewById(view, id) as ImageView?
        if (imageAlertBalance != null) {
            id = R.id.image_alert_diff
            val imageAlertDiff = ViewBindings.findChildViewById(view, id) as ImageView?
            if (imageAlertDiff != null) {
                id = R.id.text_account_count
                val textAccountCount = ViewBindings.findChildViewById(view, id) as TextView?
                if (textAccountCount != null) {
                    id = R.id.text_balance
                    val textBalance = ViewBindings.findChildViewById(view, id) as TextView?
                    if (textBalance != null) {
                        id = R.id.text_diff
                        val textDiff = ViewBindings.findChildViewById(view, id) as TextView?
                        if (textDiff != null) {
                            // The root is cast to ConstraintLayout, so a layout with any other
                            // root type fails here with a ClassCastException instead of the
                            // message below.
                            return TotalBalanceBinding(
                                view as ConstraintLayout,
                                imageAlertBalance,
                                imageAlertDiff,
                                textAccountCount,
                                textBalance,
                                textDiff
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getClickableView(binding: TotalBalanceBinding): View = binding.textDiff

    override fun bind2(binding: TotalBalanceBinding, position: Int) {
        // The count goes into the format resource as a string. The resulting title is also reused
        // as the prefix of the balance description.
        val summaryTitle = resources.getString(
            R.string.portfolio_total_agreements_count,
            summary.accountsCount.toString()
        )
        binding.textAccountCount.text = summaryTitle

        val issues = summary.issues

        binding.imageAlertBalance.isVisible = issues.isBalanceIncorrect

        // Zero shows as a bare 0. Any other value is formatted with decimals = 2 and groupingSize
        // = 0, and its hyphen becomes a minus sign.
        val shortBalanceText = when {
            DecimalUtils.isZero(summary.balance.value) -> "0"
            DecimalUtils.isWhole(summary.balance.value) -> replaceHyphenWithMinus(CommonUtils2.formatNumber(summary.balance.value, decimals = 2, groupingSize = 0))
            else -> replaceHyphenWithMinus(CommonUtils2.formatNumber(summary.balance.value, decimals = 2, groupingSize = 0))
        }

        val balanceText = "$shortBalanceText ${getContext2().getText(R.string.portfolio_total_agreements_ruble_symbol)}"
        binding.textBalance.text = balanceText
        // TalkBack hears the count title followed by the number without the ruble sign, with the
        // currency passed separately.
        binding.textBalance.contentDescription =
            "$summaryTitle: ${talkbackHelper.vocalizeCurrency(shortBalanceText, summary.balance.currency)}."

        // Re-layout once the new balance text has been applied
        binding.textBalance.post { binding.root.requestLayout() }

        val periodBalanceVisible = issues.isCurrentDiffIncorrect
        // The diff alert is only shown when the balance alert is not
        binding.imageAlertDiff.isVisible = periodBalanceVisible && !issues.isBalanceIncorrect
        // This is reset on every bind because the last branch below may set it to NO. Otherwise a
        // recycled view would stay hidden from TalkBack after data with a diff arrives.
        binding.textDiff.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        val period = summary.period
        val diff = summary.diff

        // A diff gives the diff text, built with the incorrect-diff flag. With no diff but the
        // flag set, only the period text is shown. With neither, the text is null and the view
        // drops out of accessibility.
        val text = when {
            diff != null -> getContext2().buildDiffText(diff, period, periodBalanceVisible)
            periodBalanceVisible -> getContext2().buildPeriodText(period)
            else -> {
                binding.textDiff.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                null
            }
        }
        // A null text leaves the TextView empty.
        binding.textDiff.text = text

        // The description reads back the text just set, so in the empty case the prefix is
        // followed by vocalizing an empty string. The currency is null whenever diff or its
        // absolute part is missing.
        binding.textDiff.contentDescription =
            "${resources.getString(R.string.portfolio_total_agreements_balance_diff_content_desctiption)}: ${
                talkbackHelper.vocalize(
                    binding.textDiff.text.toString(),
                    diff?.absolute?.currency
                )
            }"
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as TotalBalanceCell
        // Identity is the whole summary value, so any change in its fields makes the list treat
        // this as a different item.
        if (summary != other.summary) return false
        return true
    }

    override fun onViewAttached(viewBinding: ViewBinding, holder: PayloadHolder?) {
        val binding = viewBinding as TotalBalanceBinding
        // New holders are made on each attach and handed to the click listeners. The observer
        // below reads the same holders on stop, so it dismisses whatever tooltips they hold at
        // that moment.
        val balanceTooltipRef = Ref.ObjectRef<TooltipPopup?>()
        val diffTooltipRef = Ref.ObjectRef<TooltipPopup?>()

        // Each call replaces the observer added by the previous call. It dismisses open tooltips
        // on stop and removes itself when the owner is destroyed.
        tooltipObserver?.let { lifecycleOwner.lifecycle.removeObserver(it) }
        val observer = object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                balanceTooltipRef.element?.dismiss()
                diffTooltipRef.element?.dismiss()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // The observer removes itself when the fragment is destroyed. tooltipObserver
                // still points to it, so the next attach will call removeObserver on it again.
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        }
        tooltipObserver = observer
        lifecycleOwner.lifecycle.addObserver(observer)

        // The tooltip background colour is resolved from the theme attribute against the root
        // view's context and passed to both listeners.
        val background = ThemeAttrs.resolveColor(R.attr.ds_investorTooltipBackground, binding.root.context)

        val primaryClick = PrimaryIconClickListener(binding, this, background, balanceTooltipRef)
        binding.imageAlertBalance.setOnClickListener(primaryClick)

        val secondaryClick = SecondaryIconClickListener(binding, this, background, diffTooltipRef)
        binding.imageAlertDiff.setOnClickListener(secondaryClick)
    }
}
