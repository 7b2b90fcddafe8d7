/*
 * Shows one header string in the forecast detail list, using a layout whose root view is itself
 * the TextView that receives the text.
 */
package inv.feature.infoservice.forecast.impl.presentation.cell

import android.view.View
import android.widget.TextView
import app.binding.TextViewsHolder
import cells.BindingCell
import ru.melrano.investor.R

data class ForecastDetailHeaderCell(
    private val header: String
) : BindingCell<TextViewsHolder>(0) {

    override val layoutId = R.layout.forecast_detail_header_cell

    override fun createBinding(view: View): TextViewsHolder {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root view itself is the header text view
        val textView = view as TextView
        // The same TextView fills both holder slots, and bind2 writes the header only through
        // secondView.
        return TextViewsHolder(textView, textView)
    }

    override fun bind2(viewBinding: TextViewsHolder, position: Int) {
        viewBinding.secondView.text = header
    }
}
