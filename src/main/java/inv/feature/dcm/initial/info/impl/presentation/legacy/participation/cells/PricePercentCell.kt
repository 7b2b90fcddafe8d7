/*
 * Shows a read-only price-in-percent field next to a coupon-rate input whose behavior depends on
 * the coupon bounds. The coupon binder is chosen once, at construction, and reused for every bind.
 * createBinding checks that all required child views exist. bind2 configures the price field and
 * hands the coupon input to the chosen binder. onViewRecycled removes the input's text watchers.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells

import account.cards.PercentInputBinder
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.BindableItem
import app.ui.binding7.PricePercentViewHolder
import androidx.viewbinding.ViewBindings
import formatting.toDisplayString
import obrerex.KeyBlockListener
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view.IboObreRex
import java.math.BigDecimal
import ru.melrano.investor.R

/**
 * Блок Цена и ставка купона
 *
 * @property inPercent значение цены в процентах
 * @property couponLowerBound опциональная минимальная ставка купона.
 * Если не предоставлена или не меньше максимальной, ставка купона выводится через [PercentInputBinder].
 *
 * @property couponUpperBound максимальная ставка купона.
 * @property onCouponRateChanged коллбек на изменение значения ставки купона
 */
class PricePercentCell(
    private val inPercent: BigDecimal?,
    couponRate: String?,
    private val couponLowerBound: BigDecimal?,
    private val couponUpperBound: BigDecimal,
    private val onCouponRateChanged: (String, isCorrect: Boolean) -> Unit,
) : BindableItem<PricePercentViewHolder>(0) {
    /**
     * The range-validated binder is used only when a lower bound exists and is below the upper
     * bound. For example, bounds 5 and 8 select it, while 8 and 8, or a null lower bound, select
     * PercentInputBinder with only the upper bound. The comparison uses compareTo, so 5.0 and 5.00
     * count as equal. couponRate reaches only the flexible branch.
     */
    private val couponState = if (couponLowerBound != null && couponLowerBound < couponUpperBound) {
        FlexibleCouponRateState(couponRate, couponLowerBound, couponUpperBound, onCouponRateChanged)
    } else {
        PercentInputBinder(couponUpperBound, onCouponRateChanged)
    }

    override fun getLayoutRes(): Int = R.layout.legacy_ibo_participation_price_percent_cell

    override fun createBinding(view: View): PricePercentViewHolder {
        // Ищем обязательные дочерние view, при отсутствии сообщаем имя недостающего id
        var id = R.id.coupon_rate_input
        val couponRateInput = ViewBindings.findChildViewById<IboObreRex>(view, id)
        if (couponRateInput != null) {
            id = R.id.coupon_rate_input_title
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.price_in_percent_input
                val priceInPercentInput = ViewBindings.findChildViewById<IboObreRex>(view, id)
                if (priceInPercentInput != null) {
                    id = R.id.price_in_percent_input_title
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // The layout root must be a ConstraintLayout; any other view type fails
                        // here with a ClassCastException.
                        return PricePercentViewHolder(
                            view as ConstraintLayout,
                            couponRateInput,
                            priceInPercentInput,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(viewBinding: PricePercentViewHolder, position: Int) {
        viewBinding.priceInPercentInput.apply {
            setHint(context.getString(R.string.legacy_ibo_percent, inPercent.toDisplayString()))
            setDescription(context.getString(R.string.legacy_ibo_participation_price_input_description))
            inputEditText.apply {
                // No input type, no text selection and a key-blocking listener together make the
                // price field display-only.
                inputType = InputType.TYPE_NULL
                setTextIsSelectable(false)
                setOnKeyListener(KeyBlockListener())
            }
        }
        // The same binder instance serves every bind of this cell, so FlexibleCouponRateState
        // keeps its editing flag across rebinds.
        couponState.bind(viewBinding.couponRateInput)
    }

    override fun onViewRecycled(viewBinding: PricePercentViewHolder) {
        // Removing watchers on recycle stops this cell's callbacks from firing when the view is
        // reused for another item.
        viewBinding.couponRateInput.clearTextWatchers()
    }

    /**
     * Identity compares only the price and the two bounds. Cells that differ only in coupon rate
     * or callback count as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        // The exact-class check makes a subclass instance never match.
        if (javaClass != other.javaClass) return false
        other as PricePercentCell
        if (inPercent != other.inPercent) return false
        if (couponLowerBound != other.couponLowerBound) return false
        if (couponUpperBound != other.couponUpperBound) return false
        return true
    }
}
