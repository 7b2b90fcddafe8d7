/*
 * Draws one row of a payment calendar with date, yield, amount and a "closest payment" label, plus
 * a divider. When the view is built, it inflates its layout into itself and checks that each
 * required child is present, failing at once if one is missing. The setters then adjust text
 * styles, background, visibility and a top guideline offset on the bound views. Each setter works
 * on its own part of the row, so they can be called in any order.
 */
package inv.feature.instrument.core.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import paymentbinding.CalendarPaymentBinding
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class CalendarPaymentView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    // Looks up every required child and fails with the resource name of the first missing one.
    val binding: CalendarPaymentBinding = run {
        // The layout is inflated with this view as parent and attached to it, so the lookups below
        // search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.instrument_coreui_calendar_payment, this)
        // missingId is updated just before each lookup, so on failure it holds the ID of the first
        // view that was not found. For example, if tv_date is absent, the exception names tv_date.
        var missingId = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(this, R.id.divider)
        if (divider != null) {
            missingId = R.id.gl_end
            // gl_end and gl_start must exist, but they are not kept in the binding.
            if (ViewBindings.findChildViewById<Guideline>(this, R.id.gl_end) != null) {
                missingId = R.id.gl_start
                if (ViewBindings.findChildViewById<Guideline>(this, R.id.gl_start) != null) {
                    missingId = R.id.gl_top
                    // gl_top is the guideline that the binding exposes as guideline and that
                    // setClosestPaymentVisible moves.
                    val guideline = ViewBindings.findChildViewById<Guideline>(this, R.id.gl_top)
                    if (guideline != null) {
                        missingId = R.id.tv_amount
                        val tvAmount = ViewBindings.findChildViewById<TextView>(this, R.id.tv_amount)
                        if (tvAmount != null) {
                            missingId = R.id.tv_closest_payment
                            val tvClosestPayment = ViewBindings.findChildViewById<TextView>(this, R.id.tv_closest_payment)
                            if (tvClosestPayment != null) {
                                missingId = R.id.tv_date
                                val tvDate = ViewBindings.findChildViewById<TextView>(this, R.id.tv_date)
                                if (tvDate != null) {
                                    missingId = R.id.tv_yield
                                    val tvYield = ViewBindings.findChildViewById<TextView>(this, R.id.tv_yield)
                                    if (tvYield != null) {
                                        return@run CalendarPaymentBinding(
                                            this,
                                            divider,
                                            guideline,
                                            tvAmount,
                                            tvClosestPayment,
                                            tvDate,
                                            tvYield
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null, because the full success path
        // returns early from run.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * When the row is clickable, accessibility services are told it is a Button, so it is
     * announced as an actionable control.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (binding.root.isClickable) {
            info.className = Button::class.java.canonicalName
        }
    }

    /**
     * A paid row shows date, yield and amount in the secondary body style, and an unpaid row uses
     * the regular body style. The closest-payment label keeps its own style either way.
     */
    fun setAlreadyPaid(value: Boolean) {
        if (value) {
            binding.tvDate.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
            binding.tvYield.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
            binding.tvAmount.setTextAppearance(R.style.TextAppearance_DS_Body1_Secondary)
        } else {
            binding.tvDate.setTextAppearance(R.style.TextAppearance_DS_Body1)
            binding.tvYield.setTextAppearance(R.style.TextAppearance_DS_Body1)
            binding.tvAmount.setTextAppearance(R.style.TextAppearance_DS_Body1)
        }
    }

    /**
     * The closest row is highlighted with the theme's ds_background2 color, and every other row is
     * set to transparent.
     */
    fun setClosestDate(value: Boolean) {
        val backgroundColor =
            if (value) ThemeAttrs.resolveColor(R.attr.ds_background2, context) else Color.TRANSPARENT
        binding.root.setBackgroundColor(backgroundColor)
    }

    /**
     * The top guideline offset follows the label: a small margin when the label is visible, a
     * medium margin when it is gone.
     */
    fun setClosestPaymentVisible(value: Boolean) {
        binding.tvClosestPayment.visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val guideline = binding.guideline
        val layoutParams = guideline.layoutParams as LayoutParams
        // Visibility was set just above, so this check matches value.
        layoutParams.guideBegin = if (binding.tvClosestPayment.visibility == View.VISIBLE) {
            resources.getDimensionPixelSize(R.dimen.ds_margin_small)
        } else {
            resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
        }
        // The layout params are assigned back so that the new guideBegin takes effect in the
        // layout.
        guideline.layoutParams = layoutParams
    }

    fun setDividerVisible(value: Boolean) {
        binding.divider.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setYieldVisible(value: Boolean) {
        binding.tvYield.visibility = if (value) View.VISIBLE else View.GONE
    }
}
