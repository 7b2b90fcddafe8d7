/*
 * Builds the view for one market indicator. The binding is first checked for its three required
 * child views. bind2 then writes the title and builds one colored span holding an optional plus
 * sign with the formatted price or change and currency, or a dash when the price is infinite. It
 * also hides the divider on the last cell and reuses the same text for the content description.
 * Two cells are the same item only when their indicators are equal.
 */
package inv.feature.market.indicators.presentation.cell

import accessibility.formatForAccessibility
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.cells.BindableItem
import databinding.StockIndicatorCellBinding
import decimals.isPositive
import decimals.isPositiveInfinity
import decimals.isZero
import decimals.toString
import market.indicators.StockIndicator
import ru.melrano.investor.R
import ui.common.ThemeAttrs

/**
 * Ячейка индикатора рынка.
 *
 * - первая строка: [StockIndicator.indicatorType.title]
 * - вторая строка: значение [StockIndicator.price] (или [StockIndicator.priceChangeDiff], если его нет) и [StockIndicator.currency]
 *
 * Цвет текста зависит от знака изменения:
 * - нулевое -> ds_textSecondary
 * - положительное -> ds_textBrand0
 * - отрицательное -> ds_textCritical
 *
 * @property item ui модель индикатора
 * @property isLast признак последнего элемента в карусели
 *
 */
class StockIndicatorCell(
    private val item: StockIndicator,
    private val isLast: Boolean,
) : BindableItem<StockIndicatorCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.stock_indicator_cell

    /**
     * Children are looked up in the order divider, name, price, and id keeps the last one tried,
     * so the exception names the first missing view.
     */
    override fun createBinding(rootView: View): StockIndicatorCellBinding {
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(rootView, id)
        if (divider != null) {
            id = R.id.text_index_name
            val textIndexName = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (textIndexName != null) {
                id = R.id.text_price
                val textPrice = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (textPrice != null) {
                    return StockIndicatorCellBinding.bind(rootView)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Equality of the wrapped StockIndicator decides identity, so any change in its data makes the
     * list treat the cell as a different item.
     */
    override fun isSameItem(item: BindableItem<*>): Boolean {
        if (this === item) return true
        if (javaClass != item.javaClass) return false

        item as StockIndicatorCell

        if (this.item != item.item) return false

        return true
    }

    override fun bind2(viewBinding: StockIndicatorCellBinding, position: Int) {
        // A cell with an empty title is hidden but still fully bound.
        viewBinding.root.isVisible = item.indicatorType.title.isNotEmpty()
        val indicatorName = item.indicatorType.title
        viewBinding.textIndexName.text = indicatorName

        val context = getContext2()
        // The checks run in order: a zero change gives the secondary color even for an infinite
        // price, and an infinite price gives the secondary color before the sign is looked at.
        // Otherwise a positive change gives brand and a negative one gives critical.
        val priceChangeColor = ThemeAttrs.resolveColor(
            when {
                item.priceChangeDiff.isZero() -> R.attr.ds_textSecondary
                item.price?.isPositiveInfinity() == true -> R.attr.ds_textSecondary
                item.priceChangeDiff.isPositive() -> R.attr.ds_textBrand0
                else -> R.attr.ds_textCritical
            }, context
        )

        val valueString = SpannableStringBuilder()
        // This is always 0 because the builder is empty, so the span covers the whole value,
        // including any plus sign.
        val startValueIndex = valueString.length

        // Знак "+" показывается только для индексов IMOEX и RTSI
        val rubleValue = item.price?.takeIf { it.isPositiveInfinity() } == null &&
            (item.indicatorType.ticker == "IMOEX" || item.indicatorType.ticker == "RTSI")
        // This is null when there is no price, and the formatted change diff is then shown in its
        // place.
        val businessValue = item.price?.toString(2, 0, false)
        // The plus needs both a positive change and an IMOEX or RTSI ticker whose price is not
        // infinite. For example, RTSI with a change of 5 and a price of 1000 shows "+" followed by
        // the formatted price.
        if (item.priceChangeDiff.isPositive() && rubleValue) {
            valueString.append("+")
        }
        // An infinite price shows only a dash, with no currency.
        if (item.price?.isPositiveInfinity() == true) {
            valueString.append(" \u2013 ")
        } else {
            if (businessValue != null) {
                valueString.append(businessValue)
            } else {
                valueString.append(item.priceChangeDiff.toString(2, 0, false))
            }
            valueString.append(item.currency)
        }

        // The span is set after all the text is appended, and the result is copied into an
        // immutable SpannedString.
        valueString.setSpan(ForegroundColorSpan(priceChangeColor), startValueIndex, valueString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        viewBinding.textPrice.text = SpannedString(valueString)

        // The last cell keeps the divider's space but does not draw it.
        viewBinding.divider.isInvisible = isLast

        // Screen readers get the formatted title followed by exactly the value text shown,
        // including any plus sign or dash.
        viewBinding.root.contentDescription =
            formatForAccessibility(indicatorName) + " " + viewBinding.textPrice.text.toString()
    }
}
