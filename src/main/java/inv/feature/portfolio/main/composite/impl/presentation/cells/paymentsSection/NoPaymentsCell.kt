/*
 * Shows a rounded text cell saying there are no upcoming payouts within a day window read from the
 * config. The text is built once, when the binding is created, so binding the cell again never
 * changes it. The cell also acts as a scroll callback: each onStart call runs the supplied action,
 * and onStop does nothing.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.paymentsSection

import android.view.View
import android.widget.TextView
import app.binding5.TextBinding
import app.cells.BindableItem
import config.BpiConfigSource
import ixlavik.RoundedOutlineProvider
import ru.melrano.investor.R
import app.scroll3.ScrollCallback

class NoPaymentsCell(
    private val config: BpiConfigSource,
    private val onStartAction: () -> Unit
) : BindableItem<TextBinding>(), ScrollCallback {
    override fun getLayoutRes(): Int = R.layout.no_payments_cell

    override fun createBinding(view: View): TextBinding = TextBinding(view as TextView, view).apply {
        view.apply {
            // Clips the text view to the outline from RoundedOutlineProvider, so the cell's
            // content follows that rounded shape.
            clipToOutline = true
            outlineProvider = RoundedOutlineProvider()
            // The configured value is cut to an Int and used twice: once to choose the plural form
            // and once as the number shown in it. For example, 7 picks the plural form for 7 and
            // inserts "7".
            val days = config.upcomingPaymentDays().toInt()
            text = view.resources.getString(
                R.string.portfolio_upcoming_payout_no_payouts_description,
                view.resources.getQuantityString(R.plurals.days_plural, days, days)
            )

        }
    }

    override fun bind2(viewBinding: TextBinding, position: Int) {

    }

    override fun onStart() {
        onStartAction()
    }

    override fun onStop() {
    }

}
