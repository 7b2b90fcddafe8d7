/*
 * Shows one instrument as a product-cell row and splits binding into two parts. The static part
 * sets title, logo, badge and subtitle, and runs only when no String payload arrives. The price
 * part sets current price, return figures and the no-data state on every bind. getChangePayload
 * returns the price-update String whenever the other cell has the same instrumentId, so a diff
 * between such cells repaints only prices. isSameItem matches cells by class and instrumentId
 * alone, which pairs old and new cells for that partial update.
 */
package inv.feature.techcollection.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.display.DisplayText
import app.design.holders.ProductCellViewHolder
import app.instrument.model.InstrumentNewDesignViewState
import inv.design.components.icons.BadgeType
import app.money2.Money2
import app.money2.format
import ru.melrano.investor.R

class CommonInstrumentCell(
  val instrument: InstrumentNewDesignViewState,
  private val showDivider: Boolean
) : BindableItem<ProductCellViewHolder>() {
  override fun getLayoutRes(): Int = R.layout.requkler_product_cell
  override fun isClickable(): Boolean = true

  override fun createBinding(view: View): ProductCellViewHolder {
    return ProductCellViewHolder.bind(view)
  }

  override fun bind2(viewBinding: ProductCellViewHolder, position: Int) {
    // all binding happens in the payload-aware overload
  }

  override fun bindWithPayloads(viewBinding: ProductCellViewHolder, position: Int, payloads: List<Any?>) {
    // Takes the first String payload. With no payloads, or only non-String ones, this is null and
    // the full static bind runs; any String payload skips it.
    when (payloads.filterIsInstance<String>().firstOrNull()) {
      null -> {
        with(viewBinding.firstCell) {
          val instrument = instrument

          setActive(true)
          setDividerVisible(showDivider)
          setSubtitleVisible(true)

          title = instrument.instrumentName
          // An instrument flagged isDifficult gets the PRO badge; all others get DEFAULT.
          val badgeType = when {
            instrument.isDifficult -> {
              BadgeType.PRO
            }

            else -> {
              BadgeType.DEFAULT
            }
          }
          setLogo(
            logoUrl = instrument.instrumentLogoUrl,
            ratingText = instrument.instrumentName,
            badgeType = badgeType
          )
          // Falls back to the ticker when there is no bond description.
          subtitle = instrument.bondDescription
            ?: instrument.ticker
        }
      }

      else -> {
        // nothing
      }
    }

    with(viewBinding.firstCell) {
      val instrument = instrument

      val expectedReturnValue = instrument.diffPriceValue
      val expectedReturnPercent = instrument.diffPercent

      val currentPrice = instrument.currentPrice


      // Data is shown if there is a current price or a complete return pair (both value and
      // percent). For example, a percent with a null value and a null price leads to the no-data
      // branch.
      when {
        expectedReturnValue != null && expectedReturnPercent != null ||
          currentPrice != null -> {
          setNoData(false)

          when {
            currentPrice != null -> {
              // The price is formatted in the instrument's currency with at most 3 fraction
              // digits.
              setInfoVisible(true)
              // the current price
              info = Money2(
                  value = currentPrice,
                  currency = instrument.currencyType
                ).format(
                maxFractionDigits = 3
              )
            }

            else -> {
              setInfoVisible(false)
            }
          }

          when {
            // The return line needs both numbers. A price with only one of them shows the price
            // and hides the return line.
            expectedReturnPercent != null &&
              expectedReturnValue != null -> {
              setAdditionalInfoVisible(true)

              setAdditionalInfo(DisplayText.IncomeText(
                currencyType = instrument.currencyType,
                priceValue = expectedReturnValue,
                diffPercent = expectedReturnPercent
              ))
            }

            else -> {
              setAdditionalInfoVisible(false)
            }
          }
        }

        else -> {
          setNoData(true)

          setInfoVisible(false)
          setAdditionalInfoVisible(false)
        }
      }
    }
  }

  override fun getChangePayload(other: BindableItem<*>): Any? {
    // A non-CommonInstrumentCell gives null through the safe cast and so no payload. A different
    // instrumentId also gives no payload, which means a full rebind.
    return when ((other as? CommonInstrumentCell)?.instrument?.instrumentId) {
      instrument.instrumentId -> {
        INSTRUMENT_PRICE_PAYLOAD
      }

      else -> null
    }
  }

  /**
   * Only the instrumentId is compared, so a changed price keeps this the same item.
   */
  override fun isSameItem(other: BindableItem<*>): Boolean {
    return when {
      this === other -> true
      // The class check comes before the cast on the next branch, so that cast cannot fail.
      other::class.java != this::class.java -> false

      instrument.instrumentId != (other as CommonInstrumentCell).instrument.instrumentId -> false

      else -> true
    }
  }

  companion object {
    private const val INSTRUMENT_PRICE_PAYLOAD = "UPDATE_INSTRUMENT_PRICE"
  }
}
