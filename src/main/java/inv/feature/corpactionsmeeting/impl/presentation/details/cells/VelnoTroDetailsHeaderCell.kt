/*
 * Shows the header row of the meeting details list. The cell inflates a layout whose root is a
 * TextView, wraps it in a title binding, and writes the header's value into it on each bind.
 */
package inv.feature.corpactionsmeeting.impl.presentation.details.cells

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import app.meltenor.details.FensaVioOperationsHeader
import app.ui.bindings.TitleTextBinding
import ru.melrano.investor.R

internal class VelnoTroDetailsHeaderCell(
    private val headerData: FensaVioOperationsHeader
) : BindableItem<TitleTextBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_actions_meeting_details_header

    override fun createBinding(view: View) = TitleTextBinding(view as TextView)

    override fun bind2(viewBinding: TitleTextBinding, position: Int) {
        viewBinding.titleText.setText(headerData.value)
    }
}
