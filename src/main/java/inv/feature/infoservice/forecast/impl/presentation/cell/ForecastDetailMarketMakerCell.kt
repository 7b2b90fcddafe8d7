/*
 * Displays one market maker card in the forecast detail list. createBinding resolves every
 * required child of the card layout into a MarketMakerBinding, failing with the name of the first
 * absent child. bind2 fills the title and date and shows up to two optional subtitle rows from a
 * MarketMakerViewState. As a data class, the cell equals another that holds an equal state.
 */
package inv.feature.infoservice.forecast.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binding.MarketMakerBinding
import cells.BindingCell
import com.google.android.material.card.MaterialCardView
import app.marketmaker.MarketMakerViewState
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

data class ForecastDetailMarketMakerCell(
    val marketMaker: MarketMakerViewState
) : BindingCell<MarketMakerBinding>(0) {

    override val layoutId = R.layout.forecast_detail_market_maker_cell

    /**
     * Lookups run in a fixed order: container_one, container_two, date, divider, subtitleOne,
     * subtitleTwo, subtitleValueOne, subtitleValueTwo, title. missingId is advanced just before
     * each lookup, so when one returns null the nested ifs fall through with missingId still
     * naming that view.
     */
    override fun createBinding(view: View): MarketMakerBinding {
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.container_one
        val containerOne = ViewBindings.findChildViewById(view, R.id.container_one) as ConstraintLayout?
        if (containerOne != null) {
            missingId = R.id.container_two
            val containerTwo = ViewBindings.findChildViewById(view, R.id.container_two) as ConstraintLayout?
            if (containerTwo != null) {
                missingId = R.id.date
                val date = ViewBindings.findChildViewById(view, R.id.date) as TextView?
                if (date != null) {
                    missingId = R.id.divider
                    // The divider is only checked for presence; it is not kept in the binding.
                    if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
                        missingId = R.id.subtitleOne
                        val subtitleOne = ViewBindings.findChildViewById(view, R.id.subtitleOne) as TextView?
                        if (subtitleOne != null) {
                            missingId = R.id.subtitleTwo
                            val subtitleTwo = ViewBindings.findChildViewById(view, R.id.subtitleTwo) as TextView?
                            if (subtitleTwo != null) {
                                missingId = R.id.subtitleValueOne
                                val subtitleValueOne =
                                    ViewBindings.findChildViewById(view, R.id.subtitleValueOne) as TextView?
                                if (subtitleValueOne != null) {
                                    missingId = R.id.subtitleValueTwo
                                    val subtitleValueTwo =
                                        ViewBindings.findChildViewById(view, R.id.subtitleValueTwo) as TextView?
                                    if (subtitleValueTwo != null) {
                                        missingId = R.id.title
                                        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                                        if (title != null) {
                                            // The root is cast to MaterialCardView, so a layout
                                            // with a different root type fails here with a
                                            // ClassCastException.
                                            return MarketMakerBinding(
                                                view as MaterialCardView,
                                                containerOne,
                                                containerTwo,
                                                date,
                                                subtitleOne,
                                                subtitleTwo,
                                                subtitleValueOne,
                                                subtitleValueTwo,
                                                title,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if date is absent, missingId was set to R.id.date just before its lookup, so
        // the exception message carries the date resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(viewBinding: MarketMakerBinding, position: Int) = with(viewBinding) {
        title.text = marketMaker.name
        date.text = marketMaker.date
        // A null first subtitle hides its whole container, while a non-null one shows it and
        // writes both label and value. Both branches set visibility explicitly, so a view bound
        // earlier with the other state does not keep a stale visibility.
        marketMaker.subtitleOne
            ?.let {
                containerOne.isVisible = true
                subtitleOne.text = it.subtitle
                subtitleValueOne.text = it.subtitleValue
            }
            ?: run {
                containerOne.isVisible = false
            }
        // The second row follows the same rule independently of the first, so either row can be
        // shown on its own.
        marketMaker.subtitleTwo
            ?.let {
                containerTwo.isVisible = true
                subtitleTwo.text = it.subtitle
                subtitleValueTwo.text = it.subtitleValue
            }
            ?: run {
                containerTwo.isVisible = false
            }
    }

}
