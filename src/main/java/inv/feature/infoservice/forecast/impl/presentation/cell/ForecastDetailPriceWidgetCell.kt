/*
 * Shows a forecast consensus price widget fed with a list of currency values. createBinding
 * requires the forecast child and wraps it with the root FrameLayout, and every bind passes the
 * whole list to the widget.
 */
package inv.feature.infoservice.forecast.impl.presentation.cell

import android.view.View
import android.widget.FrameLayout
import app.binding.ForecastPriceWidgetHolder
import cells.BindingCell
import forecast.ForecastData.CurrencyValue
import app.cells.BindableItem
import inv.feature.infoservice.forecast.consensus.presentation.view.ForecastConsensusPriceWidgetView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

data class ForecastDetailPriceWidgetCell(
    private val values: List<CurrencyValue>
) : BindingCell<ForecastPriceWidgetHolder>(0) {

    override val layoutId: Int
        get() = R.layout.forecast_detail_price_widget_cell

    override fun createBinding(view: View): ForecastPriceWidgetHolder {
        val priceWidget = ViewBindings.findChildViewById(view, R.id.forecast) as ForecastConsensusPriceWidgetView?
        if (priceWidget == null) {
            val resourceName = view.resources.getResourceName(R.id.forecast)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ForecastPriceWidgetHolder(view as FrameLayout, priceWidget)
    }

    /**
     * Items are the same when they are one instance, or the same class holding equal values lists;
     * a cell of another class is never treated as the same.
     */
    override fun isSameItem(first: BindableItem<*>): Boolean {
        if (this === first) return true
        if (first.javaClass != this::class.java) return false
        return values == (first as ForecastDetailPriceWidgetCell).values
    }

    /**
     * The newer item itself is returned as the change payload, so the payload is never null.
     */
    override fun getChangePayload(latest: BindableItem<*>): Any? {
        return latest
    }

    override fun bind2(viewBinding: ForecastPriceWidgetHolder, position: Int) {
        viewBinding.priceWidget.setValues(values)
    }

}
