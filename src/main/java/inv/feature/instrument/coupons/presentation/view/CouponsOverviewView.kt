/*
 * Shows a bond's coupon summary as four stacked rows: yield, period, amount paid and coupon type.
 * The constructor inflates and binds the rows and sets up help icons, with the type row's help
 * action calling couponDetailsClickListener. Each render call fills the rows from an overview
 * state and hides any of the first three rows whose text is empty, or all three when hasAnyData is
 * false. The type row instead toggles its divider and maps the coupon type enum to fixed label and
 * tooltip strings.
 */
package inv.feature.instrument.coupons.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon
import inv.feature.instrument.core.domain.model.BondCouponType
import ui.itembinding.CouponsOverviewBinding
import instrument.coupons.InstrumentCouponsOverviewState
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText
import ru.melrano.investor.R

class CouponsOverviewView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    
    private val binding: CouponsOverviewBinding
    
    /**
     * Read when the help action fires, not when it is set, so reassigning it later still changes
     * what a tap does.
     */
    var couponDetailsClickListener: () -> Unit = {}
    
    init {
        LayoutInflater.from(context).inflate(R.layout.instrument_coupons_layout_coupons_overview, this)
        // Every required child view has to be present in the inflated layout
        val couponPaid = ViewBindings.findChildViewById<DesignLeftAndRightText>(this, R.id.couponPaid)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.couponPaid))
        val couponPeriod = ViewBindings.findChildViewById<DesignLeftAndRightTextWithHintAndIcon>(this, R.id.couponPeriod)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.couponPeriod))
        val couponType = ViewBindings.findChildViewById<DesignLeftAndRightTextWithHintAndIcon>(this, R.id.couponType)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.couponType))
        val couponYield = ViewBindings.findChildViewById<DesignLeftAndRightTextWithHintAndIcon>(this, R.id.couponYield)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.couponYield))
        binding = CouponsOverviewBinding(this, couponPaid, couponPeriod, couponType, couponYield)
        
        // Set after inflation, so the inflated rows are laid out vertically from here on.
        orientation = VERTICAL
        
        // The period row's help text is fixed here, and render never changes it.
        binding.couponPeriod.setHelpIconVisible(true)
        binding.couponPeriod.setHelpText(R.string.coupon_hint_period)
        
        binding.couponType.setHelpIconVisible(true)
        binding.couponType.setHelpAction(R.string.coupon_hint_action) { couponDetailsClickListener.invoke() }
    }
    
    /**
     * Each call sets the text of all four rows, so earlier values do not linger. With hasAnyData
     * false, the first three rows are hidden whatever their text, and the type row only loses its
     * divider.
     */
    fun render(state: InstrumentCouponsOverviewState, hasAnyData: Boolean) {
        with(binding.couponYield) {
            val yieldText = state.couponYield.resolve(resources)
            setRightTextAndDescription(yieldText, null)
            val yieldHint = state.couponYieldHint.resolve(resources)
            setHelpText(yieldHint)
            
            // The icon check uses isBlank while row visibility uses isNotEmpty, so a hint of only
            // spaces hides the icon but is still set as the help text.
            setHelpIconVisible(!yieldHint.isBlank())
            
            // For example, a non-empty yield text with hasAnyData true shows the row, while an
            // empty text or hasAnyData false hides it.
            isVisible = yieldText.isNotEmpty() && hasAnyData
        }
        with(binding.couponPeriod) {
            val periodText = state.couponPeriod.resolve(resources)
            setRightTextAndDescription(periodText, null)
            
            isVisible = periodText.isNotEmpty() && hasAnyData
        }
        with(binding.couponPaid) {
            // The paid value is used as a ready string, without resolving it against resources as
            // the other rows do.
            val paidText = state.couponPaid
            setRightText(paidText)
            
            isVisible = paidText.isNotEmpty() && hasAnyData
        }
        
        with(binding.couponType) {
            // The type row itself is never hidden here; only its divider follows hasAnyData.
            setDividerVisible(hasAnyData)
            
            // Every branch except UNKNOWN keeps this action.
            setHelpAction(R.string.coupon_hint_action) { couponDetailsClickListener.invoke() }
            when (state.couponType) {
                // DISC has no help text of its own, so the row's help text is cleared; the icon
                // stays, as on a fresh view, so the coupon details action remains reachable.
                BondCouponType.DISC -> {
                    setRightTextAndDescription(context.getString(R.string.coupon_type_disc), null)
                    setHelpText("")
                    setHelpIconVisible(true)
                }
                BondCouponType.FLOAT -> {
                    setRightTextAndDescription(context.getString(R.string.coupon_type_float), null)
                    setHelpText(context.getString(R.string.coupon_tooltip_float))
                }
                BondCouponType.FIXED -> {
                    setRightTextAndDescription(context.getString(R.string.coupon_type_fixed), null)
                    setHelpText(context.getString(R.string.coupon_tooltip_fixed))
                }
                BondCouponType.MORTGAGE -> {
                    setRightTextAndDescription(context.getString(R.string.coupon_type_mortgage), null)
                    setHelpText(context.getString(R.string.coupon_tooltip_mortgage))
                }
                BondCouponType.OTHER -> {
                    setRightTextAndDescription(context.getString(R.string.coupon_type_other), null)
                    setHelpText(context.getString(R.string.coupon_tooltip_other))
                }
                BondCouponType.UNKNOWN -> {
                    setRightTextAndDescription(context.getString(R.string.coupon_type_unknown), null)
                    // Unlike most branches, the help text here is given as a resource ID rather
                    // than a resolved string.
                    setHelpText(R.string.coupon_tooltip_unknown)
                    // This replaces the action set before the when with one that does nothing;
                    // the next render sets it again.
                    setHelpAction(null) {}
                }
                BondCouponType.VARIABLE -> {
                    setRightTextAndDescription(context.getString(R.string.coupon_type_var), null)
                    setHelpText(context.getString(R.string.coupon_tooltip_var))
                }
                BondCouponType.CONST -> {
                    setRightTextAndDescription(context.getString(R.string.coupon_type_const), null)
                    // Also passes a resource ID for the help text, as the UNKNOWN branch does.
                    setHelpText(R.string.coupon_tooltip_const)
                }
            }
        }
    }
}
