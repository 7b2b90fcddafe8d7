/*
 * A list cell that shows one button hint field with the about-analysts title and runs the supplied
 * callback when it is tapped.
 */
package inv.feature.infoservice.forecast.impl.presentation.cell

import android.view.View
import app.binding.ButtonHintsHolder
import app.cells.BindableItem
import app.clicks2.ClickListeners.setThrottledClickListener
import ru.pellalor.nova.components.readonly.DesignButtonHintField
import ru.melrano.investor.R

internal class ForecastDetailAboutAnalystsCell(
    private val clickListener: () -> Unit
) : BindableItem<ButtonHintsHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.forecast_detail_about_analysts_cell

    override fun createBinding(view: View): ButtonHintsHolder {
        // The layout root itself must be a DesignButtonHintField, because the cast throws
        // ClassCastException otherwise; the same view is passed as both holder arguments.
        val field = view as DesignButtonHintField
        return ButtonHintsHolder(field, field)
    }

    override fun bind2(viewHolder: ButtonHintsHolder, position: Int) = with(viewHolder) {
        secondaryHint.setTitleText(R.string.forecast_detail_about_analysts_button_title)
        setThrottledClickListener({
            clickListener()
        }, secondaryHint)
    }

}
