/*
 * Binds a money-amount input row: a switch-mode button, an amount field driven by an
 * AmountWatcherHolder, and a subtitle with the available sum. bind2 sets up the switch button and
 * rebinds the field from the model's sum and currency symbol. It then formats the subtitle.
 * onViewRecycled unbinds the current holder. Sum edits reach onSumChanged as a BigDecimal with an
 * Int, and taps on the subtitle call onClearClick.
 */
package inv.feature.tradeoperations.impl.presentation.cells

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import amount.input.AmountWatcherHolder
import app.cells.BindableItem
import databinding.InvestmentVolumeSumBinding
import java.math.BigDecimal
import localization.AppLocale
import app.money2.Money2
import app.money2.format
import app.trade.order.InvestmentVolumeSumVo
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.melrano.investor.R

internal class InvestmentVolumeSumCell(
  private val model: InvestmentVolumeSumVo,
  private val onSwitchModeClick: () -> Unit,
  private val onClearClick: () -> Unit,
  private val onSumChanged: (BigDecimal, Int) -> Unit,
  private val onSubtitleClick: () -> Unit,
  private val scale: Int,
) : BindableItem<InvestmentVolumeSumBinding>(0) {

    /** [onSwitchModeClick] under the name that the Java click dispatchers read. */
    @JvmField
    val onSwitchClick: () -> Unit = onSwitchModeClick

  override fun getLayoutRes(): Int = R.layout.cell_investment_volume_sum

  override fun isSameItem(other: BindableItem<*>): Boolean {
    if (this === other) return true
    if (other::class.java != this::class.java) return false

    other as InvestmentVolumeSumCell

    if (model != other.model) return false

    return true
  }

  private var formatter: AmountWatcherHolder? = null

  override fun onViewRecycled(viewBinding: InvestmentVolumeSumBinding) {
    formatter?.unbind()
  }

  fun bindSumField(viewBinding: InvestmentVolumeSumBinding, amount: BigDecimal) {
    // The previous holder is unbound before a new one replaces it, so only one holder from this
    // cell drives the field at a time. bindSumField is public and can be called again to reset the
    // amount.
    formatter?.unbind()
    formatter = AmountWatcherHolder(
      2,
      Int.MAX_VALUE,
      onSumChanged,
      onSubtitleClick,
    )
    formatter?.bind(
      viewBinding.sum,
      amount,
      model.currency.getSymbol(AppLocale.locale) ?: "",
      scale,
      null,
    )
    viewBinding.sum.setError(model.error)
  }

  override fun bind2(viewBinding: InvestmentVolumeSumBinding, position: Int) {
    viewBinding.switchMode.apply {
      text = model.switchText
      setOnClickListener { onSwitchModeClick() }
    }

    bindSumField(viewBinding, model.sum)

    val availableSum = model.availableSum
    viewBinding.subtitle.apply {
      // Text and listener are set only for a positive sum. A sum of 0 leaves them as they were
      // while the subtitle stays visible, and only a null sum hides it.
      if (availableSum != null && availableSum > BigDecimal.ZERO) {
        text = context.getString(R.string.investment_volume_sum_subtitle).format(
          Money2(availableSum, model.currency).format(0, 3)
        )
        setOnClickListener { onClearClick() }
      }
      isVisible = availableSum != null
    }
  }

  override fun createBinding(view: View): InvestmentVolumeSumBinding {
    // As in the lots cell, id tracks the current lookup, so the exception names the first child
    // that was not found.
    var id = R.id.subtitle
    val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
    if (subtitle != null) {
      id = R.id.sum
      val sum = ViewBindings.findChildViewById<DesignTextInputBaseField>(view, id)
      if (sum != null) {
        id = R.id.switchMode
        val switchMode = ViewBindings.findChildViewById<Button>(view, id)
        if (switchMode != null) {
          return InvestmentVolumeSumBinding(view as LinearLayout, subtitle, sum, switchMode)
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
