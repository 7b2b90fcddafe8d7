/*
 * Binds one indicator row: the name, an optional description, the formatted value, an optional
 * change over the period and, when the item is clickable, a handler that passes the item's
 * identifying fields to onClick. Each view is set on every bind, so reused rows never keep old
 * content.
 */
package inv.feature.infoservice.elrano.instrument.presentation.cell

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.cells.BindableItem
import app.clicks2.ClickListeners
import databinding.ValueBinding
import inv.feature.infoservice.elrano.instrument.presentation.model.RalveRelInfo
import indicators.valueTypeSuffix
import indicators.IndicatorValueViewState
import java.math.BigDecimal
import java.text.NumberFormat
import ru.melrano.investor.R

internal data class IndicatorValueCell(
  private val item: IndicatorValueViewState,
  private val onClick: (RalveRelInfo) -> Unit
) : BindableItem<ValueBinding>(0) {

  override fun getLayoutRes(): Int = R.layout.elrano_instrument_item_value

  override fun createBinding(view: View): ValueBinding = ValueBinding.bind(view)

  override fun bind2(viewBinding: ValueBinding, position: Int) {
    val infoItem = item
    with(viewBinding) {
      tvFinancialIndicatorsName.text = infoItem.name

      val description = infoItem.description
      if (description != null) {
        tvFinancialIndicatorsDescription.text = description
      }
      tvFinancialIndicatorsDescription.isVisible = description != null

      // A null value, or any exception while formatting or looking up the suffix, falls back to
      // valueMessage and then to the short unknown-value string.
      runCatching {
        infoItem.value?.let {
          // The minimum fraction digits equal the value's significant scale, and NumberFormat
          // raises its maximum to match. So 0.12345 prints all five decimals instead of the
          // default three, while 12.50 prints as 12.5.
          NumberFormat.getNumberInstance().apply { minimumFractionDigits = it.stripTrailingZeros().scale() }
            .format(it) + valueTypeSuffix(root.resources, infoItem.type)
        }
      }
        .getOrNull()
        ?.let { tvFinancialIndicatorsValue.text = it }
        ?: run {
          tvFinancialIndicatorsValue.text =
            infoItem.valueMessage ?: root.context.getString(R.string.unknown_value_short)
        }

      val deltaValue = infoItem.deltaValue
      if (deltaValue != null) {
        val deltaType = valueTypeSuffix(root.resources, infoItem.deltaValueType)
        tvFinancialIndicatorsDeltaValue.text = buildString {
          // Only positive changes get an explicit plus, since the formatter already prints the
          // minus and zero has no sign. So 2.5 becomes +2.5, followed by the suffix, a space and
          // the period label.
          if (deltaValue > BigDecimal.ZERO) {
            append("+")
          }
          append(
            NumberFormat.getNumberInstance().apply { minimumFractionDigits = deltaValue.stripTrailingZeros().scale() }.format(deltaValue)
          )
          append(deltaType)
          append(" ")
          append(
            root.resources.getString(
              R.string.financial_indicators_increase_period
            )
          )
        }
        tvFinancialIndicatorsDeltaValue.isVisible = true
      } else {
        infoItem.deltaValueMessage?.let {
          tvFinancialIndicatorsDeltaValue.text = it
          tvFinancialIndicatorsDeltaValue.isVisible = true
        } ?: run {
          tvFinancialIndicatorsDeltaValue.isGone = true
        }
      }
      if (infoItem.isClickable) {
        ivClickableArrow.isVisible = true
        ClickListeners.setThrottledClickListener({
          onClick.invoke(
            RalveRelInfo(
              item.sectionData.name,
              item.name,
              item.systemName,
              item.source,
              item.isin,
              item.ticker
            )
          )
        }, root)
      } else {
        // Making the arrow invisible rather than gone keeps its space, so clickable and plain rows
        // keep the same layout.
        ivClickableArrow.isInvisible = true
        root.isClickable = false
        root.isFocusable = false
      }
    }
  }
}
