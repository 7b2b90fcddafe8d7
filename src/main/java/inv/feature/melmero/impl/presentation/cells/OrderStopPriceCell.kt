/*
 * Renders an order's stop-price row with two linked amount inputs: the stop price itself and a
 * percent change whose sign comes from a direction toggle. bind2 replaces both AmountWatcherHolder
 * instances on every bind, feeds them values from the OrderStopPriceVo, and then draws the
 * direction icon, subtitle and error styling, while onViewRecycled unbinds them again. Tapping the
 * direction icon reports the opposite direction and calls updateStopValue, which rewrites the
 * percent field's sign and redraws the icon. Focus of the percent field is kept in companion state
 * shared by every instance, so a rebind can return focus to it.
 */
package inv.feature.melmero.impl.presentation.cells

import amount.input.AmountWatcherHolder
import amount.input.watcher
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.viewbinding.PriceFieldViews
import inv.feature.melmero.impl.domain.models.PriceChangeDirection
import app.cells.BindableItem
import java.math.BigDecimal
import app.trade.order.OrderStopPriceVo
import androidx.viewbinding.ViewBindings
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField
import ru.pellalor.nova.core.utils.DrawableTintResProvider
import ru.melrano.investor.R

class OrderStopPriceCell(
    private val stopPrice: OrderStopPriceVo,
    private val scale: Int,
    private val percentScale: Int,
    private val onStopPriceChanged: (BigDecimal, Int) -> Unit,
    private val onAction: () -> Unit,
    private val onPercentChanged: (BigDecimal, Int) -> Unit,
    internal val onDirectionChanged: (PriceChangeDirection) -> Unit
) : BindableItem<PriceFieldViews>(0) {

    /**
     * Watcher for the stop-price field. It is replaced on each bind and the old one is unbound
     * first, so at most one watches the view per cell.
     */
    internal var stopPriceHelper: AmountWatcherHolder? = null
    /**
     * Watcher for the percent field. updateStopValue and the direction click handlers read its
     * watcher for the current text length and formatter, and skip that work when it is null.
     */
    internal var percentChangeHelper: AmountWatcherHolder? = null

    /**
     * Last holder passed to bind2. updateStopValue redraws the direction through it, and that
     * redraw is skipped before the first bind.
     */
    internal var boundHolder: PriceFieldViews? = null

    override fun getLayoutRes(): Int = R.layout.cell_order_stop_price

    /**
     * Looks up the cell's child views; throws if a required one is missing.
     */
    override fun createBinding(view: View): PriceFieldViews {
        // missingId always holds the ID of the lookup about to run, so the thrown message names
        // the first absent view. For example, a layout without stopPrice fails with
        // R.id.stopPrice.
        var missingId = R.id.changePercent
        val changePercent = ViewBindings.findChildViewById(view, R.id.changePercent) as DesignTextInputBaseField?
        if (changePercent != null) {
            missingId = R.id.stopPrice
            val stopPriceField = ViewBindings.findChildViewById(view, R.id.stopPrice) as DesignTextInputBaseField?
            if (stopPriceField != null) {
                missingId = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as TextView?
                if (subtitle != null) {
                    return PriceFieldViews(view as ConstraintLayout, changePercent, stopPriceField, subtitle)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(holder: PriceFieldViews, position: Int) {
        boundHolder = holder

        // Unbinding the previous watcher before creating a new one keeps a rebind without recycle
        // from leaving two watchers on the same field.
        stopPriceHelper?.unbind()
        val stopPriceViews = stopPrice
        // A null length falls back to 12 integer digits and a null mantissa falls back to 2.
        val intPart = stopPriceViews.intPartLength ?: 12
        val mantissa = stopPriceViews.mantissaLen ?: 2

        val stopHelper = AmountWatcherHolder(
            mantissa,
            intPart,
            onStopPriceChanged,
            onAction
        )
        stopPriceHelper = stopHelper
        stopHelper.bind(
            view = holder.stopPrice,
            value = stopPriceViews.sum,
            helper = stopPriceViews.suffix,
            minValue = scale
        )

        percentChangeHelper?.unbind()
        // The percent field gets 2 and 3 in the positions that take mantissa and intPart for the
        // stop price. Unlike the stop-price field, it also gets a focus callback so its focus is
        // tracked across rebinds.
        val percentHelper = AmountWatcherHolder(
            2,
            3,
            onPercentChanged,
            onAction,
            ::onPricePercentChangeFocus
        )
        percentChangeHelper = percentHelper
        // The sign shown comes from the direction through prefix, not from this number. For
        // example, DOWN with 5 is shown as "-5", and UNKNOWN gets no sign.
        val defaultValue = BigDecimal("${stopPriceViews.pricePercentChange}")
        val prefix = when (stopPriceViews.priceChangeDirection) {
            PriceChangeDirection.UNKNOWN -> ""
            PriceChangeDirection.UP -> "+"
            PriceChangeDirection.DOWN -> "-"
        }
        percentHelper.bind(
            view = holder.changePercent,
            value = defaultValue,
            helper = "%",
            minValue = percentScale,
            prefix = prefix
        )

        // Every bind claims the shared hash for this cell, so the most recently bound instance is
        // the one whose focus events update percentFieldFocused. If the field was focused before
        // the rebind, focus is requested again.
        focusedCellHash = hashCode()
        if (percentFieldFocused) {
            holder.changePercent.requestFocus()
        }

        bindDirection(holder, stopPriceViews.priceChangeDirection)
        bindSubtitle(holder, stopPriceViews)

        // One error flag marks both inputs and switches the subtitle between the warning and
        // secondary caption styles.
        val error = stopPriceViews.error
        holder.stopPrice.setError(error)
        holder.changePercent.setError(error)
        val errorStyle = if (error) R.style.TextAppearance_DS_Caption_Warning else R.style.TextAppearance_DS_Caption_Secondary
        holder.subtitle.setTextAppearance(errorStyle)
    }

    /**
     * Focus events from the cell that last took focusedCellHash record whether the percent field
     * is focused. Events from any other instance detach this callback from that instance's helper,
     * so it stops reporting.
     */
    private fun onPricePercentChangeFocus(view: View, hasFocus: Boolean) {
        if (focusedCellHash != null && focusedCellHash == hashCode()) {
            percentFieldFocused = hasFocus
        } else {
            percentChangeHelper?.onFocusChange = null
        }
    }

    /**
     * Draws the icon and disables it when the direction is fixed. Only when the direction is not
     * fixed does it install a click listener that flips UP to DOWN or DOWN to UP, and UNKNOWN gets
     * no listener.
     */
    private fun bindDirection(holder: PriceFieldViews, direction: PriceChangeDirection) {
        val directionIconView = holder.changePercent
        directionIconView.applyDirectionIcon(direction)
        directionIconView.setIconDisabled(stopPrice.priceChangeDirectionFixed)

        if (stopPrice.priceChangeDirectionFixed) return

        when (direction) {
            PriceChangeDirection.UNKNOWN -> Unit
            // The callback is told first, then the field is rewritten locally with the cursor at
            // the length of the watcher's current value. For example, a value of "12.5" puts the
            // cursor at 4.
            PriceChangeDirection.UP -> directionIconView.setButtonClickListener {
                onDirectionChanged.invoke(PriceChangeDirection.DOWN)
                updateStopValue(
                    decimal = BigDecimal("${stopPrice.pricePercentChange}"),
                    direction = PriceChangeDirection.DOWN,
                    cursorPosition = percentChangeHelper?.watcher?.value?.length ?: 0
                )
            }
            PriceChangeDirection.DOWN -> directionIconView.setButtonClickListener {
                onDirectionChanged.invoke(PriceChangeDirection.UP)
                updateStopValue(
                    decimal = BigDecimal("${stopPrice.pricePercentChange}"),
                    direction = PriceChangeDirection.UP,
                    cursorPosition = percentChangeHelper?.watcher?.value?.length ?: 0
                )
            }
        }
    }

    /**
     * UNKNOWN hides the icon. UP and DOWN show the up or down arrow, tinted with the tertiary icon
     * colour when the direction is fixed, and otherwise with the brand or warning colour
     * respectively.
     */
    private fun DesignTextInputBaseField.applyDirectionIcon(direction: PriceChangeDirection) {
        when (direction) {
            PriceChangeDirection.UNKNOWN -> {
                setIconVisible(false)
            }
            PriceChangeDirection.UP -> {
                val tintColorRes = if (stopPrice.priceChangeDirectionFixed) {
                    R.attr.ds_iconTertiary
                } else {
                    R.attr.ds_textBrand1
                }
                setIconDrawable(
                    DrawableTintResProvider(
                        drawableRes = R.drawable.ic_36_up,
                        tintColorRes
                    )
                )
                setIconVisible(true)
            }
            PriceChangeDirection.DOWN -> {
                val tintColorRes = if (stopPrice.priceChangeDirectionFixed) {
                    R.attr.ds_iconTertiary
                } else {
                    R.attr.ds_textColorWarning
                }
                setIconDrawable(
                    DrawableTintResProvider(
                        drawableRes = R.drawable.ic_36_down,
                        tintColorRes
                    )
                )
                setIconVisible(true)
            }
        }
    }

    /**
     * Applies a direction to the percent field without a full rebind. The formatter prefix becomes
     * "+", "-" or empty, the absolute value is written back, and the icon and its listener are
     * redrawn for the new direction. For example, DOWN with -3 writes 3 with the "-" prefix.
     */
    internal fun updateStopValue(
        decimal: BigDecimal,
        direction: PriceChangeDirection,
        cursorPosition: Int
    ) {
        percentChangeHelper?.let { helper ->
            val prefix = when (direction) {
                PriceChangeDirection.UNKNOWN -> ""
                PriceChangeDirection.UP -> "+"
                PriceChangeDirection.DOWN -> "-"
            }
            helper.watcher?.formatter?.prefix = prefix
        }
        percentChangeHelper?.let {
            it.watcher?.setValueAndSetCursor(decimal.abs().toString(), cursorPosition, false)
        }
        boundHolder?.let {
            bindDirection(it, direction)
        }
    }

    /**
     * Shows the subtitle only when its text is non-empty, so a null or empty subtitle hides the
     * view.
     */
    internal fun bindSubtitle(holder: PriceFieldViews, viewObject: OrderStopPriceVo) {
        val subtitleText = viewObject.subtitle
        holder.subtitle.text = subtitleText
        holder.subtitle.isVisible = !subtitleText.isNullOrEmpty()
    }

    /**
     * Detaches both watchers from their fields when the view leaves this cell, and bind2 creates
     * new ones next time.
     */
    override fun onViewRecycled(holder: PriceFieldViews) {
        stopPriceHelper?.unbind()
        percentChangeHelper?.unbind()
    }

    /**
     * Two cells match when their view object and both scales are equal. The callbacks are not
     * compared.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as OrderStopPriceCell

        if (stopPrice != other.stopPrice) return false
        if (scale != other.scale) return false
        if (percentScale != other.percentScale) return false

        return true
    }

    private companion object {
        /**
         * Хэш-код ячейки, во фокусе в которой находится поле ввода цены изменения
         * При обновлении у всех ячеек сбрасываем значение по факту потери фокуса.
         * Таким образом можем отследить, что перешли на другую ячейку.
         */
        var focusedCellHash: Int? = null

        /**
         * Находится ли фокус на поле ввода цены изменения.
         * При обновлении фокус пытаемся вернуть.
         */
        var percentFieldFocused: Boolean = false
    }

}
