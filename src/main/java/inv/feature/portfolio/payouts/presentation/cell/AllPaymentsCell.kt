/*
 * A rounded "all payments" card; it inflates its layout, checks that both child views exist, clips
 * the root to a rounded outline, and on each bind sends taps on the root to onAllPayoutsClicked.
 */
package inv.feature.portfolio.payouts.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.BindableItem
import ixlavik.RoundedOutlineProvider
import databinding.PortfolioUpcomingPayoutAllPaymentsCellBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class AllPaymentsCell(
    @JvmField
    val onAllPayoutsClicked: () -> Unit
) : BindableItem<PortfolioUpcomingPayoutAllPaymentsCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.portfolio_upcoming_payout_all_payments_cell

    override fun createBinding(view: View): PortfolioUpcomingPayoutAllPaymentsCellBinding {
        // id tracks the child being checked, so the exception below names the first missing one;
        // if the image is present but the text is absent, it names all_payments_text.
        var id = R.id.all_payments_image
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.all_payments_text
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                val layout = view as ConstraintLayout
                val binding = PortfolioUpcomingPayoutAllPaymentsCellBinding(layout, layout)
                // Clipping to the outline makes the children follow the rounded shape set on the
                // next line.
                layout.clipToOutline = true
                layout.outlineProvider = RoundedOutlineProvider()
                return binding
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(vb: PortfolioUpcomingPayoutAllPaymentsCellBinding, position: Int) = with(vb) {
        root.setOnClickListener { onAllPayoutsClicked.invoke() }
    }
}
