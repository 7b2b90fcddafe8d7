/*
 * Defines a list cell that shows one payment row. The nested value object holds preformatted
 * strings and display flags. bind2 copies them onto a CalendarPaymentView, setting text,
 * accessibility descriptions and visibility and state flags. Both the cell and its value object
 * implement value equality by hand over all their fields, and isSameItem reuses that same
 * comparison.
 */
package inv.feature.instrument.core.ui.cell

import android.view.View
import app.cells.BindableItem
import databinding.CalendarPaymentCellBinding
import inv.feature.instrument.core.ui.CalendarPaymentView
import ru.melrano.investor.R
import app.util.TextUtils2
import androidx.viewbinding.ViewBinding

class CalendarPaymentCell(
    val data: CalendarPaymentCell.CalendarPaymentCellVO,
    val hasDivider: Boolean,
) : BindableItem<CalendarPaymentCellBinding>(0) {

    /**
     * Holds text that is already formatted plus four flags. bind2 passes the flags unchanged to
     * the view's setters: hasClosestPayment and hasYield go to the visibility setters,
     * isAlreadyPaid and isClosestDate to the state setters.
     */
    class CalendarPaymentCellVO(
        val date: String,
        val hasClosestPayment: Boolean,
        val yieldText: String,
        val hasYield: Boolean,
        val amount: String,
        val isAlreadyPaid: Boolean,
        val isClosestDate: Boolean,
    ) {
        /**
         * Two value objects are equal only when all seven fields match. A field added here also
         * has to be added to hashCode and toString to keep them consistent.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is CalendarPaymentCellVO) return false

            if (date != o.date) return false
            if (hasClosestPayment != o.hasClosestPayment) return false
            if (yieldText != o.yieldText) return false
            if (hasYield != o.hasYield) return false
            if (amount != o.amount) return false
            if (isAlreadyPaid != o.isAlreadyPaid) return false
            if (isClosestDate != o.isClosestDate) return false

            return true
        }

        /**
         * Folds in every field that equals compares, in the same order. The two text fields go
         * through TextUtils2.hashCombine with the running result already multiplied by 31.
         */
        override fun hashCode(): Int {
            // Booleans contribute 1 or 0
            var result = date.hashCode()
            result = 31 * result + (if (hasClosestPayment) 1 else 0)
            result = TextUtils2.hashCombine(yieldText, 31 * result, 31)
            result += if (hasYield) 1 else 0
            result = TextUtils2.hashCombine(amount, 31 * result, 31)
            result += if (isAlreadyPaid) 1 else 0
            result = 31 * result + (if (isClosestDate) 1 else 0)

            return result
        }

        override fun toString(): String {
            val sb = StringBuilder("CalendarPaymentCellVO(")

            sb.append("date=").append(date)
            sb.append(", hasClosestPayment=").append(hasClosestPayment)
            sb.append(", yield=").append(yieldText)
            sb.append(", hasYield=").append(hasYield)
            sb.append(", amount=").append(amount)
            sb.append(", isAlreadyPaid=").append(isAlreadyPaid)
            sb.append(", isClosestDate=").append(isClosestDate)

            sb.append(')')

            return sb.toString()
        }
    }

    /**
     * Applies the same checks as equals: an exact class match, then data and hasDivider. A row
     * whose text or any flag changed is therefore not reported as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other)
            return true
        if (CalendarPaymentCell::class.java != other.javaClass)
            return false

        val that = other as CalendarPaymentCell
        if (data != that.data) return false
        if (hasDivider != that.hasDivider) return false

        return true
    }

    override fun getLayoutRes(): Int = R.layout.instrument_coreui_calendar_payment_cell
    /**
     * Always returns true, because selectable is a fixed true value set at construction.
     */
    override fun isClickable(): Boolean {
        return selectable
    }

    val selectable: Boolean = true

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CalendarPaymentCell) return false

        if (data != o.data) return false
        if (hasDivider != o.hasDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (if (hasDivider) 1 else 0)

        return result
    }

    override fun toString(): String {
        val sb = StringBuilder("CalendarPaymentCell(")

        sb.append("data=").append(data)
        sb.append(", hasDivider=").append(hasDivider)

        sb.append(')')

        return sb.toString()
    }

    /**
     * The layout's root must be a CalendarPaymentView; any other root view makes this cast throw
     * ClassCastException. The same view is passed as both binding arguments.
     */
    override fun createBinding(view: View): CalendarPaymentCellBinding {
        val calendarView = view as CalendarPaymentView
        return CalendarPaymentCellBinding(calendarView, calendarView)
    }

    /**
     * Each string is written to both text and contentDescription, so accessibility services read
     * out exactly what is displayed.
     */
    override fun bind2(viewBinding: CalendarPaymentCellBinding, position: Int) {
        viewBinding.view.let { cell ->
            cell.binding.tvDate.let { view ->
                val text = data.date
                view.text = text
                view.contentDescription = text
            }

            cell.binding.tvYield.let { view ->
                val text = data.yieldText
                view.text = text
                view.contentDescription = text
            }

            cell.binding.tvAmount.let { view ->
                val text = data.amount
                view.text = text
                view.contentDescription = text
            }

            // The flags come from the value object, but the divider comes from the cell's own
            // hasDivider. The same payment data can therefore be shown with or without a divider.
            cell.setClosestPaymentVisible(data.hasClosestPayment)
            cell.setYieldVisible(data.hasYield)

            cell.setAlreadyPaid(data.isAlreadyPaid)
            cell.setClosestDate(data.isClosestDate)

            cell.setDividerVisible(hasDivider)
        }
    }
}
